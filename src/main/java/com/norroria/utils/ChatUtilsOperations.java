/*
 * Copies or shares stored messages by id and produces id strings. copyOrShareMsg loads each
 * message, picks its text by type, expands mentions through MentionUtils, and either puts the text
 * gathered so far on the clipboard or starts an ACTION_SEND activity for the media file. The
 * SecureRandom held by each instance is used only by generateRandomString.
 */
package com.norroria.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.norroria.api.ChatManager;
import com.norroria.api.contacts.ContactManager;
import com.norroria.api.contacts.ProfileDetails;
import com.norroria.flycommons.FlyUtils;
import com.norroria.flycommons.LogMessage;
import com.norroria.flydatabase.FlyDatabaseManager;
import com.norroria.flydatabase.model.Message;
import com.norroria.flydatabase.model.MessageDetail;
import com.norroria.views.CustomToast;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

@Keep
public class ChatUtilsOperations {
    private Random random;

    public ChatUtilsOperations() {
        random = new SecureRandom();
    }

    /**
     * Resolves each non-empty id to a jid and its profile, appending only ids that have a profile;
     * null or empty ids are skipped and unknown ones dropped silently.
     */
    private void addMentionUserIds(List<String> mentionedUser, ArrayList<ProfileDetails> profileDetails) {
        for (String id : mentionedUser) {
            if (id != null && !id.isEmpty() && !id.equals("")) {
                String jId = FlyUtils.getJid(id);
                ProfileDetails profile = ContactManager.getProfileDetails(jId);
                if (profile != null) {
                    profileDetails.add(profile);
                }
            }
        }
    }

    /**
     * Image and video use the media caption, meet uses the meeting link, and every other type uses
     * the message text, so the matching part of the body must be present.
     */
    private String getCopyText(@NonNull Message message, @NonNull MessageDetail messageDetail) {
        String copyText;
        if ("image".equals(message.getMsgType()) || "video".equals(message.getMsgType())) {
            copyText = messageDetail.getMedia().getCaption();
        } else if ("meet".equals(message.getMsgType())) {
            copyText = messageDetail.getMeet().getMeetLink();
        } else {
            copyText = messageDetail.getMessage();
        }
        return copyText;
    }

    public List<ProfileDetails> copyOrShareMsg(List<String> messageList, Context context) {
        StringBuilder msg = new StringBuilder();
        // Stays an empty immutable list unless some message has mentions, in which case it becomes
        // the shared list of every resolved profile.
        List<ProfileDetails> retrievedMentionUsers = Collections.emptyList();
        try {
            String mediaType;
            String mediaPath;
            ArrayList<ProfileDetails> mentionedUsers = new ArrayList<>();
            MentionUtils mentionUtils = new MentionUtils();

            for (int i = 0; i < messageList.size(); i++) {
                Message message = FlyDatabaseManager.MESSAGE.getMessage(messageList.get(i));
                MessageDetail messageDetail = message.getMsgBody();
                String text = getCopyText(message, messageDetail);
                // The mention list is shared across iterations, so each message is formatted with
                // the profiles gathered from every earlier message as well as its own.
                if (messageDetail.getMentionedUsersIds() != null && !messageDetail.getMentionedUsersIds().isEmpty()) {
                    addMentionUserIds(messageDetail.getMentionedUsersIds(), mentionedUsers);
                    retrievedMentionUsers = mentionedUsers;
                    msg.append(mentionUtils.getFormattedMentionText(ChatUtils.getSpannedText(text), mentionedUsers));
                } else {
                    msg.append(ChatUtils.getSpannedText(text));
                }
                LogMessage.d("ChatSdk", "#chat#group copy and paste" + Utils.getGSONInstance().toJson(msg));
                // A newline separates messages but none follows the last one, so texts a and b
                // give a, newline, b.
                if (i != messageList.size() - 1)
                    msg.append("\n");

                if ("text".equals(message.getMsgType()) || "auto_text".equals(message.getMsgType())
                        || "image".equals(message.getMsgType()) || "video".equals(message.getMsgType())
                        || "meet".equals(message.getMsgType())) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("text", msg);
                    // The clip is replaced on every text-like message with everything appended so
                    // far, so the clipboard ends up holding the text up to the last such message.
                    clipboard.setPrimaryClip(clip);
                    LogMessage.d("ChatSdk", "#chat#group copy and paste" + Utils.getGSONInstance().toJson(clip));
                    // One toast is shown, only when the first message is text-like, and its count
                    // is the whole list size, media messages included.
                    if (i == 0)
                        CustomToast.show(context, messageList.size() + " Text copied successfully to the clipboard");
                } else {
                    mediaType = message.getMsgType();
                    mediaPath = messageDetail.getMedia().getLocalPath();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                            ChatManager.getFileProviderAuthority(), new File(mediaPath)));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType(mediaType + "/*");
                    context.startActivity(intent);
                }
            }
            return retrievedMentionUsers;
        } catch (Exception ex) {
            LogMessage.e("ChatSdk", ex);
        }
        return retrievedMentionUsers;
    }

    public String generateRandomString() {
        // Drops the sign so only digits remain: -123 becomes 123, the same string as 123.
        String messageId = String.valueOf(random.nextInt());
        return messageId.replace("-", "");
    }

    /**
     * Returns the Android Id if available, or else the current timestamp.
     */
    public String generateRandomTimestampString() {
        try {
            // Returns the device's Android ID when available; otherwise, or if the lookup throws,
            // the current time in milliseconds as a decimal string.
            String androidId = Settings.Secure.getString(ChatManager.applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            String randomId;
            if (androidId != null) {
                randomId = androidId;
            } else {
                String timeStamp = String.valueOf(System.currentTimeMillis());
                randomId = timeStamp;
            }
            return randomId;
        }catch (Exception e){
            String timeStamp = String.valueOf(System.currentTimeMillis());
           LogMessage.e("ChatSdk", "generateRandomTimestampString Exception: " + e.getMessage());
            return timeStamp;
        }
    }

}
