package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;

/**
 * The PT (main) app of the native core, one per process: its conference, common, phone and user parts.
 * Each part is a JNI facade that answers defaults until the mainboard's native library is loaded.
 */
public class ZmPTApp {
    private static final ZmPTApp INSTANCE = new ZmPTApp();

    private final ZmPTConfApp mConfApp = new ZmPTConfApp();
    private final ZmPTCommonApp mCommonApp = new ZmPTCommonApp();
    private final ZmPTSipApp mSipApp = new ZmPTSipApp();
    private final ZmPTUserApp mUserApp = new ZmPTUserApp();

    private ZmPTApp() {
    }

    @NonNull
    public static ZmPTApp getInstance() {
        return INSTANCE;
    }

    @NonNull
    public ZmPTConfApp getConfApp() {
        return mConfApp;
    }

    @NonNull
    public ZmPTCommonApp getCommonApp() {
        return mCommonApp;
    }

    @NonNull
    public ZmPTSipApp getSipApp() {
        return mSipApp;
    }

    @NonNull
    public ZmPTUserApp getUserApp() {
        return mUserApp;
    }
}
