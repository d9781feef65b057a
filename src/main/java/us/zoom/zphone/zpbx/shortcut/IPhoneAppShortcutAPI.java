/*
 * Wraps a native shortcut engine behind a handle that is fixed at construction. Public methods
 * guard against a zero handle and then call the matching native method. Protobuf bytes coming back
 * are parsed into shortcut list or icon messages, and empty or unparseable data becomes null.
 * registerEventSink and unregisterEventSink connect the shared IPhoneAppShortcutEventSinkUI
 * singleton to the native side, so shortcut updates reach its listeners.
 */
package us.zoom.zphone.zpbx.shortcut;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import com.google.protobuf.InvalidProtocolBufferException;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IPhoneAppShortcutAPI {
    private static final String TAG = "IPhoneZappShortcutAPI";

    /**
     * A value of 0 means no native object exists. Every public method then does nothing, or
     * returns null or false.
     */
    private final long nativeHandle;

    public IPhoneAppShortcutAPI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    private native void setPBXZappShortcutEventSinkImpl(long nativeHandle, long nativeListenerHandle);

    private native void removePBXZappShortcutEventSinkImpl(long nativeHandle, long nativeListenerHandle);

    private native byte[] getMessageShortcutListImpl(long nativeHandle);

    private native void initializeImpl(long nativeHandle);

    private native boolean isInitedImpl(long nativeHandle);

    private native void releaseImpl(long nativeHandle);

    /**
     * Unlike the other native methods, this one takes a lookup string instead of the handle.
     */
    private native byte[] getMessageShortcutImpl(String messageSession);

    /**
     * The sink singleton is initialized lazily on first registration. If init() returns 0, nothing
     * is attached to the native side.
     */
    public void registerEventSink() {
        if (nativeHandle == 0) {
            return;
        }
        ISIPBaseListenerUI shortcutEventSinkUI = IPhoneAppShortcutEventSinkUI.getInstance();
        if (!shortcutEventSinkUI.initialized()) {
            if (shortcutEventSinkUI.init() == 0) {
                return;
            }
        }
        setPBXZappShortcutEventSinkImpl(nativeHandle, shortcutEventSinkUI.getMNativeHandler());
    }

    public void unregisterEventSink() {
        if (nativeHandle == 0) {
            return;
        }
        IPhoneAppShortcutEventSinkUI eventSinkUI = IPhoneAppShortcutEventSinkUI.getInstance();
        if (!eventSinkUI.initialized()) {
            return;
        }
        removePBXZappShortcutEventSinkImpl(nativeHandle, eventSinkUI.getMNativeHandler());
        // nativeUninit releases the sink's native listener and resets its stored handle to 0.
        eventSinkUI.nativeUninit();
    }

    @Nullable
    public PhoneProtos.PBXZAppShortcutListProto getShortcutList() {
        if (nativeHandle == 0) {
            return null;
        }
        byte[] shortcutListBytes = getMessageShortcutListImpl(nativeHandle);
        // Null or empty bytes are treated as "no list". Parsing them would otherwise produce a
        // default, empty proto instead of null.
        if (shortcutListBytes == null || shortcutListBytes.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXZAppShortcutListProto.parseFrom(shortcutListBytes);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getMessageShortcutListImpl exception");
            return null;
        }
    }

    public void initialize() {
        if (nativeHandle == 0) {
            return;
        }
        initializeImpl(nativeHandle);
    }

    public boolean isInitialized() {
        if (nativeHandle == 0) {
            return false;
        }
        return isInitedImpl(nativeHandle);
    }

    public void release() {
        if (nativeHandle == 0) {
            return;
        }
        releaseImpl(nativeHandle);
    }

    @Nullable
    public PhoneProtos.PBXZAppShortcutIconProto getShortcutIcon(@Nullable String sipCallId, @Nullable String shortcutId) {
        // The ids are validated before the handle. An empty id returns null even when the native
        // object exists.
        if (StringUtils.isEmpty(sipCallId) || StringUtils.isEmpty(shortcutId)) {
            return null;
        }
        if (nativeHandle == 0) {
            return null;
        }
        // The two ids are combined by a.l into the single string the native lookup expects.
        byte[] iconBytes = getMessageShortcutImpl(androidx.appcompat.widget.a.l(sipCallId, shortcutId));
        if (iconBytes == null || iconBytes.length == 0) {
            return null;
        }
        try {
            return PhoneProtos.PBXZAppShortcutIconProto.parseFrom(iconBytes);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getMessageShortcutImpl exception");
            return null;
        }
    }
}
