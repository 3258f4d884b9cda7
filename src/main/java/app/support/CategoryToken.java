/*
 * Gson type token that lets fromJson build a Category bean.
 */
package app.support;

import com.google.gson.reflect.TypeToken;
import com.dalterix.whatbuytoday.bean.Category;

public final class CategoryToken extends TypeToken<Category> {
}
