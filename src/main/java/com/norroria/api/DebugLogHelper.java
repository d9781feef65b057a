package com.norroria.api;

import com.norroria.flycommons.LogMessage;

public abstract class DebugLogHelper {
    /**
     * Changes sb by appending str to it before logging it under tag str2.
     */
    public static void logDebug(StringBuilder sb, String str, String str2) {
        sb.append(str);
        LogMessage.d(str2, sb.toString());
    }
}
