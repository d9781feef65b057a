/*
 * Answers speaker-identity questions for the LTT UI by delegating to native code. Before the SDK
 * manager is initialized, each method returns a fallback: false for checks, 0 for the user lookup,
 * an empty string for names and paths, and null for the overlap list. Otherwise it encodes the
 * ConfInstInfo with ConfInstInfoCodec and passes it, with the jid, speaker or message ids, to the
 * matching private native method. Only getSmartNameTagOverlapInfo does more than forward: it turns
 * a protobuf list into an array of byte arrays and back.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.ArrayList;
import java.util.List;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.SpeakerNameResolver;

public class ZmLTTUniversalUINative implements SpeakerNameResolver {

    /**
     * Used only for the warning logged when an overlap entry fails to parse.
     */
    private static final String LOG_TAG = "ZmLTTUniversalUINative";

    public ZmLTTUniversalUINative() {

    }

    @Override
    public boolean shouldShowZRSpeakerAvatar(@NonNull ConfInstInfo confInstInfo, @NonNull String jid) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return shouldShowZRSpeakerAvatarImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), jid);
    }

    @Override
    public boolean isSameZRSmartSpeakerUser(@NonNull ConfInstInfo confInstInfo, @NonNull String srcJid, @NonNull String dstJid) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isSameZRSmartSpeakerUserImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), srcJid, dstJid);
    }

    @Override
    public boolean isUnknownSpeakerAndShouldHideName(@NonNull String speakerId, @NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isUnknownSpeakerAndShouldHideNameImpl(speakerId, ConfInstInfoCodec.INSTANCE.encode(confInstInfo));
    }

    @Override
    public boolean isSameSpeaker(@NonNull ConfInstInfo confInstInfo, @NonNull String srcJid, @NonNull String dstJid) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isSameSpeakerImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), srcJid, dstJid);
    }

    @Override
    public boolean isUnknownSpeaker(@NonNull ConfInstInfo confInstInfo, @NonNull String dstJid) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isUnknownSpeakerImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), dstJid);
    }

    @Override
    @Nullable
    public String getZRMsgAvatarName(@NonNull ConfInstInfo confInstInfo, @NonNull String speakerId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // The fallback before initialization is an empty string rather than null, despite the
            // @Nullable return.
            return "";
        }

        return getZRMsgAvatarNameImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), speakerId);
    }

    @Override
    @Nullable
    public String getZRMsgScreenName(@NonNull ConfInstInfo confInstInfo, @NonNull String speakerId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return getZRMsgScreenNameImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), speakerId);
    }

    @Override
    @Nullable
    public String getZRSpeakerAvataPath(@NonNull ConfInstInfo confInstInfo, @NonNull String speakerId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return getZRSpeakerAvataPathImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), speakerId);
    }

    @Override
    public boolean editSpeakerTag(@NonNull String speakerID, @NonNull String editedSpeakerTag, int start, @NonNull String chatMsgId, @NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return editSpeakerTagImpl(speakerID, editedSpeakerTag, start, chatMsgId, ConfInstInfoCodec.INSTANCE.encode(confInstInfo));
    }

    @Override
    public boolean canEditSpeakerTag(@NonNull String speakerID, @NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return canEditSpeakerTagImpl(speakerID, ConfInstInfoCodec.INSTANCE.encode(confInstInfo));
    }

    @Override
    public long getUserByMsgId(@NonNull String msgId, @NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // 0 is returned before initialization, which is the same value as a native result of
            // 0.
            return 0;
        }

        return getUserByMsgIdImpl(msgId, ConfInstInfoCodec.INSTANCE.encode(confInstInfo));
    }

    @Override
    @Nullable
    public String getSpeakerName(@NonNull ConfInstInfo confInstInfo, @NonNull String jid) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        return getSpkearNameImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), jid);
    }

    @Override
    @Nullable
    public List<ConfAppProtos.SmartNameTagOverlapInfo> getSmartNameTagOverlapInfo(@NonNull ConfInstInfo confInstInfo, @NonNull List<ConfAppProtos.SmartNameTagOverlapInfo> overlapList) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        // Each protobuf entry is serialized separately, so native receives one byte array per
        // entry in list order. An empty list sends a zero-length outer array.
        byte[][] buff = new byte[overlapList.size()][];
        for (int index = 0; index < overlapList.size(); index++) {
            buff[index] = overlapList.get(index).toByteArray();
        }

        // The native reply is an array of serialized entries. Nothing here assumes its length
        // matches the input.
        byte[][] output = getSmartNameTagOverlapInfoImpl(ConfInstInfoCodec.INSTANCE.encode(confInstInfo), buff);
        ArrayList<ConfAppProtos.SmartNameTagOverlapInfo> outList = new ArrayList<>();
        for (byte[] overlap : output) {
            // Null slots are skipped, so the result can be shorter than the native array. For
            // example, three slots with the middle one null yield a two-entry list.
            if (overlap != null) {
                try {
                    outList.add(ConfAppProtos.SmartNameTagOverlapInfo.parseFrom(overlap));
                } catch (InvalidProtocolBufferException e) {
                    Logger2.logWarning(LOG_TAG, ("getSmartNameTagOverlapInfo error:" + e));
                    // One malformed entry discards the whole result: the method returns null
                    // rather than a partial list.
                    return null;
                }
            }
        }

        return outList;
    }

    /**
     * These names and parameter lists must match the symbols the native library provides. Renaming
     * a method or changing its parameter types here breaks the JNI link when it is first called.
     */
    private native boolean shouldShowZRSpeakerAvatarImpl(@NonNull byte[] confInstInfo, @NonNull String jid);
    private native boolean isSameZRSmartSpeakerUserImpl(@NonNull byte[] confInstInfo, @NonNull String srcJid, @NonNull String dstJid);
    private native boolean isUnknownSpeakerAndShouldHideNameImpl(@NonNull String speakerId, @NonNull byte[] confInstInfo);
    private native boolean isSameSpeakerImpl(@NonNull byte[] confInstInfo, @NonNull String srcJid, @NonNull String dstJid);
    private native boolean isUnknownSpeakerImpl(@NonNull byte[] confInstInfo, @NonNull String dstJid);
    private native String getZRMsgAvatarNameImpl(@NonNull byte[] confInstInfo, @NonNull String speakerId);
    private native String getZRMsgScreenNameImpl(@NonNull byte[] confInstInfo, @NonNull String speakerId);
    private native String getZRSpeakerAvataPathImpl(@NonNull byte[] confInstInfo, @NonNull String jid);
    private native boolean editSpeakerTagImpl(@NonNull String speakerID, @NonNull String editedSpeakerTag, int start, @NonNull String chatMsgId, @NonNull byte[] confInstInfo);
    private native boolean canEditSpeakerTagImpl(@NonNull String speakerID, @NonNull byte[] confInstInfo);
    private native long getUserByMsgIdImpl(@NonNull String msgId, @NonNull byte[] confInstInfo);
    private native String getSpkearNameImpl(@NonNull byte[] confInstInfo, @NonNull String jid);
    private native byte[][] getSmartNameTagOverlapInfoImpl(@NonNull byte[] confInstInfo, byte[][] overlapInfo);
}
