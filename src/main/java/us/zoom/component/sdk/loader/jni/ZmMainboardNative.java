/*
 * Guarded wrapper over native mainboard calls covering several areas. These include app active and
 * inactive notices, installing the crash handler, init and teardown of the mainboard and of the
 * single-process conference module, logging, network state and a few queries. Unlike the other
 * native wrappers here, it consults MainboardGate rather than ZmNativeGate, so these calls follow
 * that gate's state on their own. When the gate is not loaded, each method skips its native call
 * and returns 0 for int results, false for booleans, an empty string for getRunningABI, and
 * nothing for void methods.
 */
package us.zoom.component.sdk.loader.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.MainboardService;

public class ZmMainboardNative implements MainboardService {
    @Override
    public void notifyAppActive() {
        if (!MainboardGate.INSTANCE.isLoaded()) return;
        notifyAppActiveImpl();
    }

    @Override
    public boolean queryBooleanPolicyValueFromMemory() {
        if (!MainboardGate.INSTANCE.isLoaded()) return false;
        return queryBooleanPolicyValueFromMemoryImpl();
    }

    @Override
    public void notifyAppInactive() {
        if (!MainboardGate.INSTANCE.isLoaded()) return;
        notifyAppInactiveImpl();
    }

    @Override
    public boolean notifyUrlAction(@Nullable String url) {
        if (!MainboardGate.INSTANCE.isLoaded()) return false;
        return notifyUrlActionImpl(url);
    }

    @Override
    public int installNativeCrashHandler(int sdkver, @NonNull String clientVerPrint, @NonNull String zmanifestPath) {
        if (!MainboardGate.INSTANCE.isLoaded()) return 0;
        return installNativeCrashHandlerImpl(sdkver, clientVerPrint, zmanifestPath);
    }

    @Override
    public int initMainboard(@Nullable String bundleFilePath, @Nullable String url, @Nullable byte[] proxyInfo, @Nullable String[] args, int keepSelfActiveFlag) {
        // All five arguments go straight to native code, and proxyInfo and args may be null.
        // keepSelfActiveFlag is an int here, while initConfModule4SingleProcess takes it as a
        // boolean.
        if (!MainboardGate.INSTANCE.isLoaded()) return 0;
        return initMainboardImpl(bundleFilePath, url, proxyInfo, args, keepSelfActiveFlag);
    }

    @Override
    public void notifyConfProcessExitCorrectly() {
        if (!MainboardGate.INSTANCE.isLoaded()) return;
        notifyConfProcessExitCorrectlyImpl();
    }

    @Override
    public int termMainboard(int checkTimestamp) {
        if (!MainboardGate.INSTANCE.isLoaded()) return 0;
        // checkTimestamp is passed through as given; when the gate is not loaded no teardown runs
        // and 0 is returned.
        return termMainboardImpl(checkTimestamp);
    }

    @Override
    public boolean isValidZrc(@Nullable String url) {
        if (!MainboardGate.INSTANCE.isLoaded()) return false;
        // A native method binds by its exact name, so rename this Java wrapper if needed, but
        // leave isVaildZRCImpl as declared.
        return isVaildZRCImpl(url);
    }

    @Override
    public void setPbxExtensionNumber(@Nullable String pbxNumber) {
        if (!MainboardGate.INSTANCE.isLoaded()) return;
        setPBXExtensionNumberImpl(pbxNumber);
    }

    @Override
    public boolean isTroubleshootingVersion() {
        if (!MainboardGate.INSTANCE.isLoaded()) return false;
        return isTroubleshootingVersionImpl();
    }

    @Override
    public void enableDefaultLog(boolean enable, int apiVersionNumber) {
        if (!MainboardGate.INSTANCE.isLoaded()) return;
        enableDefaultLogImpl(enable, apiVersionNumber);
    }

    @Override
    public boolean initConfModule4SingleProcess(@Nullable byte[] proxyInfo, @Nullable String[] args, boolean sdkInit, boolean enableDefaultLog, boolean enableThirdLog, boolean keepSelfActiveFlag) {
        if (!MainboardGate.INSTANCE.isLoaded()) return false;
        // keepSelfActiveFlag, enableDefaultLog and enableThirdLog are booleans here, and the false
        // returned for an unloaded gate looks the same as a native false.
        return initConfModule4SingleProcessImpl(proxyInfo, args, sdkInit, enableDefaultLog, enableThirdLog, keepSelfActiveFlag);
    }

    @Override
    public boolean termConfModule4SingleProcess() {
        if (!MainboardGate.INSTANCE.isLoaded()) return false;
        return termConfModule4SingleProcessImpl();
    }

    @Override
    public void unInit4SingleProcess() {
        if (!MainboardGate.INSTANCE.isLoaded()) return;
        // Nothing in this class enforces an order among the init, term and unInit calls; that
        // sequence is left to callers.
        unInit4SingleProcessImpl();
    }

    @Override
    @Nullable
    public String getRunningABI() {
        // Falls back to an empty string, not null, unlike the string fallbacks in
        // ZmFoundationNative and ZmWebServiceNative.
        if (!MainboardGate.INSTANCE.isLoaded()) return "";
        return getRunningABIImpl();
    }

    @Override
    public boolean isNeonSupported() {
        if (!MainboardGate.INSTANCE.isLoaded()) return false;
        return isNeonSupportedImpl();
    }

    @Override
    public void notifyNetworkState(int ipType, int networkType) {
        if (!MainboardGate.INSTANCE.isLoaded()) return;
        // ipType and networkType are forwarded as raw ints with no range check; when the gate is
        // not loaded the change is dropped.
        notifyNetworkStateImpl(ipType, networkType);
    }

    private native void notifyNetworkStateImpl(int ipType, int networkType);


    private native void notifyAppActiveImpl();

    private native boolean queryBooleanPolicyValueFromMemoryImpl();

    private native void notifyAppInactiveImpl();

    private native boolean notifyUrlActionImpl(String url);

    private native int installNativeCrashHandlerImpl(int sdkver, String clientVerPrint, String zmanifestPath);

    private native int initMainboardImpl(String bundleFilePath, String url, byte[] proxyInfo, String[] args, int keepSelfActiveFlag);

    private native void notifyConfProcessExitCorrectlyImpl();

    private native int termMainboardImpl(int checkTimestamp);

    private native boolean isVaildZRCImpl(String url);

    private native void setPBXExtensionNumberImpl(String pbxNumber);

    private native boolean isTroubleshootingVersionImpl();

    private native void enableDefaultLogImpl(boolean enable, int apiVersionNumber);

    private native boolean initConfModule4SingleProcessImpl(byte[] proxyInfo, String[] args, boolean sdkInit, boolean enableDefaultLog, boolean enableThirdLog, boolean keepSelfActiveFlag);

    private native boolean termConfModule4SingleProcessImpl();

    private native void unInit4SingleProcessImpl();

    private native String getRunningABIImpl();

    private native boolean isNeonSupportedImpl();
}
