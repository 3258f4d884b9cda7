package app.support;

import com.google.gson.reflect.TypeToken;
import com.dalterix.whatbuytoday.bean.TaokePlatform;

/**
 * Subclassing keeps the TaokePlatform type argument so Gson can read getType().
 */
public final class TaokePlatformToken extends TypeToken<TaokePlatform> {
}
