/*
 * Shows a dialog that asks the participant to turn on meeting summary for a request from the user
 * sendId. show and onCreate carry the conference info and sender id through fragment arguments.
 * createDialog calls prepareTexts, which caches the AI enable strategy in a field and fills the
 * title, description and button label. The three buttons reach enableSummary, trackCancel and
 * performSummaryAction through static invoke helpers. performSummaryAction acts on the strategy
 * cached by the latest prepareTexts call, and refresh rewrites the fields and reapplies the texts
 * to a showing dialog.
 */
package us.zoom.aicplus.conf.dialog.receive;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;


import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AicRecordingManager;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.DialogRegistry.ConfirmDialog.ButtonItem;
import us.zoom.proguard.DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.AppResources;

public class ZmAicReceiveEnableSummaryDialogFragment extends ZmAicBaseDialogFragment {
    /**
     * Requester user id, used for the title lookup, the tracking events and the summary request.
     */
    private long sendId;
    @Nullable
    private String title;
    /**
     * Resolved text rather than a resource id; set by prepareTexts from the strategy.
     */
    @Nullable
    private String description;
    @StringRes
    private int actionButtonRes;

    // 1 enables in the app, 2 points to the web settings, 0 and 3 are not available
    private int strategy;

    public static void show(@NonNull FragmentManager fragmentManager, @NonNull ConfInstInfo confInfo, long sendId) {
        Bundle bundle = new Bundle();
        BundleUtils.putConfInfo(bundle, "conf_info", confInfo);
        bundle.putLong("send_id", sendId);
        ZmAicReceiveEnableSummaryDialogFragment instance = new ZmAicReceiveEnableSummaryDialogFragment();
        instance.setArguments(bundle);
        instance.show(fragmentManager, ZmAicReceiveEnableSummaryDialogFragment.class.getName());
    }

    /**
     * Also re-reads the strategy through prepareTexts, so a later positive click follows the
     * refreshed value.
     */
    public void refresh(@NonNull ConfInstInfo confInfo, long sendId) {
        this.confInfo = confInfo;
        this.sendId = sendId;
        prepareTexts();
        Dialog dialog = getDialog();
        if (dialog instanceof ZmAlertDialog) {
            ZmAlertDialog alertDialog = (ZmAlertDialog) dialog;
            Context context = getActivity();
            if (context != null) {
                alertDialog.setTitle(title);
                alertDialog.setMessage(description);
                TextView positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setText(context.getString(actionButtonRes));
                }
            }
        }
    }

    /**
     * Tracking event 5 is recorded unconditionally. The native summary request needs instance type
     * 1 and AI Companion enabled.
     */
    private void enableSummary() {
        AicRecordingManager.getInstance().track(5, false, false, sendId, 1L, "");
        if (ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo().getConfInstType() == 1 && AicSettings.INSTANCE.isEnabled()) {
            ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().recordReqChangeSummarySettingUser(confInfo, sendId);
        }
    }

    /**
     * Tracks event 6 for feature 1; nothing else changes.
     */
    private void trackCancel() {
        AicRecordingManager.getInstance().track(6, false, false, sendId, 1L, "");
    }

    /**
     * Uses the strategy cached by prepareTexts rather than querying again. Event 3 is tracked
     * before the branches, whatever the cached strategy is.
     */
    private void performSummaryAction() {
        if (ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo().getConfInstType() == 1 && AicSettings.INSTANCE.isEnabled()) {
            AicRecordingManager.getInstance().track(3, false, false, sendId, 1L, "");
            // Strategy 1 enables only feature 1 through the universal UI. Strategy 2 shows the
            // native summary text as a toast when it is non-empty.
            if (strategy == 1) {
                ArrayList<Integer> requestFeatures = new ArrayList<>();
                requestFeatures.add(1);
                ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAicUniversalUi().enableAicFeature(this.confInfo, requestFeatures);
            }
            if (strategy == 2) {
                String message = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().getEnableSummaryText(confInfo);
                if (!StringUtils.isEmpty(message)) {
                    DisplayUtils.showToast(getActivity(), message);
                }
            }
        }
    }

    /**
     * The strategy is stored in the field before the availability check, so even a failing call
     * overwrites the cached value.
     */
    private boolean prepareTexts() {
        Context context = getActivity();
        if (context == null || this.confInfo == null) {
            return false;
        }
        strategy = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().getAIEnableStrategy(confInfo);
        if (strategy == 0 || strategy == 3) {
            return false;
        }

        // Anonymous mode uses the all-features anonymous title without a name. Otherwise the
        // summary title is formatted with the requester's display name, and a missing user or an
        // empty name fails.
        if (AicSettings.INSTANCE.isAnonymous()) {
            title = context.getString(AppResources.string.zm_aic_plus_anonymous_receive_meeting_all_title_1060090);
        } else {
            ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
            ConfInstInfo confInstInfo = sdkMgr.getConfig().getConfContext().getCurrentConfInstInfo();
            ConfUserInfo user = sdkMgr.getNativeBridge().getUserListApi().getUserById(confInstInfo, sendId);
            if (user == null) {
                return false;
            }
            String userName = sdkMgr.getNativeBridge().getUserListApi().getDisplayName(user);
            if (StringUtils.isEmpty(userName)) {
                return false;
            }
            title = context.getString(AppResources.string.zm_aic_plus_receive_meeting_summary_title_806694, userName);
        }
        // The in-app strategy pairs the single-feature text with the enable label. The web
        // strategy pairs the summary web text with the open-settings label.
        if (strategy == 1) {
            description = context.getString(AppResources.string.zm_aic_plus_enable_single_feature_info_806694);
            actionButtonRes = AppResources.string.zm_btn_enable_254512;
        } else {
            description = context.getString(AppResources.string.zm_aic_plus_enable_summary_in_web_info_806694);
            actionButtonRes = AppResources.string.zm_btn_open_settings_33300;
        }
        return true;
    }

    /**
     * Static bridges that the createDialog button lambdas use to reach the private actions.
     */
    public static void invokePerformSummaryAction(ZmAicReceiveEnableSummaryDialogFragment fragment) {
        fragment.performSummaryAction();
    }

    public static void invokeEnableSummary(ZmAicReceiveEnableSummaryDialogFragment fragment) {
        fragment.enableSummary();
    }

    public static void invokeTrackCancel(ZmAicReceiveEnableSummaryDialogFragment fragment) {
        fragment.trackCancel();
    }

    @NonNull
    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicReceiveEnableSummaryDialogFragment;
    }

    /**
     * Falls back to an empty dialog when preparation fails or when no description or conference is
     * set. It does the same when create returns null.
     */
    @Override
    public @Nullable Dialog createDialog(@Nullable Bundle savedInstanceState) {
        if (!prepareTexts() || description == null || this.confInfo == null) {
            return createEmptyDialog();
        }
        ZmConfirmDialogBuilder builder = new ZmConfirmDialogBuilder().setTitle(title).setMessage(description).setCancelable(true).setNeutralButton(new ButtonItem(true, AppResources.string.zm_btn_not_now_87408, () -> invokeEnableSummary(this))).setNegativeButton(new ButtonItem(true, AppResources.string.zm_btn_close, () -> invokeTrackCancel(this))).setPositiveButton(new ButtonItem(true, actionButtonRes, () -> invokePerformSummaryAction(this)));
        ZmAlertDialog dialog = builder.build().create(getActivity());
        if (dialog == null) {
            return createEmptyDialog();
        }
        return dialog;
    }

    /**
     * Only the conference and sender are read here; the strategy is filled in later by
     * prepareTexts.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.confInfo = BundleUtils.getConfInfo(bundle, "conf_info");
            this.sendId = bundle.getLong("send_id");
        }
    }
}
