/*
 * Puts a gate in front of native media calls for the microphone, the loudspeaker, clip recording
 * and the video device list. Each public method first asks MainboardGate.isLoaded(). While it is
 * false, the method returns false, null or nothing and never reaches native code. Once loaded, it
 * passes its arguments unchanged to the matching private native method. getVideoDeviceDescriptions
 * also parses the native bytes into a protobuf message.
 */
package com.belrozo.videobox.ptapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MainboardGate;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.sip.server.IMediaClient;

/**
 * The PT app's media client in the native core: the microphone, the loudspeaker and video clip recording. Calls answer defaults until the mainboard's native library is loaded.
 */
public class ZMMediaClient implements IMediaClient {
    private static final String TAG = "ZMMediaClient";

    public void init() {
        // The check keeps calls away from the native methods until the gate reports the library
        // loaded; a native method with no loaded library throws UnsatisfiedLinkError.
        if (!MainboardGate.isLoaded()) {
            return;
        }
        initImpl();
    }

    public boolean startMicrophone() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return startMicrophoneImpl();
    }

    public void stopMicrophone() {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        stopMicrophoneImpl();
    }

    public boolean getLoudSpeakerStatus() {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return getLoudSpeakerStatusImpl();
    }

    public void setLoudSpeakerStatus(boolean on) {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        setLoudSpeakerStatusImpl(on);
    }

    /**
     * A null filePath is not checked here and goes to the native side as it is.
     */
    public boolean startRecord(@Nullable String filePath) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return startRecordImpl(filePath);
    }

    /**
     * Width, height and fps are not validated here; zero or negative values reach the native side
     * unchanged.
     */
    public boolean startRecordWithSize(@Nullable String filePath, int width, int height, float fps) {
        if (!MainboardGate.isLoaded()) {
            return false;
        }
        return startRecordWithSizeImpl(filePath, width, height, fps);
    }

    public void stopRecord() {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        stopRecordImpl();
    }

    public void disableVB() {
        if (!MainboardGate.isLoaded()) {
            return;
        }
        disableVBImpl();
    }

    @Nullable
    @Override
    public PTAppProtos.VideoDeviceDescriptionListProto getVideoDeviceDescriptions() {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        byte[] data = getVideoDeviceDescriptionsImpl();
        // An empty array would parse to a default, empty list message, so both no reply and a
        // zero-length reply become null.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PTAppProtos.VideoDeviceDescriptionListProto.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getVideoDeviceDescriptions: cannot parse the native reply");
            return null;
        }
    }

    private native void initImpl();
    private native boolean startMicrophoneImpl();
    private native void stopMicrophoneImpl();
    private native boolean getLoudSpeakerStatusImpl();
    private native void setLoudSpeakerStatusImpl(boolean on);
    private native boolean startRecordImpl(String filePath);
    private native boolean startRecordWithSizeImpl(String filePath, int width, int height, float fps);
    private native void stopRecordImpl();
    private native void disableVBImpl();
    private native byte[] getVideoDeviceDescriptionsImpl();
}
