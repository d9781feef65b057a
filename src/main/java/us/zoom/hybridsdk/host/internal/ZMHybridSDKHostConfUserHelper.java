package us.zoom.hybridsdk.host.internal;

import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfUserHelper;

/** The hybrid conference's users, over the native user helper whose handle the manager's getUserHelper sets. */
public class ZMHybridSDKHostConfUserHelper implements IZMHybridSDKHostConfUserHelper {
    private long mHandle = 0;

    public void setHandle(long handle) {
        this.mHandle = handle;
    }
}
