package com.norroria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.norroria.api.ChatConnectionListener;
import com.norroria.api.ChatConnectionManager;
import com.norroria.api.ChatEventsManager;
import com.norroria.api.ChatManager;
import com.norroria.api.FlyCore;
import com.norroria.api.FlyMessenger;
import com.norroria.api.GroupManager;
import com.norroria.api.broadcast.BroadcastEvents;
import com.norroria.api.broadcast.BroadcastManager;
import com.norroria.api.contacts.ContactManager;
import com.norroria.api.contacts.ProfileDetails;
import com.norroria.api.chat.ProfileEventsListener;
import com.norroria.api.chat.TextMessage;
import com.norroria.flycommons.FlyUtils;
import com.norroria.flycommons.Prefs;
import com.norroria.flycommons.exception.FlyException;
import com.norroria.flydatabase.FlyDatabase;
import com.norroria.flydatabase.FlyDatabaseManager;
import com.norroria.service.ContactSyncService;
import com.norroria.testing.ChatSdkTestSupport;
import com.norroria.testing.PeerClient;
import com.norroria.xmpp.FlyXMPP;
import com.norroria.xmpp.chat.iqresponse.ResponseAddParticipant;
import com.norroria.xmpp.chat.iqresponse.ResponseBlockedList;
import com.norroria.xmpp.chat.iqresponse.ResponseIQGroup;
import com.norroria.xmpp.chat.models.CreateGroupModel;
import com.norroria.xmpp.chat.models.Profile;
import com.norroria.xmpp.chat.providers.QueryVCardProfilesProvider;

import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.StanzaError;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.jivesoftware.smack.xml.XmlPullParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import localserver.chat.ChatServerState;
import localserver.chat.LocalChatServer;

/** SDK-12 (profile), SDK-13 (user directory), SDK-14 (block), SDK-15 (groups), SDK-16 (broadcast lists). */
@RunWith(RobolectricTestRunner.class)
public class ChatContactsAndGroupsTest {

    private static ChatServerState state() {
        return ChatSdkTestSupport.server().state;
    }

    /** SDK-12: the user's profile goes to the server; a profile without a name is refused. */
    @Test
    public void updateProfile() {
        ChatSdkTestSupport.signIn("rita");
        Profile profile = new Profile();
        profile.setName("Rita Rossi");
        profile.setStatus("on leave");
        ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
        ContactManager.updateMyProfile(profile, result.callback());
        result.await("profile update");
        assertTrue("update failed: " + result.data, result.success);
        assertEquals("Rita Rossi", Prefs.getString("profile_name"));
        assertFalse(state().users.get("rita").profile.isEmpty());

        ChatSdkTestSupport.Result noName = new ChatSdkTestSupport.Result();
        ContactManager.updateMyProfile(new Profile(), noName.callback());
        assertFalse(noName.success);
        assertEquals("Rita Rossi", Prefs.getString("profile_name"));
    }

    /** SDK-12: a profile change made while the chat connection is down is kept for later and answered at once. */
    @Test
    public void profileUpdateWhileDisconnectedIsAnswered() {
        ChatSdkTestSupport.signIn("bram");
        FlyXMPP.disconnect();
        ChatSdkTestSupport.await("disconnected", () -> !FlyXMPP.isConnectedAndAuthenticated(), 20000);
        Profile profile = new Profile();
        profile.setName("Bram Berg");
        ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
        ContactManager.updateMyProfile(profile, result.callback());
        assertTrue("offline update failed: " + result.await("offline profile update").data, result.success);
    }

    /** SDK-12: a picture from the device's storage is uploaded and the profile carries the upload, not the path. */
    @Test
    public void profilePictureFromStorageIsSentAsItsUpload() throws Exception {
        ChatSdkTestSupport.signIn("pippa");
        java.io.File picture = new java.io.File(java.nio.file.Files.createTempDirectory("sd").toFile(), "storage/emulated/0/pippa.jpg");
        picture.getParentFile().mkdirs();
        java.nio.file.Files.write(picture.toPath(), new byte[] {1, 2, 3});
        Profile profile = new Profile();
        profile.setName("Pippa Pohl");
        profile.setImage(picture.getAbsolutePath());
        ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
        ContactManager.updateMyProfile(profile, result.callback());
        assertTrue("update failed: " + result.await("profile update").data, result.success);
        assertTrue(state().files.containsKey(state().users.get("pippa").profile.get("image")));
    }

    /** SDK-13: the user list asked with a callback alone is fetched. */
    @Test
    public void userListWithCallbackOnly() {
        ChatSdkTestSupport.signIn("sam");
        ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
        FlyCore.getUserList(result.callback());
        assertTrue("user list failed: " + result.await("user list").data, result.success);
    }

    /** SDK-13: the user directory lists the other registered users. */
    @Test
    public void userDirectoryListsRegisteredUsers() {
        ChatSdkTestSupport.signIn("sam");
        state().register("tess");
        ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
        FlyCore.getUserList(1, 20, "tess", result.callback()); // the server lists every user of this JVM's tests
        result.await("user list");
        assertTrue("user list failed: " + result.data, result.success);
        @SuppressWarnings("unchecked")
        List<ProfileDetails> users = (List<ProfileDetails>) result.data.get("data");
        assertTrue(users.stream().anyMatch(p -> ("tess@" + state().domain).equals(p.getJid())));

        // a trial account's contact sync: the account's key is taken, another is refused
        ChatSdkTestSupport.Result synced = new ChatSdkTestSupport.Result();
        com.norroria.api.network.FlyNetwork.syncTrialContacts(ChatSdkTestSupport.LICENCE_KEY, synced.callback());
        assertTrue("trial sync failed: " + synced.await("trial contact sync").data, synced.success);
        ChatSdkTestSupport.Result refused = new ChatSdkTestSupport.Result();
        com.norroria.api.network.FlyNetwork.syncTrialContacts("SomeOtherKey0123456789", refused.callback());
        assertFalse(refused.await("trial contact sync, other key").success);
    }

    /** SDK-13: the user list asked by page number alone is fetched. */
    @Test
    public void userListByPageNumberOnly() {
        ChatSdkTestSupport.signIn("sam");
        ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
        FlyCore.getUserList(1, result.callback());
        assertTrue("user list failed: " + result.await("user list").data, result.success);
    }

    /** SDK-13: a registered user's last seen is answered, that of a user who doesn't exist fails. */
    @Test
    public void lastSeenOfRegisteredUsersOnly() {
        ChatSdkTestSupport.signIn("nils");
        for (String jid : Arrays.asList(state().jid(state().register("oona").username), "nobody" + System.nanoTime() + "@" + state().domain)) {
            ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
            ContactManager.getUserLastSeenTime(jid, new ContactManager.LastSeenListener() {
                @Override public void onSuccess(String lastSeenTime) { result.callback().flyResponse(true, null, new java.util.HashMap<>()); }
                @Override public void onFailure(String message) { result.callback().flyResponse(false, null, new java.util.HashMap<>()); }
            });
            assertEquals(jid, jid.startsWith("oona"), result.await("last seen of " + jid).success);
        }
    }

    /** SDK-13: a sync of the device's two contacts lists the one whose number is a registered user's and reports its end
     *  once; a later sync in the same run goes through too. */
    @Test
    public void contactSyncListsRegisteredNumber() {
        ChatSdkTestSupport.signIn("919845000001", true);
        state().register("919845012345").profile.put("mobileNumber", "+91 98450 12345");
        android.app.Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        List<Boolean> completed = new java.util.concurrent.CopyOnWriteArrayList<>();
        ChatEventsManager.attachProfileEventsListener((ProfileEventsListener) java.lang.reflect.Proxy.newProxyInstance(
                ProfileEventsListener.class.getClassLoader(), new Class<?>[] {ProfileEventsListener.class}, (proxy, method, args) -> {
                    if ("onContactSyncComplete".equals(method.getName())) completed.add((Boolean) args[0]);
                    return null;
                }));
        for (boolean firstTime : new boolean[] {true, false}) {
            FlyCore.syncContacts(firstTime);
            // the system's part: it creates the service the SDK started
            Robolectric.buildService(ContactSyncService.class, Shadows.shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            ChatSdkTestSupport.await("contact sync reported", () -> !completed.isEmpty(), 30000);
            long reported = System.currentTimeMillis();
            ChatSdkTestSupport.await("a second more", () -> System.currentTimeMillis() >= reported + 1000, 5000);
            assertEquals("reported once", "[true]", completed.toString());
            completed.clear();
        }
        List<String> listed = FlyCore.getRegisteredUsers().stream().map(ProfileDetails::getJid).collect(Collectors.toList());
        assertTrue(listed.toString(), listed.contains("919845012345@" + state().domain));
        assertFalse(listed.toString(), listed.contains("919845067890@" + state().domain));
    }

    /** The device's contacts: a registered user's number and a number no user has. */
    public static class DeviceContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection); // name, number, has number
            cursor.addRow(new Object[] {"Nora Reg", "+91 98450 12345", 1});
            cursor.addRow(new Object[] {"Otto Other", "+91 98450 67890", 1});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
    }

    /** SDK-12: a fetched profile's roster row is loaded with its vCard by its jid (RosterDao.loadDeep). */
    @Test
    public void fetchedProfileLoadsDeepByJid() {
        ChatSdkTestSupport.signIn("greta");
        try (PeerClient vince = ChatSdkTestSupport.peer("vince")) {
            ChatSdkTestSupport.fetchProfile(vince.jid);
            ChatSdkTestSupport.await("roster row", () -> FlyDatabaseManager.ROSTER.getRoster(vince.jid) != null, 20000);
            assertEquals(vince.jid, FlyDatabase.getDaoSession().getRosterDao().loadDeep(vince.jid).getJid());
        }
    }

    /** SDK-14: blocking and unblocking a user is kept by the server. */
    @Test
    public void blockAndUnblock() {
        ChatSdkTestSupport.signIn("uma");
        // the block list the SDK fetches as it tells the app it is connected replaces the stored one
        awaitToldConnected(System.currentTimeMillis());
        try (PeerClient vic = ChatSdkTestSupport.peer("vic")) {
            ChatSdkTestSupport.fetchProfile(vic.jid);
            ChatSdkTestSupport.Result block = new ChatSdkTestSupport.Result();
            FlyCore.blockUser(vic.jid, block.callback());
            block.await("block");
            assertTrue("block failed: " + block.data, block.success);
            assertTrue(state().users.get("uma").blocked.contains(vic.jid));
            assertTrue(FlyCore.getUsersIBlocked().stream().anyMatch(p -> vic.jid.equals(p.getJid())));

            ChatSdkTestSupport.Result unblock = new ChatSdkTestSupport.Result();
            FlyCore.unblockUser(vic.jid, unblock.callback());
            unblock.await("unblock");
            assertTrue("unblock failed: " + unblock.data, unblock.success);
            assertFalse(state().users.get("uma").blocked.contains(vic.jid));
        }
    }

    /** SDK-14: each block list the server sends holds its own users only, not those of an earlier list. */
    @Test
    public void eachBlockListHoldsItsOwnUsers() throws Exception {
        QueryVCardProfilesProvider provider = new QueryVCardProfilesProvider();
        String ann = "ann@" + LocalChatServer.DOMAIN;
        String ben = "ben@" + LocalChatServer.DOMAIN;
        ResponseBlockedList first = blockList(provider, "<item jid='" + ann + "'/><item jid='" + ben + "'/>");
        ResponseBlockedList second = blockList(provider, "<item jid='" + ben + "'/>");
        assertEquals(Arrays.asList(ann, ben), first.getBlockedUsersJid());
        assertEquals(Collections.singletonList(ben), second.getBlockedUsersJid());
    }

    /** The block list reply's query element with the given items, read by the SDK's provider. */
    private static ResponseBlockedList blockList(QueryVCardProfilesProvider provider, String items) throws Exception {
        XmlPullParser parser = PacketParserUtils.getParserFor(
                "<query xmlns='jabber:iq:user_activities' type='block_user'>" + items + "</query>");
        return (ResponseBlockedList) provider.parse(parser, parser.getDepth(), null, null);
    }

    /** SDK-15: a new group is created on the server with its members, and a message sent from the create's callback
     *  reaches each member once (five groups, made right after the login, as the SDK tells the app it is connected). */
    @Test
    public void createGroup() throws Exception {
        ChatSdkTestSupport.signIn("walt");
        long signedIn = System.currentTimeMillis();
        try (PeerClient xena = ChatSdkTestSupport.peer("xena"); PeerClient yves = ChatSdkTestSupport.peer("yves")) {
            ChatSdkTestSupport.fetchProfile(xena.jid);
            ChatSdkTestSupport.fetchProfile(yves.jid);
            // the SDK tells the app it is connected a second after the login, and sends then what it kept unacknowledged
            ChatSdkTestSupport.await("0.8 s after the login", () -> System.currentTimeMillis() >= signedIn + 800, 5000);
            List<String> texts = new ArrayList<>();
            for (int i = 1; i <= 5; i++) {
                String name = "Rowing club " + i;
                String text = "First to the rowers of club " + i;
                texts.add(text);
                ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
                // the server tells the members (the creator's SDK stores the group from that) before it answers the creator
                StanzaCollector arrivals = FlyXMPP.getXMPPTCPConnection().createStanzaCollector(
                        s -> isCreateReply(s) || String.valueOf(s.getFrom()).contains("@mix."));
                GroupManager.createGroup(name, Arrays.asList(xena.jid, yves.jid), "", (isSuccess, error, data) -> {
                    if (isSuccess) send(FlyUtils.getGroupJid(((CreateGroupModel) data.get("data")).getGroupId()), text);
                    result.callback().flyResponse(isSuccess, error, data);
                }, null);
                result.await("create group " + i);
                assertFalse("success before the group's members " + i, isCreateReply(arrivals.pollResult()));
                arrivals.cancel();
                assertTrue("create failed: " + result.data, result.success);
                ChatServerState.Group group = state().groups.values().stream()
                        .filter(g -> name.equals(g.name)).findFirst().orElseThrow(AssertionError::new);
                assertTrue(group.members.keySet().containsAll(Arrays.asList(xena.jid, yves.jid, "walt@" + state().domain)));
            }
            ChatSdkTestSupport.await("members get the groups' first messages and the SDK all acknowledgements", () -> texts.stream()
                    .allMatch(text -> xena.find(text) != null && yves.find(text) != null)
                    && FlyDatabaseManager.MESSAGE.getOfflineMessage().isEmpty(), 20000);
            for (PeerClient member : Arrays.asList(xena, yves)) {
                for (String text : texts) {
                    assertEquals(member.username + "'s copies of " + text, 1,
                            member.messages.stream().filter(m -> text.equals(m.text())).count());
                }
            }
        }
    }

    /** The SDK sends what it kept as it tells the app it is connected, a second after the login (signed in at signedIn). */
    private static void awaitToldConnected(long signedIn) {
        AtomicLong toldAt = new AtomicLong();
        ChatConnectionManager.addChatConnectionListener(new ChatConnectionListener() {
            @Override public void onConnected() { toldAt.set(System.currentTimeMillis()); }
            @Override public void onDisconnected() { }
            @Override public void onConnectionFailed(FlyException e) { }
            @Override public void onReconnecting() { }
        });
        // (an earlier login's notice may come first)
        ChatSdkTestSupport.await("told it is connected", () -> toldAt.get() >= signedIn + 950, 20000);
    }

    private static boolean isCreateReply(org.jivesoftware.smack.packet.Stanza s) {
        return s instanceof ResponseIQGroup && "create_group".equals(((ResponseIQGroup) s).getQueryType());
    }

    private static void send(String toJid, String text) {
        TextMessage message = new TextMessage();
        message.setToId(toJid);
        message.setMessageText(text);
        AtomicReference<Boolean> sent = new AtomicReference<>();
        FlyMessenger.sendTextMessage(message, (isSuccess, error, chatMessage) -> sent.set(isSuccess));
        assertEquals(Boolean.TRUE, sent.get());
    }

    /** SDK-15: a user whom another user puts in two new groups is their member and lists both with their names, also
     *  as the server lists them; the member, not an admin, may not rename them. */
    @Test
    public void memberSeesNewGroup() throws Exception {
        long signingIn = System.currentTimeMillis();
        ChatSdkTestSupport.signIn("tina");
        awaitToldConnected(signingIn); // the user is in the app, past the login's own syncs
        String me = "tina@" + state().domain;
        try (PeerClient kurt = ChatSdkTestSupport.peer("kurt")) {
            List<String> names = Arrays.asList("Book club", "Chess club");
            List<String> groupJids = new ArrayList<>();
            for (String name : names) groupJids.add(kurt.createGroup(name, me));
            ChatSdkTestSupport.await("groups at tina", () -> groupJids.stream().allMatch(g -> GroupManager.isMemberOfGroup(g, me)), 20000);
            // the SDK stores a group's profile before its members, so a group of which the user is a member is listed
            for (boolean fromServer : new boolean[] {false, true}) {
                for (int i = 0; i < names.size(); i++) assertEquals(names.get(i), localGroup(groupJids.get(i), fromServer).getName());
            }
            ChatSdkTestSupport.Result renamed = new ChatSdkTestSupport.Result();
            GroupManager.updateGroupName(groupJids.get(0), "Tina's club", (ok, message) -> renamed.callback().flyResponse(ok, null, null));
            assertFalse("a member who isn't admin renamed the group", renamed.await("a member's rename").success);
            assertEquals("Book club", state().group(groupJids.get(0)).name);
        }
    }

    /** SDK-15: a member on a new install (his old one heard the groups made) gets all five groups from his first fetch
     *  and lists each group's members as the server holds them, with names and admins (and not the group's or another
     *  member's image as theirs), also after the admin's changes; a group he makes lists its members from the device; a
     *  made-up group fails. */
    @Test
    public void newInstallListsGroupMembersFromServer() throws Exception {
        try (PeerClient ulla = ChatSdkTestSupport.peer("ulla"); PeerClient enzo = ChatSdkTestSupport.peer("enzo")) {
            String piet = state().jid(state().register("piet").username);
            List<String> groups = new ArrayList<>(Arrays.asList(ulla.createGroup("Sailing", enzo.jid, piet), ulla.createGroup("Gliding", enzo.jid)));
            for (String name : Arrays.asList("Diving", "Rafting", "Curling")) groups.add(ulla.createGroup(name, enzo.jid));
            state().group(groups.get(0)).image = "sailing.jpg";
            state().users.get("ulla").profile.put("image", "ulla.jpg");
            ChatSdkTestSupport.signIn("enzo");
            assertEquals(new HashSet<>(groups), allGroups(true).stream().map(ProfileDetails::getJid).collect(Collectors.toSet()));
            for (String group : groups) assertEquals(heldMembers(group), members(group, true));
            assertEquals("a member's image", "", ContactManager.getProfileDetails(piet).getImage());
            assertEquals("ulla.jpg", ContactManager.getProfileDetails(ulla.jid).getImage());
            ulla.groupRequest(groups.get(0), "admin_remove_participant", piet);
            ulla.groupRequest(groups.get(1), "make_admin", enzo.jid);
            for (String group : groups) assertEquals(heldMembers(group), members(group, true));
            String own = createOnDevice("Rowing", Arrays.asList(ulla.jid, piet));
            try {
                ChatSdkTestSupport.await("the group's members at its admin", () -> heldMembers(own).equals(members(own, false)), 20000);
            } catch (AssertionError e) {
                throw new AssertionError(e.getMessage() + ": the server holds " + heldMembers(own) + ", the device lists " + members(own, false));
            }
            assertEquals(null, members(FlyUtils.getGroupJid("g" + System.nanoTime()), true));
        }
    }

    /** The names of the group's members as the server holds them, each admin's marked. */
    private static List<String> heldMembers(String groupJid) {
        return state().group(groupJid).members.entrySet().stream()
                .map(m -> ChatServerState.user(m.getKey()) + ("o".equals(m.getValue()) ? " admin" : "")).sorted().collect(Collectors.toList());
    }

    /** The same as GroupManager.getGroupMembersList lists them (the user by his own profile, unnamed here); null when it fails. */
    @SuppressWarnings("unchecked")
    private static List<String> members(String groupJid, boolean fromServer) {
        ChatSdkTestSupport.Result listed = new ChatSdkTestSupport.Result();
        GroupManager.getGroupMembersList(fromServer, groupJid, listed.callback());
        if (!listed.await("members of " + groupJid).success) return null;
        return ((List<ProfileDetails>) listed.data.get("data")).stream()
                .map(p -> (p.getJid().equals(Prefs.getUserJID()) ? ChatServerState.user(p.getJid()) : p.getName()) + (p.isGroupAdmin() ? " admin" : ""))
                .sorted().collect(Collectors.toList());
    }

    /** SDK-15: a failed request for all groups fails to the caller. */
    @Test
    public void failedAllGroupsRequestFails() {
        ChatSdkTestSupport.Result result = new ChatSdkTestSupport.Result();
        new com.norroria.api.GetAllGroupsListener(new java.util.HashMap<>(), result.callback()).onFailure("refused");
        assertFalse(result.await("all groups").success);
    }

    /** SDK-15: a group the server doesn't hold (made up, or deleted by its last member) fails to the caller and the
     *  connection stays; a non-member's removal and delete are refused; the group's admin renames it (held by the server,
     *  the admin's device and a member), removes a member, leaves and then deletes it. */
    @Test
    public void groupChangesNeedAGroupHeldAndTheRightToMakeThem() throws Exception {
        ChatSdkTestSupport.signIn("kai");
        String me = "kai@" + state().domain;
        String stream = FlyXMPP.getXMPPTCPConnection().getStreamId();
        try (PeerClient lia = ChatSdkTestSupport.peer("lia")) {
            String mara = state().jid(state().register("mara").username);
            String others = lia.createGroup("Choir", mara);
            ChatSdkTestSupport.Result removal = new ChatSdkTestSupport.Result();
            FlyXMPP.getXMPPController().removeParticipant(others, mara, "admin_remove_participant", removal.listener());
            assertFalse(removal.await("a non-member's removal").success);
            ChatSdkTestSupport.Result deletion = new ChatSdkTestSupport.Result();
            FlyXMPP.getXMPPController().sendDeleteGroup(others, deletion.listener());
            assertFalse(deletion.await("a non-member's delete").success);
            assertEquals(2, state().group(others).members.size());

            List<String> members = Arrays.asList(lia.jid, mara);
            members.forEach(ChatSdkTestSupport::fetchProfile);
            String own = createOnDevice("Rowing", members);
            ChatSdkTestSupport.await("the group at its admin", () -> GroupManager.isAdmin(own, me) && GroupManager.isMemberOfGroup(own, mara)
                    && GroupManager.isMemberOfGroup(own, lia.jid) && FlyDatabaseManager.ROSTER.getRoster(own) != null, 20000);
            StanzaCollector told = profileUpdates(lia);
            ChatSdkTestSupport.Result renamed = new ChatSdkTestSupport.Result();
            GroupManager.updateGroupName(own, "Harbour walkers", (ok, message) -> renamed.callback().flyResponse(ok, null, null));
            assertTrue(renamed.await("the rename").success);
            assertEquals("Harbour walkers", state().group(own).name);
            ChatSdkTestSupport.await("the new name at the admin", () -> "Harbour walkers".equals(ContactManager.getProfileDetails(own).getName()), 20000);
            ResponseAddParticipant atLia = (ResponseAddParticipant) told.nextResult(20000).getExtension("urn:xmpp:mix:core:0");
            assertEquals("Harbour walkers", atLia.getContact().getNickName());
            for (String member : members) {
                ChatSdkTestSupport.Result removed = new ChatSdkTestSupport.Result();
                GroupManager.removeMemberFromGroup(own, member, removed.callback());
                assertTrue("removal failed: " + removed.await("the admin's removal").data, removed.success);
            }
            ChatSdkTestSupport.Result left = new ChatSdkTestSupport.Result();
            GroupManager.leaveFromGroup(own, "", left.callback());
            assertTrue("exit failed: " + left.await("the admin's exit").data, left.success);
            ChatSdkTestSupport.Result deleted = new ChatSdkTestSupport.Result();
            GroupManager.deleteGroup(own, deleted.callback());
            assertTrue("delete failed: " + deleted.await("the delete").data, deleted.success);
            assertEquals(null, state().group(own));
            for (String group : Arrays.asList(own, FlyUtils.getGroupJid("g" + System.nanoTime()))) {
                ChatSdkTestSupport.Result profile = new ChatSdkTestSupport.Result();
                GroupManager.getGroupProfile(group, true, profile.callback());
                assertFalse(profile.await("profile of " + group).success);
            }
        }
        assertTrue(FlyXMPP.isConnectedAndAuthenticated());
        assertEquals(stream, FlyXMPP.getXMPPTCPConnection().getStreamId());
    }

    /** SDK-15: a group's image given as a file is the token the upload answers, under which the server keeps the file:
     *  the admin creates two groups with image files (held by the server and the admin's device), then sets each one's image from another
     *  file, held by the server, the admin's device and a member. */
    @Test
    public void groupImagesFromFiles() throws Exception {
        ChatSdkTestSupport.signIn("bruno");
        try (PeerClient cleo = ChatSdkTestSupport.peer("cleo")) {
            List<String> members = Arrays.asList(cleo.jid, state().jid(state().register("dora").username));
            members.forEach(ChatSdkTestSupport::fetchProfile);
            List<String> groups = new ArrayList<>();
            for (String name : Arrays.asList("Tram spotters", "Bus spotters")) {
                java.util.Set<String> held = new java.util.HashSet<>(state().files.keySet());
                ChatSdkTestSupport.Result created = new ChatSdkTestSupport.Result();
                GroupManager.createGroup(name, members, jpeg(), created.callback(), null);
                assertTrue("create failed: " + created.await("create " + name).data, created.success);
                String group = FlyUtils.getGroupJid(((CreateGroupModel) created.data.get("data")).getGroupId());
                String token = uploaded(held);
                assertEquals(token, state().group(group).image);
                ChatSdkTestSupport.await("the group's image at its admin", () -> ContactManager.getProfileDetails(group) != null
                        && token.equals(ContactManager.getProfileDetails(group).getImage()), 20000);
                groups.add(group);
            }
            for (String group : groups) {
                StanzaCollector told = profileUpdates(cleo);
                java.util.Set<String> held = new java.util.HashSet<>(state().files.keySet());
                ChatSdkTestSupport.Result set = new ChatSdkTestSupport.Result();
                GroupManager.updateGroupProfileImage(group, jpeg(), (ok, message) -> set.callback().flyResponse(ok, null, null));
                assertTrue(set.await("the image of " + group).success);
                String token = uploaded(held);
                assertEquals(token, state().group(group).image);
                ChatSdkTestSupport.await("the new image at the admin", () -> token.equals(ContactManager.getProfileDetails(group).getImage()), 20000);
                assertEquals(token, ((ResponseAddParticipant) told.nextResult(20000).getExtension("urn:xmpp:mix:core:0")).getContact().getImage());
                told.cancel();
            }
        }
    }

    /** SDK-15: a group and a one-to-one chat muted through the SDK are muted at the server and stay muted across the
     *  groups', the group's and the user's profile fetches, the group's rename event and a reconnect; unmuted, they
     *  stay unmuted; a jid that is none is refused (799). */
    @Test
    public void muteIsKeptAcrossFetches() throws Exception {
        ChatSdkTestSupport.signIn("hugo");
        String ines = state().jid(state().register("ines").username);
        List<String> members = Arrays.asList(ines, state().jid(state().register("jona").username));
        members.forEach(ChatSdkTestSupport::fetchProfile);
        String group = createOnDevice("Allotment", members);
        ChatSdkTestSupport.await("the group at its admin", () -> FlyDatabaseManager.ROSTER.getRoster(group) != null, 20000);
        for (boolean mute : new boolean[] {true, false}) {
            GroupManager.updateGroupMuteStatus(group, mute);
            ChatManager.updateChatMuteStatus(Collections.singletonList(ines), mute);
            ChatSdkTestSupport.await("muted " + mute, () -> ChatManager.isMuted(group) == mute && ChatManager.isMuted(ines) == mute, 20000);
            assertEquals(mute ? new java.util.HashSet<>(Arrays.asList(FlyUtils.getIdFromJid(group), "ines")) : Collections.emptySet(), state().users.get("hugo").muted.keySet());
            localGroup(group, true);
            GroupManager.updateGroupName(group, "Allotment " + mute, (ok, message) -> { });
            ChatSdkTestSupport.await("the new name", () -> ("Allotment " + mute).equals(ContactManager.getProfileDetails(group).getName()), 20000);
            ChatSdkTestSupport.Result profile = new ChatSdkTestSupport.Result();
            GroupManager.getGroupProfile(group, true, profile.callback());
            assertTrue(profile.await("group profile").success);
            ChatSdkTestSupport.fetchProfile(ines);
            long reconnecting = System.currentTimeMillis();
            FlyXMPP.disconnect();
            ChatSdkTestSupport.connect();
            awaitToldConnected(reconnecting);
            assertEquals(mute, ChatManager.isMuted(group));
            assertEquals(mute, ChatManager.isMuted(ines));
        }
        try {
            ChatManager.updateChatMuteStatus(Collections.singletonList("no jid"), true);
            fail("a jid that is none was taken");
        } catch (Exception e) {
            assertEquals(799, ((FlyException) e).getErrorCode());
        }
    }

    /** Creates the group, with no image, on the device; its jid. */
    private static String createOnDevice(String name, List<String> members) {
        ChatSdkTestSupport.Result created = new ChatSdkTestSupport.Result();
        GroupManager.createGroup(name, members, "", created.callback(), null);
        assertTrue("create failed: " + created.await("create " + name).data, created.success);
        return FlyUtils.getGroupJid(((CreateGroupModel) created.data.get("data")).getGroupId());
    }

    /** Collects the group profile changes the server tells the peer of. */
    private static StanzaCollector profileUpdates(PeerClient peer) {
        return peer.connection().createStanzaCollector(s -> s.getExtension("urn:xmpp:mix:core:0") instanceof ResponseAddParticipant
                && "group_profile_updated".equals(((ResponseAddParticipant) s.getExtension("urn:xmpp:mix:core:0")).getStatus()));
    }

    private static java.io.File jpeg() throws java.io.IOException {
        java.io.File file = java.io.File.createTempFile("group", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The token of the one file the server has stored since it held these. */
    private static String uploaded(java.util.Set<String> held) {
        List<String> added = state().files.keySet().stream().filter(t -> !held.contains(t)).collect(Collectors.toList());
        assertEquals("files uploaded", 1, added.size());
        assertTrue(state().files.get(added.get(0)).length > 0);
        return added.get(0);
    }

    private static ProfileDetails localGroup(String groupJid, boolean fromServer) {
        return allGroups(fromServer).stream().filter(p -> groupJid.equals(p.getJid())).findFirst().orElse(null);
    }

    @SuppressWarnings("unchecked")
    private static List<ProfileDetails> allGroups(boolean fromServer) {
        ChatSdkTestSupport.Result groups = new ChatSdkTestSupport.Result();
        GroupManager.getAllGroups(fromServer, groups.callback());
        groups.await("groups");
        return (List<ProfileDetails>) groups.data.get("data");
    }

    /** SDK-16: a broadcast list is created on the server with its members and kept by the SDK with them before it
     *  tells the app (no fetch by the app); two messages sent to it at once from that callback reach each member once. */
    @Test
    public void createBroadcastList() throws Exception {
        ChatSdkTestSupport.signIn("yara");
        awaitToldConnected(System.currentTimeMillis());
        try (PeerClient zoe = ChatSdkTestSupport.peer("zoe"); PeerClient adam = ChatSdkTestSupport.peer("adam")) {
            List<String> texts = Arrays.asList("Street party on Sunday", "Bring a chair");
            ChatEventsManager.setBroadcastEventsListener(new BroadcastEvents() {
                @Override public void onBroadcastCreated(boolean isError, String message, String broadcastId) {
                    if (!isError) texts.forEach(text -> send(broadcastId, text));
                }
            });
            String listJid = FlyUtils.getJid("b" + System.nanoTime());
            BroadcastManager.INSTANCE.createBroadcast(listJid, "Neighbours", Arrays.asList(zoe.jid, adam.jid));
            ChatSdkTestSupport.await("both members get both", () -> texts.stream()
                    .allMatch(text -> zoe.find(text) != null && adam.find(text) != null), 20000);
            assertTrue(state().broadcastsOf("yara").values().stream()
                    .anyMatch(b -> "Neighbours".equals(b.name) && b.members.contains(zoe.jid) && b.members.contains(adam.jid)));
            // each member's copy goes out as it is stored, also to members the SDK holds no contact of (these two
            // were never fetched); once the server took them, a new connection sends none again
            ChatSdkTestSupport.await("members' copies sent", () -> FlyDatabaseManager.MESSAGE.getOfflineMessage().isEmpty(), 20000);
            FlyXMPP.disconnect();
            ChatSdkTestSupport.connect();
            ChatSdkTestSupport.await("nothing left to send", () -> FlyDatabaseManager.MESSAGE.getOfflineMessage().isEmpty(), 20000);
            for (PeerClient member : Arrays.asList(zoe, adam)) {
                for (String text : texts) {
                    assertEquals(member.username + "'s copies of " + text, 1,
                            member.messages.stream().filter(m -> text.equals(m.text())).count());
                }
            }
        }
    }

    /** SDK-16: renaming, deleting or removing members of a list the user does not have is refused to the SDK's broadcast
     *  listener, as is a broadcast request kind no SDK code sends; the user's own list is renamed. */
    @Test
    public void requestsForAListNotHeldAreRefused() throws Exception {
        ChatSdkTestSupport.signIn("bella");
        List<String> answers = new CopyOnWriteArrayList<>();
        FlyXMPP.setBroadcastListener(new com.norroria.xmpp.chat.listener.BroadcastListener() {
            @Override public void onCreateBroadcastResponse(boolean isError, String jid, String text) { answers.add("create " + jid + " " + isError); }
            @Override public void onBroadcastUpdateResponse(boolean isError, String jid, String text) { answers.add("rename " + jid + " " + isError); }
            @Override public void onBroadcastDeleteResponse(boolean isError, String jid, String text) { answers.add("delete " + jid + " " + isError); }
            @Override public void onBroadcastUsersAddResponse(boolean isError, String jid, String text) { }
            @Override public void onBroadcastUsersRemoveResponse(boolean isError, String jid, String text) { answers.add("remove " + jid + " " + isError); }
            @Override public void onGetBroadcastResponse(boolean isError, List<? extends com.norroria.xmpp.chat.models.Broadcast> broadcasts) { }
        });
        String cleo = state().jid(state().register("cleo").username);
        String own = FlyUtils.getJid("b" + System.nanoTime());
        String madeUp = FlyUtils.getJid("b" + System.nanoTime());
        BroadcastManager.INSTANCE.createBroadcast(own, "Book club", Collections.singletonList(cleo));
        ChatSdkTestSupport.await("list created", () -> answers.contains("create " + own + " false"), 20000);
        BroadcastManager.INSTANCE.updateBroadcastName(own, "Reading club");
        BroadcastManager.INSTANCE.updateBroadcastName(madeUp, "Nobody's");
        BroadcastManager.INSTANCE.deleteBroadcast(madeUp);
        BroadcastManager.INSTANCE.removeParticipantFromBroadcast(madeUp, Collections.singletonList(cleo));
        List<String> expected = Arrays.asList("rename " + own + " false", "rename " + madeUp + " true", "delete " + madeUp + " true",
                "remove " + madeUp + " true");
        ChatSdkTestSupport.await("answers " + expected, () -> answers.containsAll(expected), 20000);
        assertEquals("Reading club", state().broadcastsOf("bella").get(own).name);

        IQ unknownKind = new IQ("query", "jabber:iq:mod_broadcast") {
            @Override
            protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
                xml.attribute("type", "broadcast_archive").attribute("broadcastid", own);
                xml.setEmptyElement();
                return xml;
            }
        };
        unknownKind.setType(IQ.Type.set);
        try {
            FlyXMPP.getXMPPTCPConnection().createStanzaCollectorAndSend(unknownKind).nextResultOrThrow();
            fail("an unknown broadcast request was answered");
        } catch (XMPPException.XMPPErrorException e) {
            assertEquals(StanzaError.Condition.bad_request, e.getStanzaError().getCondition());
        }
    }
}
