package com.norroria.activities;

import com.norroria.flycommons.LogMessage;

public abstract class VerboseLogHelper {
    /**
     * Logs prefix followed by suffix at verbose level under tag.
     */
    public static void logVerbose(String prefix, String suffix, String tag) {
        LogMessage.v(tag, new StringBuilder(prefix).append(suffix).toString());
    }
}
