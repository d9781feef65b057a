/*
 * Lets the user type a new personal meeting ID, asks the core to switch to it, then waits for the
 * core's PMI event to learn the outcome. currentPmi is read from the core when the view is
 * created; it is both the field's starting value and the old ID sent with the request.
 * requestedPmi and requestPending carry the request across to onPMIEvent. Only one request is in
 * flight at a time: Apply is disabled and ignored while one is pending, and events arriving
 * without a pending request are dropped.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmPmiModifyIdBinding;

/**
 * Changes the user's personal meeting ID (PMI): the number field starts with the PMI the core keeps; Apply asks the
 * core to move the PMI to the typed number (MeetingHelper.modifyPMI) and the core's PMI event answers: 0 closes the
 * page with the new number as the result ("pmi"), any other result shows why the change failed.
 */
public class PMIModifyIDFragment extends ZMDialogFragment implements PTUI.IMeetingMgrListener {
    private static final String TAG = "PMIModifyIDFragment";
    public static final String RESULT_PMI = "pmi";

    @Nullable
    private ZmPmiModifyIdBinding binding;
    /**
     * Zero when the core has no PMI meeting for the user.
     */
    private long currentPmi;
    private long requestedPmi;
    /**
     * Set only after the core accepted the request, and cleared by the first PMI event that
     * follows.
     */
    private boolean requestPending = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ZmPmiModifyIdBinding.inflate(inflater, container, false);
        binding.topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
            @Override
            public void onBack() {
                dismiss();
            }

            @Override
            public void onCancel() {
                dismiss();
            }
        });
        currentPmi = loadPmi();
        // On recreation the field keeps what the user typed; with no known PMI it starts empty
        // instead of showing 0.
        if (savedInstanceState == null && currentPmi != 0) {
            binding.edtConfNumber.setText(String.valueOf(currentPmi));
        }
        binding.txtMessage.setVisibility(View.GONE);
        binding.btnApply.setOnClickListener(v -> onClickApply());
        PTUI.getInstance().addMeetingMgrListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        PTUI.getInstance().removeMeetingMgrListener(this);
        binding = null;
        super.onDestroyView();
    }

    /** The PMI of the meeting the core keeps for the user, or 0 when it has none. */
    private static long loadPmi() {
        String userId = ZmPTApp.getInstance().getUserApp().getMyUserId();
        // Without a user id the core is not asked and the result is 0.
        byte[] data = userId == null ? null : ZmPTApp.getInstance().getConfApp().getMeetingHelper().getScheduleForPMIByHostId(userId);
        if (data == null || data.length == 0) {
            return 0;
        }
        try {
            return MeetingInfoProtos.MeetingInfoProto.parseFrom(data).getMeetingNumber();
        } catch (Exception e) {
            Logger2.error(TAG, e, "PMI meeting does not parse");
            return 0;
        }
    }

    private void onClickApply() {
        if (binding == null || requestPending) {
            return;
        }
        long newPmi = binding.edtConfNumber.getConfNumber();
        // A 0 from the field is treated as no valid number and gets the same message as the core's
        // invalid-ID codes.
        if (newPmi == 0) {
            showError(getString(AppResources.string.zm_lbl_personal_meeting_id_change_fail_invalid));
            return;
        }
        // Applying the unchanged number closes without calling the core.
        if (newPmi == currentPmi) {
            dismiss();
            return;
        }
        // A false return means the request was not sent, so nothing is pending and no event is
        // awaited.
        if (!ZmPTApp.getInstance().getConfApp().getMeetingHelper().modifyPMI(currentPmi, newPmi)) {
            showError(getString(AppResources.string.zm_lbl_profile_change_fail_cannot_connect_service));
            return;
        }
        requestedPmi = newPmi;
        requestPending = true;
        binding.txtMessage.setVisibility(View.GONE);
        binding.btnApply.setEnabled(false);
    }

    @Override
    public void onPMIEvent(int type, int result, @Nullable MeetingInfoProtos.MeetingInfoProto meetingItem,
            @Nullable String pmiMeetingNumber) {
        if (!requestPending || binding == null) {
            return;
        }
        requestPending = false;
        binding.btnApply.setEnabled(true);
        if (result != 0) {
            showFailure(result);
            return;
        }
        KeyboardUtils.hideSoftKeyboard(getActivity(), binding.edtConfNumber);
        Bundle data = new Bundle();
        data.putLong(RESULT_PMI, requestedPmi);
        Activity activity = getActivity();
        // The activity result is set only when the page fills its own activity. As a dialog, the
        // caller learns the new number through the tablet fragment result, which is set in both
        // cases.
        if (activity != null && !getShowsDialog()) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtras(data));
        }
        setTabletFragmentResult(data);
        dismiss();
    }

    /** The core's reason for a failed change (its result code). */
    private void showFailure(int errorCode) {
        // 3002 shows the meeting-started text, 3015 and 3016 the invalid-ID text, 4106 the
        // PMI-disabled text, and 5000 or 5003 the cannot-connect text; any other code is formatted
        // into the unknown-failure text.
        if (errorCode == 3002) {
            showError(getString(AppResources.string.zm_lbl_personal_meeting_id_change_fail_meeting_started));
        } else if (errorCode == 3015 || errorCode == 3016) {
            showError(getString(AppResources.string.zm_lbl_personal_meeting_id_change_fail_invalid));
        } else if (errorCode == 4106) {
            showError(getString(AppResources.string.zm_alert_pmi_disabled_153610));
        } else if (errorCode == 5000 || errorCode == 5003) {
            showError(getString(AppResources.string.zm_lbl_profile_change_fail_cannot_connect_service));
        } else {
            showError(getString(AppResources.string.zm_lbl_personal_meeting_id_change_fail_unknown, errorCode));
        }
    }

    private void showError(@NonNull String message) {
        // Errors that arrive after the view is gone are dropped.
        if (binding == null) {
            return;
        }
        binding.txtMessage.setText(message);
        binding.txtMessage.setVisibility(View.VISIBLE);
    }
}
