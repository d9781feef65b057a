/*
 * Lets the user pick one of two video aspect ratio options, held as select type 2 (the original
 * option) or 3 (the scale-to-fit option). The choice starts from saved instance state or the
 * stored preference, falls back to 2 when invalid, and is shown by toggling two checkmark images.
 * Dismissing writes it to the preferences and sends a common event with an empty payload to the
 * audio engine provider. On tablets the title bar is restyled, a close button replaces back, and a
 * shared settings view model is told of the change when the dialog is dismissed.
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

import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionPtCommonEventParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.AudioEngineProvider;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingSettingViewModel;
import us.zoom.proguard.MsgParamSerializer;
import us.zoom.proguard.VideoAspectRatioPrefs;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class VideoAspectRatioFragment extends ZMDialogFragment implements View.OnClickListener,
        SimpleActivity.FragmentKeyboardListener {

    private static final String TAG = "VideoAspectRatioFragment";

    /**
     * Bundle key that keeps the selection across recreation; it is read in onCreate and written in
     * onSaveInstanceState.
     */
    private static final String SELECT_TYPE_KEY = "select_type";

    /**
     * Created only on tablets in onViewCreated; on phones it stays null, so onDismiss skips the
     * settings notification.
     */
    @Nullable
    private MeetingSettingViewModel viewModel;


    private ImageView scaleToFitImage;

    private ImageView originalImage;

    /**
     * Either 2 or 3, because onCreate replaces any value the preferences reject with 2.
     */
    private int selectType;

    public static void show(@NonNull ZMActivity activity, int selectType) {
        // The fragment gets an empty argument bundle; selectType goes to SimpleActivity.show with
        // the other fixed values, and the fragment takes its own selection from saved state or
        // preferences.
        Bundle args = new Bundle();
        SimpleActivity.show(activity, VideoAspectRatioFragment.class.getName(),
                args, selectType, 3,
                false, 1);
    }

    @NonNull
    public static String getAspectRatioLabel(@Nullable Context context, int selectType) {
        // Returns an empty string for a null context and for any type other than 2 or 3; the
        // result is used as the accessibility announcement after a tap.
        if (context == null) {
            return "";
        }

        switch (selectType) {
            case 2:
                return context.getString(AppResources.string.zm_meeting_setting_aspect_ratio_option_original_160553);
            case 3:
                return context.getString(AppResources.string.zm_meeting_setting_aspect_ratio_option_fit_160553);
        }

        return "";
    }

    private void notifyConfProcess() {
        Logger2.info(TAG, "notifyConfProcess");
        // Wraps event type 3 with an empty byte payload, serializes it and sends it under the PT
        // common event action's ordinal.
        ActionPtCommonEventParam eventParam = new ActionPtCommonEventParam(3, new byte[0]);
        AudioEngineProvider.getInstance().sendEvent(IZmMeetingAwareMessage.ACTION_SINK_PT_COMMON_EVENT.ordinal(),
                MsgParamSerializer.serialize(eventParam));
    }

    private void updateCheckmarks() {
        // Exactly one image shows for 2 or 3, and any other value hides both; the images must
        // already be bound from onCreateView.
        scaleToFitImage.setVisibility(selectType == 3 ? View.VISIBLE : View.GONE);
        originalImage.setVisibility(selectType == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void dismiss() {
        // Saves, notifies, hides the keyboard and then finishes; back presses and the back and
        // close buttons all end here.
        VideoAspectRatioPrefs.saveSelectType(selectType);
        notifyConfProcess();
        KeyboardUtils.hideSoftKeyboard(getActivity(), getView());
        this.finishFragment(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press, so leaving always saves and notifies through dismiss.
        dismiss();
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and close return right after dismiss and skip the checkmark update; panel taps
        // change the selection, refresh the checkmarks and announce the new label.
        if (id == AppResources.ViewIds.btnBack || id == AppResources.ViewIds.btnClose) {
            dismiss();
            return;
        } else if (id == AppResources.ViewIds.panel_original) {
            selectType = 2;
        } else if (id == AppResources.ViewIds.panel_scale_to_fit) {
            selectType = 3;
        }
        updateCheckmarks();
        AccessibilityUtils.announceForAccessibility(v, getAspectRatioLabel(getContext(), selectType), true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the preference, so a choice not yet saved survives
        // recreation; 2 applies when the bundle lacks the key.
        if (savedInstanceState != null) {
            selectType = savedInstanceState.getInt(
                    SELECT_TYPE_KEY, 2);
        } else {
            selectType = VideoAspectRatioPrefs.getSelectType();
        }
        // Any value the preferences reject, whether it came from saved state or from the
        // preference itself, becomes 2.
        if (!VideoAspectRatioPrefs.isValidSelectType(selectType)) {
            selectType = 2;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated against the container without attaching it; all four click targets route to
        // onClick.
        View v = inflater.inflate(
                AppResources.layout.zm_fragment_video_aspect_ratio, container, false);
        v.findViewById(AppResources.ViewIds.panel_scale_to_fit).setOnClickListener(this);
        v.findViewById(AppResources.ViewIds.panel_original).setOnClickListener(this);
        v.findViewById(AppResources.ViewIds.btnBack).setOnClickListener(this);
        v.findViewById(AppResources.ViewIds.btnClose).setOnClickListener(this);
        scaleToFitImage = v.findViewById(AppResources.ViewIds.img_scale_to_fit);
        originalImage = v.findViewById(AppResources.ViewIds.img_original);
        // Tablet layout: a white title bar, primary-colored title text, and close shown instead of
        // back.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            v.findViewById(AppResources.ViewIds.panelTitleBar).setBackgroundColor(getResources().getColor(AppResources.color.zm_white));

            TextView titleTv = (TextView) v.findViewById(AppResources.ViewIds.txtTitle);
            titleTv.setTextColor(getResources().getColor(AppResources.color.zm_v2_txt_primary));

            v.findViewById(AppResources.ViewIds.btnClose).setVisibility(View.VISIBLE);
            v.findViewById(AppResources.ViewIds.btnBack).setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // On tablets this saves again and tells the shared settings view model of the change; on
        // phones viewModel is null, so nothing extra happens.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            if (viewModel != null) {
                VideoAspectRatioPrefs.saveSelectType(selectType);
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
        // Refreshes the checkmarks each time the fragment returns, using the value onCreate
        // settled.
        updateCheckmarks();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the current selection under the key that onCreate reads back.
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
            // Uses the activity as owner, so the view model instance is shared with other
            // fragments of that activity.
            viewModel = new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(MeetingSettingViewModel.class);
        }

    }
}
