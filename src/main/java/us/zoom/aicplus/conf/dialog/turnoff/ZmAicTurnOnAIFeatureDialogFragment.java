/*
 * Shows a confirmation dialog asking the user to start an AI Companion feature: summary, questions
 * or all features. showDialog packs the conference info and feature type into the arguments, and
 * onCreate reads them back. createDialog picks a title for the feature type and webinar mode,
 * decides whether transcription starts with it, and builds the message from that choice. Its Start
 * button calls applyFeature with the same decision. Missing conference info or an unknown feature
 * type yields an empty dialog instead.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.ArrayList;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AICompanionSettings;
import us.zoom.proguard.AICompanionSettingsHolder;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.DialogRegistry;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;

public class ZmAicTurnOnAIFeatureDialogFragment extends ZmAicBaseDialogFragment {

    private static final String TAG = "ZmAicEnableAicDialogFragment";
    private int featureType;

    /**
     * Fixed once in createDialog and read later by applyFeature, so the message the user saw and
     * the action taken agree.
     */
    private boolean transcriptChecked = false;

    /**
     * The bundle keys must match the ones onCreate reads.
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager,
                                  @NonNull ConfInstInfo confInstInfo, int aicFeatureType) {
        Bundle bundle = new Bundle();
        BundleUtils.putConfInfo(bundle, "conf_info", confInstInfo);
        bundle.putInt("aic_feature", aicFeatureType);

        ZmAicTurnOnAIFeatureDialogFragment asFragment = new ZmAicTurnOnAIFeatureDialogFragment();
        asFragment.setArguments(bundle);
        asFragment.show(fragmentManager, ZmAicTurnOnAIFeatureDialogFragment.class.getName());
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.confInfo = BundleUtils.getConfInfo(arguments, "conf_info");
            this.featureType = arguments.getInt("aic_feature");
        }
    }

    @Override
    @Nullable
    public Dialog createDialog(@Nullable Bundle bundle) {
        // Without conference info no feature can be started, so an empty dialog is returned.
        if (this.confInfo == null) {
            return createEmptyDialog();
        }
        boolean isWebinar = AicSettings.INSTANCE.isWebinar();
        int title;
        // 1 = summary, 2 = questions, 3 = all features
        int i = this.featureType;
        if (i != 1) {
            if (i == 2) {
                title = isWebinar ? AppResources.string.zm_aic_plus_webinar_start_questions_title_1121770 : AppResources.string.zm_aic_plus_start_questions_dlg_1121770;
            } else if (i == 3) {
                title = isWebinar ? AppResources.string.zm_aic_plus_webinar_start_all_features_title_1121770 : AppResources.string.zm_aic_plus_start_all_dlg_1121770;
            } else {
                return createEmptyDialog();
            }
        } else {
            title = isWebinar ? AppResources.string.zm_aic_plus_webinar_start_summary_title_1121770 : AppResources.string.zm_aic_plus_start_summary_dlg_1121770;
        }
        boolean z = false;
        // Questions never start transcription. For the other types, the current AI Companion
        // settings decide; with no settings, the page info's new-transcript default is used, and
        // null page info means no transcript.
        if (this.featureType != 2) {
            AICompanionSettings options = AICompanionSettingsHolder.current();
            if (options != null) {
                this.transcriptChecked = options.getTranscript();
            } else {
                ConfAppProtos.AiCompanionPageInfo pageInfo = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAicUniversalUi().getAiCompanionPageInfo(this.confInfo);
                if (pageInfo != null && pageInfo.getIsNewTranscriptCheckedByDefault()) {
                    z = true;
                }
                this.transcriptChecked = z;
            }
        } else {
            this.transcriptChecked = false;
        }
        String message = buildMessage(this.featureType, this.transcriptChecked);

        DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder builder = new DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder().setTitle(title);
        // A null or empty message leaves the dialog with a title only. Gravity 3 is Gravity.LEFT,
        // which left-aligns the bullet list.
        if (!StringUtils.isEmpty(message)) {
            builder.setMessage(message).setMessageGravity(3);
        }
        return builder.setNegativeButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, AppResources.string.zm_btn_cancel, null))
                .setPositiveButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, AppResources.string.zm_btn_start, () -> applyFeature()))
                .build()
                .create(getActivity());
    }

    /**
     * Sends a one-element list holding the feature type. With transcription, it also starts the
     * transcript and records transcript option 1 for this conference.
     */
    private void applyFeature() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(this.featureType);
        if (this.transcriptChecked) {
            ZmMeetingSDKMgr zmMeetingSDKMgr = ZmMeetingSDKMgr.INSTANCE;
            zmMeetingSDKMgr.getNativeBridge().getAicUniversalUi().startAicFeatureWithTranscript(this.confInfo, arrayList);
            AicSettings.INSTANCE.setTranscriptOption(this.confInfo, 1);
        } else {
            ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAicUniversalUi().startAicFeature(this.confInfo, arrayList);
        }
    }

    @Nullable
    private String buildMessage(int i, boolean showTranscript) {
        Context context = getActivity();
        boolean isWebinar = AicSettings.INSTANCE.isWebinar();
        if (context != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            ArrayList<String> arrayList = new ArrayList<>();
            if (i == 3) {
                arrayList.add(context.getResources().getString(isWebinar ? AppResources.string.zm_aic_plus_webinar_questions_793510 : AppResources.string.zm_meeting_question_647125));
                arrayList.add(context.getResources().getString(isWebinar ? AppResources.string.zm_aic_plus_webinar_summary_793510 : AppResources.string.zm_meeting_summary_647125));
                if (showTranscript) {
                    arrayList.add(context.getResources().getString(AppResources.string.zm_aic_plus_new_ask_start_transcription_1121770));
                }
            } else if (i == 1 && showTranscript) {
                arrayList.add(context.getResources().getString(AppResources.string.zm_aic_plus_new_ask_start_transcription_1121770));
            }
            if (!arrayList.isEmpty()) {
                spannableStringBuilder.append(context.getResources().getString(AppResources.string.zm_aic_plus_new_ask_start_first_text_1121770));
                for (String str : arrayList) {
                    spannableStringBuilder.append("\n").append(" · ").append((CharSequence) str);
                }
                return spannableStringBuilder.toString();
            }
        }
        return null;
    }

    @Override
    @NonNull
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicTurnOnAIFeatureDialogFragment;
    }
}
