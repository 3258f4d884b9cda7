/*
 * Copies text to, and reads text from, the system clipboard through ClipboardManager.
 */
package app.support;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper {

    /**
     * 将字符串复制到剪贴板
     *
     * @param context 上下文
     * @param text    需要复制的字符串
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // text must not be null because it is trimmed first; surrounding whitespace is never
        // copied.
        ClipData clipData = ClipData.newPlainText(null, text.trim());
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * 从剪贴板中读取字符串
     *
     * @param context 上下文
     */
    public static String readClipboard(Context context) {

        // Only the first clip item is read; returns null when the clipboard is empty or that item
        // has no text.
        String result = null;
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            CharSequence cs = clipData.getItemAt(0).getText();
            if (cs != null) {
                result = cs.toString();
            }
        }
        return result;
    }
}
