/*
 * Shows a two-button alert asking the local user whether to unmute or stay muted. The title and
 * message are chosen from the current conference state just before the dialog is built.
 * onCreateDialog falls back to an empty dialog when there is no activity or no local user.
 * Otherwise it calls loadDialogText, which fills the title and message fields that the builder
 * then reads. Subclasses supply onUnmute for the positive button, while the negative button calls
 * onStayMuted, which does nothing here.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.ShareUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseConfAllowTalkDialog extends ZMDialogFragment {
    /**
     * Written only by loadDialogText, and null until it runs. The message can stay null after it
     * runs, for example in a non-ASL session that is not a webinar and has no audio note appended.
     */
    @Nullable
    private String title;
    @Nullable
    private String message;

    public abstract void onUnmute();

    private void onStayMuted() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        // loadDialogText repeats this check itself, so the text is only resolved once a local user
        // exists.
        CmmUser myself = ConfContext2.getInstance().getUserList().getMyself();
        if (myself == null) {
            return createEmptyDialog();
        }

        // Must run before the builder reads title and message, because both fields are filled as
        // side effects here.
        loadDialogText();

        ZmAlertDialog.AlertDialogBuilder alertDialogBuilder =
                new ZmAlertDialog.AlertDialogBuilder(activity);
        alertDialogBuilder.setTitle(title);
        // The message line is left out when nothing was resolved, so the dialog then shows only
        // the title and buttons.
        if (!StringUtils.isEmpty(message)) {
            alertDialogBuilder.setMessage(message);
        }

        alertDialogBuilder
                .setPositiveButton(R.string.zm_btn_unmute,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                onUnmute();
                            }
                        })
                .setNegativeButton(R.string.zm_btn_stay_muted_15294,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                onStayMuted();
                            }
                        });

        ZmAlertDialog dialog = alertDialogBuilder.create();
        return dialog;
    }

    /**
     * The title starts as the default string and a webinar disclaimer title can replace it. ASL
     * sessions pick a webinar or meeting message. Otherwise only webinars with a default context
     * get a message, and a non-empty disclaimer description replaces it. An audio-dependent note
     * is then appended in every branch.
     */
    private void loadDialogText(){
        CmmUser myself = ConfContext2.getInstance().getUserList().getMyself();
        if (myself == null) {
            return;
        }

        title = getResources().getString(R.string.zm_alert_remind_ask_speak_title_267230);

        boolean isWebinar = BOConfigHelper.isWebinar();
        if(ConfMeetingUtil.isAslSession()){
            if(isWebinar){
                message = getResources().getString(R.string.zm_ai_host_ask_to_speaker_asl_webinar_578995);
            } else{
                message = getResources().getString(R.string.zm_ai_host_ask_to_speaker_asl_meeting_578995);
            }
        } else {
            IDefaultConfContext defaultConfContext = ConfContext2.getInstance().getDefaultConfContext();
            if (defaultConfContext != null) {
                if (isWebinar) {
                    message = getResources().getString(R.string.zm_ai_host_ask_to_speaker_msg_578995);
                    if(defaultConfContext.getWebinarUnmuteAttendeeDisclaimer() != null){
                        final CustomizeInfo customizeInfo = defaultConfContext.getWebinarUnmuteAttendeeDisclaimer();
                        // The title and the description are checked separately, so a disclaimer
                        // with only a description keeps the default title.
                        if (customizeInfo != null && !TextUtils.isEmpty(customizeInfo.getTitle())) {
                            title = customizeInfo.getTitle();
                        }
                        if (customizeInfo != null && !TextUtils.isEmpty(customizeInfo.getDescription())) {
                            message = customizeInfo.getDescription();
                        }
                    }
                }
            }
        }

        // This step runs after every branch above, ASL included, and appends to whatever message
        // was chosen.
        IDefaultConfContext defaultConfContext = ConfContext2.getInstance().getDefaultConfContext();
        if(defaultConfContext != null) {
            ConfAppProtos.CmmAudioStatus audioStatus = ShareUtils.getMyAudioStatus(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
            // Only an audio type of 2 adds notes; any other type, or a null status, leaves the
            // message unchanged.
            if (audioStatus != null && audioStatus.getAudiotype() == 2) {
                String notSupportVoIPDesc = getString(R.string.zm_ai_viewer_allow_to_talk_not_support_voip_des_578995);
                // The telephony note is formatted with the local user's attendee ID.
                String telephonyUserDesc = getString(R.string.zm_ai_viewer_allow_to_talk_telephoney_user_578995, myself.getAttendeeID());
                boolean notSupportVoIP = defaultConfContext.notSupportVoIP();
                // Requires at least one view-only telephony user and telephony not flagged as
                // unsupported.
                boolean showTelephony = ConfContext2.getInstance().getDefaultConfInst().getViewOnlyTelephonyUserCount() > 0
                        && !defaultConfContext.notSupportTelephony();
                // Traced cases: notSupportVoIP false with showTelephony false appends
                // notSupportVoIPDesc; notSupportVoIP true with showTelephony true appends
                // telephonyUserDesc; notSupportVoIP false with showTelephony true appends both,
                // separated by a blank line; notSupportVoIP true with showTelephony false skips
                // this block and leaves the message as it was.
                if (!notSupportVoIP || showTelephony) {
                    // The leading blank line separates the notes from the original message, which
                    // the insert at index 0 below puts in front.
                    StringBuilder description = new StringBuilder("\n\n");
                    if (notSupportVoIP || !showTelephony) {
                        if (!notSupportVoIP) {
                            description.append(notSupportVoIPDesc);
                        } else if (showTelephony) {
                            description.append(telephonyUserDesc);
                        }
                    } else {
                        description.append(notSupportVoIPDesc).append("\n\n").append(telephonyUserDesc);
                    }
                    description.insert(0, StringUtils.safeString(message));
                    message = description.toString();
                }
            }
        }
    }

}
