package us.zoom.proguard;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.databinding.ZmDeviceSessionItemBinding;

/**
 * The devices the account is signed in on (DeviceSessionFragment), one row each: name, hardware,
 * system, place and time of the last sign-in, and a sign-out button for the other devices (hidden
 * when the account may not sign out, and on this device).
 */
public class DeviceSessionAdapter extends RecyclerView.Adapter<DeviceSessionAdapter.DeviceViewHolder> {

    /** A tap on a row's sign-out button. */
    public interface DeviceActionListener {
        /**
         * @param isThisDevice 1 for the device in use, 0 otherwise
         * @param parameter    what the core needs to sign that device out
         */
        void onKickOutDevice(int isThisDevice, String parameter);
    }

    @NonNull
    private final DeviceActionListener mListener;
    @Nullable
    private final Context mContext;
    @NonNull
    private final List<PTAppProtos.UserLoginDeviceItemProto> mDevices = new ArrayList<>();
    private boolean mHideLogoutButton = false;

    public DeviceSessionAdapter(@NonNull DeviceActionListener listener, @Nullable Context context) {
        mListener = listener;
        mContext = context;
    }

    public void setHideLogoutButton(boolean hide) {
        mHideLogoutButton = hide;
        notifyDataSetChanged();
    }

    /** Replaces the rows; the caller redraws. */
    public void setDeviceList(@NonNull PTAppProtos.UserLoginDeviceItemListProto list) {
        mDevices.clear();
        mDevices.addAll(list.getUserDeviceItemsList());
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = mContext != null ? mContext : parent.getContext();
        return new DeviceViewHolder(ZmDeviceSessionItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        PTAppProtos.UserLoginDeviceItemProto item = mDevices.get(position);
        ZmDeviceSessionItemBinding b = holder.binding;
        b.deviceName.setText(item.getDeviceName());
        b.deviceHardware.setText(item.getHardware());
        b.deviceOs.setText(item.getOs());
        b.loginLocation.setText(item.getLoginLocation());
        long lastLogin = item.getLastLoginTime();
        b.lastLoginTime.setText(lastLogin > 0
                ? DateUtils.formatDateTime(b.getRoot().getContext(), lastLogin,
                        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME)
                : "");
        b.mSDKTextView.setVisibility(item.getIsSDK() ? View.VISIBLE : View.GONE);
        boolean canKickOut = !mHideLogoutButton && !item.getIsThisDevice();
        b.kickoutImage.setVisibility(canKickOut ? View.VISIBLE : View.GONE);
        b.kickoutImage.setOnClickListener(canKickOut
                ? v -> mListener.onKickOutDevice(item.getIsThisDevice() ? 1 : 0, item.getKickOutParam())
                : null);
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmDeviceSessionItemBinding binding;

        DeviceViewHolder(@NonNull ZmDeviceSessionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
