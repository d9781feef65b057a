package com.belrozo.videobox.fragment.tablet.settings.ringtone;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.tablet.settings.TabletDialogForm;
import com.belrozo.videobox.fragment.settings.ringtone.SettingRingtoneFragment;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * The ringtone picker shown as a tablet dialog; the choice goes to the result target (the page that
 * opened it) with the caller's arguments.
 */
public class SettingRingtoneDialogFragment extends SettingRingtoneFragment {
    public static final String TAG = "SettingRingtoneDialogFragment";

    /** As SettingRingtoneFragment.show: a non-null args is filled in place and becomes the arguments. */
    public static void show(@Nullable FragmentManager fragmentManager, int requestCode, @Nullable String resultTargetId,
                            @Nullable String targetRingtone, @Nullable Bundle args) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        Bundle bundle = args != null ? args : new Bundle();
        if (!StringUtils.isEmpty(targetRingtone)) {
            bundle.putString(ARG_SELECTED_RINGTONE_ID, targetRingtone);
        }
        FragmentResultHelper.putResultTarget(bundle, resultTargetId, requestCode);
        SettingRingtoneDialogFragment dialog = new SettingRingtoneDialogFragment();
        dialog.setArguments(bundle);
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
        TabletDialogForm.attach(this, view);
    }

    /** The picked ringtone (with the caller's arguments) goes to the page that opened the dialog. */
    @Override
    public void setTabletFragmentResult(@Nullable Bundle result) {
        if (result != null) {
            FragmentResultHelper.sendResult(this, result);
        }
    }
}
