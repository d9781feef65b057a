/*
 * Shows a confirmation dialog that asks the participant to turn on the AI Companion feature
 * selected by aicFeature, for a request tied to the user whose id is sendId. show packs the
 * conference info, sender id and feature into fragment arguments, and onCreate unpacks them into
 * fields. createDialog calls prepareTexts to fill the title and resource ids, then builds a
 * three-button ZmAlertDialog. Each button runs through a static invoke helper into enableFeature,
 * trackCancel or performEnableAction, and all three read the same fields. refresh retargets a
 * visible dialog by rewriting those fields and reapplying the texts.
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
import us.zoom.proguard.ActivityHolder;
import us.zoom.proguard.AicRecordingManager;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.DialogRegistry.ConfirmDialog.ButtonItem;
import us.zoom.proguard.DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.AppResources;

public class ZmAicReceiveEnableDialogFragment extends ZmAicBaseDialogFragment {
    @NonNull
    private static final String logTag = "ZmAicReceiveEnableDialogFragment";

    // 1 = summary, 2 = questions, 3 = all
    private int aicFeature;
    /**
     * User id of the requester, used to look up the display name for the title and passed to the
     * tracking calls and the native requests in enableFeature.
     */
    private long sendId;
    /**
     * A resolved string rather than a resource id, because the non-anonymous variant is formatted
     * with the requester's name. It stays null until prepareTexts succeeds.
     */
    @Nullable
    private String title;
    /**
     * String resource id for the message, chosen in prepareTexts from the strategy and the
     * feature.
     */
    private int descriptionRes;
    /**
     * Positive button label: the enable text when the strategy is 1, the open-settings text when
     * it is 2.
     */
    @StringRes
    private int actionButtonRes;

    /**
     * The values go into the argument bundle rather than fields so they survive fragment
     * recreation; onCreate reads back the same keys. The class name serves as the fragment tag.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @NonNull ConfInstInfo confInfo, long sendId, int aicFeature) {
        Bundle bundle = new Bundle();
        BundleUtils.putConfInfo(bundle, "conf_info", confInfo);
        bundle.putLong("send_id", sendId);
        bundle.putInt("aic_feature", aicFeature);
        ZmAicReceiveEnableDialogFragment instance = new ZmAicReceiveEnableDialogFragment();
        instance.setArguments(bundle);
        instance.show(fragmentManager, ZmAicReceiveEnableDialogFragment.class.getName());
    }

    /**
     * The fields are updated first and prepareTexts then runs again. If it returns false, the
     * visible dialog keeps its old texts while the fields already hold the new values. Only a
     * ZmAlertDialog is updated, and only while an activity is attached.
     */
    public void refresh(@NonNull ConfInstInfo confInfo, long sendId, int aicFeature) {
        this.confInfo = confInfo;
        this.sendId = sendId;
        this.aicFeature = aicFeature;
        if (prepareTexts()) {
            Dialog dialog = getDialog();
            if (dialog instanceof ZmAlertDialog) {
                ZmAlertDialog alertDialog = (ZmAlertDialog) dialog;
                Context context = getActivity();
                if (context != null) {
                    alertDialog.setTitle(title);
                    alertDialog.setMessage(context.getString(descriptionRes));
                    // Only the positive button carries a variable label (actionButtonRes); the
                    // other two labels are fixed in createDialog.
                    TextView positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setText(context.getString(actionButtonRes));
                    }
                }
            }
        }
    }

    /**
     * Records tracking event 6 with the sender and feature; no native request is made.
     */
    private void trackCancel() {
        AicRecordingManager.getInstance().track(6, false, false, sendId, aicFeature, "");
    }

    /**
     * Event 5 is recorded before the enabled check, so it is tracked even when AI Companion
     * settings are off.
     */
    private void enableFeature() {
        AicRecordingManager.getInstance().track(5, false, false, sendId, aicFeature, "");
        if (!AicSettings.INSTANCE.isEnabled()) {
            return;
        }
        // Features 3 and 2 each have their own native request. Any other value, including 1 and
        // unknown ones, falls through to the summary request.
        if (aicFeature == 3) {
            ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().trackReqEnableAICompanionUser(confInfo, sendId, 96L);
        } else if (aicFeature == 2) {
            ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().sendTrackReqChangeQuerySettingUserRequest(confInfo, sendId);
        } else {
            ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().recordReqChangeSummarySettingUser(confInfo, sendId);
        }
    }

    /**
     * The strategy is queried again here instead of reusing the value from prepareTexts, so the
     * action follows the current conference state. Features 1 and 3 read the AI strategy and
     * feature 2 the query strategy. An unknown feature keeps strategy 0 and returns early.
     */
    private void performEnableAction() {
        if (!AicSettings.INSTANCE.isEnabled()) {
            return;
        }

        int strategy = 0;
        if (aicFeature == 1) {
            strategy = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().getAIEnableStrategy(confInfo);
        } else if (aicFeature == 2) {
            strategy = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().getQueryEnableStrategy(confInfo);
        } else if (aicFeature == 3) {
            strategy = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().getAIEnableStrategy(confInfo);
        }

        // strategy 1 enables in the app, 2 points to the web settings, 0 and 3 are not available
        if (strategy == 0 || strategy == 3) {
            Logger2.error(logTag, androidx.appcompat.widget.a.f(strategy, "strategy is not available: "));
            return;
        }
        // Event 3 is tracked only after the strategy check passes, so an unavailable strategy
        // records nothing.
        AicRecordingManager.getInstance().track(3, false, false, sendId, aicFeature, "");
        // Strategy 1 asks the universal UI to enable just the requested feature, wrapped in a
        // one-element list.
        if (strategy == 1) {
            ArrayList<Integer> requestFeatures = new ArrayList<>();
            requestFeatures.add(aicFeature);
            ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAicUniversalUi().enableAicFeature(confInfo, requestFeatures);
        } else if (strategy == 2) {
            String message;
            if (aicFeature == 2) {
                message = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().getEnableQueryText(confInfo);
            } else if (aicFeature == 1) {
                message = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().getEnableSummaryText(confInfo);
            } else {
                message = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().getEnableAICompanionNotAvailableText(confInfo);
            }
            // An empty message shows no toast.
            if (!StringUtils.isEmpty(message)) {
                DisplayUtils.showToast(getActivity(), message);
            }
        }
    }

    /**
     * Fills title, descriptionRes and actionButtonRes, and returns true only when all three were
     * set. Any false return leaves the previous values in place. The context comes from
     * ActivityHolder's front activity, not from getActivity.
     */
    private boolean prepareTexts() {
        Context context = ActivityHolder.getFrontActivity();
        if (context == null || confInfo == null) {
            return false;
        }
        int strategy = 0;
        if (aicFeature == 1) {
            strategy = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().getAIEnableStrategy(confInfo);
        } else if (aicFeature == 2) {
            strategy = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().getQueryEnableStrategy(confInfo);
        } else if (aicFeature == 3) {
            strategy = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().getAIEnableStrategy(confInfo);
        }
        // Returning false for strategies 0 and 3 makes createDialog fall back to an empty dialog.
        if (strategy == 0 || strategy == 3) {
            return false;
        }
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        // The requester is looked up in the current conference taken from the SDK config, not in
        // the confInfo field.
        ConfInstInfo confInstInfo = sdkMgr.getConfig().getConfContext().getCurrentConfInstInfo();
        ConfUserInfo user = sdkMgr.getNativeBridge().getUserListApi().getUserById(confInstInfo, sendId);
        // A missing user or a blank display name aborts even in anonymous mode, where the name is
        // not shown.
        if (user == null) {
            return false;
        }
        String userName = sdkMgr.getNativeBridge().getUserListApi().getDisplayName(user);
        if (StringUtils.isEmpty(userName)) {
            return false;
        }
        boolean isAnonymous = AicSettings.INSTANCE.isAnonymous();
        int titleRes;
        // Each feature has an anonymous title without a name and a named title. An unknown feature
        // value returns false.
        if (aicFeature == 2) {
            titleRes = isAnonymous ? AppResources.string.zm_aic_plus_anonymous_receive_meeting_questions_title_1060090 : AppResources.string.zm_aic_plus_receive_meeting_questions_title_806694;
        } else if (aicFeature == 1) {
            titleRes = isAnonymous ? AppResources.string.zm_aic_plus_anonymous_receive_meeting_summary_title_1060090 : AppResources.string.zm_aic_plus_receive_meeting_summary_title_806694;
        } else if (aicFeature == 3) {
            titleRes = isAnonymous ? AppResources.string.zm_aic_plus_anonymous_receive_meeting_all_title_1060090 : AppResources.string.zm_aic_plus_receive_meeting_all_title_806694;
        } else {
            return false;
        }

        // Example: feature 1, not anonymous, gives the summary title formatted with the
        // requester's display name. With isAnonymous the name is ignored.
        title = isAnonymous ? context.getString(titleRes) : context.getString(titleRes, userName);

        // Strategy 1: feature 3 gets the multi-feature info text, features 1 and 2 the
        // single-feature text. Strategy 2: feature 2 gets the questions web text, features 1 and 3
        // the generic web text.
        if (strategy == 1) {
            descriptionRes = aicFeature == 3 ? AppResources.string.zm_aic_plus_enable_info_806694 : AppResources.string.zm_aic_plus_enable_single_feature_info_806694;
            actionButtonRes = AppResources.string.zm_btn_enable_254512;
        } else {
            descriptionRes = aicFeature == 2 ? AppResources.string.zm_aic_plus_enable_questions_in_web_info_806694 : AppResources.string.zm_aic_plus_enable_in_web_info_806694;
            actionButtonRes = AppResources.string.zm_btn_open_settings_33300;
        }
        return true;
    }

    /**
     * Static bridges that the button lambdas in createDialog use to reach the private action
     * methods.
     */
    public static void invokeEnableFeature(ZmAicReceiveEnableDialogFragment fragment) {
        fragment.enableFeature();
    }

    public static void invokeTrackCancel(ZmAicReceiveEnableDialogFragment fragment) {
        fragment.trackCancel();
    }

    public static void invokePerformEnableAction(ZmAicReceiveEnableDialogFragment fragment) {
        fragment.performEnableAction();
    }

    @NonNull
    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicReceiveEnableDialogFragment;
    }

    /**
     * prepareTexts runs first so that title and resource ids are set before the builder reads
     * them. On failure, an empty dialog is returned instead of a partly filled one.
     */
    @Override
    public @Nullable Dialog createDialog(@Nullable Bundle savedInstanceState) {
        if (!prepareTexts() || this.confInfo == null) {
            return createEmptyDialog();
        }
        ZmConfirmDialogBuilder builder = new ZmConfirmDialogBuilder()
                .setTitle(title)
                .setMessage(descriptionRes)
                .setCancelable(true).setNegativeButton(new ButtonItem(true, AppResources.string.zm_btn_close, () -> invokeEnableFeature(this)))
                .setNeutralButton(new ButtonItem(true, AppResources.string.zm_btn_not_now_87408, () -> invokeTrackCancel(this)))
                .setPositiveButton(new ButtonItem(true, actionButtonRes, () -> invokePerformEnableAction(this)));
        // A null result from create also falls back to the empty dialog.
        ZmAlertDialog dialog = builder.build().create(getActivity());
        if (dialog == null) {
            return createEmptyDialog();
        }
        return dialog;
    }

    /**
     * Restores the three values from the arguments before createDialog runs. Without arguments,
     * aicFeature stays 0, which gives strategy 0, so prepareTexts returns false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.confInfo = BundleUtils.getConfInfo(bundle, "conf_info");
            this.sendId = bundle.getLong("send_id");
            this.aicFeature = bundle.getInt("aic_feature");
        }

    }
}
