/*
 * Shows a confirm dialog for an incoming request to start AI Companion summary. showDialog stores
 * the conference info, request id and send id as arguments; onCreate restores them and observes
 * the regulated-users LiveData; createDialog builds the alert after loadDialogInfo has fetched the
 * dialog info and reset the text fields. configureDialog then picks the title, message and
 * positive-button label, and updateDialogText reapplies them when setRequestInfo runs or the
 * LiveData changes. The button handlers answer through AicSettings using the stored request id and
 * send id, and start recording features through AicRecordingManager.
 */
package us.zoom.aicplus.conf.dialog.receive;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;

import app.sdk.LogFormatter;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AccessRequestManager;
import us.zoom.proguard.ActivityHolder;
import us.zoom.proguard.AicDescriptionUtil;
import us.zoom.proguard.AicRecordingManager;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.DialogRegistry;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ViewModelHelper;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

public class ZmAicReceiveRequestToStartSummaryMsgDialogFragment extends ZmAicBaseDialogFragment {
    private static final String REQ_ID_ARG = "req_id";
    private static final String SEND_ID_ARG = "send_id";
    @Nullable
    private String requestId;
    private long sendId;
    @Nullable
    ConfAppProtos.RequestToStartAICompanionConfirmDialogInfo dialogInfo;
    /**
     * Recommended query setting cached from dialogInfo for the positive-button handler.
     */
    private int querySettingId;
    /**
     * Read from AicSettings in loadDialogInfo. It selects the turn-on-features texts unless query
     * is already agreed, and lets the positive handler start query as well.
     */
    private boolean shouldTurnOnFeatures = false;
    @Nullable
    private CharSequence description;
    /**
     * Zero after each reset in loadDialogInfo until configureDialog sets it.
     */
    private int titleRes;
    private int buttonRes;

    /**
     * The Boolean value is not used; any change refreshes the texts.
     */
    private void onConfirmResult(Boolean success) {
        updateDialogText();
    }

    public static void showDialog(@NonNull FragmentManager fm, @NonNull ConfInstInfo confInfo,
                                  @NonNull String reqId, long sendId) {
        Bundle args = new Bundle();

        BundleUtils.putConfInfo(args, "conf_info", confInfo);
        args.putString(REQ_ID_ARG, reqId);
        args.putLong(SEND_ID_ARG, sendId);

        ZmAicReceiveRequestToStartSummaryMsgDialogFragment fragment = new ZmAicReceiveRequestToStartSummaryMsgDialogFragment();
        fragment.setArguments(args);
        fragment.show(fm, ZmAicReceiveRequestToStartSummaryMsgDialogFragment.class.getName());
    }

    /**
     * Replaces the answered request and redraws the texts. Handlers read these fields at click
     * time, so a later call changes which request a click answers.
     */
    public void setRequestInfo(@NonNull ConfInstInfo confInfo,
                               @NonNull String reqId, long sendId) {
        this.confInfo = confInfo;
        this.requestId = reqId;
        this.sendId = sendId;

        updateDialogText();
    }

    /**
     * Nothing is sent while requestId is null.
     */
    private void confirmSummary() {
        if (requestId != null) {
            AicSettings.INSTANCE.respondToSummaryRequest(requestId, sendId, true);
        }
    }

    /**
     * Each step checks its own input, so a missing conference info or request id skips only that
     * step; AccessRequestManager is always notified.
     */
    private void denyAll() {
        if (confInfo != null){
            LogFormatter.of(ZmMeetingSDKMgr.INSTANCE).setRequestToStartAllowed(confInfo, false);
        }
        if (requestId != null) {
            AicSettings.INSTANCE.respondToSummaryRequest(requestId, sendId, true);
        }
        AccessRequestManager.getInstance().handleDenyAll();
    }

    /**
     * Positive-button handler. After answering, it starts summary, and when features should be
     * turned on it also starts query and applies the cached query setting.
     */
    private void denySummaryRequest() {
        if (requestId != null) {
            AicSettings.INSTANCE.respondToSummaryRequest(requestId, sendId, false);
        }
        if (confInfo != null){
            AicRecordingManager.getInstance().startSummary(confInfo);
            if (shouldTurnOnFeatures) {
                AicRecordingManager.getInstance().startQuery(confInfo);
                AicSettings.INSTANCE.applyQuerySetting(querySettingId);
            }
        }
    }

    // Refreshes the title, message and confirm button of an already shown dialog.
    private void updateDialogText() {
        // Reloads and rebuilds all texts; on failure the dialog keeps its current texts.
        if (!loadDialogInfo()) {
            return;
        }

        Dialog dialog = getDialog();
        if (!(dialog instanceof ZmAlertDialog)) {
            return;
        }

        Context context = getActivity();
        if (context == null) {
            return;
        }

        ZmAlertDialog alertDialog = (ZmAlertDialog) dialog;
        alertDialog.setTitleText(context.getString(titleRes));
        if (description != null) {
            alertDialog.setMessageText(description);
        } else {
            // Clears a message that no longer applies.
            alertDialog.setMessageText("");
        }
        TextView confirmButton = alertDialog.getButtonView(DialogInterface.BUTTON_POSITIVE);
        if (confirmButton != null) {
            confirmButton.setText(context.getString(buttonRes));
        }
    }

    /**
     * Precondition: loadDialogInfo has just reset description to null and buttonRes to
     * zm_btn_start, so each branch sets only what it needs. Returns false without dialogInfo or a
     * front activity.
     */
    private boolean configureDialog(boolean isRegulatedUser) {
        if (confInfo == null || dialogInfo == null) {
            return false;
        }

        Context context = ActivityHolder.getFrontActivity();
        if (context == null) {
            return false;
        }

        boolean agreedQuery = AicSettings.INSTANCE.isQueryAgreed();
        boolean hasOriginalHost = AicSettings.INSTANCE.isOriginalHost();
        // Example: features should be turned on but query is not yet agreed, which gives the
        // turn-on-features title with the host-specific description. Otherwise the summary title
        // is used, with a fixed summary message for the original host only.
        if (shouldTurnOnFeatures && !agreedQuery) {
            boolean isForWebinar = AicSettings.INSTANCE.isWebinar();
            titleRes = isForWebinar ? R.string.zm_aic_plus_webinar_ask_start_ai_features_793510 : R.string.zm_aic_plus_receive_turn_on_features_title_806694;
            // A hidden description leaves description null from the reset.
            if (!LogFormatter.of(ZmMeetingSDKMgr.INSTANCE).isDescriptionHidden(confInfo)){
                description = hasOriginalHost ? dialogInfo.getDescriptionForOriginalHost() : dialogInfo.getDescriptionForNormalHost();
            }
            buttonRes = R.string.zm_aic_plus_start_806694;
        } else {
            boolean isForWebinar = AicSettings.INSTANCE.isWebinar();
            titleRes = isForWebinar ? R.string.zm_aic_plus_webinar_ask_start_summary_793510 : R.string.zm_aic_plus_receive_start_meeting_summary_title_806694;
            // Non-original hosts get no message in the summary case unless the regulated tip below
            // adds one.
            if(hasOriginalHost) {
                description = context.getString(R.string.zm_aic_plus_receive_request_to_start_summary_806694);
            }
            buttonRes = R.string.zm_aic_plus_start_summary_806694;
        }

        // Regulated users replace the title. The button label changes only after a non-empty tip
        // is found, because an empty tip returns early with the earlier label.
        if (isRegulatedUser) {
            titleRes = R.string.zm_aic_plus_regulated_users_panelist_ask_title_1001629;
            String regulatedTip = AicDescriptionUtil.getRegulatedUsersTip(confInfo);
            if (StringUtils.isEmpty(regulatedTip)) {
                return true;
            }
            if (description == null) {
                description = regulatedTip;
            } else {
                // Append the regulated users tip in red below the description.
                SpannableStringBuilder summaryBuilder = new SpannableStringBuilder();
                summaryBuilder.append(description).append("\n\n");
                // Example: a 20-character description plus two newlines gives start 22, and a
                // 30-character tip gives end 52, which is colored red.
                int start = summaryBuilder.length();
                summaryBuilder.append(regulatedTip);
                int end = summaryBuilder.length();
                summaryBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.zm_v1_red_200)),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                description = summaryBuilder;
            }
            buttonRes = R.string.zm_aic_plus_regulated_users_turn_on_anyway_1001629;
        }
        return true;
    }

    @NonNull
    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicReceiveRequestToStartSummaryMsgDialogFragment;
    }

    public boolean loadDialogInfo() {
        if (confInfo == null) {
            return false;
        }
        // Fetched on each load so that the texts follow the current conference state.
        dialogInfo = LogFormatter.of(ZmMeetingSDKMgr.INSTANCE).getRequestToStartDialogInfo(confInfo);
        if (dialogInfo == null) {
            return false;
        }

        // Only checks that the fragment is attached; configureDialog uses the front activity for
        // resources.
        if (getActivity() == null) {
            return false;
        }
        querySettingId = dialogInfo.getRecommandQuerySettingId();

        shouldTurnOnFeatures = AicSettings.INSTANCE.shouldTurnOnFeatures();
        // Reset before configureDialog so that values from an earlier load, such as a description
        // now hidden, do not carry over.
        description = null;
        titleRes = 0;
        buttonRes = R.string.zm_btn_start;

        return configureDialog(AicSettings.INSTANCE.hasRegulatedUsers(confInfo));
    }

    @Override
    public @NonNull Dialog createDialog(@Nullable Bundle savedInstanceState) {
        // An empty dialog is returned when loading fails, keeping the return value non-null.
        if (!loadDialogInfo()) {
            return createEmptyDialog();
        }

        DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder builder = new DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder()
                .setTitle(titleRes);

        if (description != null) {
            builder.setMessage(description);
        }

        // The negative, neutral and positive buttons call confirmSummary, denyAll and
        // denySummaryRequest; only the positive label varies.
        ZmAlertDialog dialog = builder.setCancelable(true)
                .setNegativeButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, R.string.zm_btn_deny_recording_460872,
                        this::confirmSummary))
                .setNeutralButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, R.string.zm_aic_plus_deny_all_806694,
                        this::denyAll))
                .setPositiveButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, buttonRes,
                        this::denySummaryRequest))
                .build()
                .create(getActivity());
        if (dialog == null) {
            return createEmptyDialog();
        }
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be read here so that loadDialogInfo in createDialog has confInfo.
        Bundle args = getArguments();
        if (args != null) {
            confInfo = BundleUtils.getConfInfo(args, "conf_info");
            requestId = args.getString(REQ_ID_ARG);
            sendId = args.getLong(SEND_ID_ARG);
        }

        AicPlusReceiveConfViewModel viewModel = ViewModelHelper.getInstance().getViewModel(this, AicPlusReceiveConfViewModel.class);
        // Lifecycle-bound observer; each emission reruns loadDialogInfo through updateDialogText.
        viewModel.getRegulatedUsersStatusLiveData().observe(this, this::onConfirmResult);
    }
}
