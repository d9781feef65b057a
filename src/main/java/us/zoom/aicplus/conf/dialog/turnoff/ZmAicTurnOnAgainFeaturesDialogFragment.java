/*
 * Shows a non-cancelable prompt that offers to turn summary and question features back on, built
 * from two longs in the arguments bundle. createDialog reads the option mask and keeps only the
 * features whose bit is set and which AicSettings reports as currently off. It then builds a
 * bulleted feature list and, when the asset option is positive, a deletion warning; both go into a
 * content view that may also show a host description. The positive button re-enables the kept
 * features through the meeting SDK and records a tracking event. The negative button passes the
 * mask to AicSettings as a decline.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.sdk.LogFormatter;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AicDescriptionUtil;
import us.zoom.proguard.AicRecordingManager;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public class ZmAicTurnOnAgainFeaturesDialogFragment extends ZmAicBaseDialogFragment {

    @NonNull
    private static final String TAG = "ZmAicTurnOnAgainFeaturesDialogFragment";

    @NonNull
    private static final String AIC_OPTION_KEY = "aic_option";

    private static final String ASSET_OPTION_KEY = "asset_option";

    /**
     * The longs go through the Bundle so createDialog can read them back under the same keys after
     * fragment recreation; the class name is the fragment tag.
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager, long aicOption, long assetOption) {
        ZmAicTurnOnAgainFeaturesDialogFragment fragment = new ZmAicTurnOnAgainFeaturesDialogFragment();

        Bundle args = new Bundle();
        args.putLong(AIC_OPTION_KEY, aicOption);
        args.putLong(ASSET_OPTION_KEY, assetOption);

        fragment.setArguments(args);
        fragment.show(fragmentManager, ZmAicTurnOnAgainFeaturesDialogFragment.class.getName());
    }

    /**
     * Uses the flags computed when the dialog was built. turnOnFeatures still rechecks each
     * setting at click time, so a feature enabled since then is not applied again.
     */
    private void onTurnOnAgainClick(long aicOption, boolean hasSummary, boolean hasQuestion,
                                    DialogInterface dialog, int which) {
        turnOnFeatures(aicOption, hasSummary, hasQuestion);
    }


    /**
     * Static because it needs only the option mask, which it passes to AicSettings unchanged.
     */
    private static void onOkClicked(long aicOption, DialogInterface dialog, int which) {
        AicSettings.INSTANCE.onTurnOnAgainDeclined(aicOption);
    }

    @NonNull
    private View createContentView(@NonNull FragmentActivity activity, @NonNull String buildFeatureList,
                                   @Nullable String msg) {

        // Inflated with no parent under a ZMDialog_Material theme wrapper; each lookup below is
        // null-checked in case the layout lacks that id.
        View root = View.inflate(new ContextThemeWrapper(activity, R.style.ZMDialog_Material),
                R.layout.zm_aic_plus_turn_on_again_layout, null);

        ZMCommonTextView titleView = root.findViewById(R.id.aic_turn_on_again_title);
        ZMCommonTextView messageView = root.findViewById(R.id.aic_turn_on_again_message);
        ZMCommonTextView delWarnMsgTv = root.findViewById(R.id.aic_turn_on_again_del_warn_msg);
        ZMCommonTextView hostDescMsgTv = root.findViewById(R.id.aic_turn_on_host_popup_desc_msg);

        if (titleView != null) {
            titleView.setText(activity.getString(R.string.zm_turn_on_again_msg_647125));
        }
        if (messageView != null) {
            // The list is empty when no feature was kept, and this view stays visible either way.
            messageView.setText(StringUtils.safeString(buildFeatureList));
        }

        if (delWarnMsgTv != null) {
            // A null or empty warning, which happens when the asset option is zero or less, hides
            // the line entirely.
            if (StringUtils.isEmpty(msg)) {
                delWarnMsgTv.setVisibility(View.GONE);
            } else {
                delWarnMsgTv.setVisibility(View.VISIBLE);
                delWarnMsgTv.setText(StringUtils.safeString(msg));
            }
        }

        ZmMeetingSDKMgr instance = ZmMeetingSDKMgr.INSTANCE;
        ConfInstInfo confInst = instance.getConfig().getConfModule().getConfInstInfo();
        // Without a conference instance, the host description keeps the visibility set in the
        // layout.
        if (hostDescMsgTv != null && confInst != null) {
            //自己是主持人时
            if (instance.getConfig().getConfModule().getUserApi().isHost(confInst)) {
                String str = AicDescriptionUtil.getHostDescription(confInst);
                if (!StringUtils.isEmpty(str)) {
                    hostDescMsgTv.setText(str);
                    hostDescMsgTv.setVisibility(View.VISIBLE);
                } else {
                    hostDescMsgTv.setVisibility(View.GONE);
                }
            } else {
                hostDescMsgTv.setVisibility(View.GONE);
            }
        }

        return root;
    }

    @NonNull
    private String buildDeleteWarningMessage(@NonNull FragmentActivity activity, boolean hasSummary,
                                             boolean hasQuestion) {

        // With both flags the result is "<title><transcripts>, <summaries>". With only summary it
        // is "<title><summaries>" with no comma.
        StringBuilder builder = new StringBuilder();

        // Build a list of which assets are going to be deleted
        if (hasQuestion) {
            builder.append(activity.getString(R.string.zm_meeting_transcripts_647125));
        }

        if (hasSummary) {
            if (builder.length() != 0) {
                // Add a separator if previous content is not empty
                builder.append(", ");
            }
            builder.append(activity.getString(R.string.zm_meeting_summaries_647125));
        }

        boolean isWebinar = AicSettings.INSTANCE.isWebinar();
        // Webinars reuse the turn-off warning text as the title, and meetings use the
        // turn-on-again text.
        int titleRes = isWebinar ? R.string.zm_turn_off_delete_warn_msg_647125 : R.string.zm_turn_on_again_delete_warn_647125;

        // The title is inserted at index 0 after the list is built, so it prefixes the asset
        // names; with neither flag only the title remains.
        builder.insert(0, activity.getString(titleRes));
        return builder.toString();
    }

    private void turnOnFeatures(long aicOption, boolean hasSummary, boolean hasQuestion) {
        if (hasSummary && !AicSettings.INSTANCE.isSummaryEnabled()) {
            ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
            ConfInstInfo meetingStatus = sdkMgr.getConfig().getConfContext().getCurrentConfInstInfo();
            sdkMgr.getConfig().getConfModule().getConfRepository().applyOption(meetingStatus, 277);
            // The user state is updated only while the status API reports the instance active; the
            // option and feature state are applied regardless.
            if (sdkMgr.getConfig().getConfModule().getStatusApi().isActive(meetingStatus)) {
                sdkMgr.getConfig().getConfModule().getUserApi().updateUserState(meetingStatus, 1);
            }
            sdkMgr.getConfig().getUiComponent().getFeatureModule().setFeatureState(1, true);
        }

        if (hasQuestion) {
            AicSettings AicSettingsInstance = AicSettings.INSTANCE;
            // Sets the question state for the current instance type, mirrors it in AicSettings and
            // marks feature 2 on; all of this is skipped if queries are already enabled.
            if (!AicSettingsInstance.isQueriesEnabled()) {
                ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
                LogFormatter.getQuestionModule(sdkMgr).setQuestionState(sdkMgr.getConfig().getConfModule().getConfInstType(), 1);
                AicSettingsInstance.setQuestionStatus(1);
                sdkMgr.getConfig().getUiComponent().getFeatureModule().setFeatureState(2, true);
            }
        }

        // Tracked on every click, even when both rechecks skipped all work, and with the original
        // mask rather than the filtered flags.
        AicRecordingManager.getInstance().track(3,
                false, true, 0, aicOption, "");
    }

    /**
     * Builds one " · name\n" line per feature, questions first. With both flags: " · <question>\n
     * · <summary>\n". With neither flag the result is empty. The trailing newline is kept.
     */
    @NonNull
    private String buildFeatureList(@NonNull FragmentActivity activity, boolean hasSummary,
                                    boolean hasQuestion) {

        StringBuilder featureListBuilder = new StringBuilder();

        boolean isWebinar = AicSettings.INSTANCE.isWebinar();
        if (hasQuestion) {
            featureListBuilder
                    .append(" · ")
                    .append(
                            activity.getString(
                                    isWebinar ?
                                            R.string.zm_aic_plus_webinar_questions_793510 :
                                            R.string.zm_meeting_question_647125
                            )
                    ).append("\n");
        }

        if (hasSummary) {
            featureListBuilder
                    .append(" · ")
                    .append(
                            activity.getString(
                                    isWebinar ?
                                            R.string.zm_aic_plus_webinar_summary_793510 :
                                            R.string.zm_meeting_summary_647125
                            )
                    ).append("\n");
        }

        return featureListBuilder.toString();
    }

    @NonNull
    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicTurnOnAgainFeaturesDialogFragment;
    }

    @NonNull
    @Override
    public Dialog createDialog(@Nullable Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        Bundle args = getArguments();
        // Without a host activity or arguments there is nothing to render, so the base class's
        // empty dialog is returned.
        if (activity == null || args == null) {
            return createEmptyDialog();
        }

        long aicOption = args.getLong(AIC_OPTION_KEY);

        // A feature is offered only if its bit is set and it is currently off. For example, mask
        // 0x60 with summary already on gives hasSummary false and hasQuestion true.
        boolean hasSummary = (aicOption & 0x20L) != 0L
                && !AicSettings.INSTANCE.isSummaryEnabled();
        boolean hasQuestion = (aicOption & 0x40L) != 0L
                && !AicSettings.INSTANCE.isQueriesEnabled();

        String featureList = buildFeatureList(activity, hasSummary, hasQuestion);
        String msg = null;
        // Defaults to 0 when absent; only a positive value adds the warning, so negative values
        // act like zero.
        long assetOption = args.getLong(ASSET_OPTION_KEY, 0L);
        if (assetOption > 0) {
            msg = buildDeleteWarningMessage(activity, hasSummary, hasQuestion);
        }
        // Back, outside taps and the close button are all disabled, so only the two buttons end
        // the dialog.
        Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setTheme(R.style.ZMDialog_Material_RoundRect)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setShowCloseButton(false)
                .setPositiveButton(R.string.zm_turn_on_again_647125, ((dialog1, which) -> {
                    // The lambda captures the values computed above, so the click acts on the
                    // state as of dialog creation.
                    onTurnOnAgainClick(aicOption, hasSummary, hasQuestion, dialog1, which);
                }))
                .setNegativeButton(R.string.zm_btn_ok, ((dialog1, which) -> {
                    onOkClicked(aicOption, dialog1, which);
                }))
                .setView(createContentView(activity, featureList, msg))
                .create();
        return dialog;
    }
}
