package com.belrozo.videobox.fragment.settings;

import java.util.function.Consumer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.proguard.Logger2;

/**
 * Helper class for DOCS notification settings. The state is cached in local
 * preferences; server requests go through native methods.
 */
public class TeamDocsSettingsHelper {

    private static final String TAG = "TeamDocsSettingsHelper";
    /**
     * This key names the stored preference, so renaming it loses every saved choice and falls back
     * to the default.
     */
    private static final String notificationPrefKey = "NEW_USER_SET_OCS_NOTIFICATION_PREFERENCES_KEY";

    /**
     * Reads the current DOCS notification state from local preferences
     *
     * @return true if DOCS notifications are enabled, false otherwise
     */
    public static boolean readDocsNotificationState() {
        // Defaults to true, so notifications count as enabled until a value is saved by the user
        // or by a server fetch.
        return PreferenceUtil.readBooleanValue(notificationPrefKey, true);
    }

    /**
     * Saves the DOCS notification state to local preferences
     *
     * @param enabled true to enable DOCS notifications, false to disable
     */
    public static void saveDocsNotificationState(boolean enabled) {
        Logger2.info(TAG, "setDocsNotificationState: " + enabled);
        PreferenceUtil.saveBooleanValue(notificationPrefKey, enabled);
    }

    /**
     * Starts the server update first, then saves locally only if the request was started
     *
     * @param enabled true to enable DOCS notifications, false to disable
     */
    public static void updateDocsNotificationStateToServer(boolean enabled) {
        Logger2.info(TAG, "updateDocsNotificationStateToServer: " + enabled);

        // The local value is written once the native call reports the request as started, without
        // waiting for the server to confirm. On false, local preferences keep the previous value.
        if (setDocsNotificationStateToServerImpl(enabled)) {
            // Server update request was successfully submitted, save to local preferences
            saveDocsNotificationState(enabled);
            Logger2.info(TAG, "Successfully started server update request");
        } else {
            Logger2.warn(TAG, "Failed to start server update request, local state unchanged");
        }
    }

    /**
     * Fetches the DOCS notification state from server and updates local state
     * The server state is applied when the native layer invokes the callback
     *
     * @param callback Optional callback to notify when state is fetched (can be null)
     */
    public static void fetchDocsNotificationStateFromServer(@Nullable Runnable callback) {
        Logger2.info(TAG, "fetchDocsNotificationStateFromServer called");

        // The lambda runs when the native layer delivers the server value. It saves that value
        // before running the caller's callback, so the callback reads the fresh preference.
        if (!getDocsNotificationStateFromServerImpl(serverState -> {
            Logger2.info(TAG, "fetchDocsNotificationStateFromServer: Got server state: " + serverState);
            saveDocsNotificationState(serverState);

            // Notify caller that state has been fetched and updated
            if (callback != null) {
                callback.run();
            }
        })) {
            Logger2.warn(TAG, "Failed to start fetch request, using current local state");
            // Still notify the caller, the local state stays as it is
            if (callback != null) {
                callback.run();
            }
        }
    }

    /**
     * Starts the server update request
     *
     * @param enabled True to enable notifications, false to disable
     * @return true if the server update request was successfully started
     */
    private static native boolean setDocsNotificationStateToServerImpl(boolean enabled);

    /**
     * Initiates fetching state from server
     *
     * @param callback Callback receiving the notification state from server
     * @return true if the fetch request was successfully started
     */
    private static native boolean getDocsNotificationStateFromServerImpl(@NonNull Consumer<Boolean> callback);

    private TeamDocsSettingsHelper() {
        // Prevent instantiation
    }
}
