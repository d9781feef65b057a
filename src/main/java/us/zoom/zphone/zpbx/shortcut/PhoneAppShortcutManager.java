/*
 * Offers a process-wide entry point for shortcut features. Each call looks up the current native
 * API from SipApi, so a missing API turns each method into a no-op or a null result. Listener
 * registration goes straight to the event sink singleton, separate from registerEventSink, which
 * connects that sink to the native side.
 */
package us.zoom.zphone.zpbx.shortcut;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.zphone.server.SipApi;

public class PhoneAppShortcutManager {
    private static final String TAG = "CmmSIPPhoneAppShortcutManager";


    private PhoneAppShortcutManager() {
    }

    /**
     * The holder class is initialized on first access. JVM class initialization guarantees a
     * single instance without locking.
     */
    public static PhoneAppShortcutManager getInstance() {
        return PhoneAppShortcutManager.InstanceHolder.getInstance();
    }

    /**
     * Null listeners are ignored. Others join the shared sink's list and receive events once the
     * sink is registered through registerEventSink.
     */
    public void addListener2(@Nullable IPhoneAppShortcutEventSinkUI.ShortcutListener listener) {
        if (listener == null) {
            return;
        }
        IPhoneAppShortcutEventSinkUI.getInstance().addListener(listener);
    }

    public void removeListener2(@Nullable IPhoneAppShortcutEventSinkUI.ShortcutListener listener) {
        if (listener == null) {
            return;
        }
        IPhoneAppShortcutEventSinkUI.getInstance().removeListener(listener);
    }

    public void registerEventSink() {
        IPhoneAppShortcutAPI api = getApi();
        if (api == null) {
            return;
        }
        api.registerEventSink();
    }

    public void unregisterEventSink() {
        IPhoneAppShortcutAPI api = getApi();
        if (api == null) {
            return;
        }
        api.unregisterEventSink();
    }

    /**
     * Checks isInitialized first, so repeated calls do not re-run the native initialization.
     */
    public void initialize() {
        IPhoneAppShortcutAPI api = getApi();
        if (api == null) {
            return;
        }
        if (api.isInitialized()) {
            return;
        }
        api.initialize();
    }

    public void release() {
        IPhoneAppShortcutAPI api = getApi();
        if (api == null) {
            return;
        }
        api.release();
    }

    @Nullable
    public PhoneProtos.PBXZAppShortcutListProto getShortcutList() {
        IPhoneAppShortcutAPI api = getApi();
        if (api == null) {
            return null;
        }
        return api.getShortcutList();
    }

    @Nullable
    public PhoneProtos.PBXZAppShortcutIconProto getShortcutIcon(@Nullable String callId, @Nullable String shortcutId) {
        IPhoneAppShortcutAPI api = getApi();
        if (api == null) {
            return null;
        }
        return api.getShortcutIcon(callId, shortcutId);
    }

    /**
     * Fetched again on each call instead of cached, so a later change in SipApi's API is picked
     * up.
     */
    @Nullable
    private IPhoneAppShortcutAPI getApi() {
        return SipApi.getShortcutApi();
    }

    public static class InstanceHolder {
        private InstanceHolder() {
        }

        private static final PhoneAppShortcutManager INSTANCE = new PhoneAppShortcutManager();

        public static PhoneAppShortcutManager getInstance() {
            return INSTANCE;
        }
    }
}
