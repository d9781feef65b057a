package us.zoom.zphone.zpbx.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.Logger2;

/**
 * Read-only view of one native SMS session (IPBXMessageDataAPI.getSessionById/At). With a handle of
 * 0 every getter returns null, 0 or an empty list without calling native code; data comes back as
 * serialized protos, and bytes that do not parse are logged and read as absent.
 */
public class IPBXMessageSession {
    private static final String TAG = "IPBXMessageSession";
    private final long nativeHandle;

    public IPBXMessageSession(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Nullable
    private native byte[] getOtherContactsImpl(long handle);

    @Nullable
    private native byte[] getTargetContactImpl(long handle);

    @Nullable
    private native byte[] getExtensionImpl(long handle);

    private native byte[] getSessionEngagedImpl(long handle);

    private native int getNotifyTypeImpl(long handle);

    private native int getSessionTypeImpl(long handle);

    private native int getTotalCountImpl(long handle);

    @Nullable
    private native byte[] getMessageAtImpl(long handle, int index);

    @Nullable
    private native byte[] getMessageByIdImpl(long handle, String messageId);

    @Nullable
    private native byte[] getFileByIdImpl(long handle, String fileId);

    @Nullable
    private native byte[] getMessagesBackwardImpl(long handle, String messageId, int count);

    @Nullable
    private native byte[] getMessagesForwardImpl(long handle, String messageId, int count);

    @Nullable
    private native byte[] getPageInfoBeforeImpl(long handle, String fileId, int count);

    @Nullable
    private native byte[] getPageInfoAfterImpl(long handle, String fileId, int count);

    private interface Parser<T> {
        T parse(byte[] data) throws InvalidProtocolBufferException;
    }

    @Nullable
    private static <T> T parse(@Nullable byte[] data, @NonNull Parser<T> parser, @NonNull String what) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return parser.parse(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "%s: parse failed", what);
            return null;
        }
    }

    /** The members other than this account (one for a 1:1 session). */
    @NonNull
    public List<PhoneProtos.PBXMessageContact> getOtherContacts() {
        if (nativeHandle == 0) {
            return new ArrayList<>();
        }
        PhoneProtos.PBXMessageContactList list = parse(getOtherContactsImpl(nativeHandle),
                PhoneProtos.PBXMessageContactList::parseFrom, "getOtherContacts");
        return list == null ? new ArrayList<>() : new ArrayList<>(list.getContactsList());
    }

    /** The member a forwarded session was sent to. */
    @Nullable
    public PhoneProtos.PBXMessageContact getTargetContact() {
        return nativeHandle == 0 ? null
                : parse(getTargetContactImpl(nativeHandle), PhoneProtos.PBXMessageContact::parseFrom, "getTargetContact");
    }

    /** The extension (user, call queue, shared line) the session belongs to. */
    @Nullable
    public PhoneProtos.PBXExtension getExtension() {
        return nativeHandle == 0 ? null
                : parse(getExtensionImpl(nativeHandle), PhoneProtos.PBXExtension::parseFrom, "getExtension");
    }

    /** Who has taken the session (a shared session a member answers) and until when; null when nobody has. */
    @Nullable
    public PhoneProtos.PBXSessionEngaged getSessionEngaged() {
        return nativeHandle == 0 ? null
                : parse(getSessionEngagedImpl(nativeHandle), PhoneProtos.PBXSessionEngaged::parseFrom, "getSessionEngaged");
    }

    /** The session's type as the core keeps it (what FeatureToggle.isBlockDisabled judges); 0 without a session. */
    public int getSessionType() {
        return nativeHandle == 0 ? 0 : getSessionTypeImpl(nativeHandle);
    }

    /** 0: new messages of the session notify. */
    public int getNotifyType() {
        return nativeHandle == 0 ? 0 : getNotifyTypeImpl(nativeHandle);
    }

    public int getTotalCount() {
        return nativeHandle == 0 ? 0 : getTotalCountImpl(nativeHandle);
    }

    @Nullable
    public PhoneProtos.PBXMessage getMessageAt(int index) {
        return nativeHandle == 0 ? null
                : parse(getMessageAtImpl(nativeHandle, index), PhoneProtos.PBXMessage::parseFrom, "getMessageAt");
    }

    @Nullable
    public PhoneProtos.PBXMessage getMessageById(@Nullable String messageId) {
        if (nativeHandle == 0 || messageId == null) {
            return null;
        }
        return parse(getMessageByIdImpl(nativeHandle, messageId), PhoneProtos.PBXMessage::parseFrom, "getMessageById");
    }

    @Nullable
    public PhoneProtos.PBXFile getFileById(@Nullable String fileId) {
        if (nativeHandle == 0 || fileId == null) {
            return null;
        }
        return parse(getFileByIdImpl(nativeHandle, fileId), PhoneProtos.PBXFile::parseFrom, "getFileById");
    }

    /** Up to count messages before messageId. */
    @Nullable
    public PhoneProtos.MessagesPageInfo getMessagesBackward(@NonNull String messageId, int count) {
        return nativeHandle == 0 ? null
                : parse(getMessagesBackwardImpl(nativeHandle, messageId, count), PhoneProtos.MessagesPageInfo::parseFrom, "getMessagesBackward");
    }

    /** Up to count messages after messageId. */
    @Nullable
    public PhoneProtos.MessagesPageInfo getMessagesForward(@NonNull String messageId, int count) {
        return nativeHandle == 0 ? null
                : parse(getMessagesForwardImpl(nativeHandle, messageId, count), PhoneProtos.MessagesPageInfo::parseFrom, "getMessagesForward");
    }

    /** Up to count messages with files before the message of fileId (the files list pages). */
    @Nullable
    public PhoneProtos.MessagesPageInfo getPageInfoBefore(@Nullable String fileId, int count) {
        return nativeHandle == 0 ? null
                : parse(getPageInfoBeforeImpl(nativeHandle, fileId == null ? "" : fileId, count), PhoneProtos.MessagesPageInfo::parseFrom, "getPageInfoBefore");
    }

    @Nullable
    public PhoneProtos.MessagesPageInfo getPageInfoAfter(@Nullable String fileId, int count) {
        return nativeHandle == 0 ? null
                : parse(getPageInfoAfterImpl(nativeHandle, fileId == null ? "" : fileId, count), PhoneProtos.MessagesPageInfo::parseFrom, "getPageInfoAfter");
    }
}
