/*
 * Forwards app-launch requests from Java to native code through JNI. Each public method first asks
 * ZmAppSDKMgr whether the SDK is initialized. If it is not, the method returns a neutral value
 * (false, an empty string, an empty message or nothing) without reaching native code. The open
 * requests copy the Java parameter objects field by field into ZappProtos protobuf messages and
 * pass them down as serialized bytes. The lab-app lookup works the other way, parsing bytes
 * returned by native code into a ZoomLabAppInfo.
 */
package us.zoom.component.sdk.zappsdk.jni.app;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.zappsdk.ZmAppSDKMgr;
import us.zoom.proguard.IZmAppNative;
import us.zoom.proguard.ZmOpenAppParam;
import us.zoom.proguard.ZmOpenLauncherParam;
import us.zoom.zapp.protos.ZappProtos;

public class ZmAppNative implements IZmAppNative {

    private static final String LOG_TAG = "ZmAppNative";

    /**
     * 打开应用; 参数使用 Protocal Buffer；参见 ZappProtos.ZappOpenAppParam
     */
    @Override
    public boolean openApp(@NonNull String appId, @NonNull ZmOpenAppParam openAppParam) {
        // The initialization guard comes before any native call, so the native side is not reached
        // while the SDK is not set up; callers get false instead.
        if (!ZmAppSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Generated protobuf setters reject null, so each openAppParam getter used here must
        // return a non-null value or build throws NullPointerException. putAllExTraParas likewise
        // needs a map without null keys or values.
        ZappProtos.ZappOpenAppParam appParam = ZappProtos.ZappOpenAppParam.newBuilder()
                .setAppId(openAppParam.getAppId())
                .setAction(openAppParam.getAction())
                .setRunningEnv(openAppParam.getRunningEnv())
                .setAllowAllWhiteDomains(openAppParam.isAllowAllWhiteDomains())
                .setInvitationUUID(openAppParam.getInvitationUUID())
                .setOpenPurpose(openAppParam.getOpenPurpose())
                .setIsTransferredApp(openAppParam.isTransferredApp())
                .setTargetUrl(openAppParam.getTargetUrl())
                .setNeedNavigate(openAppParam.isNeedNavigate())
                .setType(openAppParam.getType())
                .putAllExTraParas(openAppParam.getExtraParas())
                .setRoutingUrl(openAppParam.getRoutingUrl())
                .setLocation(openAppParam.getLocation())
                .setOpenAppPayloadJson(openAppParam.getOpenAppPayloadJson())
                .build();

        // The appId argument travels beside the serialized message, which carries its own app id
        // taken from openAppParam.
        return openAppImpl(appId, appParam.toByteArray());
    }

    /**
     * 处理非 Zapp 的 Web 消息
     */
    @Override
    public void handleNonAppWebMessage(@NonNull String appId, @NonNull String path, int instId) {
        if (!ZmAppSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        handleNonAppWebMessageImpl(appId, path, instId);
    }

    @Override
    public boolean refreshApp(@NonNull String appId, int instId) {
        if (!ZmAppSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return refreshAppImpl(appId, instId);
    }

    @Override
    @NonNull
    public ZappProtos.ZoomLabAppInfo getAppInLabByIndex(int index) {
        // The builder is created before the guard, so both the uninitialized path and a null
        // native result return an empty ZoomLabAppInfo rather than null.
        ZappProtos.ZoomLabAppInfo.Builder builder =
                ZappProtos.ZoomLabAppInfo.newBuilder();
        if (!ZmAppSDKMgr.INSTANCE.isInitialized()) {
            return builder.build();
        }
        byte[] appInLabByIndexImpl = getAppInLabByIndexImpl(index);
        if (appInLabByIndexImpl != null) {
            try {
                // Any exception while parsing the native bytes is caught and dropped, so the
                // method still returns a built message instead of throwing.
                builder.mergeFrom(appInLabByIndexImpl);
            } catch (Exception e) {
            }
        }
        return builder.build();
    }

    @Override
    @NonNull
    public String getHoverLinkAppInfo(@NonNull String appId) {
        if (!ZmAppSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getHoverLinkAppInfoImpl(appId);
    }

    /**
     * 清除应用;
     */
    @Override
    public void cleanApp(@NonNull String appId) {
        if (!ZmAppSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        cleanAppImpl(appId);
    }

    @Override
    @NonNull
    public String getLauncherAppId(int type) {
        if (!ZmAppSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getLauncherAppIdImpl(type);
    }

    @Override
    public boolean openAppLauncher(@NonNull String appId, @NonNull ZmOpenLauncherParam zappLaunchParam) {
        if (!ZmAppSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // The launcher's app id, channel id and OAuth URL go in a nested OpenLauncherExtraPara
        // message, which is set into the outer launcher message below. The same non-null rule for
        // protobuf setters applies to every getter read here.
        ZappProtos.OpenLauncherExtraPara extraPara = ZappProtos.OpenLauncherExtraPara.newBuilder()
                .setAppId(zappLaunchParam.getAppId())
                .setChannelId(zappLaunchParam.getChannelId())
                .setInClientOauthUrl(zappLaunchParam.getInClientOauthUrl())
                .build();

        ZappProtos.ZappOpenLauncherParam launcherParam = ZappProtos.ZappOpenLauncherParam.newBuilder()
                .setRunningEnv(zappLaunchParam.getRunningEnv())
                .setPurpose(zappLaunchParam.getPurpose())
                .setNeedNavigate(zappLaunchParam.isNeedNavigate())
                .setExtraParas(extraPara)
                .build();

        return openAppLauncherImpl(appId, launcherParam.toByteArray());
    }

    /* 以下是 native 方法 */

    private native boolean openAppImpl(@NonNull String appId, @NonNull byte[] openParam);

    /**
     * Native counterparts of the public methods, bound through JNI. Each is private and called
     * only after the initialization check in its wrapper, and the byte-array parameters hold
     * serialized ZappProtos messages.
     */
    private native String getLauncherAppIdImpl(int runningEnv);

    private native boolean cleanAppImpl(@NonNull String appId);

    private native boolean openAppLauncherImpl(@NonNull String appId, @NonNull byte[] param);

    private native byte[] getAppInLabByIndexImpl(int index);

    private native void handleNonAppWebMessageImpl(@NonNull String appId, @NonNull String path, int instId);

    private native String getHoverLinkAppInfoImpl(@NonNull String appId);
    private native boolean refreshAppImpl(@NonNull String appId, int instID);
}
