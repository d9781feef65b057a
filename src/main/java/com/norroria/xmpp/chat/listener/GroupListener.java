/*
 * Declares the callbacks through which group events reach an implementer: admin grants and
 * revokes, members joining, leaving or being removed, group deletion by a user or by a super
 * admin, group profile changes, and the results of fetching participants or groups. The interface
 * holds no state and sets no order of calls. Several payloads, such as groups, groupParticipants
 * and profileJson, arrive as plain Strings rather than as parsed models.
 */
package com.norroria.xmpp.chat.listener;

import androidx.annotation.Nullable;

import com.norroria.flycommons.models.Contact;
import com.norroria.xmpp.StanzaResponseListener;
import com.norroria.xmpp.chat.iqresponse.ResponseDeleteGroupBySuperAdmin;
import com.norroria.xmpp.chat.models.GroupModel;
import com.norroria.xmpp.chat.models.Participant;

import java.util.List;

public interface GroupListener {

    void onGroupUpdated(boolean callback, String groups, String groupId);

    void onGroupNewAdmin(String groupId, String user, String adminId, Participant profile, String groupParticipants);


    void onGroupRevokeAdminAccess(String groupId, String user, String adminId, Participant profile, String groupParticipants);

    void onGroupParticipantAdded(String roomJid, String user);

    void onUserDeleteGroup(String roomId, String user);

    void onGroupParticipantRemoved(String roomJid, String user);


    void onSuperAdminDeleteGroup(ResponseDeleteGroupBySuperAdmin deleteGroupBySuperAdmin);


    void onGroupNewUser(String groupId, String user, List<Participant> participantArray,
                        String recursiveAffil, String profileJson, Contact contact);


    void onGroupRemoveUser(String groupId, String user, List<Participant> participantArray, String recursiveAffil, String profileJson, String messageFormted);

    void onGroupProfileUpdated(String jid, String subject, String desc, String byJid, Contact profile);

    void onGroupUserExit(String roomJid, String user);

    void onGroupGetParticipants(String jid, List<Participant> model, @Nullable Contact groupProfile, StanzaResponseListener packet);

    void onGroupGetGroupsCallback(String jid, List<GroupModel> model, StanzaResponseListener packet);
}
