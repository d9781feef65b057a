/*
 * Each public method checks the stored handle and then makes a single native call that takes the
 * handle as its first argument. No setting is cached in Java, so every query goes to the core
 * again. Queries use a short-circuit &&, setters an if, and only setOptionBitEnabled reports
 * whether a change was taken.
 */
package us.zoom.zphone.zpbx.server;

/**
 * The core's call configuration of the PBX account (IDataService.getConfiguration): option bits
 * kept per user (feature tips dismissed, calling options) and the call settings switches. A handle
 * of 0 makes every query answer false and every change do nothing.
 */
public class ISIPCallConfigration {
    /**
     * Fixed for the object's life; 0 stands for no native configuration and is checked before
     * every native call.
     */
    private final long nativeHandle;

    public ISIPCallConfigration(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        // Returned unchecked, so callers get 0 when there is no native object.
        return nativeHandle;
    }

    /** Stores one option bit; true when the core took it. */
    public boolean setOptionBitEnabled(long bit, boolean enabled) {
        // With handle 0 the native call is skipped and false comes back, so a false result can
        // mean either no core or that the core did not take the bit.
        return nativeHandle != 0 && setOptionBitEnabledImpl(nativeHandle, bit, enabled);
    }

    public boolean isOptionBitEnabled(long bit) {
        // The bit goes to native code as given, with no range check in Java.
        return nativeHandle != 0 && isOptionBitEnabledImpl(nativeHandle, bit);
    }

    public boolean isOptionB() {
        return nativeHandle != 0 && isOptionBImpl(nativeHandle);
    }

    public boolean isOptionC() {
        return nativeHandle != 0 && isOptionCImpl(nativeHandle);
    }

    public boolean isOptionD() {
        return nativeHandle != 0 && isOptionDImpl(nativeHandle);
    }

    public boolean isOptionF() {
        return nativeHandle != 0 && isOptionFImpl(nativeHandle);
    }

    public boolean isOptionG() {
        return nativeHandle != 0 && isOptionGImpl(nativeHandle);
    }

    public boolean isOptionH() {
        return nativeHandle != 0 && isOptionHImpl(nativeHandle);
    }

    public boolean isOptionI() {
        return nativeHandle != 0 && isOptionIImpl(nativeHandle);
    }

    public boolean isCallFeatureP() {
        return nativeHandle != 0 && isCallFeaturePImpl(nativeHandle);
    }

    /**
     * Void setters give the caller no sign whether the value was applied, and with handle 0 they
     * return without doing anything.
     */
    public void setFlag(boolean flag) {
        if (nativeHandle != 0) {
            setFlagImpl(nativeHandle, flag);
        }
    }

    public void setOptionB(boolean enabled) {
        if (nativeHandle != 0) {
            setOptionBImpl(nativeHandle, enabled);
        }
    }

    public void setOptionF(boolean enabled) {
        if (nativeHandle != 0) {
            setOptionFImpl(nativeHandle, enabled);
        }
    }

    public void setOptionH(boolean enabled) {
        if (nativeHandle != 0) {
            setOptionHImpl(nativeHandle, enabled);
        }
    }

    public void setOptionL(boolean enabled) {
        if (nativeHandle != 0) {
            setOptionLImpl(nativeHandle, enabled);
        }
    }

    public void setEnabled(boolean enabled) {
        if (nativeHandle != 0) {
            setEnabledImpl(nativeHandle, enabled);
        }
    }

    public void setAltEnabled(boolean enabled) {
        if (nativeHandle != 0) {
            setAltEnabledImpl(nativeHandle, enabled);
        }
    }

    public void setGatedEnabled(boolean enabled) {
        if (nativeHandle != 0) {
            setGatedEnabledImpl(nativeHandle, enabled);
        }
    }

    /** Whether the user's caller id is shown on outgoing calls. */
    public void setShowCallerId(boolean show) {
        if (nativeHandle != 0) {
            setShowCallerIdImpl(nativeHandle, show);
        }
    }

    /** Whether calls out through the user's own number (call-out) are on. */
    public boolean isCallOutEnabled() {
        // Read from the core on every call, with no value cached in this class.
        return nativeHandle != 0 && isCallOutEnabledImpl(nativeHandle);
    }

    public void setCallOutEnabled(boolean enabled) {
        // Nothing is read back after setting; isCallOutEnabled returns the value the core
        // currently holds.
        if (nativeHandle != 0) {
            setCallOutEnabledImpl(nativeHandle, enabled);
        }
    }

    /** Whether the phone tab still offers its "call me on" (ring-out) tip; the user's setting in the core. */
    public boolean isCallMeTipEnabled() {
        // Read anew from the core on each call, like every query in this class.
        return nativeHandle != 0 && isCallMeTipEnabledImpl(nativeHandle);
    }

    public void setCallMeTipEnabled(boolean enabled) {
        if (nativeHandle != 0) {
            setCallMeTipEnabledImpl(nativeHandle, enabled);
        }
    }

    /**
     * All native methods take the handle first and are reached only through the public methods,
     * after the nonzero check.
     */
    private native boolean setOptionBitEnabledImpl(long handle, long bit, boolean enabled);

    private native boolean isOptionBitEnabledImpl(long handle, long bit);

    private native boolean isOptionBImpl(long handle);

    private native boolean isOptionCImpl(long handle);

    private native boolean isOptionDImpl(long handle);

    private native boolean isOptionFImpl(long handle);

    private native boolean isOptionGImpl(long handle);

    private native boolean isOptionHImpl(long handle);

    private native boolean isOptionIImpl(long handle);

    private native boolean isCallFeaturePImpl(long handle);

    private native void setFlagImpl(long handle, boolean flag);

    private native void setOptionBImpl(long handle, boolean enabled);

    private native void setOptionFImpl(long handle, boolean enabled);

    private native void setOptionHImpl(long handle, boolean enabled);

    private native void setOptionLImpl(long handle, boolean enabled);

    private native void setEnabledImpl(long handle, boolean enabled);

    private native void setAltEnabledImpl(long handle, boolean enabled);

    private native void setGatedEnabledImpl(long handle, boolean enabled);

    private native void setShowCallerIdImpl(long handle, boolean show);

    private native boolean isCallOutEnabledImpl(long handle);

    private native void setCallOutEnabledImpl(long handle, boolean enabled);

    private native boolean isCallMeTipEnabledImpl(long handle);

    private native void setCallMeTipEnabledImpl(long handle, boolean enabled);
}
