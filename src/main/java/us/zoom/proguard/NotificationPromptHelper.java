package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.belrozo.videobox.util.NotificationMgr;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

/** Asks the user to turn the app's notifications on; Open settings shows the system page for them. */
public final class NotificationPromptHelper {
    private NotificationPromptHelper() {
    }

    public static void showEnableNotificationPrompt(@NonNull Activity activity) {
        new ZmAlertDialog.Builder(activity)
                .setMessage(R.string.zm_cci_notifications_off_prompt)
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_btn_open_settings_33300,
                        (dialog, which) -> NotificationMgr.openNotificationSettings(activity))
                .show();
    }
}
