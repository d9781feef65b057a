/*
 * show stores the code in the sheet's arguments and displays Sheet synchronously, under TAG, only
 * when ZMBaseBottomSheetFragment.shouldShow allows it. The sheet splits the code into eight groups
 * laid out in two rows of four.
 */
package us.zoom.zphone.zpbx.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.databinding.ZmPbxE2eeVerifySheetBinding;

/**
 * Shows an end-to-end encrypted call's security code in a sheet, in two lines of four groups, for the user to compare
 * with the peer's. Back closes it.
 */
public class PbxE2EEVerifySecurityCodeDialog {
    private static final String TAG = "PbxE2EEVerifySecurityCodeDialog";
    private static final String ARG_SECURITY_CODE = "securityCode";

    public static void show(@Nullable FragmentManager fm, @Nullable String securityCode) {
        if (fm == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_SECURITY_CODE, securityCode);
        if (ZMBaseBottomSheetFragment.shouldShow(fm, TAG, args)) {
            Sheet sheet = new Sheet();
            sheet.setArguments(args);
            // showNow runs the transaction at once instead of posting it.
            sheet.showNow(fm, TAG);
        }
    }

    /** The sheet itself. */
    public static class Sheet extends ZMBaseBottomSheetFragment {

        @Override
        public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
            ZmPbxE2eeVerifySheetBinding binding = ZmPbxE2eeVerifySheetBinding.inflate(inflater, container, false);
            binding.back.setOnClickListener(v -> dismiss());
            // safeString gives a non-null string even when the arguments or the code are missing,
            // so the length arithmetic below can run.
            String code = StringUtils.safeString(getArguments() == null ? null : getArguments().getString(ARG_SECURITY_CODE));
            TextView[] groups = {binding.codeR1C1, binding.codeR1C2, binding.codeR1C3, binding.codeR1C4,
                    binding.codeR2C1, binding.codeR2C2, binding.codeR2C3, binding.codeR2C4};
            // This is ceiling division, so the eight groups together cover the whole code: with 60
            // characters, (60+7)/8 = 8, groups 0 to 6 take 8 each, and the last takes the
            // remaining 4.
            int groupLength = (code.length() + groups.length - 1) / groups.length;
            for (int i = 0; i < groups.length; i++) {
                // The start index is clamped to the length, so a short code leaves the trailing
                // groups empty: with 10 characters the group length is 2, and groups 5 to 7 start
                // at 10 and show nothing.
                int start = Math.min(i * groupLength, code.length());
                groups[i].setText(code.substring(start, Math.min(start + groupLength, code.length())));
            }
            return binding.getRoot();
        }
    }
}
