/*
 * Loading this class first loads the native zHybridSDKHost library, so getConfMgrImpl can be
 * called, and then creates one shared conference manager.
 */
package us.zoom.hybridsdk.host.export;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import us.zoom.hybridsdk.host.api.IZMHybridSDKHostConfMgr;
import us.zoom.hybridsdk.host.internal.ZMHybridSDKHostConfMgr;

@Keep
public class HybridSDKHostFactory {
    @NonNull
    private static final ZMHybridSDKHostConfMgr confMgr;

    private static native long getConfMgrImpl();

    static {
        System.loadLibrary("zHybridSDKHost");
        confMgr = new ZMHybridSDKHostConfMgr();
    }

    @NonNull
    public static IZMHybridSDKHostConfMgr getConfMgr() {
        // Each call re-reads the native handle into that same instance before returning it.
        confMgr.setHandle(getConfMgrImpl());
        return confMgr;
    }
}
