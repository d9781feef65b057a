/*
 * Drives a form with an address field, two device-type panels and Call/Cancel buttons, keeping two
 * pieces of state: deviceType (the ticked panel) and calling (whether the core accepted the
 * call-out). Call trims the address, asks the meeting helper to call out with the chosen type, and
 * shows a calling or failed notice. Cancel either withdraws that pending call or closes the page.
 * updateCallButton recomputes whether Call is enabled after every text change and every change of
 * calling.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmRoomSystemCallOutViewBinding;

/**
 * Calls a room system (an H.323 or SIP device, by its address) into a meeting from the home screen:
 * the core places the call. While the call is being placed, Cancel withdraws it.
 */
public class ZmBaseCallRoomFragment extends ZMDialogFragment {
    private static final String TAG = "ZmBaseCallRoomFragment";
    /** The core's room device types. */
    static final int DEVICE_TYPE_H323 = 1;
    static final int DEVICE_TYPE_SIP = 2;

    @Nullable
    private ZmRoomSystemCallOutViewBinding binding;
    /**
     * Passed unchanged to callOutRoomSystem. It is reset to H.323 each time the view is created.
     */
    private int deviceType = DEVICE_TYPE_H323;
    /**
     * Set from callOutRoomSystem's return value and cleared only by Cancel. While it is true, Call
     * stays disabled.
     */
    private boolean calling;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmRoomSystemCallOutViewBinding b = ZmRoomSystemCallOutViewBinding.inflate(inflater, container, false);
        // Stored before any listener is wired, because selectDeviceType and updateCallButton read
        // this field and return early while it is null.
        binding = b;
        b.txtAddressPromt.setText(AppResources.string.zm_room_system_title_call_out);
        b.btnCall.setText(AppResources.string.zm_btn_call_room_71390);
        // The core keeps no list of devices called before that this page could offer.
        b.btnRoomDeviceDropdown.setVisibility(View.GONE);
        b.panelH323.setOnClickListener(v -> selectDeviceType(DEVICE_TYPE_H323));
        b.panelSip.setOnClickListener(v -> selectDeviceType(DEVICE_TYPE_SIP));
        b.btnCall.setOnClickListener(v -> onClickCall());
        b.btnCancel.setOnClickListener(v -> onClickCancel());
        b.edtRoomDevice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCallButton();
            }
        });
        // Resets the choice to H.323 on every view creation, even if SIP was ticked before the
        // view was recreated.
        selectDeviceType(DEVICE_TYPE_H323);
        updateCallButton();
        return b.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    private void selectDeviceType(int type) {
        ZmRoomSystemCallOutViewBinding b = binding;
        if (b == null) {
            return;
        }
        deviceType = type;
        // INVISIBLE rather than GONE keeps each tick's space, so the panels do not shift when the
        // choice changes.
        b.imgH323.setVisibility(type == DEVICE_TYPE_H323 ? View.VISIBLE : View.INVISIBLE);
        b.imgSip.setVisibility(type == DEVICE_TYPE_SIP ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateCallButton() {
        ZmRoomSystemCallOutViewBinding b = binding;
        if (b == null) {
            return;
        }
        // For example, an address of only spaces trims to empty and disables Call, as does a call
        // still pending.
        b.btnCall.setEnabled(!calling && !b.edtRoomDevice.getText().toString().trim().isEmpty());
    }

    private void onClickCall() {
        ZmRoomSystemCallOutViewBinding b = binding;
        if (b == null) {
            return;
        }
        // The click handler checks for an empty address again instead of relying only on the
        // disabled button.
        String address = b.edtRoomDevice.getText().toString().trim();
        if (address.isEmpty()) {
            return;
        }
        KeyboardUtils.hideSoftKeyboard(getContext(), getView());
        MeetingHelper helper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
        // A false return leaves calling false: the failed notice shows and Call stays enabled, so
        // the user can retry.
        calling = helper.callOutRoomSystem(address, deviceType, 0);
        Logger2.info(TAG, "callOutRoomSystem type=" + deviceType + " started=" + calling);
        b.txtNotification.setVisibility(View.VISIBLE);
        b.txtNotification.setText(calling ? AppResources.string.zm_msg_audio_calling
                : AppResources.string.zm_sip_callout_failed_27110);
        updateCallButton();
    }

    /** Withdraws a call being placed; otherwise leaves the page. */
    private void onClickCancel() {
        if (calling) {
            // Only a call the core accepted is withdrawn. Afterwards the notice is hidden and Call
            // is enabled again if the address is not empty.
            ZmPTApp.getInstance().getConfApp().getMeetingHelper().cancelRoomDevice();
            calling = false;
            ZmRoomSystemCallOutViewBinding b = binding;
            if (b != null) {
                b.txtNotification.setVisibility(View.GONE);
            }
            updateCallButton();
            return;
        }
        KeyboardUtils.hideSoftKeyboard(getContext(), getView());
        // As a dialog it dismisses itself; embedded in an activity, it finishes that activity.
        if (getShowsDialog()) {
            dismiss();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
