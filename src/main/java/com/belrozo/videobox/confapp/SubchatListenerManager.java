/*
 * Hands the native core's sub chat callbacks on to UI listeners through one shared instance. Each
 * event goes to every registered listener in the order they were added. The group-created event
 * arrives as protobuf bytes and is parsed once before it is handed on.
 */
package com.belrozo.videobox.confapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.subchat.IZmSubchatUIListener;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.proguard.Logger2;

/**
 * The sub chat events of the native core (its callbacks land here) and the screens listening to them: each
 * event goes to every listener added, in the order they were added.
 */
public class SubchatListenerManager {
    private static final String TAG = "SubchatListenerManager";
    private static final SubchatListenerManager INSTANCE = new SubchatListenerManager();

    /**
     * Copy-on-write: each loop below walks a snapshot, so a listener may add or remove listeners
     * during a callback without an exception, and the current event still finishes over the old
     * snapshot.
     */
    private final CopyOnWriteArrayList<IZmSubchatUIListener> mListeners = new CopyOnWriteArrayList<>();

    private SubchatListenerManager() {
    }

    @NonNull
    public static SubchatListenerManager getInstance() {
        return INSTANCE;
    }

    public void addListener(@Nullable IZmSubchatUIListener listener) {
        if (listener != null) {
            // addIfAbsent stops a listener added twice from getting each event twice.
            mListeners.addIfAbsent(listener);
        }
    }

    public void removeListener(@Nullable IZmSubchatUIListener listener) {
        mListeners.remove(listener);
    }

    /** The core created sub chat groups (ConfAppProtos.SubChatGroupList bytes). */
    public void OnSubChatGroupCreated(@Nullable byte[] groupList) {
        ConfAppProtos.SubChatGroupList groups = null;
        // Null or zero-length bytes skip parsing, so listeners then receive a null group list.
        if (groupList != null && groupList.length > 0) {
            try {
                groups = ConfAppProtos.SubChatGroupList.parseFrom(groupList);
            } catch (InvalidProtocolBufferException e) {
                Logger2.error(TAG, e, "OnSubChatGroupCreated: bad group list");
                // Bytes that fail to parse are logged and the event is dropped: no listener hears
                // of it.
                return;
            }
        }
        for (IZmSubchatUIListener listener : mListeners) {
            listener.OnSubChatGroupCreated(groups);
        }
    }

    public void OnSubChatGroupRemoved(@Nullable List<String> groupIdList) {
        for (IZmSubchatUIListener listener : mListeners) {
            listener.OnSubChatGroupRemoved(groupIdList);
        }
    }

    public void onSubChatEnableStatusChanged(boolean enable) {
        for (IZmSubchatUIListener listener : mListeners) {
            listener.onSubChatEnableStatusChanged(enable);
        }
    }

    public void onAllowSubChatStatusChanged(boolean allow) {
        for (IZmSubchatUIListener listener : mListeners) {
            listener.onAllowSubChatStatusChanged(allow);
        }
    }

    public void onMyselfLeaveSubChatGroup(@Nullable String sessionId, long groupId) {
        for (IZmSubchatUIListener listener : mListeners) {
            listener.onMyselfLeaveSubChatGroup(sessionId, groupId);
        }
    }
}
