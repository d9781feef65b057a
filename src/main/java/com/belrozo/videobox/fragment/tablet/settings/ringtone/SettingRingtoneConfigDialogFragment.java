/*
 * Shows the ringtone settings as a dialog. show adds a new instance under TAG with an empty
 * argument bundle. onCreateDialog and onViewCreated delegate to TabletDialogForm, which builds the
 * dialog and puts the page's view into it.
 */
package com.belrozo.videobox.fragment.tablet.settings.ringtone;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.settings.ringtone.SettingRingtoneConfigFragment;
import com.belrozo.videobox.fragment.tablet.settings.TabletDialogForm;

import us.zoom.uicommon.fragment.ZMDialogFragment;

/** The ringtone settings shown as a tablet dialog. */
public class SettingRingtoneConfigDialogFragment extends SettingRingtoneConfigFragment {
    public static final String TAG = "SettingRingtoneConfigDialogFragment";

    public static void show(@Nullable FragmentManager fragmentManager) {
        // Returns without creating anything when shouldShow declines TAG.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        SettingRingtoneConfigDialogFragment dialog = new SettingRingtoneConfigDialogFragment();
        // An empty Bundle is set rather than none, so getArguments returns non-null. No request
        // code is passed for this page.
        dialog.setArguments(new Bundle());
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
        // Called after super.onViewCreated, so the page's own view setup is complete before the
        // view moves into the dialog.
        TabletDialogForm.attach(this, view);
    }
}
