package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

/** One message of the meeting chat behind a meeting chat card: who sent it and what it says. */
public class MessageItem {
    @NonNull
    public String messageId = "";
    @NonNull
    public String senderJid = "";
    @NonNull
    public String senderName = "";
    @NonNull
    public String body = "";

    @NonNull
    public static MessageItem fromMessageInfo(@NonNull ZMsgProtos.MCCMessageInfo info) {
        MessageItem item = new MessageItem();
        item.messageId = info.getMessageId();
        item.senderJid = info.getSenderJid();
        item.senderName = info.getSenderName();
        item.body = info.getBody();
        return item;
    }

    /** The messages the core keeps for a card, given as bytes; null when it gives none or they do not parse. */
    @Nullable
    public static List<MessageItem> parseList(@Nullable byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            List<MessageItem> items = new ArrayList<>();
            for (ZMsgProtos.MCCMessageInfo info : ZMsgProtos.MCCMessageInfoList.parseFrom(data).getListList()) {
                items.add(fromMessageInfo(info));
            }
            return items;
        } catch (Exception e) {
            return null;
        }
    }
}
