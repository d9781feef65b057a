package com.norroria.api;

import com.norroria.flycommons.LogMessage;

public abstract class ErrorLogger {
    /**
     * Appends the exception's string form to the message and hands the result, with the third
     * argument, to LogMessage.e.
     */
    public static void logException(final String logMessage, final Exception ex, final String s) {
        LogMessage.e(s, new StringBuilder(logMessage).append(ex).toString());
    }
}
