/*
 * Room converters between Date and epoch milliseconds, e.g. 1000 maps to one second past the
 * epoch.
 */
package app.data.converter;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConverters {

  @TypeConverter
  public static Date toDate(long timestamp) {
    return new Date(timestamp);
  }

  @TypeConverter
  public static long toTimestamp(Date date) {
    return date.getTime();
  }
}
