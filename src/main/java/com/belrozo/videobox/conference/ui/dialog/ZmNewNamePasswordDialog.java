/*
 * Shows the name and password prompt unless MeetingConfigHelper reports blocked, and hands entered
 * credentials to a NamePasswordHandler found through ServiceLocator3 for the current activity.
 * Both show variants store the NamePassCode under "ZmNamePassCode"; the FragmentManager variant
 * also sets the join-from-room-only flag to true and stores its boolean argument as the
 * wrong-and-retry flag.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.MeetingConfigHelper;
import us.zoom.proguard.NamePassCode;
import us.zoom.proguard.NamePasswordHandler;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmNewNamePasswordDialog extends ZmBaseNamePasswordDialog {

    public static void show(@NonNull ZMActivity activity, @NonNull NamePassCode passCode) {
        // When blocked, no dialog is created and the caller gets no indication.
        if (MeetingConfigHelper.getInstance().isBlocked()) {
            return;
        }
        ZmNewNamePasswordDialog dialog = new ZmNewNamePasswordDialog();

        Bundle args = new Bundle();
        args.putParcelable("ZmNamePassCode", passCode);
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), ZmNewNamePasswordDialog.class.getName());
    }

    public static void show(@NonNull FragmentManager fm, @NonNull NamePassCode passCode, boolean joinEncryptedMeetingID) {
        if (MeetingConfigHelper.getInstance().isBlocked()) {
            return;
        }
        ZmNewNamePasswordDialog dialog = new ZmNewNamePasswordDialog();

        Bundle args = new Bundle();
        args.putParcelable("ZmNamePassCode", passCode);
        args.putBoolean("is_in_join_from_room_only", true);
        // The joinEncryptedMeetingID argument is stored under the "is_wrong_and_retry" key.
        args.putBoolean("is_wrong_and_retry", joinEncryptedMeetingID);
        dialog.setArguments(args);
        dialog.show(fm, ZmNewNamePasswordDialog.class.getName());
    }


    @Override
    public void onCredentialsEntered(@Nullable String password, @Nullable String displayName) {
        FragmentActivity activity = getActivity();
        // Credentials are dropped when the fragment is detached or its activity is not a
        // ZMActivity.
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        NamePasswordHandler handler = (NamePasswordHandler) ServiceLocator3.getInstance().getService(activity, NamePasswordHandler.class.getName());
        // With no handler registered for the activity the credentials are discarded.
        if (handler != null) {
            handler.handleCredentials(password, displayName);
        }
    }

}
