/*
 * Static entry points that hand creation and teardown of hybrid SDK instances to
 * HybridSDKInstanceManager, passing the caller's process id on creation. @Keep retains both
 * methods under code shrinking.
 */
package us.zoom.hybridsdk.export;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import us.zoom.hybridsdk.api.IZMHybridSDK;
import us.zoom.proguard.HybridSDKInstanceManager;

public class HybridSDKFactory {
    @Keep
    public static @NonNull IZMHybridSDK createHybridSDK(int myProcId) {
        return HybridSDKInstanceManager.createInstance(myProcId);
    }

    @Keep
    public static void destroyHybridSDK(IZMHybridSDK mHybridSDK) {
        HybridSDKInstanceManager.destroyInstance(mHybridSDK);
    }
}
