/*
 * Shows a non-cancelable prompt in which a guest must accept a disclaimer before joining, or else
 * leave. The title and message come from the default conference context's disclaimer, with
 * webinar- or meeting-specific resource strings used when either is empty. Join records agreement
 * through the meeting-connector call or the internal-MMR call, depending on connector mode. Leave
 * reports a leave reason and then leaves the conference. When created, the dialog hands its
 * message and a mode-dependent code to DisclaimerTracker, and it reports the show once the window
 * appears.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import us.zoom.proguard.ConfActivityHost;
import us.zoom.proguard.DisclaimerTracker;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ConfIntegrationHelper;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmNeedPromptInternalMMRModeGuestJoinDialog extends ZMDialogFragment {

    private static final String TAG = "NeedPromptInternalMMRModeGuestJoinDialog";

    public ZmNeedPromptInternalMMRModeGuestJoinDialog() {
        // The dialog is non-cancelable from construction. The builder below also blocks cancel and
        // outside-touch dismissal, so only the two buttons can close it.
        setCancelable(false);
    }

    public static void show(@Nullable final FragmentManager fragmentManager) {

        // TAG is used both for the shouldShow check and as the fragment tag in showNow.
        if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            return;
        }

        new ZmNeedPromptInternalMMRModeGuestJoinDialog().showNow(fragmentManager, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // onCreateDialog must return a Dialog, so createEmptyDialog stands in when there is no
        // activity or no conference context.
        if (activity == null) {
            return createEmptyDialog();
        }
        IDefaultConfContext defaultConfContext = ConfContext2.getInstance().getDefaultConfContext();
        if (defaultConfContext == null) {
            return createEmptyDialog();
        }
        // This may be null; both text helpers fall back to resource strings in that case.
        ConfAppProtos.DisclaimerPrivacy defaultDisclaimerPrivacy =
                defaultConfContext.getInternalMMRModeDisclaimer();
        // Read once and reused for the title, the message and the label of the leave button.
        final boolean isWebinar = BOConfigHelper.isWebinar();
        String title = getDisclaimerTitle(isWebinar, defaultDisclaimerPrivacy);
        String msg = getDisclaimerDescription(isWebinar, defaultDisclaimerPrivacy);

        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(activity);
        builder.setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.zm_btn_join, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        agreeGuestJoinDisclaimer();
                    }
                })
                .setNegativeButton(isWebinar ? R.string.zm_btn_leave_webinar_150183 : R.string.zm_btn_leave_conference,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The leave reason "1" is reported first. The activity is then
                                // looked up again at click time, and the conference is left only
                                // if that activity is a ConfActivityHost.
                                ConfContext2.getInstance().getDefaultConfInst().notifyConfLeaveReason(
                                        String.valueOf(1), true);
                                FragmentActivity activity = getActivity();
                                if (activity instanceof ConfActivityHost) {
                                    ConfIntegrationHelper.leaveConference((ConfActivityHost) activity);
                                }
                            }
                        });
        Dialog dialog = builder.create();
        // Connector mode picks the tracker code here (15 if set, 11 if not).
        // agreeGuestJoinDisclaimer reads the mode again at click time to choose its agree call.
        if (BOConfigHelper.isMeetingConnectorMode()) {
            // The content is recorded while the dialog is built. The shown event waits for the
            // OnShowListener, which fires when the window actually appears.
            DisclaimerTracker.getInstance().trackContent(msg, 15);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    DisclaimerTracker.getInstance().trackShown(ZmNeedPromptInternalMMRModeGuestJoinDialog.this, 15);
                }
            });
        } else {
            DisclaimerTracker.getInstance().trackContent(msg, 11);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    DisclaimerTracker.getInstance().trackShown(ZmNeedPromptInternalMMRModeGuestJoinDialog.this, 11);
                }
            });
        }
        return dialog;
    }

    private void doNothing() {

    }

    private void agreeGuestJoinDisclaimer() {
        // Agreement is sent with true, to whichever disclaimer matches the current mode.
        if (BOConfigHelper.isMeetingConnectorMode()) {
            ConfContext2.getInstance().getDefaultConfInst().agreeMeetingConnectorGuestJoinDisclaimer(true);
        } else {
            ConfContext2.getInstance().getDefaultConfInst().agreeInternalMMRModeGuestJoinDisclaimer(true);
        }
    }

    /**
     * A non-empty disclaimer title wins. For a null disclaimer or an empty title, isWebinar
     * chooses the fallback: a null disclaimer in a webinar yields the webinar fail-title resource.
     */
    private String getDisclaimerTitle(boolean isWebinar, @Nullable ConfAppProtos.DisclaimerPrivacy disclaimerPrivacy) {
        String title = disclaimerPrivacy != null ? disclaimerPrivacy.getTitle() : "";
        if (!StringUtils.isEmpty(title)) {
            return title;
        }
        if (isWebinar) {
            return getResources().getString(R.string.zm_internal_meeting_allow_join_in_join_webinar_fail_title_675518);
        }
        return getResources().getString(R.string.zm_internal_meeting_allow_join_in_join_meeting_fail_title_675518);
    }

    /**
     * Follows the same order as getDisclaimerTitle: the disclaimer's description if it is
     * non-empty, otherwise the webinar or meeting fail-message resource.
     */
    private String getDisclaimerDescription(boolean isWebinar, @Nullable ConfAppProtos.DisclaimerPrivacy disclaimerPrivacy) {
        String msg = disclaimerPrivacy != null ? disclaimerPrivacy.getDescription() : "";
        if (!StringUtils.isEmpty(msg)) {
            return msg;
        }
        if (isWebinar) {
            return getResources().getString(R.string.zm_internal_meeting_allow_join_in_join_webinar_fail_msg_675518);
        }
        return getResources().getString(R.string.zm_internal_meeting_allow_join_in_join_meeting_fail_msg_675518);
    }
}
