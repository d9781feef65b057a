/*
 * Bridges meeting-information UI queries to native code and turns the answers into protobuf
 * messages. Each getter calls a private native method and parses the returned bytes into the
 * matching ConfAppProtos message. Some getters first encode a ConfInstInfo with ConfInstInfoCodec;
 * the others pass no arguments. A null or empty native result, or a parse failure (logged under
 * TAG), makes the getter return null, so every caller must handle null. The two click handlers log
 * the event and forward it to native with nothing returned. The class keeps no state beyond the
 * TAG constant.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingInfoUniversalUi;

public class ZmMeetingInfoUniversalUiNative implements MeetingInfoUniversalUi {

    /**
     * Prefix for every log line written by this bridge, including the bracketed method name used
     * in parse-failure messages.
     */
    private static final String TAG = "ZmMeetingInfoUniversalUiNative";

    @Nullable
    @Override
    public ConfAppProtos.UuiMeetingLinkInfoProto getMeetingLinkInfo(@NonNull ConfInstInfo confInstInfo) {
        // The conference instance is encoded again on every call and not cached, so the native
        // side always receives the caller's current ConfInstInfo.
        byte[] uuiMeetingLinkInfoBytes = getMeetingLinkInfoImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo));
        // Protobuf parseFrom accepts a zero-length array and returns a message with every field
        // unset. This check returns null instead, so a native answer of new byte[0] reads as "no
        // data" rather than as an all-default message.
        if (uuiMeetingLinkInfoBytes == null || uuiMeetingLinkInfoBytes.length == 0) {
            return null;
        }

        try {
            return ConfAppProtos.UuiMeetingLinkInfoProto.parseFrom(uuiMeetingLinkInfoBytes);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, ("[getMeetingLinkInfo] error: " + e));
            return null;
        }
    }

    @Nullable
    @Override
    public ConfAppProtos.UuiMeetingConnectionInfoProto getMeetingConnectionInfo() {
        // No conference instance is passed here; the native side decides which meeting the
        // connection info describes.
        byte[] uuiMeetingConnectionInfoBytes = getMeetingConnectionInfoImpl();
        if (uuiMeetingConnectionInfoBytes == null || uuiMeetingConnectionInfoBytes.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.UuiMeetingConnectionInfoProto.parseFrom(uuiMeetingConnectionInfoBytes);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, ("[getMeetingConnectionInfo] error: " + e));
            return null;
        }
    }

    @Nullable
    @Override
    public ConfAppProtos.UuiMeetingPasswordInfoProto getMeetingPasswordInfo() {
        // Same null/empty/parse-failure handling as the link-info getter, but with no ConfInstInfo
        // argument.
        byte[] uuiMeetingPasswordInfoBytes = getMeetingPasswordInfoImpl();
        if (uuiMeetingPasswordInfoBytes == null || uuiMeetingPasswordInfoBytes.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.UuiMeetingPasswordInfoProto.parseFrom(uuiMeetingPasswordInfoBytes);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, ("[getMeetingPasswordInfo] error: " + e));
            return null;
        }
    }

    @Nullable
    @Override
    public ConfAppProtos.UuiMeetingBasicInfoProto getMeetingBasicInfo() {
        byte[] uuiMeetingBasicInfo = getMeetingBasicInfoImpl();
        if (uuiMeetingBasicInfo == null || uuiMeetingBasicInfo.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.UuiMeetingBasicInfoProto.parseFrom(uuiMeetingBasicInfo);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, ("[getMeetingBasicInfo] error: " + e));
            return null;
        }
    }

    @Nullable
    @Override
    public ConfAppProtos.UuiMeetingAuthenticationInfoProto getMeetingAuthenticationInfo() {
        // The authentication info is fetched separately from onAuthBtnClicked; nothing here links
        // the two, so callers must query again to see any change after a click.
        byte[] uuiMeetingAuthenticationInfo = getMeetingAuthenticationInfoImpl();
        if (uuiMeetingAuthenticationInfo == null || uuiMeetingAuthenticationInfo.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.UuiMeetingAuthenticationInfoProto.parseFrom(uuiMeetingAuthenticationInfo);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, ("[getMeetingAuthenticationInfo] error: " + e));
            return null;
        }
    }

    @Override
    public void onEnableSettingClicked() {
        // Logging happens before the native call, so the click is recorded even if the native side
        // does nothing.
        Logger2.log(TAG, "[onEnableSettingClicked]");
        onEnableSettingClickedImpl();
    }

    @Override
    public void onAuthBtnClicked() {
        Logger2.log(TAG, "[onAuthBtnClicked]");
        onAuthBtnClickedImpl();
    }

    @Nullable
    @Override
    public ConfAppProtos.UuiMeetingBottomBtnsInfoProto getMeetingBottomButtonsInfo(@NonNull ConfInstInfo confInstInfo) {
        // Bottom-button state is requested per conference instance, which is why ConfInstInfo is
        // encoded and passed through.
        byte[] uuiMeetingBottomBtnsInfo = getMeetingBottomButtonsInfoImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo));
        if (uuiMeetingBottomBtnsInfo == null || uuiMeetingBottomBtnsInfo.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.UuiMeetingBottomBtnsInfoProto.parseFrom(uuiMeetingBottomBtnsInfo);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, ("[getMeetingBottomButtonsInfo] error: " + e));
            return null;
        }
    }

    @Nullable
    @Override
    public ConfAppProtos.UuiMeetingUnencryptionDetailInfoProto getMeetingUnencryptionDetailInfo(@NonNull ConfInstInfo confInstInfo) {
        // The unencrypted-detail, encryption and encryption-detail getters all take an encoded
        // ConfInstInfo. Each has its own native entry point and message type.
        byte[] uuiMeetingUnencryptionDetailInfo = getMeetingUnencryptionDetailInfoImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo));
        if (uuiMeetingUnencryptionDetailInfo == null || uuiMeetingUnencryptionDetailInfo.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.UuiMeetingUnencryptionDetailInfoProto.parseFrom(uuiMeetingUnencryptionDetailInfo);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, ("[getMeetingUnencryptionDetailInfo] error: " + e));
            return null;
        }
    }

    @Nullable
    @Override
    public ConfAppProtos.UuiMeetingEncryptionInfoProto getMeetingEncryptionInfo(@NonNull ConfInstInfo confInstInfo) {
        byte[] uuiMeetingEncryptionInfo = getMeetingEncryptionInfoImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo));
        if (uuiMeetingEncryptionInfo == null || uuiMeetingEncryptionInfo.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.UuiMeetingEncryptionInfoProto.parseFrom(uuiMeetingEncryptionInfo);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, ("[getMeetingEncryptionInfo] error: " + e));
            return null;
        }
    }

    @Nullable
    @Override
    public ConfAppProtos.UuiMeetingEncryptionDetailInfoProto getMeetingEncryptionDetailInfo(@NonNull ConfInstInfo confInstInfo) {
        byte[] uuiMeetingEncryptionDetailInfo = getMeetingEncryptionDetailInfoImpl(ConfInstInfoCodec.Encoder.encode(confInstInfo));
        if (uuiMeetingEncryptionDetailInfo == null || uuiMeetingEncryptionDetailInfo.length == 0) {
            return null;
        }
        try {
            return ConfAppProtos.UuiMeetingEncryptionDetailInfoProto.parseFrom(uuiMeetingEncryptionDetailInfo);
        } catch (InvalidProtocolBufferException e) {
            Logger2.log(TAG, ("[getMeetingEncryptionDetailInfo] error: " + e));
            return null;
        }
    }

    /**
     * Methods returning byte[] must return a serialized form of the proto their Java wrapper
     * parses; the byte[] confInstInfo parameters receive ConfInstInfoCodec output.
     */
    private native byte[] getMeetingLinkInfoImpl(byte[] confInstInfo);
    private native byte[] getMeetingConnectionInfoImpl();
    private native byte[] getMeetingPasswordInfoImpl();
    private native byte[] getMeetingAuthenticationInfoImpl();
    private native void onEnableSettingClickedImpl();
    private native void onAuthBtnClickedImpl();
    private native byte[] getMeetingBottomButtonsInfoImpl(byte[] confInstInfo);
    private native byte[] getMeetingBasicInfoImpl();
    private native byte[] getMeetingUnencryptionDetailInfoImpl(byte[] confInstInfo);
    private native byte[] getMeetingEncryptionInfoImpl(byte[] confInstInfo);
    private native byte[] getMeetingEncryptionDetailInfoImpl(byte[] confInstInfo);
}
