package us.zoom.nativecore;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatGroupNative;
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative;
import us.zoom.proguard.MyNoteUtils;

/**
 * Stand-in for the native core's team chat groups (the messenger's sessions and groups, ZmChatGroupNative,
 * ZmChatSessionNative and the locked-chat check of MyNoteUtils; ShadowMessengerSettings, the messenger's shadow, hands
 * its session and group calls here). The core lists the group chats the server pushes to it (none until then, nor in a
 * new process; {@link #pushGroup}) while a user is signed in, each a chat session with its name, the user's role (owner
 * or member), its property and whether the account has locked its settings. A group the user makes (ZmMessengerNative.makeGroup)
 * is kept as handed ({@link #madeGroups}), listed as a group the user owns, and answered with a new request id. The
 * search manager (ShadowMessengerSearch) finds them by name.
 */
public final class ShadowMessengerGroups {
    /** A group chat as the server hands it. */
    private static final class Group {
        final IMProtos.zGroupProperty property;
        final boolean ownedByUser;
        final boolean locked;

        Group(IMProtos.zGroupProperty property, boolean ownedByUser, boolean locked) {
            this.property = property;
            this.ownedByUser = ownedByUser;
            this.locked = locked;
        }
    }

    private static final Map<String, Group> groups = new LinkedHashMap<>();
    /** The groups the user asked the core to make, as handed (MakeGroupParam). */
    public static final List<PTAppProtos.MakeGroupParam> madeGroups = new ArrayList<>();

    private ShadowMessengerGroups() {
    }

    /** The server pushes a group chat (new or changed) to the user: the core lists it. */
    public static void pushGroup(@NonNull String groupId, @NonNull IMProtos.zGroupProperty property, boolean ownedByUser,
            boolean locked) {
        NativeCore.checkProcess();
        groups.put(groupId, new Group(property, ownedByUser, locked));
    }

    private static Group group(String groupId) {
        return NativeCore.isSignedIn() && groupId != null ? groups.get(groupId) : null;
    }

    private static List<String> ids() {
        return NativeCore.isSignedIn() ? new ArrayList<>(groups.keySet()) : new ArrayList<>();
    }

    static int count() {
        return ids().size();
    }

    static String idAt(int index) {
        List<String> ids = ids();
        return index >= 0 && index < ids.size() ? ids.get(index) : "";
    }

    /** The names of the listed groups whose name holds the keyword, ignoring case (at most maxCount), by id. */
    static Map<String, String> named(String keyword, long maxCount) {
        Map<String, String> found = new LinkedHashMap<>();
        for (String id : ids()) {
            String name = groups.get(id).property.getName();
            if (found.size() < maxCount && name.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                found.put(id, name);
            }
        }
        return found;
    }

    /** A handle for a listed group (its place in the list, from 1), else 0. */
    static long handle(String groupId) {
        return group(groupId) == null ? 0 : ids().indexOf(groupId) + 1;
    }

    /** The user makes a group: kept as handed and listed as the user's own; false for a request the core can't read. */
    static byte[] makeGroup(byte[] request) {
        PTAppProtos.MakeGroupResult.Builder result = PTAppProtos.MakeGroupResult.newBuilder();
        try {
            PTAppProtos.MakeGroupParam param = PTAppProtos.MakeGroupParam.parseFrom(request);
            madeGroups.add(param);
            pushGroup("made-" + madeGroups.size(), IMProtos.zGroupProperty.newBuilder().setName(param.getGroupName())
                    .build(), true, false);
            result.setResult(true).setReqID("make-group-" + madeGroups.size());
        } catch (InvalidProtocolBufferException e) {
            result.setResult(false).setError(1);
        }
        return result.build().toByteArray();
    }

    @Implements(ZmChatGroupNative.class)
    public static class ShadowGroup {
        @Resetter
        public static void reset() {
            groups.clear();
            madeGroups.clear();
        }

        @Implementation
        protected String getGroupNameImpl(String groupId) {
            Group group = group(groupId);
            return group == null ? "" : group.property.getName();
        }

        @Implementation
        protected byte[] getGroupPropertyImpl(String groupId) {
            Group group = group(groupId);
            return group == null ? new byte[0] : group.property.toByteArray();
        }

        @Implementation
        protected boolean amIGroupOwnerImpl(String groupId) {
            Group group = group(groupId);
            return group != null && group.ownedByUser;
        }

        @Implementation
        protected boolean amIInGroupImpl(String groupId, int enableOption) {
            return group(groupId) != null;
        }

        @Implementation
        protected boolean isPublicRoomImpl(String groupId) {
            Group group = group(groupId);
            return group != null && group.property.getIsPublic();
        }

        @Implementation
        protected int getGroupAnnounceTypeImpl(String groupId) {
            Group group = group(groupId);
            return group == null ? 0 : group.property.getAnnounceType();
        }
    }

    @Implements(ZmChatSessionNative.class)
    public static class ShadowSession {
        @Implementation
        protected boolean isGroupImpl(String sessionId) {
            return group(sessionId) != null;
        }
    }

    @Implements(MyNoteUtils.class)
    public static class ShadowLockedChat {
        @Implementation
        protected static boolean isLockedChatImpl(String groupId) {
            Group group = group(groupId);
            return group != null && group.locked;
        }
    }
}
