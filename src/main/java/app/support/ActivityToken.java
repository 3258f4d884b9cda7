/*
 * Gson type token that lets fromJson build an Activity bean.
 */
package app.support;

import com.google.gson.reflect.TypeToken;
import com.dalterix.whatbuytoday.bean.Activity;

public final class ActivityToken extends TypeToken<Activity> {
}
