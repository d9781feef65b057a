/*
 * Wraps a native monitor-agent record behind a long handle, with getters that forward the handle
 * to native methods. When the handle is zero, each getter returns null, or 0 for the extension
 * level, instead of calling into native code.
 */
package us.zoom.zphone.zpbx.monitor;

import androidx.annotation.Nullable;

public class CmmSIPMonitorAgent {
    /**
     * Native pointer fixed at construction; zero makes every getter return its default.
     */
    private long handle;

    public CmmSIPMonitorAgent(long handle) {
        this.handle = handle;
    }

    private native int getExtensionLevelImpl(long handle);

    private native String getExtensionNumberImpl(long handle);

    private native String getIDImpl(long handle);

    private native String getJidImpl(long handle);

    private native String getNameImpl(long handle);

    /**
     * 0 is both the unbound default and a value native code may return, so the two cannot be told
     * apart here.
     */
    public int getExtensionLevel() {
        long handle = this.handle;
        if (handle == 0) {
            return 0;
        }
        return getExtensionLevelImpl(handle);
    }

    @Nullable
    public String getExtensionNumber() {
        long handle = this.handle;
        if (handle == 0) {
            return null;
        }
        return getExtensionNumberImpl(handle);
    }

    @Nullable
    public String getID() {
        long handle = this.handle;
        if (handle == 0) {
            return null;
        }
        return getIDImpl(handle);
    }

    @Nullable
    public String getJid() {
        long handle = this.handle;
        if (handle == 0) {
            return null;
        }
        return getJidImpl(handle);
    }

    @Nullable
    public String getName() {
        long handle = this.handle;
        if (handle == 0) {
            return null;
        }
        return getNameImpl(handle);
    }
}
