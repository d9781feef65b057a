/*
 * A list row for one Kubi stand. The constructor inflates the row layout into this FrameLayout.
 * setKubiDevice shows the device name, and setKubiStatus records the state, marks the row selected
 * when connected and shows a status label only while connecting. Callers read the device and the
 * status back through the getters.
 */
package com.belrozo.videobox.kubi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import us.zoom.proguard.KubiDevice;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmSettingMeetingKubiItemBinding;

/**
 * One Kubi stand in the meeting settings' list: its name and its state (0 = found, 1 = connecting,
 * 2 = connected; the connected row is shown selected).
 */
public class SettingMeetingKubiItem extends FrameLayout {
    public static final int STATUS_FOUND = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_CONNECTED = 2;

    private final ZmSettingMeetingKubiItemBinding binding;
    @Nullable
    private KubiDevice kubiDevice;
    /**
     * Matches the constructor's setKubiStatus(STATUS_FOUND) call, so the field and the views agree
     * from the start.
     */
    private int kubiStatus = STATUS_FOUND;

    public SettingMeetingKubiItem(Context context) {
        super(context);
        // Attached to this layout on inflation, so the row's content lives directly inside the
        // FrameLayout.
        binding = ZmSettingMeetingKubiItemBinding.inflate(LayoutInflater.from(context), this, true);
        setKubiStatus(STATUS_FOUND);
    }

    @Nullable
    public KubiDevice getKubiDevice() {
        return kubiDevice;
    }

    public void setKubiDevice(@Nullable KubiDevice device) {
        kubiDevice = device;
        // A null device shows an empty name instead of leaving the previous one.
        binding.txtKubiName.setText(device == null ? "" : device.getName());
    }

    public int getKubiStatus() {
        return kubiStatus;
    }

    public void setKubiStatus(int status) {
        kubiStatus = status;
        // Selection follows only STATUS_CONNECTED, so moving to any other state clears it.
        setSelected(status == STATUS_CONNECTED);
        if (status == STATUS_CONNECTING) {
            binding.txtKubiStatus.setText(R.string.zm_msg_connecting);
            binding.txtKubiStatus.setVisibility(View.VISIBLE);
        } else {
            binding.txtKubiStatus.setVisibility(View.GONE);
        }
    }
}
