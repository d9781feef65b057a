/*
 * Shows a non-cancelable disclaimer and records the user's answer through
 * agreeJoinWebinarDisclaimer on the current conference. The title and message start from string
 * resources and are replaced by the conference's panelist disclaimer text wherever that text is
 * non-empty. The final message is reported to DisclaimerTracker before the dialog is built, and
 * the show event is reported once the window appears. OK agrees; the leave button declines and,
 * inside a ConfActivityHost, also reports a leave reason and leaves the conference.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import us.zoom.proguard.ConfActivityHost;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfIntegrationHelper;
import us.zoom.proguard.DisclaimerTracker;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZMJoinWebinearAsPanelistDialog extends ZMDialogFragment {
    private static final String TAG = "ZMJoinWebinearAsPanelistDialog";

    public ZMJoinWebinearAsPanelistDialog() {
        setCancelable(false);
    }

    public static void showDialog(@Nullable FragmentManager fragmentManager) {
        // The instance is created before the shouldShow check and is simply discarded if the check
        // refuses.
        ZMDialogFragment dialog = new ZMJoinWebinearAsPanelistDialog();
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            dialog.showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        // With no activity, an empty dialog is returned, so neither tracking call nor any button
        // is set up.
        if (activity == null) {
            return createEmptyDialog();
        }

        // The default title is a resource formatted with the meeting topic from ConfMeetingUtil.
        String title = getResources().getString(AppResources.string.zm_alert_remind_join_webinear_title_267230, ConfMeetingUtil.getMeetingTopic());
        String message = getResources().getString(AppResources.string.zm_ai_alert_join_webinar_578995);
        // Each override is checked on its own, so a disclaimer with a title but an empty
        // description changes only the title and keeps the default message.
        if (ConfContext2.getInstance().getDefaultConfContext() != null) {
            IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
            if (context.getWebinarPanelistJoinDisclaimer() != null) {
                CustomizeInfo info = context.getWebinarPanelistJoinDisclaimer();
                if (info != null && !TextUtils.isEmpty(info.getTitle())) {
                    title = info.getTitle();
                }

                if (info != null && !TextUtils.isEmpty(info.getDescription())) {
                    message = info.getDescription();
                }
            }
        }

        // Tracks the text actually shown, after any override, with the value 6 that trackShown
        // below also uses.
        DisclaimerTracker.getInstance().trackContent(message, 6);
        ZmAlertDialog messageDialog = new ZmAlertDialog.AlertDialogBuilder(activity)
            .setTitle((CharSequence) title).setMessage(message).setCancelable(false)
                .setCanceledOnTouchOutside(false).setPositiveButton(AppResources.string.zm_btn_ok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Records agreement only; the alert closes by itself after the press.
                    ConfContext2.getInstance().getCurrentConfInst().agreeJoinWebinarDisclaimer(true);
                }
            })
            .setNegativeButton(AppResources.string.zm_btn_leave_conf, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining is always recorded, but leaving happens only when the activity is
                    // a ConfActivityHost; otherwise the alert just closes.
                    ConfContext2.getInstance().getCurrentConfInst().agreeJoinWebinarDisclaimer(false);

                    if (activity instanceof ConfActivityHost) {
                        // leave reason code passed to the conference
                        ConfContext2.getInstance().getCurrentConfInst().notifyConfLeaveReason(String.valueOf(1), true);
                        ConfIntegrationHelper.leaveConference((ConfActivityHost) activity);
                    }
                }
            }).create();
        // Reporting the show event here rather than right after create records it only once the
        // window is actually displayed.
        messageDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                DisclaimerTracker.getInstance().trackShown(ZMJoinWebinearAsPanelistDialog.this, 6);
            }
        });

        return messageDialog;
    }
}
