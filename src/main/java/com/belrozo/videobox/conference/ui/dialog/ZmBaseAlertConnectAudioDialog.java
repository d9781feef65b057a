package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;

import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.RaiseHandHelper;
import us.zoom.proguard.ShareUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmAlertConnectAudioBinding;

/**
 * Shown when the user raises a hand without audio: it asks to join audio first and marks when the
 * audio is connected; Raise hand raises the hand anyway, Cancel leaves it down. The user it is for
 * travels as "arg_user_id"; a change of that user's hand, or the meeting putting the user in
 * silent mode, closes it.
 */
public class ZmBaseAlertConnectAudioDialog extends ZMDialogFragment implements View.OnClickListener {
    private static final String ARG_USER_ID = "arg_user_id";

    @Nullable
    private ZmAlertConnectAudioBinding binding;

    public ZmBaseAlertConnectAudioDialog() {
        setCancelable(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = ZmAlertConnectAudioBinding.inflate(LayoutInflater.from(requireActivity()));
        binding.txtTitle.setText(R.string.zm_btn_join_audio_98431);
        binding.txtMsg.setText(R.string.zm_av_preview_audio_voip_to_connect_874220);
        binding.btCancel.setText(R.string.zm_btn_cancel);
        binding.btRaiseHand.setText(R.string.zm_btn_raise_hand);
        binding.btCancel.setOnClickListener(this);
        binding.btRaiseHand.setOnClickListener(this);
        updateAudioState();
        return new ZmAlertDialog.Builder(requireActivity()).setView(binding.getRoot()).create();
    }

    @Override
    public void onClick(View view) {
        if (binding != null && view == binding.btRaiseHand) {
            RaiseHandHelper.raiseHand();
        }
        dismiss();
    }

    /** The user's audio changed: the connected mark follows it. */
    public void onAudioTypeChanged() {
        updateAudioState();
    }

    /** The meeting put the user in or out of silent mode (waiting room, on hold): no hand to raise there. */
    public void onSilentModeChanged() {
        if (isAdded()) {
            dismiss();
        }
    }

    /** Someone's hand went up; when it is this dialog's user, the question is answered. */
    public void onRaiseHandChanged(@NonNull ConfCmdEvent event) {
        Bundle args = getArguments();
        if (isAdded() && args != null && event.getUserId() == args.getLong(ARG_USER_ID)) {
            dismiss();
        }
    }

    private void updateAudioState() {
        if (binding == null) {
            return;
        }
        ConfAppProtos.CmmAudioStatus audioStatus =
                ShareUtils.getMyAudioStatus(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        // Audio type 2 is no audio.
        boolean connected = audioStatus != null && audioStatus.getAudiotype() != 2L;
        binding.imgAudioConnected.setVisibility(connected ? View.VISIBLE : View.GONE);
        binding.txtMsg.setVisibility(connected ? View.GONE : View.VISIBLE);
    }
}
