package androidx.core.content;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Small string-building and map helpers that the shrinker moved out of their callers into this
 * class (the real androidx core library has no class of this name). Each method does what its
 * callers inlined before.
 */
public final class a {

    private a() {
    }

    /** (size * numerator / denominator) + extra, e.g. the capacity for size entries at load factor 3/4. */
    public static int a(int size, int numerator, int denominator, int extra) {
        return size * numerator / denominator + extra;
    }

    /** first + second. */
    public static String c(String first, Object second) {
        return first + second;
    }

    /** text without its first start and its last end characters. */
    public static String f(int end, int start, String text) {
        return text.substring(start, text.length() - end);
    }

    /** first + x + second + y. */
    public static String g(Object x, Object y, String first, String second) {
        return first + x + second + y;
    }

    /** first + second + value. */
    public static String i(Object value, String first, String second) {
        return first + second + value;
    }

    /** builder + a + label + b. */
    public static String o(StringBuilder builder, Object a, Object b, String label) {
        return builder.append(a).append(label).append(b).toString();
    }

    /** builder + label + value. */
    public static String p(StringBuilder builder, String label, Object value) {
        return builder.append(label).append(value).toString();
    }

    /** builder + value. */
    public static String q(StringBuilder builder, Object value) {
        return builder.append(value).toString();
    }

    /** Debug log of label + value under tag. */
    public static void u(int value, String label, String tag) {
        Log.d(tag, label + value);
    }

    /** Appends first + value + second to builder. */
    public static StringBuilder w(long value, String first, String second, StringBuilder builder) {
        return builder.append(first).append(value).append(second);
    }

    /** Puts an empty map under key. */
    public static <K, V> void z(String key, Map<String, Map<K, V>> map) {
        map.put(key, new HashMap<>());
    }
}
