/*
 * Delegates to RegexUtil.removeHtmlTags, so both strip tags identically.
 */
package shop.app.core.util;

import app.support.RegexUtil;

public class TextCleaner {

    /**
     * 去掉文字中的html标签(如搜索高亮的标签)，null仍为null
     */
    public static String clean(String text) {
        return RegexUtil.removeHtmlTags(text);
    }
}
