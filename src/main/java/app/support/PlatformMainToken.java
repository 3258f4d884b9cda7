package app.support;

import com.google.gson.reflect.TypeToken;
import com.dalterix.whatbuytoday.bean.PlatformMain;

/**
 * Subclassing keeps the PlatformMain type argument so Gson can read getType().
 */
public final class PlatformMainToken extends TypeToken<PlatformMain> {
}
