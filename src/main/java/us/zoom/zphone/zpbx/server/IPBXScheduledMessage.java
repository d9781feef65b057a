/*
 * Wraps a native scheduled-message object, held as a long handle, and exposes its fields to Java.
 * Each public getter first tests the handle: when it is 0 it returns a default (null, 0 or an
 * empty string) without calling native code, and otherwise it passes the handle to a private
 * native method. Contact and forward data arrive from native code as serialized protobuf bytes and
 * are parsed here into PhoneProtos messages. Attached files arrive as native handles that are
 * wrapped in IPBXFile objects.
 */
package us.zoom.zphone.zpbx.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;

public class IPBXScheduledMessage {
    /**
     * Zero means there is no native object, and every public getter tests for it before calling
     * native code; only the constructor sets it.
     */
    private long nativeHandle = 0;

    /**
     * The handle is stored as given with no check, so passing 0 makes every getter return its
     * default.
     */
    public IPBXScheduledMessage(long msg) {
        this.nativeHandle = msg;
    }

    @Nullable
    private native String getTextImpl(long nativeHandle);
    public @Nullable String getText() {
        if (nativeHandle == 0) {
            return null;
        }
        return getTextImpl(nativeHandle);
    }

    private native int getSendStatusImpl(long nativeHandle);
    /**
     * A zero handle yields 0, the same value a native status of 0 would give, so callers cannot
     * tell the two apart from the return value alone.
     */
    public int getSendStatus() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getSendStatusImpl(nativeHandle);
    }

    private native int getSendErrorCodeImpl(long nativeHandle);
    public int getSendErrorCode() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getSendErrorCodeImpl(nativeHandle);
    }

    private native int getReadStatusImpl(long nativeHandle);
    public int getReadStatus() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getReadStatusImpl(nativeHandle);
    }

    private native long getCreateTimeImpl(long nativeHandle);
    public long getCreateTime() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getCreateTimeImpl(nativeHandle);
    }

    private native long getUpdatedTimeImpl(long nativeHandle);
    public long getUpdatedTime() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getUpdatedTimeImpl(nativeHandle);
    }

    @Nullable
    private native byte[] getToContactsImpl(long nativeHandle);
    public @Nullable List<PhoneProtos.PBXMessageContact> getToContacts() {
        if (nativeHandle == 0) {
            return null;
        }
        byte[] ret = getToContactsImpl(nativeHandle);
        // Null or empty bytes yield null rather than an empty list, and parsing is skipped.
        if (ret == null || ret.length == 0) {
            return null;
        }
        try {
            PhoneProtos.PBXMessageContactList contactList = PhoneProtos.PBXMessageContactList.parseFrom(ret);
            // A list that parses but holds no contacts also yields null, so this method returns
            // null for every no-recipient case and never returns an empty list.
            if (contactList.getContactsCount() <= 0) {
                return null;
            }
            return contactList.getContactsList();
        } catch (InvalidProtocolBufferException e) {
        }
        // Reached only when parseFrom throws; the exception is dropped and null is returned, just
        // as when there is no data.
        return null;
    }

    @Nullable
    private native byte[] getFromContactImpl(long nativeHandle);
    public @Nullable PhoneProtos.PBXMessageContact getFromContact() {
        if (nativeHandle == 0) {
            return null;
        }
        byte[] ret = getFromContactImpl(nativeHandle);
        // Without this check, empty bytes would parse into a default contact instead of giving
        // null.
        if (ret == null || ret.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXMessageContact.parseFrom(ret);
        } catch (InvalidProtocolBufferException e) {
        }
        return null;
    }

    @Nullable
    private native String getSessionIDImpl(long nativeHandle);
    public @Nullable String getSessionId() {
        if (nativeHandle == 0) {
            return null;
        }
        return getSessionIDImpl(nativeHandle);
    }

    @Nullable
    private native String getLocalSIDImpl(long nativeHandle);

    private native int getDirectionImpl(long nativeHandle);
    public int getDirection() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getDirectionImpl(nativeHandle);
    }


    @Nullable
    private native byte[] getForwardImpl(long nativeHandle);

    public @Nullable PhoneProtos.PBXExtension getForward() {
        if (nativeHandle == 0) {
            return null;
        }

        byte[] ret = getForwardImpl(nativeHandle);

        // Same empty-bytes rule as getFromContact, for the same reason.
        if (ret == null || ret.length == 0) {
            return null;
        }

        try {
            return PhoneProtos.PBXExtension.parseFrom(ret);
        } catch (InvalidProtocolBufferException e) {
        }
        return null;
    }

    private native boolean isAutoResponseImpl(long nativeHandle);

    private native boolean isMsgNeedUpgradeImpl(long nativeHandle);

    private native boolean isMsgCanCompleteHanldeImpl(long nativeHandle);

    @Nullable
    private native String getPreviousIDImpl(long nativeHandle);

    @Nullable
    private native String getScheduleIDImpl(long nativeHandle);
    public @Nullable String getScheduleId() {
        if (nativeHandle == 0) {
            return null;
        }
        return getScheduleIDImpl(nativeHandle);
    }

    private native String getScheduleTimeStringImpl(long nativeHandle);
    /**
     * Unlike the other string getters, a zero handle gives an empty string here and in
     * getScheduleTimeZone rather than null, while the native result is still returned as is.
     */
    public @Nullable String getScheduleTimeString() {
        if (nativeHandle == 0) {
            return "";
        }
        return getScheduleTimeStringImpl(nativeHandle);
    }

    @Nullable
    private native String getScheduleTimeZoneImpl(long nativeHandle);
    public @Nullable String getScheduleTimeZone() {
        if (nativeHandle == 0) {
            return "";
        }
        return getScheduleTimeZoneImpl(nativeHandle);
    }

    @Nullable
    private native byte[] getOwnerContactImpl(long nativeHandle);

    private native long getFileByIdImpl(long nativeHandle, String fileId);
    @Nullable
    public IPBXFile getFileById(@NonNull final String fileId) {
        if (nativeHandle == 0) {
            return null;
        }
        // A returned handle of 0 maps to null, so no IPBXFile is ever built around a zero handle.
        long handle = getFileByIdImpl(nativeHandle, fileId);
        if(handle == 0) {
            return null;
        }
        return new IPBXFile(handle);
    }

    private native long getFileByWebFileIdImpl(long nativeHandle, String webFileId);
    @Nullable
    public IPBXFile getFileByWebFileId(@NonNull final String webFileId) {
        if (nativeHandle == 0) {
            return null;
        }
        long handle = getFileByWebFileIdImpl(nativeHandle, webFileId);
        if(handle == 0) {
            return null;
        }
        return new IPBXFile(handle);
    }

    @Nullable
    private native List<Long> getAllFilesImpl(long nativeHandle);
    public @Nullable List<IPBXFile> getAllFiles() {
        if (nativeHandle == 0) {
            return null;
        }
        // A null list from native code yields null, but an empty list yields an empty ArrayList,
        // unlike getToContacts.
        List<Long> listHandles = getAllFilesImpl(nativeHandle);
        if(listHandles == null) {
            return null;
        }
        List<IPBXFile> listFiles = new ArrayList<>();
        // Each Long is unboxed into a new IPBXFile, so a null element in the native list would
        // throw NullPointerException here.
        for(long handle : listHandles) {
            listFiles.add(new IPBXFile(handle));
        }
        return listFiles;
    }
}
