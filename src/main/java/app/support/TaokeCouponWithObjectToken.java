package app.support;

import com.google.gson.reflect.TypeToken;
import com.dalterix.whatbuytoday.bean.TaokeCouponWithObject;

/**
 * Subclassing keeps the TaokeCouponWithObject type argument so Gson can read getType().
 */
public final class TaokeCouponWithObjectToken extends TypeToken<TaokeCouponWithObject> {
}
