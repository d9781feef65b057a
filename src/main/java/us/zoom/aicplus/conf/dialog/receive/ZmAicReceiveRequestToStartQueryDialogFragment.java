/*
 * Shows a confirm dialog for an incoming request to start AI Companion questions. The dialog's
 * texts come from the conference's request-to-start dialog info, and the request is answered
 * through three buttons. showDialog packs the conference info, request id and send id into
 * arguments; onCreate reads them back and subscribes to the regulated-users LiveData; createDialog
 * then calls loadDialogInfo to fill the title, message and confirm-button fields before building
 * the alert. Later calls to setRequestInfo, and LiveData updates, rerun loadDialogInfo through
 * updateDialogText and rewrite the visible texts in place. Each button handler reads the requestId
 * and sendId stored on the fragment, so it answers whichever request was set last.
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
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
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
import us.zoom.proguard.ConfHostUtil;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.DialogRegistry;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ViewModelHelper;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

public class ZmAicReceiveRequestToStartQueryDialogFragment extends ZmAicBaseDialogFragment {
    /**
     * Argument keys shared by showDialog, which writes them, and onCreate, which reads them back;
     * the "conf_info" key is written inline in both places.
     */
    private static final String REQ_ID_ARG = "req_id";
    private static final String SEND_ID_ARG = "send_id";
    @Nullable
    private String requestId;
    private long sendId;
    /**
     * Recommended query setting from the dialog info, cached by loadDialogInfo so that
     * acceptRecordingStart can apply it after the dialog is built.
     */
    private int querySettingId;
    /**
     * Set by loadDialogInfo. It chooses the turn-on-features title and, in acceptRecordingStart,
     * decides whether summary is started along with query.
     */
    private boolean shouldTurnOnFeatures = false;
    @Nullable
    private CharSequence description;
    @StringRes
    private int titleRes;
    @StringRes
    private int buttonRes;

    /**
     * Called for each value of the regulated-users LiveData; the Boolean itself is ignored and
     * only the refresh matters.
     */
    private void onConfirmResult(Boolean success) {
        updateDialogText();
    }

    /**
     * Uses the class name as the fragment tag.
     */
    public static void showDialog(@NonNull FragmentManager fm, @NonNull ConfInstInfo confInfo,
                                  @NonNull String reqId, long sendId) {
        Bundle args = new Bundle();

        BundleUtils.putConfInfo(args, "conf_info", confInfo);
        args.putString(REQ_ID_ARG, reqId);
        args.putLong(SEND_ID_ARG, sendId);

        ZmAicReceiveRequestToStartQueryDialogFragment fragment = new ZmAicReceiveRequestToStartQueryDialogFragment();
        fragment.setArguments(args);
        fragment.show(fm, ZmAicReceiveRequestToStartQueryDialogFragment.class.getName());
    }

    /**
     * Replaces the request this fragment answers and redraws the texts. If the dialog is not
     * showing yet, only the fields change, and createDialog picks them up later.
     */
    public void setRequestInfo(@NonNull ConfInstInfo confInfo,
                               @NonNull String reqId, long sendId) {
        this.confInfo = confInfo;
        this.requestId = reqId;
        this.sendId = sendId;

        updateDialogText();
    }

    private void confirmStartQuery() {
        LogFormatter.of(ZmMeetingSDKMgr.INSTANCE).respondToStartRequest(confInfo, StringUtils.safeString(requestId), sendId, false);
    }

    /**
     * Turns off further start requests for this conference before answering the current one, then
     * notifies AccessRequestManager.
     */
    private void denyAll() {
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        LogFormatter.of(sdkMgr).setRequestToStartAllowed(confInfo, false);
        sdkMgr.getConfig().getAicPlusModule().getRequestService().respondToStartRequest(confInfo, StringUtils.safeString(requestId), sendId, false);
        AccessRequestManager.getInstance().handleDenyAll();
    }

    /**
     * Answers the request before starting query, then applies the setting cached by
     * loadDialogInfo. Summary is started too only when features should be turned on.
     */
    private void acceptRecordingStart() {
        LogFormatter.of(ZmMeetingSDKMgr.INSTANCE).respondToStartRequest(confInfo, StringUtils.safeString(requestId), sendId, true);
        AicRecordingManager.getInstance().startQuery(confInfo);
        AicSettings.INSTANCE.applyQuerySetting(querySettingId);
        if (shouldTurnOnFeatures) {
            AicRecordingManager.getInstance().startSummary(confInfo);
        }
    }

    // Refreshes the title, message and confirm button of an already shown dialog.
    private void updateDialogText() {
        // loadDialogInfo recomputes titleRes, buttonRes and description; if it fails, the shown
        // texts are left as they were.
        if (!loadDialogInfo()) {
            return;
        }

        Dialog dialog = getDialog();
        // Also returns when getDialog is null, that is, when the dialog has not been created yet.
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
            // Clears any earlier message so that a description that is now hidden does not stay on
            // screen.
            alertDialog.setMessageText("");
        }
        // Only the positive button text depends on state; the other two labels are fixed.
        TextView confirmButton = alertDialog.getButtonView(DialogInterface.BUTTON_POSITIVE);
        if (confirmButton != null) {
            confirmButton.setText(context.getString(buttonRes));
        }
    }

    @NonNull
    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicReceiveRequestToStartQueryDialogFragment;
    }

    /**
     * Returns false, keeping the fields from the previous load, when conference info, dialog info
     * or a front activity is missing. The activity is needed for the red color of the
     * regulated-users tip.
     */
    public boolean loadDialogInfo() {
        if (confInfo == null) {
            return false;
        }

        ConfAppProtos.RequestToStartAICompanionConfirmDialogInfo info = LogFormatter.of(ZmMeetingSDKMgr.INSTANCE).getRequestToStartDialogInfo(confInfo);
        if (info == null) {
            return false;
        }

        FragmentActivity context = ActivityHolder.getFrontActivity();
        if (context == null) {
            return false;
        }

        querySettingId = info.getRecommandQuerySettingId();
        boolean partialFeatureEnabled = AicSettings.INSTANCE.isPartialFeatureEnabled();
        shouldTurnOnFeatures = ConfHostUtil.shouldTurnOnFeatures(confInfo);
        boolean isOriginalHost = AicSettings.INSTANCE.isOriginalHost();
        // When the description is hidden, the field is cleared so each load starts from no
        // description.
        if (!LogFormatter.of(ZmMeetingSDKMgr.INSTANCE).isDescriptionHidden(confInfo)){
            description = isOriginalHost ? info.getDescriptionForOriginalHost() : info.getDescriptionForNormalHost();
        } else {
            description = null;
        }
        // Default label, replaced below in the turn-on-features and regulated-users cases.
        buttonRes = R.string.zm_btn_start;

        boolean isForWebinar = AicSettings.INSTANCE.isWebinar();
        // Example: features should be turned on, partial features are disabled and it is not a
        // webinar, which gives the turn-on-features title and the start label. Any other
        // combination keeps zm_btn_start and a query title.
        if (shouldTurnOnFeatures && !partialFeatureEnabled) {
            titleRes = isForWebinar ? R.string.zm_aic_plus_webinar_ask_start_ai_features_793510 : R.string.zm_aic_plus_receive_turn_on_features_title_806694;
            buttonRes = R.string.zm_aic_plus_start_806694;
        } else {
            titleRes = isForWebinar ? R.string.zm_aic_plus_webinar_ask_start_questions_793510 : R.string.zm_aic_plus_receive_start_meeting_query_title_806694;
        }

        boolean isRegulatedUser = AicSettings.INSTANCE.hasRegulatedUsers(confInfo);
        // Regulated users override the title and button chosen in the branches above.
        if (isRegulatedUser) {
            buttonRes = R.string.zm_aic_plus_regulated_users_turn_on_anyway_1001629;
            titleRes = R.string.zm_aic_plus_regulated_users_panelist_ask_title_1001629;
            String regulatedTip = AicDescriptionUtil.getRegulatedUsersTip(confInfo);
            // With no tip, the description stays as computed above.
            if (StringUtils.isEmpty(regulatedTip)) {
                return true;
            }
            if (description == null) {
                description = regulatedTip;
            } else {
                // Append the regulated users tip in red below the description.
                SpannableStringBuilder summaryBuilder = new SpannableStringBuilder();
                summaryBuilder.append(description).append("\n\n");
                // Example: description "Abc" plus two newlines gives start 5, and a 10-character
                // tip gives end 15, so only characters 5 to 14 are red.
                int start = summaryBuilder.length();
                summaryBuilder.append(regulatedTip);
                int end = summaryBuilder.length();
                summaryBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.zm_v1_red_200)),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                description = summaryBuilder;
            }
        }
        return true;
    }

    @Override
    public @Nullable Dialog createDialog(@Nullable Bundle savedInstanceState) {
        // Falls back to an empty dialog when the info cannot be loaded, so the fragment still
        // returns a Dialog.
        if (!loadDialogInfo() || confInfo == null) {
            return createEmptyDialog();
        }

        DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder builder = new DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder()
                .setTitle(titleRes);

        if (description != null) {
            builder.setMessage(description);
        }

        // The negative, neutral and positive buttons map to confirmStartQuery, denyAll and
        // acceptRecordingStart; the positive label comes from buttonRes.
        ZmAlertDialog dialog = builder.setCancelable(true)
                .setNegativeButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, R.string.zm_btn_deny_recording_460872,
                        this::confirmStartQuery))
                .setNeutralButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, R.string.zm_aic_plus_deny_all_806694,
                        this::denyAll))
                .setPositiveButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, buttonRes,
                        this::acceptRecordingStart))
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

        // Arguments are read here, before createDialog runs, because loadDialogInfo needs
        // confInfo.
        Bundle args = getArguments();
        if (args != null) {
            confInfo = BundleUtils.getConfInfo(args, "conf_info");
            requestId = args.getString(REQ_ID_ARG);
            sendId = args.getLong(SEND_ID_ARG);
        }

        AicPlusReceiveConfViewModel viewModel = ViewModelHelper.getInstance().getViewModel(this, AicPlusReceiveConfViewModel.class);
        // The observer is tied to this fragment's lifecycle, so updates stop once it is destroyed.
        viewModel.getRegulatedUsersStatusLiveData().observe(this, this::onConfirmResult);
    }
}
