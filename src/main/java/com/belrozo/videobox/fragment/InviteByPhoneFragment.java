/*
 * Shows the meeting's call-out caller ID on the invite-by-phone page, reading it fresh from the
 * conference app each time showCallerId runs. The caller-ID row opens the selection sheet.
 * onCallerIdSelected redraws the row from the stored value, not from the item it receives.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZmIncomingMenuItem;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmInviteByPhoneBinding;

/**
 * Invite-by-phone page. Its caller-ID row opens {@link CallerIdSelectSheet}; the number picked there
 * (stored as the meeting's call-out caller ID) is shown in the row.
 */
public class InviteByPhoneFragment extends ZMDialogFragment {

    @Nullable
    private ZmInviteByPhoneBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ZmInviteByPhoneBinding.inflate(inflater, container, false);
        binding.btnBack.setOnClickListener(v -> finishFragment(true));
        // The sheet is shown on the parent fragment manager, with an empty string as its second
        // argument.
        binding.callerId.setOnClickListener(v -> CallerIdSelectSheet.showCallerIdSheet(getParentFragmentManager(), ""));
        showCallerId();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super, so later showCallerId calls, such as from a selection arriving
        // late, return early.
        binding = null;
    }

    public void onCallerIdSelected(@Nullable ZmIncomingMenuItem item) {
        showCallerId();
    }

    private void showCallerId() {
        if (binding == null) {
            return;
        }
        // Read from the conference app rather than from the selection, so the row shows whatever
        // value is stored.
        String callerId = ZmPTApp.getInstance().getConfApp().getCallOutCallerID();
        // An empty caller ID falls back to the default-number label.
        binding.txtCallerNumber.setText(StringUtils.isEmpty(callerId)
                ? getString(AppResources.string.zm_invite_by_zoom_phone_default_number_240490) : callerId);
    }
}
