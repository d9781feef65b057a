package us.zoom.proguard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyFragment;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Forwards chat messages to the chats picked for them (the share page's result). */
public final class MessageForwardHelper {

    private MessageForwardHelper() {
    }

    /** Opens the share page for a message to forward; the page's answer (requestCode) goes to forwardPicked. */
    public static void showForwardPicker(@NonNull Fragment fragment, @NonNull ZoomMessenger zoomMessenger,
            @NonNull ChatMessageItem message, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("forward_session_id", message.sessionId);
        bundle.putString("forward_message_id", message.messageId);
        MMSelectSessionAndBuddyFragment.show(fragment, bundle, ForwardHelper.getForwardSessionFilter(zoomMessenger, message),
                false, zoomMessenger.isEnableMyNotes(), zoomMessenger.isForwardMessageEnabled(), 0, true, requestCode,
                false, message.getFiles().size() > 1, message.sessionId, message.messageId, null);
    }

    /**
     * The share page's result for a message a page forwards (the page's "forward_session_id" and "forward_message_id",
     * the chats picked, the note): the chats get the message.
     */
    public static void forwardPicked(@Nullable Activity activity, @NonNull ChatContext2 chatContext,
            @NonNull Intent data) {
        String sessionId = data.getStringExtra("forward_session_id");
        String messageId = data.getStringExtra("forward_message_id");
        List<String> receivers = data.getStringArrayListExtra(MMSelectSessionAndBuddyFragment.RESULT_SELECTED_ITEMS);
        if (StringUtils.isEmpty(sessionId) || StringUtils.isEmpty(messageId) || receivers == null
                || receivers.isEmpty()) {
            return;
        }
        forwardMessages(activity, chatContext, sessionId, Collections.singletonList(messageId),
                BuddyMetaHelper.getShareMessage(data), receivers);
    }

    /**
     * Forwards the messages (messageIds of sessionId) to each receiver through the core, with note as the text that
     * goes with them; the receivers the core refuses are named to the user.
     */
    public static void forwardMessages(@Nullable Activity activity, @NonNull ChatContext2 chatContext,
            @NonNull String sessionId, @NonNull List<String> messageIds, @Nullable CharSequence note,
            @NonNull List<String> receivers) {
        ZoomMessenger zoomMessenger = chatContext.getMessengerInst().getZoomMessenger();
        if (activity == null || zoomMessenger == null) {
            return;
        }
        List<String> failed = new ArrayList<>();
        for (String receiver : receivers) {
            SendMessageParams params = new SendMessageParams();
            params.setSessionId(receiver);
            params.setMessageType(0);
            params.setMsgSubType(1);
            params.setBody(note == null ? null : note.toString());
            String newMessageId = zoomMessenger.getZoomForwardMessageMgr()
                    .forwardMessages(sessionId, messageIds, false, params, null);
            if (StringUtils.isEmpty(newMessageId)) {
                failed.add(receiver);
            }
        }
        ChannelSessionUtils.showFailedSessions(activity, chatContext.getMessengerInst(), failed);
    }
}
