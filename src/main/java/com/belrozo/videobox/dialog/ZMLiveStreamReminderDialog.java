/*
 * Shows a non-cancelable notice with a fixed title and message and records the answer through
 * agreeLiveStreamDisclaimer for the current conference instance. The positive button passes true.
 * The negative button passes false and, when the activity is a ConfActivityHost, then leaves the
 * conference. The message text is reported to DisclaimerTracker while the dialog is built and the
 * show event once it is displayed, both with the value 4.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfActivityHost;
import us.zoom.proguard.ConfIntegrationHelper;
import us.zoom.proguard.DisclaimerTracker;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZMLiveStreamReminderDialog extends ZMDialogFragment {
    private static final String TAG = "ZMLiveStreamReminderDialog";

    public ZMLiveStreamReminderDialog() {
        // Turns off back-press and outside-touch cancelling on the fragment, leaving the two
        // buttons as the only answers.
        setCancelable(false);
    }

    public static void showDialog(@Nullable FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            new ZMLiveStreamReminderDialog().showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        // With no activity, an empty dialog is returned and no disclaimer tracking takes place.
        if (activity == null) {
            return createEmptyDialog();
        }

        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setNegativeButton(AppResources.string.zm_bo_btn_leave_meeting,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The conference instance is fetched at click time, and the false
                                // answer is sent before any leave so it is recorded first.
                                ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().agreeLiveStreamDisclaimer(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo(), false);

                                if (activity instanceof ConfActivityHost) {
                                    ConfIntegrationHelper.leaveConference((ConfActivityHost) activity);
                                }
                            }
                        })
                .setPositiveButton(AppResources.string.zm_btn_got_it,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Agreeing only records true; the dialog closes by itself after
                                // the press.
                                ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().agreeLiveStreamDisclaimer(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo(), true);
                            }
                        });
        builder.setTitle(AppResources.string.zm_alert_remind_livestreamed_title_meeting_267230);
        builder.setMessage(AppResources.string.zm_alert_remind_livestreamed_content_meeting_2_267230);
        // Resolves the same resource set as the message above, so the tracked text matches the
        // displayed text.
        DisclaimerTracker.getInstance().trackContent(activity.getString(AppResources.string.zm_alert_remind_livestreamed_content_meeting_2_267230), 4);
        Dialog dialog = builder.create();
        // Tracked in the show listener so the event is recorded only when the window is actually
        // on screen.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                DisclaimerTracker.getInstance().trackShown(ZMLiveStreamReminderDialog.this, 4);
            }
        });
        return dialog;
    }
}
