/*
 * Gson type token that lets fromJson build a CategoryType bean.
 */
package app.support;

import com.google.gson.reflect.TypeToken;
import com.dalterix.whatbuytoday.bean.CategoryType;

public final class CategoryTypeToken extends TypeToken<CategoryType> {
}
