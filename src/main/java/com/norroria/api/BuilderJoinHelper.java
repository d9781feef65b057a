/*
 * Passes value, suffix and builder, with the builder moved last, to a.o and returns its String.
 */
package com.norroria.api;

public abstract class BuilderJoinHelper {
    public static String appendAndJoin(final StringBuilder builder, final String value, final String suffix) {
        return androidx.appcompat.widget.a.o(value, suffix, builder);
    }
}
