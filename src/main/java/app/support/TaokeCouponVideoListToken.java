package app.support;

import com.google.gson.reflect.TypeToken;
import com.dalterix.whatbuytoday.bean.TaokeCouponVideo;

import java.util.List;

/**
 * Keeps List<TaokeCouponVideo> at runtime; List.class alone would lose the element type.
 */
public final class TaokeCouponVideoListToken extends TypeToken<List<TaokeCouponVideo>> {
}
