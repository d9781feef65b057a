package com.norroria.api;

import com.norroria.flycommons.LogMessage;

public abstract class DebugLogHelper {
    /**
     * Changes sb by appending suffix to it before logging it under tag.
     */
    public static void logDebug(StringBuilder sb, String suffix, String tag) {
        sb.append(suffix);
        LogMessage.d(tag, sb.toString());
    }
}
