/*
 * Asks the user whether a named host may unmute them and applies the answer to the current
 * conference through the meeting SDK's native bridge. showDialog puts the host name into the
 * arguments under "host". onCreateDialog reads it back, falling back to a default name resource,
 * and builds a two-button alert. Either button passes the current conference instance to the
 * matching meeting-options call and dismisses the dialog. Cancelling the dialog instead leaves the
 * conference when the hosting activity is a ConfActivityHost.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfActivityHost;
import us.zoom.proguard.ConfIntegrationHelper;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZMHostMuteDialog extends ZMDialogFragment {
    private static final String TAG = "ZMHostMuteDialog";
    private static final String HOST_ARG = "host";

    public static void showDialog(@Nullable FragmentManager fragmentManager, @Nullable String host) {
        // The arguments are built before the shouldShow check; a null host is stored as a null
        // value under the "host" key.
        Bundle args = androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to(HOST_ARG, host));
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            ZMHostMuteDialog dialog = new ZMHostMuteDialog();
            dialog.setArguments(args);
            dialog.showNow(fragmentManager, TAG);
        }
    }

    /**
     * Runs when the dialog is cancelled rather than answered by a button, so neither unmute choice
     * is sent and the user is taken out of the conference instead.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ConfActivityHost) {
            ConfIntegrationHelper.leaveConference((ConfActivityHost) activity);
        } else {
            com.google.android.gms.internal.mlkit_common.a.D("onCancel");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        final Bundle arguments = getArguments();
        // Without an activity or arguments there is nothing to build from, so the empty dialog
        // from createEmptyDialog is returned instead.
        if (activity != null && arguments != null) {
            // Bundle.getString with a default gives "" both when the key is missing and when it
            // maps to null, so showDialog(fm, null) reaches this point with "" and takes the
            // fallback name below.
            String host = arguments.getString(HOST_ARG, "");
            if (StringUtils.isEmpty(host)) {
                host = getString(AppResources.string.zm_allow_host_unmute_host_name_169817);
            }
            ZmAlertDialog dialog = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setMessage(getString(AppResources.string.zm_meeting_moderated_unmute_allow_host_cohost_unmute_you_msg_816866, host))
                .setPositiveButton(AppResources.string.zm_allow_host_unmute_btn_169817, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onAllowUnmuteClick(ZMHostMuteDialog.this);
                    }
                }).setNegativeButton(AppResources.string.zm_not_allow_host_unmute_btn_169817, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDisallowUnmuteClick(ZMHostMuteDialog.this);
                    }
                })
                .create();
            return dialog;
        }
        return createEmptyDialog();
    }

    /**
     * Static entry points used by the anonymous button listeners; each one forwards to the
     * matching private method on the given dialog.
     */
    public static void onAllowUnmuteClick(@NonNull ZMHostMuteDialog zmHostMuteDialog) {
        zmHostMuteDialog.allowUnmuteAudio();
    }

    public static void onDisallowUnmuteClick(@NonNull ZMHostMuteDialog zmHostMuteDialog) {
        zmHostMuteDialog.disallowUnmuteAudio();
    }

    private void allowUnmuteAudio() {
        // Sends the allow answer for the conference from currentConfInst and then closes the
        // dialog; the disallow method below follows the same order with the opposite call.
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().allowUnmuteAudioPrivacy(currentConfInst());
        dismiss();
    }

    private void disallowUnmuteAudio() {
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().disallowUnmuteAudioPrivacy(currentConfInst());
        dismiss();
    }

    @NonNull
    private static ConfInstInfo currentConfInst() {
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo();
    }
}
