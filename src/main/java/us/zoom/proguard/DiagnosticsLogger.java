package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Log lines for the diagnostics report, tagged with their event code (e.g. 1006 pushed meeting calls). */
public final class DiagnosticsLogger {
    private static final String TAG = "Diagnostics";

    private DiagnosticsLogger() {
    }

    public static void log(int code, @Nullable String msg) {
        Logger2.info(TAG, "[" + code + "] " + msg);
    }
}
