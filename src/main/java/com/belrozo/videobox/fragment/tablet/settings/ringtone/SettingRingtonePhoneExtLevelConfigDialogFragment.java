package com.belrozo.videobox.fragment.tablet.settings.ringtone;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.tablet.settings.TabletDialogForm;
import com.belrozo.videobox.fragment.settings.ringtone.SettingRingtonePhoneExtLevelConfigFragment;

import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;

/**
 * The ringtone settings of one extension level (its members' call and call-queue ringtones) shown as
 * a tablet dialog; results go to the result target (the page that opened it).
 */
public class SettingRingtonePhoneExtLevelConfigDialogFragment extends SettingRingtonePhoneExtLevelConfigFragment {
    public static final String TAG = "SettingRingtonePhoneExtLevelConfigDialogFragment";

    /** As SettingRingtonePhoneExtLevelConfigFragment.launch: a non-null args becomes the arguments. */
    public static void show(@Nullable FragmentManager fragmentManager, int requestCode, @Nullable String resultTargetId,
                            @Nullable Bundle args) {
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }
        Bundle bundle = args != null ? args : new Bundle();
        FragmentResultHelper.putResultTarget(bundle, resultTargetId, requestCode);
        SettingRingtonePhoneExtLevelConfigDialogFragment dialog = new SettingRingtonePhoneExtLevelConfigDialogFragment();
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

}
