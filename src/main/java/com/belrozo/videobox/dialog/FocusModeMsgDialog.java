/*
 * Shows a one-button alert about focus mode, with the message chosen by one of four type codes.
 * showDialog first checks that focus mode is enabled, then wraps the type in DialogParams, stores
 * it in the arguments under "dialog_fragment_parameters" and shows the fragment under TAG.
 * onCreateDialog reads the same key back to choose the text. dismissDialog looks the fragment up
 * by that same TAG, so the show and dismiss paths must keep sharing it.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.FeatureFlags;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class FocusModeMsgDialog extends ZMDialogFragment {
    /**
     * Type codes passed to showDialog; onCreateDialog maps each one to a message, and any other
     * value falls back to the started message.
     */
    public static final int TYPE_STARTED = 1;
    public static final int TYPE_CLICK_ICON = 2;
    public static final int TYPE_MY_SHARE = 3;
    public static final int TYPE_ENDING = 4;

    private static final String TAG = "FocusModeMsgDialog";

    public static void showDialog(@Nullable FragmentManager fragmentManager, int type) {
        // When focus mode is off, nothing is created, so callers need no check of their own.
        if (!ConfMeetingUtil.isFocusModeEnabled()) {
            return;
        }

        DialogParams params = new DialogParams(type);
        // The base-class shouldShow gets the tag and params and can veto the show; when it does,
        // no fragment is added.
        if (!shouldShow(fragmentManager, TAG, params)) {
            return;
        }

        Bundle args = new Bundle();
        args.putParcelable("dialog_fragment_parameters", params);

        FocusModeMsgDialog dialog = new FocusModeMsgDialog();
        dialog.setArguments(args);
        // showNow commits synchronously, so a findFragmentByTag right afterwards, as in
        // dismissDialog, already finds this fragment.
        dialog.showNow(fragmentManager, TAG);
    }

    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        // A null manager, or no fragment under TAG, makes this a no-op.
        if (fragmentManager != null) {
            FocusModeMsgDialog dialog = (FocusModeMsgDialog) fragmentManager.findFragmentByTag(TAG);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    @StringRes
    private int getFocusModeMessageRes() {
        // Picks one of four strings from two flags: whether the local user is host, and whether
        // the controller's status for the configured focus mode type equals 2. For example, a host
        // with status 2 gets the host_all string, and a non-host with any other status gets
        // nonhost_host.
        boolean isHost = BOConfigHelper.isMyselfHost();

        int focusModeType = FeatureFlags.instance.getDi().getConfig().getFocusModeType();
        boolean isFocusModeForEveryone = AppHelper.getFocusModeController(ZmMeetingSDKMgr.INSTANCE)
                .getStatus(BundleUtils.toFocusModeType(focusModeType))
                == 2;

        if (isHost) {
            return isFocusModeForEveryone ? R.string.zm_alert_focus_mode_click_icon_msg_host_all_303038
                    : R.string.zm_alert_focus_mode_click_icon_msg_host_host_303038;
        } else {
            return isFocusModeForEveryone ? R.string.zm_alert_focus_mode_click_icon_msg_nonhost_all_303038
                    : R.string.zm_alert_focus_mode_click_icon_msg_nonhost_host_303038;
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Each missing piece (arguments, params or activity) yields the base class's empty dialog
        // instead of an alert.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return createEmptyDialog();
        }

        DialogParams params = arguments.getParcelable("dialog_fragment_parameters");
        if (params == null) {
            return createEmptyDialog();
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        // When hosted by ZmConfPipActivity, no alert is built and an empty dialog is returned.
        if (activity instanceof ZmConfPipActivity) {
            return createEmptyDialog();
        }

        // Preset to the started message so that a type outside the four constants still has text.
        @StringRes int messageRes = R.string.zm_alert_focus_mode_started_msg_271149;
        switch (params.type) {
            case TYPE_STARTED:
                messageRes = R.string.zm_alert_focus_mode_started_msg_271149;
                break;
            case TYPE_CLICK_ICON:
                messageRes = getFocusModeMessageRes();
                break;
            case TYPE_MY_SHARE:
                messageRes = R.string.zm_alert_focus_mode_my_share_can_be_seen_by_hosts_msg_271149;
                break;
            case TYPE_ENDING:
                messageRes = R.string.zm_tip_focus_mode_is_ending_293661;
                break;
        }

        // The Got it button is given no listener, so pressing it runs no extra code.
        return new ZmAlertDialog.AlertDialogBuilder(activity)
                .setMessage(messageRes)
                .setPositiveButton(R.string.zm_btn_got_it, null)
                .create();
    }
}
