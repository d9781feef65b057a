/*
 * Asks the local user to answer an incoming access request. The arguments carry the conference,
 * request id, send id and an expected setting, and onCreate reads them before onCreateDialog
 * builds the dialog. The title, message and allow-button text depend on the webinar flag and the
 * regulated-users flag. When the regulated-users LiveData posts, the dialog text is rebuilt in
 * place. Three buttons send different responses through the request and access APIs.
 */
package us.zoom.aicplus.conf.dialog.receive;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;


import app.sdk.LogFormatter;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AccessRequestManager;
import us.zoom.proguard.AicDescriptionUtil;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.DialogRegistry.ConfirmDialog.ButtonItem;
import us.zoom.proguard.DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ViewModelHelper;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

public class ZmAicReceiveAccessQueryRequestDialogFragment extends ZmAicBaseDialogFragment {
    /**
     * Null when the key is missing; calls use StringUtils.safeString on it.
     */
    @Nullable
    private String requestId;
    /**
     * Stays 0 when there are no arguments, because that is the default of getLong.
     */
    private long sendId;
    /**
     * Applied to AicSettings only when the user denies the request.
     */
    private int expectSetting;

    /**
     * The bundle keys must match the ones read in onCreate. currentSetting is stored under
     * "expect_setting".
     */
    public static void showQueryRequest(@NonNull FragmentManager fragmentManager,
                                        @NonNull ConfInstInfo confInfo,
                                        @NonNull String requestId,
                                        long sendId,
                                        int currentSetting) {
        final Bundle resultBundle = new Bundle();
        BundleUtils.putConfInfo(resultBundle, "conf_info", confInfo);
        resultBundle.putString("req_id", requestId);
        resultBundle.putLong("send_id", sendId);
        resultBundle.putInt("expect_setting", currentSetting);

        final ZmAicReceiveAccessQueryRequestDialogFragment dialog = new ZmAicReceiveAccessQueryRequestDialogFragment();
        dialog.setArguments(resultBundle);

        dialog.show(fragmentManager, ZmAicReceiveAccessQueryRequestDialogFragment.class.getName());
    }

    /**
     * The webinar flag is re-read from AicSettings, and the regulated flag comes from the LiveData
     * value. The method does nothing unless the dialog is a ZmAlertDialog and an activity is
     * attached. The positive button can be null, for example before the dialog is shown.
     */
    private void refreshDialogText(boolean isRegulatedUser) {
        boolean isWebinar = AicSettings.INSTANCE.isWebinar();
        Dialog dialog = getDialog();
        if (!(dialog instanceof ZmAlertDialog)) {
            return;
        }
        Context context = getActivity();
        if (context == null) {
            return;
        }
        ZmAlertDialog alertDialog = (ZmAlertDialog) dialog;
        Resources resources = context.getResources();

        int textId = getTitleRes(isRegulatedUser, isWebinar);
        alertDialog.setTitle(resources.getString(textId));
        alertDialog.setMessage(buildMessage(isRegulatedUser, isWebinar));

        TextView allowButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (allowButton != null) {
            int textResId = getAllowButtonText(isRegulatedUser);
            allowButton.setText(textResId);
        }
    }

    /**
     * The denial is sent with false, and only after that is the expected setting applied locally.
     */
    private void denyRequest() {
        LogFormatter.getRequestApi(ZmMeetingSDKMgr.INSTANCE)
            .denyAccessRequest(confInfo, StringUtils.safeString(requestId), sendId, false);

        AicSettings aicSettings = AicSettings.INSTANCE;
        aicSettings.applyQuerySetting(expectSetting);
    }

    /**
     * Makes the same denyAccessRequest call but with true as the last argument, and leaves
     * AicSettings unchanged.
     */
    private void grantAccess() {
        LogFormatter.getRequestApi(ZmMeetingSDKMgr.INSTANCE)
            .denyAccessRequest(confInfo, StringUtils.safeString(requestId), sendId, true);
    }

    /**
     * Order of calls: access state is set to false through the request API, then the request is
     * approved through the access API, then AccessRequestManager is notified.
     */
    private void acceptRequest() {
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        LogFormatter.getRequestApi(sdkMgr).updateAccessState(confInfo, false);

        sdkMgr.getConfig().getAicModule().getAccessApi()
            .approveAccessRequest(confInfo, StringUtils.safeString(requestId), sendId, true);

        AccessRequestManager.getInstance().onAccessAllowed();
    }

    /**
     * The regulated flag wins over the webinar flag. With both true, the regulated title is used.
     */
    private int getTitleRes(boolean isRegulatedUser, boolean isWebinar) {
        if (isRegulatedUser) {
            return R.string.zm_aic_plus_regulated_users_panelist_ask_title_1001629;
        } else if (isWebinar) {
            return R.string.zm_aic_plus_webinar_request_access_questions_title_793510;
        } else {
            return R.string.zm_aic_plus_receive_request_query_806694;
        }
    }

    private int getAllowButtonText(boolean isRegulatedUser) {
        if (isRegulatedUser) {
            return R.string.zm_aic_plus_regulated_users_turn_on_anyway_1001629;
        } else {
            return R.string.zm_allow_host_unmute_btn_169817;
        }
    }

    @NonNull
    private CharSequence buildMessage(boolean isRegulatedUser, boolean isWebinar) {
        Context context = getActivity();
        if (context == null) {
            return "";
        }

        Resources resources = context.getResources();
        int messageTextId = isWebinar
            ? R.string.zm_aic_plus_webinar_receive_start_info_793510
            : R.string.zm_aic_plus_receive_start_info_806694;
        String message = resources.getString(messageTextId);
        if (isRegulatedUser && confInfo != null) {
            String description = AicDescriptionUtil.getRegulatedUsersTip(confInfo);
            if (!StringUtils.isEmpty(description)) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(message).append("\n\n");

                int startPos = builder.length();
                builder.append(description);
                int endPos = builder.length();

                int color = ContextCompat.getColor(context, R.color.zm_v1_red_200);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                // The exclusive-exclusive flags keep text inserted at either edge from taking the
                // red colour.
                builder.setSpan(colorSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return builder;
            }
        }
        return message;
    }

    @NonNull
    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicReceiveAccessQueryRequestDialogFragment;
    }

    @Nullable
    @Override
    public Dialog createDialog(@Nullable Bundle savedInstanceState) {
        // confInfo is null when the arguments or the "conf_info" entry were missing, and then an
        // empty dialog is used.
        if (confInfo == null) {
            return createEmptyDialog();
        }
        boolean isWebinar = AicSettings.INSTANCE.isWebinar();
        boolean isRegulatedUser = AicSettings.INSTANCE.hasRegulatedUsers(confInfo);

        ZmAlertDialog alertDialog = new ZmConfirmDialogBuilder()
            .setTitle(getTitleRes(isRegulatedUser, isWebinar))
            .setMessage(buildMessage(isRegulatedUser, isWebinar)).setCancelable(true)
            .setNegativeButton(new ButtonItem(true, R.string.zm_btn_deny_recording_460872, () -> {
                denyRequest();
            }))
            .setNeutralButton(new ButtonItem(true, R.string.zm_aic_plus_deny_all_806694, () -> {
                grantAccess();
            }))
            .setPositiveButton(new ButtonItem(true, getAllowButtonText(isRegulatedUser), () -> {
                acceptRequest();
            }))
            .build().create(getActivity());
        // If the builder returns no dialog, the empty one is used, so the base class always has a
        // dialog to return.
        if (alertDialog == null) {
            return createEmptyDialog();
        }

        return alertDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run in onCreate because onCreateDialog runs later and createDialog needs
        // confInfo. Missing arguments leave every field at its default.
        Bundle resultBundle = getArguments();
        if (resultBundle != null) {
            confInfo = BundleUtils.getConfInfo(resultBundle, "conf_info");
            requestId = resultBundle.getString("req_id");
            sendId = resultBundle.getLong("send_id");
            expectSetting = resultBundle.getInt("expect_setting");
        }

        AicPlusReceiveConfViewModel viewModel = ViewModelHelper.getInstance().get(this, AicPlusReceiveConfViewModel.class);
        // Each posted regulated-users status re-runs refreshDialogText with the new flag.
        viewModel.getRegulatedUsersStatusLiveData().observe(this, this::refreshDialogText);
    }
}
