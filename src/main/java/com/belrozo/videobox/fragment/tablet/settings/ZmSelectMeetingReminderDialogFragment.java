/*
 * Shows the meeting reminder picker as a dialog. show stores the request code in the arguments and
 * adds the fragment under TAG. TabletDialogForm.create supplies the dialog, and
 * TabletDialogForm.attach moves the created view into it and resizes the dialog on layout changes.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.ZmSelectMeetingReminderFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * The meeting reminder picker shown as a tablet dialog over the settings pages.
 */
public class ZmSelectMeetingReminderDialogFragment extends ZmSelectMeetingReminderFragment {
    public static final String TAG = "ZmSelectMeetingReminderDialogFragment";

    public static void show(@Nullable FragmentManager fragmentManager, int requestCode) {
        // A false shouldShow for TAG leaves everything as it is. Otherwise showNow adds the dialog
        // synchronously.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            ZmSelectMeetingReminderDialogFragment dialog = new ZmSelectMeetingReminderDialogFragment();
            Bundle arguments = new Bundle();
            // The request code is kept in the arguments under fragment_result_request_code, so it
            // survives recreation.
            arguments.putInt("fragment_result_request_code", requestCode);
            dialog.setArguments(arguments);
            dialog.showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return TabletDialogForm.create(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super runs first, so the picker's view is fully set up before attach places it in the
        // dialog.
        super.onViewCreated(view, savedInstanceState);
        TabletDialogForm.attach(this, view);
    }
}
