package us.zoom.proguard;

import androidx.annotation.Nullable;

/** One extension of a shared-line user; it names the line it registers on. */
public class SharedLineExtension {
    private final long nativeHandle;

    public SharedLineExtension(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Nullable
    public String getLineId() {
        return nativeHandle == 0 ? null : getLineIdImpl(nativeHandle);
    }

    @Nullable
    private native String getLineIdImpl(long handle);
}
