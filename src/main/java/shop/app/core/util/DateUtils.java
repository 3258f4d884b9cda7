/*
 * Formats epoch milliseconds as year-month-day, with a new formatter on every call, in the
 * device's default time zone.
 */
package shop.app.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 毫秒时间戳转日期，例如"2021-05-01"
     */
    public static String formatDate(Long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
