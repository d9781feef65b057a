package us.zoom.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative;

/**
 * Stand-in for the native core's team chat settings (ZmMessengerNative's JNI methods): the account allows read
 * receipts, message forwarding and emoji in chats, as the main tabs' switches are on, and the core keeps the user's
 * read-receipt choice (off until set) for the process. The messenger is connected while a user is signed in; its
 * sessions and groups are the group chats the server pushed (ShadowMessengerGroups), and a group the user makes goes
 * there; its personal folder manager is ShadowMessengerFolders and its draft manager ShadowMessengerDrafts.
 */
@Implements(ZmMessengerNative.class)
public class ShadowMessengerSettings {
    private static boolean readReceipt;

    @Resetter
    public static void reset() {
        readReceipt = false;
    }

    @Implementation
    protected boolean isConnectionGoodImpl() {
        return NativeCore.isSignedIn();
    }

    @Implementation
    protected int getChatSessionCountImpl() {
        return ShadowMessengerGroups.count();
    }

    @Implementation
    protected String getSessionAtImpl(int index) {
        return ShadowMessengerGroups.idAt(index);
    }

    @Implementation
    protected long getSessionByIdImpl(String sessionId) {
        return ShadowMessengerGroups.handle(sessionId);
    }

    @Implementation
    protected int getGroupCountImpl() {
        return ShadowMessengerGroups.count();
    }

    @Implementation
    protected String getGroupAtImpl(int index) {
        return ShadowMessengerGroups.idAt(index);
    }

    @Implementation
    protected long getGroupByIdImpl(String groupId) {
        return ShadowMessengerGroups.handle(groupId);
    }

    @Implementation
    protected byte[] makeGroupImpl(byte[] request) {
        return ShadowMessengerGroups.makeGroup(request);
    }

    @Implementation
    protected long getZoomPersonalFolderMgrImpl() {
        return ShadowMessengerFolders.handle();
    }

    @Implementation
    protected long getDraftMessageMgrImpl() {
        return ShadowMessengerDrafts.handle();
    }

    @Implementation
    protected boolean isChatEmojiEnabledImpl() {
        return true;
    }

    @Implementation
    protected boolean isForwardMessageEnabledImpl() {
        return true;
    }

    @Implementation
    protected boolean getReadReceiptAccountOptionImpl() {
        return true;
    }

    @Implementation
    protected boolean getReadReceiptUserSettingImpl() {
        return readReceipt;
    }

    @Implementation
    protected void setReadReceiptUserSettingImpl(boolean enabled) {
        readReceipt = enabled;
    }
}
