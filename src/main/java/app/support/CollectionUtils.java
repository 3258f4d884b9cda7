/*
 * Holds a single static helper that makes an independent list through an in-memory
 * serialize-and-read round trip. Its fallbacks mean it never returns null.
 */
package app.support;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CollectionUtils {

    /**
     * 深拷贝列表：元素经序列化复制，改动副本中的元素不影响原列表。null得到空列表。
     * 元素不能序列化时只复制列表本身。
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> copy(List<T> src) {
        if (src == null) {
            return new ArrayList<>();
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // The list is wrapped in an ArrayList, so the written object can be serialized even
            // when src's own List class cannot, such as an ArrayList.subList view.
            oos.writeObject(new ArrayList<>(src));
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            // The result is always a fresh ArrayList, because that is the type that was written.
            List<T> dest = (List<T>) ois.readObject();
            ois.close();
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
            // Catches every Exception, including NotSerializableException from an element. The
            // returned list still shares its element objects with src.
            return new ArrayList<>(src);
        }
    }
}
