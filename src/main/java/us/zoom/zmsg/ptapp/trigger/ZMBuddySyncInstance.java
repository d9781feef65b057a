package us.zoom.zmsg.ptapp.trigger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.proguard.MessengerInstance;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;

/**
 * The contact list of one messenger as the contact screens read it: contacts by JID (kept until the
 * messenger reports them changed) and contact groups, and the screens to tell when the list or a
 * contact changes. It follows the messenger's own callbacks.
 */
public class ZMBuddySyncInstance {

    /** Told when the contact list or some contacts changed. */
    public interface ZMBuddyListListener {
        /** The list itself changed (contacts or groups added or removed): read it again. */
        void onBuddyListUpdate();

        /** These contacts' details changed, and these contacts' presence. */
        void onBuddyInfoUpdate(List<String> infoChangedJids, List<String> presenceChangedJids);
    }

    @NonNull
    private final MessengerInstance messengerInst;
    @NonNull
    private final List<ZMBuddyListListener> listeners = new CopyOnWriteArrayList<>();
    @NonNull
    private final Map<String, ZmBuddyMetaInfo> buddies = new HashMap<>();
    /** Raised under the buddies lock whenever contacts are dropped, so reads begun earlier are not kept. */
    private long cacheVersion;

    private final IZoomMessengerUIListener messengerListener = new IZoomMessengerUIListener() {
        @Override
        public void onIndicateBuddyListUpdated() {
            clearCache();
            for (ZMBuddyListListener l : listeners) {
                l.onBuddyListUpdate();
            }
        }

        @Override
        public void Indicate_BuddyGroupMembersUpdated(String groupId, List<String> jids) {
            onIndicateBuddyListUpdated();
        }

        @Override
        public void onIndicateInfoUpdatedWithJIDs(List<String> jids) {
            infoChanged(jids, Collections.emptyList());
        }

        @Override
        public void onIndicateInfoUpdatedWithJID(String jid) {
            infoChanged(Collections.singletonList(jid), Collections.emptyList());
        }

        @Override
        public void Indicate_BuddyPresenceChanged(String jid) {
            infoChanged(Collections.emptyList(), Collections.singletonList(jid));
        }
    };

    public ZMBuddySyncInstance(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
        messengerInst.getMessengerUIListenerMgr().addListener(messengerListener);
    }

    public void addListener(@Nullable ZMBuddyListListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable ZMBuddyListListener listener) {
        listeners.remove(listener);
    }

    /** The signed-in user's own JID; null without the messenger. */
    @Nullable
    public String getMySelfJid() {
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        ZoomBuddy myself = messenger == null ? null : messenger.getMyself();
        return myself == null ? null : myself.getJid();
    }

    /** The contact with this JID, read from the messenger if it is not known yet; null when there is none. */
    @Nullable
    public ZmBuddyMetaInfo getBuddyByJid(@Nullable String jid) {
        return getBuddyByJid(jid, true);
    }

    /** With {@code loadIfMissing} false only a contact already read is returned (for very large lists). */
    @Nullable
    public ZmBuddyMetaInfo getBuddyByJid(@Nullable String jid, boolean loadIfMissing) {
        if (jid == null || jid.isEmpty()) {
            return null;
        }
        long version;
        synchronized (buddies) {
            version = cacheVersion;
            ZmBuddyMetaInfo known = buddies.get(jid);
            if (known != null || !loadIfMissing) {
                return known;
            }
        }
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        if (messenger == null) {
            return null;
        }
        ZmBuddyMetaInfo info = ZmBuddyMetaInfo.fromZoomBuddy(messenger.getBuddyWithJID(jid), messengerInst);
        if (info != null) {
            synchronized (buddies) {
                if (cacheVersion == version) {
                    buddies.put(jid, info);
                }
            }
        }
        return info;
    }

    /** The user's contact groups. */
    @NonNull
    public List<MMZoomBuddyGroup> getAllBuddyGroup() {
        List<MMZoomBuddyGroup> result = new ArrayList<>();
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        if (messenger == null) {
            return result;
        }
        for (ZoomBuddyGroup group : messenger.getBuddyGroups()) {
            result.add(MMZoomBuddyGroup.fromZoomBuddyGroup(group));
        }
        return result;
    }

    /** The groups the user made. */
    @NonNull
    public List<MMZoomBuddyGroup> getPersonalGroups() {
        List<MMZoomBuddyGroup> result = new ArrayList<>();
        for (MMZoomBuddyGroup group : getAllBuddyGroup()) {
            if (group.getType() == MMZoomBuddyGroup.TYPE_PERSONAL) {
                result.add(group);
            }
        }
        return result;
    }

    /** The JIDs of the members of this group; empty when the group is unknown. */
    @NonNull
    public Set<String> getBuddiesInBuddyGroup(@Nullable String groupId) {
        Set<String> jids = new HashSet<>();
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        ZoomBuddyGroup group = messenger == null ? null : messenger.getBuddyGroupByJid(groupId);
        if (group == null) {
            return jids;
        }
        int count = group.getBuddyCount();
        for (int i = 0; i < count; i++) {
            ZoomBuddy buddy = group.getBuddyAt(i);
            String jid = buddy == null ? null : buddy.getJid();
            if (jid != null) {
                jids.add(jid);
            }
        }
        return jids;
    }

    private void infoChanged(@NonNull List<String> infoChanged, @NonNull List<String> presenceChanged) {
        synchronized (buddies) {
            cacheVersion++;
            for (String jid : infoChanged) {
                buddies.remove(jid);
            }
            for (String jid : presenceChanged) {
                buddies.remove(jid);
            }
        }
        for (ZMBuddyListListener l : listeners) {
            l.onBuddyInfoUpdate(infoChanged, presenceChanged);
        }
    }

    private void clearCache() {
        synchronized (buddies) {
            cacheVersion++;
            buddies.clear();
        }
    }
}
