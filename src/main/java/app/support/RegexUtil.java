package app.support;

import java.util.regex.Pattern;

public class RegexUtil {

    public static final Pattern URL_PATTERN = Pattern.compile("^https?://\\S+$", Pattern.CASE_INSENSITIVE);

    public static final Pattern HTML_TAG_PATTERN = Pattern.compile("<[^>]+>");

    /**
     * 是否是http或https地址
     */
    public static boolean isUrl(String url) {
        // matches() needs the whole string to fit the pattern, so an address followed by a space
        // is refused.
        return url != null && URL_PATTERN.matcher(url).matches();
    }

    /**
     * 去掉html标签，例如"a<em>bc</em>d"变为"abcd"
     */
    public static String removeHtmlTags(String text) {
        if (text == null) {
            return null;
        }
        return HTML_TAG_PATTERN.matcher(text).replaceAll("");
    }
}
