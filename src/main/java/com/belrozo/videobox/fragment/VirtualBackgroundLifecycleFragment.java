/*
 * Settings screen for choosing whether the virtual background applies to all meetings or only the
 * current one. The choice lives in selectType: onCreate restores it from saved state or loads it
 * from ShareUtils, and each panel click changes it and refreshes the check marks and description.
 * dismiss, reached through back, close or the system back key, writes it back through ShareUtils
 * and finishes. On tablets the title bar is restyled and shows a close button instead of back, and
 * onDismiss also writes the value and notifies the activity-scoped MeetingSettingViewModel fetched
 * in onViewCreated.
 */
package com.belrozo.videobox.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.MeetingSettingViewModel;
import us.zoom.proguard.ShareUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class VirtualBackgroundLifecycleFragment extends ZMDialogFragment
    implements View.OnClickListener, SimpleActivity.FragmentKeyboardListener {

    /**
     * Bundle key for selectType across recreation; onCreate reads it back with a default of 1 if
     * missing.
     */
    private static final String SELECT_TYPE_KEY = "select_type";
    // 1 = all meetings, 2 = current meeting only
    private int selectType;
    @Nullable
    private ImageView imgAllMeetings;
    @Nullable
    private ImageView imgCurrentMeeting;
    @Nullable
    private TextView txtOptionDescription;
    @Nullable
    private MeetingSettingViewModel viewModel;

    /**
     * Opens the screen through SimpleActivity with an empty argument bundle; requestCode is passed
     * through so the caller's onActivityResult can match it.
     */
    public static void show(@NonNull ZMActivity activity, int requestCode) {
        Bundle args = new Bundle();
        SimpleActivity.show(activity, VirtualBackgroundLifecycleFragment.class.getName(),
            args, requestCode, 3, false, 1);
    }

    /**
     * Maps a type to its localized label, used as the accessibility announcement after a click. A
     * null context or any type other than 1 or 2 gives "", e.g. type 0 returns "".
     */
    @NonNull
    public static String getOptionLabel(@Nullable Context context, int type) {
        if (context == null) {
            return "";
        }
        switch (type) {
            case 1:
                return context.getString(AppResources.string.zm_meeting_setting_virtual_background_lifecycle_option_all_meetings_174032);
            case 2:
                return context.getString(AppResources.string.zm_meeting_setting_virtual_background_lifecycle_option_current_meeting_174032);
        }
        return "";
    }

    /**
     * Views are null until onCreateView runs, so each is checked. Exactly one check image shows
     * for 1 or 2; any other value hides both and falls through to the current-meeting description.
     */
    private void updateViews() {
        if (this.imgAllMeetings != null) {
            this.imgAllMeetings.setVisibility(this.selectType == 1 ? View.VISIBLE : View.GONE);
        }
        if (this.imgCurrentMeeting != null) {
            this.imgCurrentMeeting.setVisibility(this.selectType == 2 ? View.VISIBLE : View.GONE);
        }
        if (this.txtOptionDescription != null) {
            int descriptionRes;
            if (this.selectType == 1) {
                descriptionRes = AppResources.string.zm_meeting_setting_virtual_background_lifecycle_all_meeting_description_174032;
            } else {
                descriptionRes = AppResources.string.zm_meeting_setting_virtual_background_lifecycle_current_meeting_description_174032;
            }
            this.txtOptionDescription.setText(descriptionRes);
        }
    }

    @Override
    public void dismiss() {
        // Persists the selection before finishing, so leaving by back, close or the back key all
        // save it.
        ShareUtils.setVirtualBackgroundLifecycleType(selectType);
        KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
        finishFragment(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and close return early, so they neither change selectType nor trigger an
        // announcement.
        if (id == AppResources.ViewIds.btnBack || id == AppResources.ViewIds.btnClose) {
            dismiss();
            return;
        }
        if (id == AppResources.ViewIds.panel_all_meetings) {
            selectType = 1;
        } else if (id == AppResources.ViewIds.panel_current_meeting) {
            selectType = 2;
        }
        // A click from any other id leaves selectType unchanged but still refreshes and announces
        // the current label.
        updateViews();
        AccessibilityUtils.announceForAccessibility(v, getOptionLabel(getContext(), selectType), true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the stored preference, so an unsaved choice survives recreation
        // such as rotation.
        if (savedInstanceState != null) {
            selectType = savedInstanceState.getInt(SELECT_TYPE_KEY, 1);
        } else {
            selectType = ShareUtils.getVirtualBackgroundLifecycleType();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(AppResources.layout.zm_fragment_virtual_background_lifecycle, container, false);
        root.findViewById(AppResources.ViewIds.panel_all_meetings).setOnClickListener(this);
        root.findViewById(AppResources.ViewIds.panel_current_meeting).setOnClickListener(this);
        root.findViewById(AppResources.ViewIds.btnBack).setOnClickListener(this);
        root.findViewById(AppResources.ViewIds.btnClose).setOnClickListener(this);
        this.imgAllMeetings = root.findViewById(AppResources.ViewIds.img_all_meetings);
        this.imgCurrentMeeting = root.findViewById(AppResources.ViewIds.img_current_meeting);
        this.txtOptionDescription = root.findViewById(AppResources.ViewIds.txt_option_description);
        // Tablet styling: white title bar and primary text colour, with close shown and back
        // hidden.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            root.findViewById(AppResources.ViewIds.panelTitleBar).setBackgroundColor(getResources().getColor(AppResources.color.zm_white));
            ((TextView) root.findViewById(AppResources.ViewIds.txtTitle)).setTextColor(getResources().getColor(AppResources.color.zm_v2_txt_primary));
            root.findViewById(AppResources.ViewIds.btnClose).setVisibility(View.VISIBLE);
            root.findViewById(AppResources.ViewIds.btnBack).setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // viewModel is assigned only on tablets in onViewCreated, so on phones this block never
        // runs; the null check also covers a dismissal before the view existed.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            if (viewModel != null) {
                ShareUtils.setVirtualBackgroundLifecycleType(selectType);
                viewModel.notifySettingChanged();
            }
        }
    }

    @Override
    public void onKeyboardClosed() {
    }

    @Override
    public void onKeyboardOpen() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the views in step with selectType after restore or
        // return.
        updateViews();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECT_TYPE_KEY, selectType);
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            // Scoped to the activity, so other fragments of the same activity share this instance
            // and can observe notifySettingChanged.
            viewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(MeetingSettingViewModel.class);
        }
    }
}
