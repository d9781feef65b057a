package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

import us.zoom.telemetry.jni.TelemetryHelper;

/**
 * Usage statistics of the phone ringtone settings page: while the page is shown it collects the ringtones
 * set per number or extension (the last one per number counts); when the page goes away it records one
 * keyed telemetry event per number changed. The program has no event codes for these, so they are recorded
 * under their action name through the keyed telemetry call, as ZmEventTracker records its actions.
 */
public final class RingtoneStatMgr {
    private static final String TAG = "RingtoneStatMgr";
    private static final String EVENT_PAGE_SHOWN = "phone_ringtone_page_shown";
    private static final String EVENT_RINGTONE_UPDATED = "phone_ringtone_updated";
    private static final RingtoneStatMgr INSTANCE = new RingtoneStatMgr();

    @NonNull
    private final Map<String, String> mChanges = new LinkedHashMap<>();
    private boolean mPageShown;

    private RingtoneStatMgr() {
    }

    @NonNull
    public static RingtoneStatMgr getInstance() {
        return INSTANCE;
    }

    public synchronized void onPageShown() {
        mChanges.clear();
        mPageShown = true;
        TelemetryHelper.getInstance().trackConsistentTelemetryEvent(EVENT_PAGE_SHOWN);
    }

    /** A ringtone was set for {@code number} (a phone number or an extension); ignored while the page is not shown. */
    public synchronized void updateRingtone(@Nullable String number, @Nullable String ringtoneId) {
        if (!mPageShown || StringUtils.isEmpty(number)) {
            return;
        }
        mChanges.put(number, StringUtils.safeString(ringtoneId));
    }

    public synchronized void onPageDestroyed() {
        if (!mPageShown) {
            return;
        }
        Logger2.info(TAG, "onPageDestroyed: ringtones changed for " + mChanges.size() + " numbers");
        for (int i = 0; i < mChanges.size(); i++) {
            TelemetryHelper.getInstance().trackConsistentTelemetryEvent(EVENT_RINGTONE_UPDATED);
        }
        mChanges.clear();
        mPageShown = false;
    }
}
