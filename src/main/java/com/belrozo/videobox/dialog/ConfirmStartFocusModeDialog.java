/*
 * Confirms turning on meeting focus mode. On Start, it first tries to spotlight the host, then
 * switches focus mode on in the default conference instance. checkAutoSpotlightHost2 returns
 * silently when a needed object is missing and logs then returns on each disqualifying condition,
 * so the spotlight is applied only when every check passes.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ConfirmStartFocusModeDialog extends ZMDialogFragment {
    private static final String TAG = "ConfirmStartFocusModeDialog";

    /**
     * Spotlights the host only when the host is not a pure call-in user, not in a BO meeting, not
     * in silent mode and is sending video, nobody is spotlighted yet, and the client count without
     * on-hold users is at least 3. Example: with 2 such users the count 2 is under 3, so it
     * returns without spotlighting.
     */
    private void checkAutoSpotlightHost2() {
        CmmUserList userList = ConfContext2.getInstance().getUserList();
        if (userList == null) return;
        CmmUser user = userList.getHostUser();
        if (user == null) return;
        ConfAppProtos.CmmVideoStatus videoStatus = user.getVideoStatusObj();
        if (videoStatus == null) return;

        VideoSessionMgr videoObj = ZmVideoMultiInstHelper.getVideoSessionMgr();
        if (videoObj == null) return;

        if (user.isPureCallInUser()) {
            Logger2.info(TAG, "checkAutoSpotlightHost() called, "
                    + "host is pure callin user");
            return;
        }

        if (user.isInBOMeeting()) {
            Logger2.info(TAG, "checkAutoSpotlightHost() called, "
                    + "host is in BO meeting");
            return;
        }

        if (user.inSilentMode()) {
            Logger2.info(TAG, "checkAutoSpotlightHost() called, "
                    + "host is in silent mode");
            return;
        }

        if (!videoStatus.getIsSending()) {
            Logger2.info(TAG, "checkAutoSpotlightHost() called, "
                    + "host isn't sending video");
            return;
        }

        if (ZmNativeUIMgr.getInstance().getOrderedUsersForSpolightedView().size() > 0) {
            Logger2.info(TAG, "checkAutoSpotlightHost() called, "
                    + "already have spotlight user");
            return;
        }

        if (ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().getClientWithoutOnHoldUserCount(
                ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo(), true) < 3) {
            Logger2.info(TAG, "checkAutoSpotlightHost() called, "
                    + "in-meeting user count is smaller than 3");
            return;
        }


        // Manual mode is switched off, passing 1L as-is, before leadership mode is set for the
        // host.
        if (videoObj.isManualMode()) {
            videoObj.setManualMode(false, 1L);
        }

        // Leadership mode is applied with the host's node id.
        videoObj.setLeadShipMode(true, user.getNodeId());
    }

    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            // A null manager is ignored; the cast assumes that the fragment under TAG is this
            // class.
            ConfirmStartFocusModeDialog dialog = (ConfirmStartFocusModeDialog) fragmentManager.findFragmentByTag(TAG);
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    public static void showDialog(@Nullable FragmentManager fragmentManager) {
        if (ConfMeetingUtil.isInMeeting()) {
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                new ConfirmStartFocusModeDialog().showNow(fragmentManager, TAG);
            }
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        ZmAlertDialog bottomSheetDialog = new ZmAlertDialog.Builder(activity)
                .setTitle(R.string.zm_alert_focus_mode_confirm_start_title_271449)
                .setMessage(R.string.zm_alert_focus_mode_confirm_start_msg_271449)
                .setPositiveButton(R.string.zm_btn_start, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The spotlight check runs before focus mode is switched on.
                        checkAutoSpotlightHost2();
                        ConfContext2.getInstance().getDefaultConfInst().turnMeetingFocusModeOnOff(true);
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
        return bottomSheetDialog;
    }
}
