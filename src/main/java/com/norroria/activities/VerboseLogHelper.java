package com.norroria.activities;

import com.norroria.flycommons.LogMessage;

public abstract class VerboseLogHelper {
    /**
     * Logs str followed by str2 at verbose level under tag str3.
     */
    public static void logVerbose(String str, String str2, String str3) {
        LogMessage.v(str3, new StringBuilder(str).append(str2).toString());
    }
}
