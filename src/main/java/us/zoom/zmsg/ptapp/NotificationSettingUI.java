package us.zoom.zmsg.ptapp;

import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.proguard.Logger2;

/**
 * The native core's reports that the chat notification settings (NotificationSettingMgr) changed,
 * handed to the listeners registered here. The native peer is made once, on first use.
 */
public class NotificationSettingUI {
    private static final String TAG = "NotificationSettingUI";

    /** The settings reports; a screen showing the settings refreshes on them. */
    public interface INotificationSettingUIListener {
        /** The block-all settings (messages to notify for, alert timing) changed. */
        void OnBlockAllSettingsUpdated();

        /** The in-meeting setting (no chat notices during a meeting) changed. */
        void OnInCallSettingUpdated();
    }

    /** Override the reports you wait for. */
    public static class SimpleNotificationSettingUIListener implements INotificationSettingUIListener {
        @Override
        public void OnBlockAllSettingsUpdated() {
        }

        @Override
        public void OnInCallSettingUpdated() {
        }
    }

    @Nullable
    private static NotificationSettingUI instance;

    private final CopyOnWriteArrayList<INotificationSettingUIListener> listeners = new CopyOnWriteArrayList<>();
    private long nativeHandle;

    public static synchronized NotificationSettingUI getInstance() {
        if (instance == null) {
            instance = new NotificationSettingUI();
        }
        return instance;
    }

    private NotificationSettingUI() {
        try {
            nativeHandle = nativeInit();
        } catch (Throwable e) {
            Logger2.error(TAG, e, "init NotificationSettingUI failed");
        }
    }

    public boolean isInitialized() {
        return nativeHandle != 0;
    }

    public void addListener(@Nullable INotificationSettingUIListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable INotificationSettingUIListener listener) {
        listeners.remove(listener);
    }

    // The native core's callbacks.

    public void OnBlockAllSettingsUpdated() {
        for (INotificationSettingUIListener l : listeners) {
            l.OnBlockAllSettingsUpdated();
        }
    }

    public void OnInCallSettingUpdated() {
        for (INotificationSettingUIListener l : listeners) {
            l.OnInCallSettingUpdated();
        }
    }

    private native long nativeInit();
}
