/*
 * Declares the callbacks that deliver roster and profile results to an implementer: contact lists,
 * presence changes, block and unblock outcomes, profile fetches, updates and deletions,
 * recent-chat profiles and archived chat lists.
 */
package com.norroria.xmpp.chat.listener;

import androidx.annotation.Nullable;

import com.norroria.flycommons.models.Contact;
import org.jivesoftware.smack.packet.Presence;
import com.norroria.xmpp.StanzaResponseListener;
import com.norroria.xmpp.chat.models.ArchivedChatsListModel;
import com.norroria.xmpp.chat.models.Profile;
import com.norroria.xmpp.chat.models.RecentChatProfiles;

import java.util.List;

public interface RosterCallbackListener {
    void onRosterCallback(List<Contact> rosterEntries,@Nullable StanzaResponseListener packet);

    void onRosterPresenceChanged(Presence from);

    void onBlockedUsersListCallback(List<String> blockList);

    void onProfileCallback(Profile profile, boolean isFirst, StanzaResponseListener packet, boolean isUserProfile);

    /**
     * A block outcome comes as a boolean status plus a response String, and onUnBlockContact below
     * uses the same pair.
     */
    void onBlockContact(boolean status, String blockContactResponse);

    void onUnBlockContact(boolean status, String unBlockContactResponse);

    void onProfileUpdated(String jid, Contact profile);

    void onProfileDeleted(String szJData);

    void onProfileListener(boolean isProfileUpdated);

    void onRecentChatProfileFetched(List<RecentChatProfiles> chatProfileCallback);

    void onBlockedContactListCallback(List<String> blockedContactList);

    void onArchivedChatsListCallback(List<ArchivedChatsListModel> archivedChatsListModel);
}
