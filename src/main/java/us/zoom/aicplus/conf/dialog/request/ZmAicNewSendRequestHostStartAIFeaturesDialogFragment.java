/*
 * Shows a confirmation dialog asking the host to start AI features, then sends that request when
 * the user confirms. showDialog packs the conference, the feature type and the question, summary
 * and transcript flags into the arguments, and onCreate unpacks them into fields before
 * createDialog reads them. The positive button's callback reaches sendStartRequest through
 * runSendRequest. The feature type only picks the title text, while the three flags go unchanged
 * into the request.
 */
package us.zoom.aicplus.conf.dialog.request;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.sdk.LogFormatter;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.DialogRegistry;
import us.zoom.videomeetings.AppResources;

public class ZmAicNewSendRequestHostStartAIFeaturesDialogFragment extends ZmAicBaseDialogFragment {
    /**
     * Filled from the arguments in onCreate; it stays 0 if none were given, which makes
     * createDialog fall back to the empty dialog.
     */
    private int featureType = 0;
    private boolean questionEnabled = false;
    private boolean summaryEnabled = false;
    private boolean transcriptEnabled = false;

    /**
     * Reads confInfo and the three flags without a null check; it is reached only from the confirm
     * button, which createDialog builds only when confInfo is non-null.
     */
    private void sendStartRequest() {
        LogFormatter.getFeatureRequestApi(ZmMeetingSDKMgr.INSTANCE).requestHostStartFeatures(this.confInfo, this.questionEnabled, this.summaryEnabled, this.transcriptEnabled);
    }

    public static void showDialog(@NonNull FragmentManager fragmentManager, @NonNull ConfInstInfo confInst,
                                  int feature, boolean questionEnabled, boolean summaryEnabled, boolean transcriptEnabled) {
        Bundle bundle = new Bundle();
        // The keys written here must match the ones read back in onCreate.
        BundleUtils.putConfInfo(bundle, "conf_info", confInst);
        bundle.putInt("aic_feature", feature);
        bundle.putBoolean("question", questionEnabled);
        bundle.putBoolean("summary", summaryEnabled);
        bundle.putBoolean("transcript", transcriptEnabled);
        ZmAicNewSendRequestHostStartAIFeaturesDialogFragment fragment = new ZmAicNewSendRequestHostStartAIFeaturesDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, ZmAicNewSendRequestHostStartAIFeaturesDialogFragment.class.getName());
    }

    @Override
    @NonNull
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicNewSendRequestHostStartAIFeaturesDialogFragment;
    }

    @Override
    @Nullable
    public Dialog createDialog(@Nullable Bundle bundle) {
        int textRes = getFeatureStringRes(this.featureType);
        // A feature other than 1 or 2 yields 0, and a missing conference leaves nothing to send,
        // so either case shows the empty dialog instead of a button that cannot work.
        if (textRes == 0 || this.confInfo == null) {
            return createEmptyDialog();
        }
        return new DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder()
                .setTitle(textRes)
                .setNegativeButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, AppResources.string.zm_btn_cancel_160917, null))
                .setPositiveButton(new DialogRegistry.ConfirmDialog.ButtonItem(true,
                        AppResources.string.zm_qr_connect_btn_send_request_580145, () -> runSendRequest(this)))
                .build()
                .create(getActivity());
    }

    /**
     * Sends the request to start the AI features after the user confirms.
     */
    public static void runSendRequest(ZmAicNewSendRequestHostStartAIFeaturesDialogFragment dialogFragment) {
        dialogFragment.sendStartRequest();
    }

    /**
     * Maps 2 to a questions title and 1 to a summary title, each in webinar or meeting wording
     * according to AicSettings.isWebinar; any other value returns 0. For example, feature 1 in a
     * webinar gives the webinar summary string.
     */
    private int getFeatureStringRes(int feature) {
        AicSettings settings = AicSettings.INSTANCE;
        boolean isWebinar = settings.isWebinar();
        if (feature == 2) {
            if (isWebinar) {
                return AppResources.string.zm_aic_plus_request_host_start_webinar_questions_1121770;
            } else {
                return AppResources.string.zm_aic_plus_request_host_start_meeting_questions_1121770;
            }
        } else if (feature == 1) {
            if (isWebinar) {
                return AppResources.string.zm_aic_plus_request_host_start_webinar_summary_1121770;
            } else {
                return AppResources.string.zm_aic_plus_request_host_start_meeting_summary_1121770;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.confInfo = BundleUtils.getConfInfo(arguments, "conf_info");
            this.featureType = arguments.getInt("aic_feature");
            this.questionEnabled = arguments.getBoolean("question");
            this.summaryEnabled = arguments.getBoolean("summary");
            this.transcriptEnabled = arguments.getBoolean("transcript");
        }
    }
}
