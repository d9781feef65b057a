/*
 * Turns group-change notifications, delivered as serialized protobuf bytes, into GroupAction
 * objects and passes them to registered listeners. Each public entry point wraps a private Impl
 * method. The Impl parses the payload and returns early if parsing fails or the messenger is
 * missing, then builds a GroupAction. For the add-user and join cases it also stores the action as
 * a system message through ZoomMessenger, and listeners receive the returned message id. The
 * constructor registers the object with the messenger instance and calls init, which obtains a
 * native handle; release gives the handle back and sets it to zero.
 */
package us.zoom.zmsg.ptapp.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import us.zoom.proguard.BuddyNameUtils;
import us.zoom.proguard.ZoomUiComponent;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.EventListener2;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ZoomMessengerGroupUI implements ZoomUiComponent {

    private static final String TAG = "ZoomMessengerGroupUI";

    @NonNull
    private final ListenerList mListenerList = new ListenerList();
    @NonNull
    private final MessengerInstance zmMessengerInst;
    /**
     * Zero means nativeInit has not succeeded yet or release already ran; initialized and release
     * both test this value.
     */
    private long mNativeHandle;

    public ZoomMessengerGroupUI(@NonNull MessengerInstance zmMessengerInst) {
        this.zmMessengerInst = zmMessengerInst;
        // Registration comes before init, so the component stays registered even when the native
        // init fails and the handle stays zero.
        zmMessengerInst.registerUiComponent(this);
        init();
    }

    public void Notify_ApprovalCardAddUserFailed(@Nullable final byte[] response) {
        try {
            Notify_ApprovalCardAddUserFailedImpl(response);
        } catch (Throwable t) {
            // Any Throwable from parsing or from a listener goes to the process-wide default
            // handler and is not thrown back to the caller of this entry point.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    private void Notify_ApprovalCardAddUserFailedImpl(@Nullable byte[] response) {
        Logger2.info(TAG, "Notify_ApprovalCardAddUserFailedImpl begin");
        IMProtos.ZJoinChannelForZPNSNotificationCallBack callBack = null;
        try {
            // A parse exception is logged and leaves callBack null, so the method returns without
            // notifying anyone.
            callBack = IMProtos.ZJoinChannelForZPNSNotificationCallBack.parseFrom(response);
        } catch (Exception e) {
            Logger2.info(TAG, e, "Notify_ApprovalCardAddUserFailedImpl failed");
        }
        if (callBack == null) {
            return;
        }
        // Only the channel id comes from the payload. The user list is a one-slot array whose slot
        // stays null, and listeners get a null message id because nothing is inserted into the
        // conversation.
        GroupAction groupAction = new GroupAction(12,
                null,
                new String[1],
                true,
                true,
                null,
                zmMessengerInst);
        groupAction.setGroupId(callBack.getChannelId());
        for (EventListener2 listener : mListenerList.getAll()) {
            ((IZoomMessengerGroupUIListener) listener).onGroupAction(groupAction, null);
        }
        Logger2.info(TAG, "Notify_ApprovalCardAddUserFailedImpl end");
    }

    public void On_AddUserToChannelForZPNSNotification(@Nullable final byte[] response) {
        try {
            On_AddUserToChannelForZPNSNotificationImpl(response);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    private void On_AddUserToChannelForZPNSNotificationImpl(@Nullable byte[] response) {
        Logger2.info(TAG, "On_AddUserToChannelForZPNSNotificationImpl begin");
        IMProtos.ZJoinChannelForZPNSNotificationCallBack callBack = null;
        try {
            callBack = IMProtos.ZJoinChannelForZPNSNotificationCallBack.parseFrom(response);
        } catch (Exception e) {
            Logger2.info(TAG, e, "On_AddUserToChannelForZPNSNotificationImpl failed");
        }
        // Without a user list the call ends before any system message is inserted.
        if (callBack == null || callBack.getUserListList() == null) {
            return;
        }
        ZoomMessenger zoomMessenger = zmMessengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // The action owner's jid decides isOwner below and is also passed as the sender of the
        // inserted system message.
        String jid = callBack.getActionOwner().getJid();
        String msgId = callBack.getMsgId();
        String channelId = callBack.getChannelId();
        long total = callBack.getTotal();
        long localTime = callBack.getLocalTime();
        long serverTime = callBack.getServerTime();
        boolean isOfflineMessage = callBack.getIsOfflineMessage();
        ZoomBuddy myBuddy = zoomMessenger.getMyself();
        // Without the current user's own buddy, isOwner and isSelf cannot be worked out, so the
        // notification is logged and dropped.
        if (myBuddy == null) {
            Logger2.error(TAG, "On_AddUserToChannelForZPNSNotificationImpl, cannot get buddy for myself");
            return;
        }

        String myUserId = myBuddy.getJid();
        boolean isOwner = Objects.equals(jid, myUserId);
        boolean isSelf = false;
        List<String> users = new ArrayList<>();
        List<String> userIds = new LinkedList<>();
        // The current user only sets isSelf. Other users are kept only if the messenger knows them
        // and they are not flagged as audit, which fills users and userIds in parallel. Example:
        // payload [me, A known, B unknown] gives isSelf=true, users=[A's name] and userIds=[A's
        // jid]. If myUserId is null the loop is skipped and isSelf stays false.
        if (myUserId != null && !CollectionUtils.isEmpty((Collection) callBack.getUserListList())) {
            for (int i = 0; i < callBack.getUserListList().size(); i++) {
                String myUserJid = callBack.getUserListList().get(i).getJid();
                if (myUserId.equals(myUserJid)) {
                    isSelf = true;
                } else {
                    ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(myUserJid);
                    if (buddy == null || callBack.getUserListList().get(i).getIsAudit()) {
                        continue;
                    }

                    String displayName = callBack.getUserListList().get(i).getDisplayName();
                    // An empty or null name from the payload falls back to the buddy's name.
                    if (StringUtils.isEmpty(displayName)) {
                        displayName = BuddyNameUtils.getDisplayName(buddy);
                    }

                    users.add(displayName);
                    userIds.add(myUserJid);
                }
            }
        }

        String[] userList = users.toArray(new String[users.size()]);
        // The names go into the constructor and the matching jids are set separately below, so
        // both arrays keep the same order.
        GroupAction groupAction = new GroupAction(3, null, userList, isOwner, isSelf, null, zmMessengerInst);
        groupAction.setTotalBuddyCount((int) total);
        groupAction.setActionOwnerId(jid);
        groupAction.setGroupId(channelId);
        groupAction.setBuddyJids(userIds.toArray(new String[userIds.size()]));

        // setChannel is only called when the group exists locally; otherwise the GroupAction keeps
        // its own default.
        ZoomGroup zoomGroup = zoomMessenger.getGroupById(channelId);
        if (zoomGroup != null) {
            groupAction.setChannel(zoomGroup.isRoom());
        }

        // Example: another user adds the current user while online, so isOwner=false,
        // isOfflineMessage=false and isSelf=true, giving isHistory=false. If the current user
        // added others, isOwner=true makes it true.
        boolean isHistory = isOwner || isOfflineMessage || !isSelf;
        // The serialized action becomes the system message body, and the id returned here is the
        // one passed to every listener.
        String messageId = zoomMessenger.insertSystemMessage(channelId, jid, GroupAction.serializeToString(groupAction), localTime, isHistory, 21, msgId, serverTime, 0, false);
        for (EventListener2 listener : mListenerList.getAll()) {
            ((IZoomMessengerGroupUIListener) listener).onGroupAction(groupAction, messageId);
        }
        Logger2.info(TAG, "On_AddUserToChannelForZPNSNotificationImpl end");
    }

    public void On_JoinChannelForZPNSNotification(@Nullable final byte[] response) {
        try {
            On_JoinChannelForZPNSNotificationImpl(response);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    private void On_JoinChannelForZPNSNotificationImpl(@Nullable byte[] response) {
        Logger2.info(TAG, "On_JoinChannelForZPNSNotificationImpl begin");
        IMProtos.ZJoinChannelForZPNSNotificationCallBack callBack = null;
        try {
            callBack = IMProtos.ZJoinChannelForZPNSNotificationCallBack.parseFrom(response);
        } catch (Exception e) {
            Logger2.info(TAG, e, "On_JoinChannelForZPNSNotificationImpl failed");
        }
        if (callBack == null) {
            return;
        }
        ZoomMessenger zoomMessenger = zmMessengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        String jid = callBack.getActionOwner().getJid();
        String msgId = callBack.getMsgId();
        String channelId = callBack.getChannelId();
        long total = callBack.getTotal();
        long localTime = callBack.getLocalTime();
        long serverTime = callBack.getServerTime();
        boolean isOfflineMessage = callBack.getIsOfflineMessage();
        // No user names are given, isOwner is false and isSelf is true, so the action carries only
        // the owner, the channel and the total count.
        GroupAction groupAction = new GroupAction(3, null, null, false, true, null, zmMessengerInst);
        groupAction.setTotalBuddyCount((int) total);
        groupAction.setActionOwnerId(jid);
        groupAction.setGroupId(channelId);

        // Unlike the add-user path, only the offline flag marks the inserted message as history.
        boolean isHistory = isOfflineMessage;
        String messageId = zoomMessenger.insertSystemMessage(channelId, jid, GroupAction.serializeToString(groupAction), localTime, isHistory, 25, msgId, serverTime, 0, false);
        for (EventListener2 listener : mListenerList.getAll()) {
            ((IZoomMessengerGroupUIListener) listener).onGroupAction(groupAction, messageId);
        }
        Logger2.info(TAG, "On_JoinChannelForZPNSNotificationImpl end");
    }

    public void addListener(@Nullable IZoomMessengerGroupUIListener listener) {
        if (listener == null) {
            return;
        }
        // Any stored entry identical to this listener is removed before adding, so registering the
        // same object twice leaves a single copy.
        EventListener2[] listeners = mListenerList.getAll();
        for (EventListener2 zoomMessengerGroupUIListener : listeners) {
            if (listener == zoomMessengerGroupUIListener) {
                removeListener((IZoomMessengerGroupUIListener) zoomMessengerGroupUIListener);
            }
        }
        mListenerList.add(listener);
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public void init() {
        try {
            // If the native call throws, the error is logged and mNativeHandle keeps its previous
            // value, which is zero on the first init.
            mNativeHandle = nativeInit();
        } catch (Throwable t) {
            Logger2.error(TAG, t, "init ZoomMessengerGroupUI failed");
        }
    }

    public boolean initialized() {
        return mNativeHandle != 0;
    }

    @Override
    public void release() {
        // Setting the handle to zero after nativeUninit makes a second release do nothing and
        // makes initialized return false.
        long handle = mNativeHandle;
        if (handle != 0) {
            nativeUninit(handle);
            mNativeHandle = 0;
        }
    }

    public void removeListener(@Nullable IZoomMessengerGroupUIListener listener) {
        mListenerList.remove(listener);
    }

    private native long nativeInit();

    private native void nativeUninit(long handle);

    public interface IZoomMessengerGroupUIListener extends EventListener2 {
        void onGroupAction(@NonNull GroupAction groupAction, @Nullable String messageId);
    }

    /**
     * A no-op implementation to extend when a listener should not implement the interface
     * directly.
     */
    public abstract static class SimpleZoomMessengerGroupUIListener implements IZoomMessengerGroupUIListener {
        @Override
        public void onGroupAction(@NonNull GroupAction groupAction, @Nullable String messageId) {
        }
    }

}
