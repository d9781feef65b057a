package com.norroria.api;

public abstract class BuilderJoinHelper {
    /**
     * Argument order changes: builder goes last in the delegated call.
     */
    public static String appendAndJoin(final StringBuilder builder, final String str, final String str2) {
        return androidx.appcompat.widget.a.o(str, str2, builder);
    }
}
