/*
 * Static forwarder that passes the builder, string and separator unchanged to a.q and returns its
 * String.
 */
package com.norroria;

public abstract class StringJoiner {
    public static String appendSeparated(StringBuilder builder, String str, char separator) {
        return androidx.appcompat.widget.a.q(builder, str, separator);
    }
}
