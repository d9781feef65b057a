package com.norroria.api;

import com.norroria.flycommons.LogMessage;

public abstract class DebugLogger {
    /**
     * Joins the first two arguments into one message and hands it, with the third argument, to
     * LogMessage.d.
     */
    public static void logDebugMessage(final String logMessage, final String str, final String s) {
        LogMessage.d(s, new StringBuilder(logMessage).append(str).toString());
    }
}
