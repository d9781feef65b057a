package androidx.appcompat.widget;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * String-building, Bundle and ViewModel helpers that the shrinker moved out of their callers into
 * this class (the real appcompat library has no class of this name). Each method does what its
 * callers inlined before.
 */
public final class a {

    private a() {
    }

    /** A Bundle holding value under key. */
    public static Bundle b(int value, String key) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    /** The ViewModel of type cls scoped to owner. */
    @SuppressWarnings("unchecked")
    public static ViewModel e(ViewModelStoreOwner owner, Class<?> cls) {
        return new ViewModelProvider(owner).get((Class<ViewModel>) cls);
    }

    /** prefix + value. */
    public static String f(Object value, String prefix) {
        return prefix + value;
    }

    /** builder + the error's message. */
    public static String g(Throwable error, StringBuilder builder) {
        return builder.append(error.getMessage()).toString();
    }

    /** prefix + value. */
    public static String h(Object value, String prefix) {
        return prefix + value;
    }

    /** prefix + value. */
    public static String k(String prefix, Object value) {
        return prefix + value;
    }

    /** first + second. */
    public static String l(String first, String second) {
        return first + second;
    }

    /** The four parts joined. */
    public static String m(String s1, String s2, String s3, String s4) {
        return s1 + s2 + s3 + s4;
    }

    /** The five parts joined. */
    public static String n(String s1, String s2, String s3, String s4, String s5) {
        return s1 + s2 + s3 + s4 + s5;
    }

    /** builder + value + suffix. */
    public static String o(String value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }

    /** builder + text + separator. */
    public static String q(StringBuilder builder, String text, char separator) {
        return builder.append(text).append(separator).toString();
    }

    /** builder + x + label + y. */
    public static String t(StringBuilder builder, Object x, String label, Object y) {
        return builder.append(x).append(label).append(y).toString();
    }

    /** A builder holding s1 + x + s2 + y + s3. */
    public static StringBuilder u(long x, long y, String s1, String s2, String s3) {
        return new StringBuilder(s1).append(x).append(s2).append(y).append(s3);
    }

    /** A builder holding first + value + second. */
    public static StringBuilder w(Object value, String first, String second) {
        return new StringBuilder(first).append(value).append(second);
    }

    /** A builder holding first + second. */
    public static StringBuilder x(Object first, String second) {
        return new StringBuilder(String.valueOf(first)).append(second);
    }

    /** A builder holding the five parts. */
    public static StringBuilder y(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder(s1).append(s2).append(s3).append(s4).append(s5);
    }

    /** A builder holding first + value + second. */
    public static StringBuilder z(String first, String second, Object value) {
        return new StringBuilder(first).append(value).append(second);
    }
}
