package com.norroria.xmpp.chat.listener;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * This class contains methods to notify the client app about Calling is happened or not.
 */


public interface GroupCallListener {
    /**
     * This method will notify calling is initiated/rejoined
     *
     * @param groupId         groupId of the calling group.
     * @param message         message of the calling.
     * @param messageId       messageId of the calling.
     * @param createdAt       createdAt at of the call made at.
     * @param createdBy       createdBy of the call made by.
     * @param opponentJid     opponentJid of the calling initiated user.
     * @param timeStamp       timeStamp of the call made at.
     * @param callType        CallType of the calling. (Audio/Video).
     * @param isCallingGroup  isCallingGroup.
     * @param callParticipant callParticipant.
     * @param usersList       usersList of the calling group.
     * @param callMode        callMode of the calling group.
     */
    void onCallInviteMessageReceived(String groupId, String message, String messageId, String createdAt, String createdBy,
                                     String opponentJid, @Nullable String timeStamp, String callType, boolean isCallingGroup,
                                     ArrayList<String> callParticipant, ArrayList<String> usersList, @Nullable String callMode);

    /**
     * This method will notify calling is connected/cancelled/dismissed/ended
     *
     * @param groupId         groupId of the group calling.
     * @param message         message of the calling.
     * @param messageId       messageId of the calling.
     * @param createdAt       createdAt at of the call made at.
     * @param createdBy       createdBy of the call made by.
     * @param opponentJid     opponentJid of the calling initiated user.
     * @param timeStamp       timeStamp of the call made at.
     * @param callId          callId of the calling.
     * @param isCallingGroup  isCallingGroup.
     * @param callParticipant callParticipant.
     * @param usersList       usersList of the calling group.
     * @param callType        CallType of the calling. (Audio/Video).
     * @param callMode        callMode of the calling group.
     */
    void onCallMessageReceived(String groupId, String message, String messageId, String createdAt, String createdBy,
                               String opponentJid, @Nullable String timeStamp, String callId, boolean isCallingGroup,
                               ArrayList<String> callParticipant, ArrayList<String> usersList, String callType, @Nullable String callMode);
}
