/*
 * Shows a one-button or two-button alert explaining why video cannot start, choosing its content
 * from an integer bit mask. showDialog runs only during a meeting. It wraps the mask in
 * DialogParams, stores it in the fragment arguments and shows the fragment synchronously under
 * TAG. onCreateDialog reads the parcel back and maps the first matching bit to a title, message
 * and buttons, falling back to createEmptyDialog when any input is missing. Several variants fill
 * their message view through showAlert, which adds the device name and the common "not supported"
 * title. dismissDialog finds the shown instance through the same TAG.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper;

import us.zoom.proguard.AlertDialogUtils;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.DeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class CannotStartVideoDialog extends ZMDialogFragment {
    /**
     * The same tag is passed to shouldShow, showNow and findFragmentByTag, so the duplicate check,
     * the show and the lookup in dismissDialog all refer to one fragment slot.
     */
    public static final String TAG = "CannotStartVideoDialog";

    /**
     * Set only in onCreateDialog from the arguments; it stays null before that, or when the
     * arguments lack the parcel.
     */
    @Nullable
    private ZMDialogFragment.DialogParams dialogParams;

    /**
     * Does nothing outside a meeting or when shouldShow declines this tag and params. Because
     * showNow commits synchronously, the fragment can be found by TAG as soon as this returns.
     */
    public static void showDialog(@Nullable FragmentManager fragmentManager, int type) {
        if (ConfMeetingUtil.isInMeeting()) {
            ZMDialogFragment.DialogParams params = new ZMDialogFragment.DialogParams(type);
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, params)) {
                Bundle args = new Bundle();
                // The key must match the one read back in onCreateDialog. Arguments survive
                // fragment recreation, whereas fields do not, so the mask is kept there rather
                // than in dialogParams.
                args.putParcelable("dialog_fragment_parameters", params);
                CannotStartVideoDialog cannotStartVideoDialog = new CannotStartVideoDialog();
                cannotStartVideoDialog.setArguments(args);
                cannotStartVideoDialog.showNow(fragmentManager, TAG);
            }
        }
    }

    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            // A null manager is ignored; the cast assumes that whatever fragment is registered
            // under TAG is this class.
            CannotStartVideoDialog dialog = (CannotStartVideoDialog) fragmentManager
                    .findFragmentByTag(TAG);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Leaves textView untouched when the host is not a ZMActivity, so the message view keeps
     * whatever the builder put there. Otherwise it passes the content string, the "not supported"
     * title and the device name to setupMessageWithLink.
     */
    private void showAlert(@NonNull TextView textView, @StringRes int content) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        String deviceName = DeviceUtils.getDeviceName();
        String title = getString(R.string.zm_alert_force_vb_device_not_support_title_257657);
        AlertDialogUtils.setupMessageWithLink((ZMActivity) activity, textView, content, title, deviceName);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // onCreateDialog must return a non-null Dialog, so each missing input (arguments, parcel
        // or activity) yields createEmptyDialog instead.
        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }
        dialogParams = args.getParcelable("dialog_fragment_parameters");
        if (dialogParams == null) {
            return createEmptyDialog();
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        ZmAlertDialog.Builder AlertDialogBuilder = null;
        // Example: type 0x24 has both 4 and 0x20 set; 4 is tested first, so the bandwidth dialog
        // wins. Bits 0x200 and 0x400 are never tested, so a mask of 0x200 alone reaches the final
        // else.
        int type = dialogParams.type;

        // The type is a bit mask; the lowest set bit picks the dialog.
        if ((type & 1) > 0) {
            // Masks 1, 2, 8, 0x40 and 0x800 all produce this same title-only dialog with a single
            // OK button.
            AlertDialogBuilder = new ZmAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_force_vb_device_not_support_title_257657)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else if ((type & 2) > 0) {
            AlertDialogBuilder = new ZmAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_force_vb_device_not_support_title_257657)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else if ((type & 4) > 0) {
            AlertDialogBuilder = new ZmAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_bandwidth_cannot_start_video_title_82445)
                    .setMessage(R.string.zm_alert_bandwidth_cannot_start_video_msg_82445)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else if ((type & 8) > 0) {
            AlertDialogBuilder = new ZmAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_force_vb_device_not_support_title_257657)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else if ((type & 0x10) > 0) {
            AlertDialogBuilder = new ZmAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_msg_video_cannot_start_video_for_host_has_stopped_it)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else if ((type & 0x20) > 0) {
            // This variant sets no static message; its whole text comes from showAlert through the
            // message view handler.
            AlertDialogBuilder = new ZmAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_force_vb_device_not_support_title_257657)
                    .setMessageViewHandler(new ZmAlertDialog.MessageViewHandler() {
                        @Override
                        public void onMessageView(@NonNull TextView textView) {
                            showAlert(textView, R.string.zm_alert_force_vb_device_not_support_msg_257657);
                        }
                    })
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else if ((type & 0x40) > 0) {
            AlertDialogBuilder = new ZmAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_force_vb_device_not_support_title_257657)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else if ((type & 0x80) > 0) {
            // Sets a plain message and also a handler that rewrites the view through showAlert
            // with the same string. The only button is labelled Cancel but occupies the positive
            // slot.
            AlertDialogBuilder = new ZmAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_force_vb_but_setting_disabled_title_257657)
                    .setMessage(R.string.zm_alert_force_vb_but_setting_disabled_msg_257657)
                    .setMessageViewHandler(new ZmAlertDialog.MessageViewHandler() {
                        @Override
                        public void onMessageView(@NonNull TextView textView) {
                            showAlert(textView, R.string.zm_alert_force_vb_but_setting_disabled_msg_257657);
                        }
                    })
                    .setPositiveButton(R.string.zm_btn_cancel, null);
        } else if ((type & 0x100) > 0) {
            // The only variant with two buttons. Add calls VideoEffectsHelper.launchVEPage, while
            // Cancel just closes.
            AlertDialogBuilder = new ZmAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_force_vb_need_add_title_257657)
                    .setMessageViewHandler(new ZmAlertDialog.MessageViewHandler() {
                        @Override
                        public void onMessageView(@NonNull TextView textView) {
                            showAlert(textView, R.string.zm_alert_force_vb_need_add_msg_257657);
                        }
                    })
                    .setNegativeButton(R.string.zm_btn_cancel, null)
                    .setPositiveButton(R.string.zm_btn_add_33300, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses getActivity() at click time rather than the activity captured
                            // when the dialog was built.
                            VideoEffectsHelper.INSTANCE.launchVEPage(getActivity());
                        }
                    });
        } else if ((type & 0x800) > 0) {
            AlertDialogBuilder = new ZmAlertDialog.Builder(activity)
                    .setTitle(R.string.zm_alert_force_vb_device_not_support_title_257657)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else {
            // Reached for 0 and for any mask containing none of the tested bits.
            return createEmptyDialog();
        }
        if (AlertDialogBuilder == null) {
            return createEmptyDialog();
        }
        return AlertDialogBuilder.create();
    }
}
