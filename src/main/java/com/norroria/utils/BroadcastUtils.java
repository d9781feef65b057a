/*
 * Builds contact models and stores a new broadcast list: insertBroadcast saves the list as a
 * roster contact, adds each member as a group user, then writes a creation notice message and
 * points the recent-chat entry at it.
 */
package com.norroria.utils;

import android.content.Context;

import androidx.annotation.Keep;

import com.norroria.R;
import com.norroria.flycommons.Constants;
import com.norroria.flycommons.models.Contact;
import com.norroria.flydatabase.FlyDatabaseManager;
import com.norroria.flydatabase.model.Message;

import java.util.List;

@Keep
public class BroadcastUtils {

    private BroadcastUtils() {}

    /**
     * Get contact object based on jid, name and image
     */
    public static Contact getContact(String jid, String name, String image) {
        Contact contact = new Contact();
        contact.setJid(jid);
        contact.setNickName(name);
        contact.setImage(image);
        return contact;
    }

    /**
     * Here Insert Broadcast Details in Database.
     */
    public static void insertBroadcast(Context context, String broadcastJid, String groupName, List<String> contactsString) {
        // A bare id such as b1 becomes b1@ plus the configured domain, while a full jid is kept,
        // so every later write uses the same key.
        if (!broadcastJid.contains("@"))
            broadcastJid = broadcastJid + "@" + Constants.getDomain();
        Contact contact = BroadcastUtils.getContact(broadcastJid, groupName, "");
        FlyDatabaseManager.ROSTER.insertOrUpdateRoster(contact, "broadcast", false);
        // Each member is reduced to its id and rebuilt as a jid, so members given with or without
        // a domain are stored alike.
        for (String contacts : contactsString)
            FlyDatabaseManager.GROUP_USER.insertOrUpdateGroupUsers(broadcastJid, Utils.getJidFromUser(Utils.getIdFromJid(contacts)), "", "");

        Message message = Utils.getNotificationMessage(broadcastJid, context.getString(R.string.fly_info_broadcast_created), null);
        FlyDatabaseManager.MESSAGE.insertMessage(message);
        // Runs after insertMessage so the recent chat refers to a message id that is already
        // stored.
        FlyDatabaseManager.RECENT_CHAT.updateRecentChat(message.getMid(), message.getMsgTime(), broadcastJid,
                0, message.getMetaData(), message.getTopicId());
    }


}
