/*
 * Shows a dialog that offers the AI Companion summary, either in request mode for the user sendId
 * (fromRequest true) or as a free-trial offer. show stores the conference info, sender id and flag
 * in arguments, and onCreate reads them back. createDialog calls prepareTexts to produce the
 * title, description and button label. Title and description prefer texts from the native free
 * trial info and fall back to bundled strings. Two buttons lead through static invoke helpers to
 * enableFreeSummary and performFreeSummaryAction, and refresh rewrites the fields and reapplies
 * the texts to a showing dialog.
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

import com.belrozo.videobox.confapp.ConfAppProtos;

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

public class ZmAicReceiveEnableFreeSummaryDialogFragment extends ZmAicBaseDialogFragment {
    /**
     * Requester user id, read only when fromRequest is true: for the title lookup and the summary
     * request. Tracking in performFreeSummaryAction passes 0 instead.
     */
    private long sendId;
    @Nullable
    private String title;
    /**
     * Held as a string, unlike the resource id in ZmAicReceiveEnableDialogFragment, because it may
     * come straight from the free trial info.
     */
    @Nullable
    private String description;
    @StringRes
    private int actionButtonRes;
    /**
     * Selects request mode, which uses a named or anonymous request title and the enable label.
     * False gives the free-trial title and the try-it-now label.
     */
    private boolean fromRequest = false;

    /**
     * The flag is stored with the other arguments so that a recreated fragment keeps the same
     * mode.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @NonNull ConfInstInfo confInfo, long sendId, boolean fromRequest) {
        Bundle bundle = new Bundle();
        BundleUtils.putConfInfo(bundle, "conf_info", confInfo);
        bundle.putLong("send_id", sendId);
        bundle.putBoolean("from_request", fromRequest);
        ZmAicReceiveEnableFreeSummaryDialogFragment instance = new ZmAicReceiveEnableFreeSummaryDialogFragment();
        instance.setArguments(bundle);
        instance.show(fragmentManager, ZmAicReceiveEnableFreeSummaryDialogFragment.class.getName());
    }

    /**
     * Applies the title, description and button label fields after prepareTexts. Only a
     * ZmAlertDialog is touched, and only while an activity is attached.
     */
    public void refresh(@NonNull ConfInstInfo confInfo, long sendId, boolean fromRequest) {
        this.confInfo = confInfo;
        this.sendId = sendId;
        this.fromRequest = fromRequest;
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
     * Sends the summary request for the requester only when all four conditions hold: request
     * mode, current conference instance type 1, AI Companion enabled, and a conference set.
     * Otherwise it does nothing and tracks nothing.
     */
    private void enableFreeSummary() {
        if (fromRequest && ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo().getConfInstType() == 1 && AicSettings.INSTANCE.isEnabled() && this.confInfo != null) {
            ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().recordReqChangeSummarySettingUser(confInfo, sendId);
        }
    }

    /**
     * The AI strategy is read for either mode; strategies 0 and 3 end here silently.
     */
    private void performFreeSummaryAction() {
        if (!AicSettings.INSTANCE.isEnabled() || this.confInfo == null) {
            return;
        }
        int strategy = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().getAIEnableStrategy(confInfo);
        // strategy 1 enables in the app, 2 points to the web settings, 0 and 3 are not available
        if (strategy == 0 || strategy == 3) {
            return;
        }
        // Strategy 1 asks the universal UI to enable feature 1 and then tracks event 3 with 0 as
        // the sender. Strategy 2 tracks nothing.
        if (strategy == 1) {
            ArrayList<Integer> requestFeatures = new ArrayList<>();
            requestFeatures.add(1);
            ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAicUniversalUi().enableAicFeature(this.confInfo, requestFeatures);
            AicRecordingManager.getInstance().track(3, false, true, 0L, 1L, "");
        }
        // Strategy 2 only shows the native summary text as a toast, and shows nothing when that
        // text is empty.
        if (strategy == 2) {
            String message = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().getEnableSummaryText(confInfo);
            if (!StringUtils.isEmpty(message)) {
                DisplayUtils.showToast(getActivity(), message);
            }
        }
    }

    /**
     * Static bridges that the createDialog button lambdas use to reach the private actions.
     */
    public static void invokePerformFreeSummaryAction(ZmAicReceiveEnableFreeSummaryDialogFragment fragment) {
        fragment.performFreeSummaryAction();
    }

    public static void invokeEnableFreeSummary(ZmAicReceiveEnableFreeSummaryDialogFragment fragment) {
        fragment.enableFreeSummary();
    }

    @NonNull
    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicReceiveEnableFreeSummaryDialogFragment;
    }

    /**
     * Returns true once title, description and actionButtonRes are set. The trial info is read
     * once and drives both the trial-mode title and the description in either mode.
     */
    public boolean prepareTexts() {
        Context context = getActivity();
        if (context == null) {
            return false;
        }

        if (this.confInfo == null) {
            return false;
        }

        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        ConfAppProtos.AIFreeTrialInfo freeTrialInfo = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().getSummaryFreeTrialInfo(confInfo);

        // In request mode, anonymous users get a title without a name. Otherwise the requester
        // must resolve to a non-empty display name in the current conference, or preparation
        // fails.
        if (fromRequest) {
            if (AicSettings.INSTANCE.isAnonymous()) {
                title = context.getString(AppResources.string.zm_aic_plus_anonymous_receive_meeting_summary_title_1060090);
            } else {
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
        } else {
            // In trial mode, a non-empty native title wins; otherwise the bundled free summary
            // title is used.
            if (freeTrialInfo == null || StringUtils.isEmpty(freeTrialInfo.getEnableFeatureTitle())) {
                title = context.getString(AppResources.string.zm_aic_plus_enable_free_summary_dlg_title_806694);
            } else {
                title = freeTrialInfo.getEnableFeatureTitle();
            }
        }
        // Both modes share this description: the native text when it is non-empty, else the
        // bundled default.
        if (freeTrialInfo == null || StringUtils.isEmpty(freeTrialInfo.getEnableFeatureDescription())) {
            description = context.getString(AppResources.string.zm_aic_plus_enable_free_summary_dlg_desc_806694);
        } else {
            description = freeTrialInfo.getEnableFeatureDescription();
        }
        // Example: fromRequest false with no trial info gives the bundled title and description
        // and the try-it-now label.
        actionButtonRes = fromRequest ? AppResources.string.zm_btn_enable_254512 : AppResources.string.zm_try_it_now_806694;
        return true;
    }

    /**
     * Besides a failing prepareTexts, a null title or description also leads to the empty dialog,
     * as does a null result from create.
     */
    @Override
    public @Nullable Dialog createDialog(@Nullable Bundle savedInstanceState) {
        if (!prepareTexts()||description==null||title==null) {
            return createEmptyDialog();
        }
        ZmConfirmDialogBuilder builder = new ZmConfirmDialogBuilder().setTitle(title).setMessage(description).setNegativeButton(new ButtonItem(true, AppResources.string.zm_maybe_later_806694, () -> invokeEnableFreeSummary(this))).setPositiveButton(new ButtonItem(true, actionButtonRes, () -> invokePerformFreeSummaryAction(this)));
        ZmAlertDialog dialog = builder.build().create(getActivity());
        if (dialog == null) {
            return createEmptyDialog();
        }
        return dialog;
    }

    /**
     * Without arguments, fromRequest keeps its false default, so the fragment is in trial mode.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.confInfo = BundleUtils.getConfInfo(bundle, "conf_info");
            this.sendId = bundle.getLong("send_id");
            this.fromRequest = bundle.getBoolean("from_request");
        }
    }
}
