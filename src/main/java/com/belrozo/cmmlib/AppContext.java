package com.belrozo.cmmlib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Reads values of one section (e.g. "config") of the native core's app configuration. */
public class AppContext {

    @NonNull
    private final String mSection;

    public AppContext(@NonNull String section) {
        mSection = section;
    }

    /** The value of key for the app named appName; "" when the configuration has none. */
    @NonNull
    public String queryWithKey(@NonNull String key, @NonNull String appName) {
        String value = queryWithKeyImpl(mSection, key, appName);
        return value == null ? "" : value;
    }

    @Nullable
    private native String queryWithKeyImpl(@NonNull String section, @NonNull String key, @NonNull String appName);
}
