/*
 * Asks the user to confirm stopping one AIC feature, summary or questions, in the current meeting
 * or webinar. showDialog stores the conference and feature code in the arguments, and onCreate
 * restores them. createDialog builds a stop confirmation whose text depends on the feature and on
 * whether AicSettings reports a webinar. Its Stop button calls stopFeature.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.DialogRegistry;
import us.zoom.videomeetings.AppResources;

public class ZmAicPanelConfirmTurnOffDialogFragment extends ZmAicBaseDialogFragment {

    private static final String TAG = "ZmAicPanelConfirmTurnOffDialogFragment";

    /**
     * Feature code read in onCreate, where 1 selects the summary strings and 2 the questions
     * strings. Any other value, including the default 0 when the argument is missing, yields an
     * empty dialog.
     */
    private int aicFeature;

    /**
     * Stops only the chosen feature, and any other value does nothing. The conference is the
     * SDK's current one, not confInfo.
     */
    private void stopFeature() {
        if (aicFeature == 2) {
            ArrayList<Integer> features = new ArrayList<>();
            features.add(2);
            ZmMeetingSDKMgr nativeSdk = ZmMeetingSDKMgr.INSTANCE;
            nativeSdk.getNativeBridge().getAicUniversalUi().stopAicFeature(nativeSdk.getConfig().getConfContext().getCurrentConfInstInfo(), features);
        } else if (aicFeature == 1) {
            ArrayList<Integer> features = new ArrayList<>();
            features.add(1);
            ZmMeetingSDKMgr nativeSdk = ZmMeetingSDKMgr.INSTANCE;
            nativeSdk.getNativeBridge().getAicUniversalUi().stopAicFeature(nativeSdk.getConfig().getConfContext().getCurrentConfInstInfo(), features);
        }
    }

    /**
     * The argument keys must match those read in onCreate; the fragment tag is the class name.
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager, @NonNull ConfInstInfo confInfo, int feature) {
        Bundle bundle = new Bundle();
        BundleUtils.putConfInfo(bundle, "conf_info", confInfo);
        bundle.putInt("aic_feature", feature);
        ZmAicPanelConfirmTurnOffDialogFragment fragment = new ZmAicPanelConfirmTurnOffDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, ZmAicPanelConfirmTurnOffDialogFragment.class.getName());
    }

    @NonNull
    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicPanelConfirmTurnOffDialogFragment;
    }

    @Nullable
    @Override
    public Dialog createDialog(@Nullable Bundle savedInstanceState) {
        // confInfo is only checked for presence here; the chosen text does not depend on it.
        if (confInfo == null) {
            return createEmptyDialog();
        }
        // Zero marks that no string was chosen. Example: aicFeature 1 while AicSettings reports a
        // webinar picks the stop-webinar-summary string, while aicFeature 3 leaves it 0 and an
        // empty dialog is returned.
        int confirmMessage = 0;
        if (aicFeature == 2) {
            if (AicSettings.INSTANCE.isWebinar()) {
                confirmMessage = AppResources.string.zm_aic_plus_new_stop_webinar_questions_1121770;
            } else {
                confirmMessage = AppResources.string.zm_aic_plus_new_stop_meeting_questions_1121770;
            }
        } else if (aicFeature == 1) {
            if (AicSettings.INSTANCE.isWebinar()) {
                confirmMessage = AppResources.string.zm_aic_plus_new_stop_webinar_summary_1121770;
            } else {
                confirmMessage = AppResources.string.zm_aic_plus_new_stop_meeting_summary_1121770;
            }
        }
        if (confirmMessage == 0) {
            return createEmptyDialog();
        }
        // The chosen string is set as the title and no message is set, so the whole prompt sits in
        // the title. Cancel has no action, and Stop runs stopFeature, which branches on the same
        // aicFeature.
        return new DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder()
                .setTitle(confirmMessage)
                .setNegativeButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, AppResources.string.zm_btn_cancel, null))
                .setPositiveButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, AppResources.string.zm_btn_stop_245134, () -> stopFeature()))
                .build()
                .create(getActivity());
    }

    /**
     * Fills the fields that createDialog and stopFeature read. Without arguments both keep their
     * previous values, so aicFeature stays 0.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            confInfo = BundleUtils.getConfInfo(arguments, "conf_info");
            aicFeature = arguments.getInt("aic_feature");
        }
    }
}
