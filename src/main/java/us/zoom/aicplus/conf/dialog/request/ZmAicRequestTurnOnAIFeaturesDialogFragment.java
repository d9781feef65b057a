/*
 * Confirms turning on the AI features and, after checks, asks the native feature API to enable
 * whichever of summary and questions are available but still off. showDialog stores the
 * conference, onCreate reads it back, and createDialog captures the webinar state when the dialog
 * is built. The confirm button goes through runTurnOnFeatures into turnOnFeatures, which stops
 * with a message when AI is not allowed or the client version is unsupported.
 * buildTurnOnFeatureList decides the code that is sent.
 */
package us.zoom.aicplus.conf.dialog.request;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.sdk.LogFormatter;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ActivityHolder;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.DialogRegistry;
import us.zoom.videomeetings.AppResources;

public class ZmAicRequestTurnOnAIFeaturesDialogFragment extends ZmAicBaseDialogFragment {

    /**
     * Turns on the selected AI features after the user confirms.
     */
    public static void runTurnOnFeatures(ZmAicRequestTurnOnAIFeaturesDialogFragment dialogFragment, boolean isWebinar) {
        dialogFragment.turnOnFeatures(isWebinar);
    }

    public static void showDialog(@NonNull FragmentManager fragmentManager, @NonNull ConfInstInfo confInst) {
        Bundle bundle = new Bundle();
        BundleUtils.putConfInfo(bundle, "conf_info", confInst);
        ZmAicRequestTurnOnAIFeaturesDialogFragment fragment = new ZmAicRequestTurnOnAIFeaturesDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, ZmAicRequestTurnOnAIFeaturesDialogFragment.class.getName());
    }

    @Override
    @NonNull
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicRequestTurnOnAIFeaturesDialogFragment;
    }

    /**
     * Checks the admin toggles and turns on the selected features.
     */
    private void turnOnFeatures(boolean isWebinar) {
        AicSettings aicSettings = AicSettings.INSTANCE;
        if (!aicSettings.isAicAllowed()) {
            // isWebinar is the value captured in createDialog, not a fresh read, so the wording
            // follows the state at build time.
            int tipsRes = isWebinar
                    ? AppResources.string.zm_aic_plus_webinar_cannot_start_host_793510
                    : AppResources.string.zm_aic_plus_need_admin_for_ai_806694;
            ActivityHolder.showMessage(tipsRes);
            return;
        }
        // The allowed check runs first, so a user who fails both checks sees only the admin
        // message.
        if (!aicSettings.isClientVersionSupported()) {
            ActivityHolder.showMessage(AppResources.string.zm_aic_plus_admin_lower_client_for_ai_806694);
            return;
        }
        // The list can be empty when both features are unavailable or already on; it is still sent
        // as long as confInfo is present.
        ArrayList<Integer> featureList = buildTurnOnFeatureList();
        // Unlike the checks above, a missing conference ends with no message.
        if (this.confInfo != null) {
            LogFormatter.getFeatureRequestApi(ZmMeetingSDKMgr.INSTANCE).requestTurnOnFeatures(this.confInfo, featureList);
        }
    }

    @Override
    @Nullable
    public Dialog createDialog(@Nullable Bundle bundle) {
        boolean isWebinar = AicSettings.INSTANCE.isWebinar();
        // This dialog is built without a confInfo check; a null conference is handled only when
        // the button runs.
        return new DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder()
                .setTitle(AppResources.string.zm_aic_plus_turn_on_all_features_806694)
                .setMessage(isWebinar
                        ? AppResources.string.zm_aic_plus_webinar_request_access_qustions_content_793510
                        : AppResources.string.zm_aic_plus_request_access_806694)
                .setNegativeButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, AppResources.string.zm_btn_not_now_87408, null))
                .setPositiveButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, AppResources.string.zm_ask_host_turn_off_ai_ask_647125, () -> runTurnOnFeatures(this, isWebinar)))
                .build()
                .create(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.confInfo = BundleUtils.getConfInfo(arguments, "conf_info");
        }
    }

    // 3 requests both features, 1 the summary only, 2 the questions only.
    @NonNull
    private ArrayList<Integer> buildTurnOnFeatureList() {
        AicSettings aicSettings = AicSettings.INSTANCE;
        // A feature counts only when it is available and not already enabled; for example, summary
        // available and off with questions already on gives [1].
        boolean canEnableSummary = aicSettings.isSummaryAvailable() && !aicSettings.isSummaryEnabled();
        boolean canEnableAsk = aicSettings.isQuestionsAvailable() && !aicSettings.isQueriesEnabled();
        ArrayList<Integer> featureList = new ArrayList<>();
        if (canEnableSummary && canEnableAsk) {
            featureList.add(3);
        } else if (canEnableSummary) {
            featureList.add(1);
        } else if (canEnableAsk) {
            featureList.add(2);
        }
        return featureList;
    }
}
