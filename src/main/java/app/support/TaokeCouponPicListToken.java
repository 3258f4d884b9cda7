package app.support;

import com.google.gson.reflect.TypeToken;
import com.dalterix.whatbuytoday.bean.TaokeCouponPic;

import java.util.List;

/**
 * Keeps List<TaokeCouponPic> at runtime; List.class alone would lose the element type.
 */
public final class TaokeCouponPicListToken extends TypeToken<List<TaokeCouponPic>> {
}
