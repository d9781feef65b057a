/*
 * Shows the notification exception groups settings page as a dialog. show creates one instance
 * under TAG, puts the request code in its arguments and shows it at once. TabletDialogForm builds
 * the dialog window and then sets up the inflated view.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.MMNotificationExceptionGroupsSettingsFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The channels with their own notification setting, shown as a tablet dialog. */
public class MMNotificationExceptionGroupsSettingsDialogFragment extends MMNotificationExceptionGroupsSettingsFragment {
    public static final String TAG = "MMNotificationExceptionGroupsSettingsDialogFragment";

    public static void show(@Nullable FragmentManager fragmentManager, int requestCode) {
        // Nothing is shown when ZMDialogFragment.shouldShow declines for this manager and tag.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        MMNotificationExceptionGroupsSettingsDialogFragment dialog = new MMNotificationExceptionGroupsSettingsDialogFragment();
        Bundle arguments = new Bundle();
        // The request code travels in the fragment's arguments under this key.
        arguments.putInt("fragment_result_request_code", requestCode);
        dialog.setArguments(arguments);
        // showNow commits at once, so the dialog is added before show returns.
        dialog.showNow(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return TabletDialogForm.create(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has set up the view, so TabletDialogForm receives the finished
        // view.
        TabletDialogForm.attach(this, view);
    }
}
