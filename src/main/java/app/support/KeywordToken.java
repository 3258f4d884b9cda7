package app.support;

import com.google.gson.reflect.TypeToken;
import com.dalterix.whatbuytoday.bean.Keyword;

/**
 * Subclassing keeps the Keyword type argument so Gson can read getType().
 */
public final class KeywordToken extends TypeToken<Keyword> {
}
