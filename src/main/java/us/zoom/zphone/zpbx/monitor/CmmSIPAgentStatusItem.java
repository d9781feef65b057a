/*
 * Wraps a native agent-status record identified by a long handle, with getters that each forward
 * the handle to a matching native method. Every getter first checks for a zero handle and, if it
 * is zero, returns a neutral default without entering native code. The defaults are null for
 * strings, 0 for the numeric fields, false for the anonymity flag and -1 for the attestation
 * level. The handle is set only in the constructor, so a wrapper built with 0 stays inert for its
 * whole life.
 */
package us.zoom.zphone.zpbx.monitor;

import androidx.annotation.Nullable;

public class CmmSIPAgentStatusItem {
    /**
     * Opaque pointer into native memory; 0 marks an unbound wrapper. Nothing here frees it, so
     * whoever supplies it owns its lifetime.
     */
    private long handle;

    public CmmSIPAgentStatusItem(long handle) {
        this.handle = handle;
    }

    /**
     * Each Impl method is implemented in native code and takes the handle explicitly; the Java
     * wrappers never pass it 0.
     */
    private native String getAgentIDImpl(long handle);

    private native int getBlfStatusImpl(long handle);

    private native long getCallBeginTimeImpl(long handle);

    private native int getCallCategoryImpl(long handle);

    private native int getCustomerAttestLevelImpl(long handle);

    private native String getCustomerNameImpl(long handle);

    private native String getCustomerNumberImpl(long handle);

    private native String getLineExtensionIDImpl(long handle);

    private native String getMonitorIDImpl(long handle);

    private native String getOwnerAgentIDImpl(long handle);

    private native String getOwnerAgentNameImpl(long handle);

    private native String getOwnerAgentNumberImpl(long handle);

    private native long getPermissionImpl(long handle);

    private native boolean isCustomerAnonymousImpl(long handle);

    @Nullable
    private String getOwnerAgentID() {
        long handle = this.handle;
        if (handle == 0) {
            return null;
        }
        return getOwnerAgentIDImpl(handle);
    }

    @Nullable
    private String getOwnerAgentName() {
        long handle = this.handle;
        if (handle == 0) {
            return null;
        }
        return getOwnerAgentNameImpl(handle);
    }

    @Nullable
    private String getOwnerAgentNumber() {
        long handle = this.handle;
        if (handle == 0) {
            return null;
        }
        return getOwnerAgentNumberImpl(handle);
    }

    @Nullable
    public String getAgentID() {
        long handle = this.handle;
        if (handle == 0) {
            return null;
        }
        return getAgentIDImpl(handle);
    }

    public int getBlfStatus() {
        long handle = this.handle;
        if (handle == 0) {
            return 0;
        }
        return getBlfStatusImpl(handle);
    }

    public long getCallBeginTime() {
        long handle = this.handle;
        if (handle == 0) {
            return 0L;
        }
        return getCallBeginTimeImpl(handle);
    }

    public int getCallCategory() {
        long handle = this.handle;
        if (handle == 0) {
            return 0;
        }
        return getCallCategoryImpl(handle);
    }

    public int getCustomerAttestLevel() {
        long handle = this.handle;
        if (handle == 0) {
            // Uses -1 rather than 0 as its missing-handle default, so an unbound item differs from
            // an attestation level of 0 reported by native code.
            return -1;
        }
        return getCustomerAttestLevelImpl(handle);
    }

    @Nullable
    public String getCustomerName() {
        long handle = this.handle;
        if (handle == 0) {
            return null;
        }
        return getCustomerNameImpl(handle);
    }

    @Nullable
    public String getCustomerNumber() {
        long handle = this.handle;
        if (handle == 0) {
            return null;
        }
        return getCustomerNumberImpl(handle);
    }

    @Nullable
    public String getLineExtensionID() {
        long handle = this.handle;
        if (handle == 0) {
            return null;
        }
        return getLineExtensionIDImpl(handle);
    }

    @Nullable
    public String getMonitorID() {
        long handle = this.handle;
        if (handle == 0) {
            return null;
        }
        return getMonitorIDImpl(handle);
    }

    public long getPermission() {
        long handle = this.handle;
        if (handle == 0) {
            return 0L;
        }
        return getPermissionImpl(handle);
    }

    public boolean isCustomerAnonymous() {
        long handle = this.handle;
        if (handle == 0) {
            return false;
        }
        return isCustomerAnonymousImpl(handle);
    }
}
