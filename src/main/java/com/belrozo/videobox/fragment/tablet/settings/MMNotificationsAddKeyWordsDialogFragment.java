/*
 * Shows the notification keywords page as a dialog. show puts the request code into the arguments
 * and adds the fragment under TAG. The dialog comes from TabletDialogForm.create, and
 * TabletDialogForm.attach places the created view in it and keeps the dialog sized to the view.
 */
package com.belrozo.videobox.fragment.tablet.settings;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.MMNotificationsAddKeyWordsFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * The notification keywords page shown as a tablet dialog over Settings > Notifications.
 */
public class MMNotificationsAddKeyWordsDialogFragment extends MMNotificationsAddKeyWordsFragment {
    public static final String TAG = "MMNotificationsAddKeyWordsDialogFragment";

    public static void show(@Nullable FragmentManager fragmentManager, int requestCode) {
        // When shouldShow declines TAG, no fragment is created. Otherwise showNow adds it
        // synchronously.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            MMNotificationsAddKeyWordsDialogFragment dialog = new MMNotificationsAddKeyWordsDialogFragment();
            Bundle arguments = new Bundle();
            // The key fragment_result_request_code carries the request code in the arguments,
            // which outlive a recreation of the fragment.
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
        // super runs before attach, so the page's own setup of the view is done before the view is
        // handed to the dialog.
        super.onViewCreated(view, savedInstanceState);
        TabletDialogForm.attach(this, view);
    }
}
