/*
 * Bridges the viewing side of screen sharing to native methods for one conference instance. It
 * covers rendering shared content, setting the viewing area, and sending remote-control input.
 * Each public method checks ZmMeetingSDKMgr.INSTANCE.isInitialized() and returns a fixed fallback
 * without calling native code when that is false. Otherwise it encodes the ConfInstInfo through
 * ConfInstInfoCodec and forwards it, with the render view id or share ids and any coordinates, to
 * the matching native Impl method. The class keeps no state of its own.
 */
package us.zoom.component.sdk.meetingsdk.jni.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ASShareRenderMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;

public class ZmASShareRenderMgrNative implements ASShareRenderMgr {
    public ZmASShareRenderMgrNative() {
    }

    /**
     * Encodes the instance again on every call, including each remote-control gesture, because no
     * encoded bytes are kept between calls.
     */
    @NonNull
    private byte[] toByteArray(@NonNull ConfInstInfo confInstInfo) {
        return ConfInstInfoCodec.Encoder.encode(confInstInfo);
    }

    /**
     * Most native calls here are keyed by a render view id; showShareContent and
     * setShareWindowViewingRect are keyed by share process ids instead.
     */
    private native boolean stopRenderImpl(byte[] confInstInfo, long renderviewID);
    private native boolean startRemoteControlImpl(byte[] confInstInfo, long renderviewID);
    private native boolean clearRenderImpl(byte[] confInstInfo, long renderviewID);
    /**
     * Text input crosses to native code as a Java String; Java puts no limit on its length or
     * content.
     */
    private native boolean chareInputRemoteControlImpl(byte[] confInstInfo, long renderviewID, String inputString);
    private native boolean showShareContentImpl(byte[] confInstInfo, long shareProcessId, long shareWndId, boolean isSharing, boolean isContentReceived);
    private native boolean listenToShareContentImpl(byte[] confInstInfo, long renderviewID, boolean isReceiving);
    /**
     * Returns an untyped Object, so callers must check its runtime type before using it as a
     * rectangle.
     */
    private native Object getRenderingRectImpl(byte[] confInstInfo, long viewId);
    private native boolean setShareWindowViewingRectImpl(byte[] confInstInfo, long shareProcessId, int x, int y, int width, int height);
    private native boolean longPressRemoteControlImpl(byte[] confInstInfo, long renderviewID, float x, float y);
    private native boolean doubleScrollRemoteControlImpl(byte[] confInstInfo, long renderviewID, float scrollX, float scrollY);
    private native boolean singleMoveRemoteControlImpl(byte[] confInstInfo, long renderviewID, float moveX, float moveY);
    private native boolean doubleTapRemoteControlImpl(byte[] confInstInfo, long renderviewID, float x, float y);
    private native boolean singleTapRemoteControlImpl(byte[] confInstInfo, long renderviewID, float x, float y);
    private native boolean keyInputRemoteControlImpl(byte[] confInstInfo, long renderviewID, int key);

    /**
     * Returns false when the SDK is not initialized, the same value as a native failure to stop
     * rendering that view.
     */
    @Override
    public boolean stopRender(@NonNull ConfInstInfo confInstInfo, long renderviewID) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return stopRenderImpl(toByteArray(confInstInfo), renderviewID);
    }

    @Override
    public boolean startRemoteControl(@NonNull ConfInstInfo confInstInfo, long renderviewID) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return startRemoteControlImpl(toByteArray(confInstInfo), renderviewID);
    }

    @Override
    public boolean clearRender(@NonNull ConfInstInfo confInstInfo, long renderviewID) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return clearRenderImpl(toByteArray(confInstInfo), renderviewID);
    }

    /**
     * Sends the whole input string in one native call rather than one call per character.
     */
    @Override
    public boolean chareInputRemoteControl(@NonNull ConfInstInfo confInstInfo, long renderviewID, @NonNull String inputString) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return chareInputRemoteControlImpl(toByteArray(confInstInfo), renderviewID, inputString);
    }

    /**
     * Takes separate process and window ids plus two state flags, and hands them to native code
     * unchanged.
     */
    @Override
    public boolean showShareContent(@NonNull ConfInstInfo confInstInfo, long shareProcessId, long shareWndId, boolean isSharing, boolean isContentReceived) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return showShareContentImpl(toByteArray(confInstInfo), shareProcessId, shareWndId, isSharing, isContentReceived);
    }

    @Override
    public boolean listenToShareContent(@NonNull ConfInstInfo confInstInfo, long renderviewID, boolean isReceiving) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return listenToShareContentImpl(toByteArray(confInstInfo), renderviewID, isReceiving);
    }

    /**
     * Before initialization this returns Boolean.FALSE rather than null. A caller that only checks
     * for null will still receive a non-rectangle value and must type-check it.
     */
    @Override
    @Nullable
    public Object getRenderingRect(@NonNull ConfInstInfo confInstInfo, long viewId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return Boolean.FALSE;
        }

        return getRenderingRectImpl(toByteArray(confInstInfo), viewId);
    }

    /**
     * The rectangle values are not checked for negative or zero width or height before being
     * forwarded.
     */
    @Override
    public boolean setShareWindowViewingRect(@NonNull ConfInstInfo confInstInfo, long shareProcessId, int x, int y, int width, int height) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return setShareWindowViewingRectImpl(toByteArray(confInstInfo), shareProcessId, x, y, width, height);
    }

    /**
     * Gesture coordinates are passed through as floats in whatever space the caller uses; no
     * scaling happens in Java.
     */
    @Override
    public boolean longPressRemoteControl(@NonNull ConfInstInfo confInstInfo, long renderviewID, float x, float y) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return longPressRemoteControlImpl(toByteArray(confInstInfo), renderviewID, x, y);
    }

    /**
     * Scroll amounts go through unchanged, with no clamping or sign check in Java.
     */
    @Override
    public boolean doubleScrollRemoteControl(@NonNull ConfInstInfo confInstInfo, long renderviewID, float scrollX, float scrollY) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return doubleScrollRemoteControlImpl(toByteArray(confInstInfo), renderviewID, scrollX, scrollY);
    }

    /**
     * Move offsets are forwarded as given, so any conversion between deltas and positions happens
     * outside this class.
     */
    @Override
    public boolean singleMoveRemoteControl(@NonNull ConfInstInfo confInstInfo, long renderviewID, float moveX, float moveY) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return singleMoveRemoteControlImpl(toByteArray(confInstInfo), renderviewID, moveX, moveY);
    }

    /**
     * Shares the float coordinate pass-through of the other gestures; a double tap is one call,
     * not two single taps.
     */
    @Override
    public boolean doubleTapRemoteControl(@NonNull ConfInstInfo confInstInfo, long renderviewID, float x, float y) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return doubleTapRemoteControlImpl(toByteArray(confInstInfo), renderviewID, x, y);
    }

    /**
     * Forwards one tap point per call; repeated taps need repeated calls.
     */
    @Override
    public boolean singleTapRemoteControl(@NonNull ConfInstInfo confInstInfo, long renderviewID, float x, float y) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return singleTapRemoteControlImpl(toByteArray(confInstInfo), renderviewID, x, y);
    }

    /**
     * Sends the key as a raw int code that native code interprets; Java does no mapping.
     */
    @Override
    public boolean keyInputRemoteControl(@NonNull ConfInstInfo confInstInfo, long renderviewID, int key) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return keyInputRemoteControlImpl(toByteArray(confInstInfo), renderviewID, key);
    }
}
