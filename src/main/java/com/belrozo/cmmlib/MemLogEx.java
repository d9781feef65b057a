package com.belrozo.cmmlib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;

/**
 * Memory log: short trace lines keyed by an id and a module, joined from their parts and written
 * to the native in-memory log (and to the app log).
 */
public final class MemLogEx {

    private static final String TAG = "MemLog";

    private MemLogEx() {
    }

    public static void memlog(@NonNull String id, int module, int level, @Nullable Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                sb.append(part);
            }
        }
        String line = sb.toString();
        Logger2.info(TAG, "[%s][%d][%d] %s", id, module, level, line);
        memlogImpl(id, module, level, line);
    }

    private static native void memlogImpl(@NonNull String id, int module, int level, @NonNull String line);
}
