/*
 * Gson type token that lets fromJson build an ActivityType bean.
 */
package app.support;

import com.google.gson.reflect.TypeToken;
import com.dalterix.whatbuytoday.bean.ActivityType;

public final class ActivityTypeToken extends TypeToken<ActivityType> {
}
