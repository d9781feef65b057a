/*
 * Shows the advanced video settings screen, which holds one toggle for hardware acceleration on
 * receive. Each tap flips the checkbox and stores the new value through PTSettingHelper. The back
 * button closes the settings: on tablets it posts a close-route fragment result, and otherwise it
 * dismisses the dialog or finishes the activity. The close button is made visible only when the
 * arguments set SHOW_AS_DIALOG_KEY, and it calls finishFragment. Tablets also get a restyled title
 * bar.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.user.PTSettingHelper;
import com.belrozo.videobox.confapp.qa.BundleBuilder;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.MeetingOptionBinder;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class MeetingVideoSettingAdvancedFragment extends ZMDialogFragment
        implements View.OnClickListener {
    /**
     * Argument key; when true, the back button is hidden and the close button is shown.
     */
    public static final String SHOW_AS_DIALOG_KEY = "show_as_dialog";

    @Nullable
    private CheckedTextView hardwareAccCheckBox;

    /**
     * Starts with an empty argument bundle, so SHOW_AS_DIALOG_KEY is absent and the back button
     * stays visible.
     */
    public static void showAsActivity(@NonNull ZMActivity fromActivity) {
        Bundle args = new Bundle();
        SimpleActivity.show(fromActivity, MeetingVideoSettingAdvancedFragment.class.getName(),
                args, 3, false,
                1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_meeting_setting_video_advanced, null);

        View btnBack = view.findViewById(R.id.btnBack);
        Button btnClose = view.findViewById(R.id.btnClose);
        hardwareAccCheckBox = view.findViewById(R.id.chkUseHardwareAccReceive);
        View optionHardwareAcc = view.findViewById(R.id.optionUseHardwareAccReceive);
        // btnBack and btnClose are used without null checks, so the layout must contain both; only
        // the hardware-acceleration row is checked for null.
        btnBack.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        if (optionHardwareAcc != null) {
            optionHardwareAcc.setOnClickListener(this);
        }
        MeetingOptionBinder.bind(hardwareAccCheckBox);
        Bundle args = getArguments();
        if (args != null && args.getBoolean(SHOW_AS_DIALOG_KEY)) {
            btnBack.setVisibility(View.GONE);
            btnClose.setVisibility(View.VISIBLE);
        }
        Context context = VideoBoxApplication.getNonNullInstance();
        boolean isTablet = ZmDeviceUtils.isTabletNew(context);
        if (isTablet) {
            // Tablet styling: a white title bar, primary text colour, and the tablet back icon;
            // the cast requires btnBack to be an ImageButton in this layout.
            view.findViewById(R.id.panelTitleBar).setBackgroundColor(getResources().getColor(R.color.zm_white));
            ((TextView) view.findViewById(R.id.txtTitle)).setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
            ((ImageButton) btnBack).setImageDrawable(getResources().getDrawable(R.drawable.zm_ic_back_tablet));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void closeSettings() {
        Context context = VideoBoxApplication.getNonNullInstance();
        boolean isTablet = ZmDeviceUtils.isTabletNew(context);
        if (isTablet) {
            // On tablets the screen does not close itself; it sends route_action =
            // fragment_route_close under the tablet_settings_fragment_route key through fragment
            // manager type 1, and does nothing if that manager is null.
            FragmentManager fragmentManager = getFragmentManagerByType(1);
            if (fragmentManager != null) {
                BundleBuilder.setFragmentResult(fragmentManager,
                        "route_action", "fragment_route_close",
                        "tablet_settings_fragment_route");
            }
        } else if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void closeFragment() {
        finishFragment(true);
    }

    private void toggleHardwareAcc() {
        if (hardwareAccCheckBox != null) {
            // The checkbox and the stored setting get the same value, so they stay in step; a
            // checked box becomes unchecked and stores false.
            boolean z = !hardwareAccCheckBox.isChecked();
            hardwareAccCheckBox.setChecked(z);
            PTSettingHelper.setHardwareAccReceiveEnabled(z);
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the whole settings flow, while close only finishes this fragment.
        int vid = v.getId();
        if (vid == R.id.btnBack) {
            closeSettings();
        } else if (vid == R.id.optionUseHardwareAccReceive) {
            toggleHardwareAcc();
        } else if (vid == R.id.btnClose) {
            closeFragment();
        }
    }
}
