package com.google.android.gms.internal.mlkit_common;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.ptapp.ZmPTConfApp;

import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInfoProvider;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;

/**
 * Logging, Bundle, collection and meeting-state helpers that the shrinker moved out of their callers
 * into this class (the ML Kit library has no class of this name). Each method does what its callers
 * inlined before.
 */
public final class a {

    private static final String TAG = "ZmApp";

    private a() {
    }

    /** A Bundle holding two string arguments. */
    @NonNull
    public static Bundle e(@Nullable String key1, @Nullable String value1, @Nullable String key2,
            @Nullable String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    /** Logs a failure the caller recovers from (a view stub that cannot inflate, a reply that cannot parse). */
    public static void w(@Nullable String message) {
        Logger2.error(TAG, "%s", message);
    }

    /** Logs a call that found nothing to act on. */
    public static void D(@Nullable String message) {
        Logger2.warn(TAG, "%s", message);
    }

    /** "prefix" + first + "middle" + second. */
    @NonNull
    public static String k(@Nullable String prefix, @Nullable String middle, boolean first, boolean second) {
        return prefix + first + middle + second;
    }

    /** Logs message under tag and starts a builder with start. */
    @NonNull
    public static StringBuilder p(@Nullable String tag, @Nullable String message, @Nullable String start,
            @Nullable Object... args) {
        Logger2.info(tag, message, args);
        return new StringBuilder(StringUtils.safeString(start));
    }

    /** Logs message under tag and returns a new list. */
    @NonNull
    public static ArrayList<String> q(@Nullable String tag, @Nullable String message, @Nullable Object... args) {
        Logger2.info(tag, message, args);
        return new ArrayList<>();
    }

    /** Logs message under tag and returns a new map. */
    @NonNull
    public static <K, V> HashMap<K, V> r(@Nullable String tag, @Nullable String message, @Nullable Object... args) {
        Logger2.info(tag, message, args);
        return new HashMap<>();
    }

    /** True while this device is in a meeting or a meeting call (a switch waits for it to end; no sign-out then). */
    public static boolean z() {
        ZmPTConfApp confApp = ZmPTApp.getInstance().getConfApp();
        return confApp.getActiveMeetingNo() != 0 || !StringUtils.isEmpty(confApp.getActiveCallId());
    }

    /**
     * True while the user of this device is sending a share in the conference the meeting shows now.
     * The argument is the receiver the callers' shared check was called on; only the share state counts.
     */
    public static boolean B(@Nullable Object receiver) {
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        return sdkMgr.getNativeBridge().getASSharePortMgr().isSendingShare(s(sdkMgr));
    }

    /** The conference instance the meeting shows now. */
    @NonNull
    public static ConfInstInfo s(@NonNull ZmMeetingSDKMgr sdkMgr) {
        return sdkMgr.getConfig().getConfContext().getCurrentConfInstInfo();
    }

    /** What the native core tells about the meeting's conference instances. */
    @NonNull
    public static ConfInfoProvider t(@NonNull ZmMeetingSDKMgr sdkMgr) {
        return new ConfInfoProvider();
    }
}
