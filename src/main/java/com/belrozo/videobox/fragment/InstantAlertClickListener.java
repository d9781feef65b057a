/*
 * Handles a tap on the instant alert row by storing the instant alert setting and calling
 * refreshPanels on the owning fragment. It then announces the choice and, 500 ms later, moves
 * keyboard and accessibility focus back to the tapped row.
 */
package com.belrozo.videobox.fragment;

import android.view.View;

import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.MessageNotificationSettings;
import us.zoom.videomeetings.R;

class InstantAlertClickListener implements View.OnClickListener {

    /**
     * Kept so onClick can refresh this fragment's panels and read its localized strings.
     */
    final SettingNotificationV2Fragment owner;

    public InstantAlertClickListener(SettingNotificationV2Fragment fragment) {
         owner = fragment;
    }

    private static void requestAccessibilityFocus(View v) {
        v.requestFocus();
        AccessibilityUtils.requestAccessibilityFocus(v);
    }

    /**
     * Gives the view both standard and accessibility focus.
     */
    public static void focusView(View v) {
        requestAccessibilityFocus(v);
    }

    @Override
    public void onClick(View v) {
        DisplayUtils.onViewClicked(v);
        MessageNotificationSettings.setAlertInstant();
        owner.refreshPanels();
        AccessibilityUtils.announce(v,
                owner.getString(R.string.zm_lbl_notification_im_alert_always_19898), true);
        // Give focus back to the clicked row once the panels have been refreshed.
        v.postDelayed(() -> focusView(v), 500);
    }
}
