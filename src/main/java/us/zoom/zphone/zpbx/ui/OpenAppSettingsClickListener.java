/*
 * Click listener for the app-settings alert that opens this app's system settings page, using the
 * host activity's own package name.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import us.zoom.proguard.AppSettingsOpener;

class OpenAppSettingsClickListener implements DialogInterface.OnClickListener {
    final PBXLocationAssistFragment fragment;
    final FragmentActivity activity;

    public OpenAppSettingsClickListener(PBXLocationAssistFragment fragment, FragmentActivity activity) {
       this.fragment = fragment;
       this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A click that arrives after the fragment is detached is ignored, so no settings screen
        // opens for a finished flow.
        if (!fragment.isAdded()) {
            return;
        }
        AppSettingsOpener.openAppSettings(activity, activity.getPackageName());
    }
}
