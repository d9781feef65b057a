/*
 * Shows the main meeting's end-to-end security code spread over eight text views, plus the time
 * since the code was set. The view binding is created in onGetContentView and then read by
 * onViewCreated and refreshSecurityCode, and both check it for null first. onResume calls
 * refreshSecurityCode each time the sheet comes back, so both values are read again whenever the
 * sheet returns to the foreground.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfMeetingOptions;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.databinding.ZmInMeetingInfoVerifySheetBinding;

/**
 * Base sheet that shows the meeting's end-to-end security code, in two lines of four groups, and
 * how long ago the code was set. Subclasses supply backToInfoSheet, which the back button calls.
 */
public abstract class ZmBaseInMeetingVerifyCodeSheet extends ZMBaseBottomSheetFragment {
    private static final String TAG = "ZmBaseInMeetingVerifyCodeSheet";

    /**
     * Stays null until onGetContentView runs, which is why every method that reads it checks for
     * null first.
     */
    @Nullable
    private ZmInMeetingInfoVerifySheetBinding binding;

    public abstract void backToInfoSheet();

    @Nullable
    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = ZmInMeetingInfoVerifySheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding != null) {
            binding.back.setOnClickListener(v -> backToInfoSheet());
        }
    }

    @Override
    public void onResume() {
        // Refreshing on every resume brings the code and the elapsed time up to date after the
        // sheet has been in the background.
        super.onResume();
        refreshSecurityCode();
    }

    /** Reads the main meeting's security code again and spreads it over the eight groups. */
    public void refreshSecurityCode() {
        if (binding == null) {
            return;
        }
        ConfMeetingOptions options = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions();
        ConfInstInfo mainConfInst = ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo();
        String code = StringUtils.safeString(options.getE2EMeetingSecurityCode(mainConfInst));
        TextView[] groups = {binding.num11, binding.num12, binding.num13, binding.num14,
                binding.num21, binding.num22, binding.num23, binding.num24};
        // Ceiling division lets the eight groups cover the whole code. A 40-character code gives
        // (40+7)/8 = 5 characters per group. A 41-character code gives 6 per group, so the seventh
        // group holds 5 characters and the eighth is empty.
        int groupLength = (code.length() + groups.length - 1) / groups.length;
        for (int i = 0; i < groups.length; i++) {
            // Clamping both ends to the code's length keeps substring in range. For an empty code,
            // groupLength is 0 and every group gets empty text.
            int start = Math.min(i * groupLength, code.length());
            int end = Math.min(start + groupLength, code.length());
            groups[i].setText(code.substring(start, end));
        }
        int passedSeconds = options.getE2EMeetingSecurityCodePassedSeconds(mainConfInst);
        // Negative seconds are treated as zero. formatElapsedTime shows 75 seconds as "01:15".
        binding.time.setText(DateUtils.formatElapsedTime(Math.max(passedSeconds, 0)));
        // Only the code's length is logged, not the code itself.
        Logger2.info(TAG, "refreshSecurityCode, length=" + code.length() + ", passedSeconds=" + passedSeconds);
    }
}
