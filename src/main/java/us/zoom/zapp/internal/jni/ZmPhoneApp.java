/*
 * Bridges the phone app module to native code. initialize sets up the shared
 * ZappPhoneAppNativeCall singleton, registers the native phone app SDK and only then calls the
 * base initialize, while unInitialize runs the base teardown first and then unregisters.
 * sendJsEvent and sendJsResult push events and results to the web app through native methods,
 * dropping calls whose payload or request id is empty.
 */
package us.zoom.zapp.internal.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZappBaseModule;
import us.zoom.zapp.internal.jni.phoneapp.ZappPhoneAppNativeCall;
import us.zoom.zapp.protos.ZappProtos;

public class ZmPhoneApp extends ZappBaseModule {
    public static final String TAG = "ZmPhoneApp";

    @Override
    @NonNull
    public String getTag() {
        return TAG;
    }

    @Override
    public int featureFlag() {
        return 16;
    }

    @Override
    public void initialize() {
        // Returns early when already initialized, so the native setup and registration below are
        // not repeated.
        if (isInitialized()) {
            return;
        }
        ZappPhoneAppNativeCall.getInstance().initialize();
        // The registration result is only logged; initialization carries on even when it is false.
        boolean register = registerPhoneAppSdkImpl();
        Logger2.debug(TAG, "register res = " + register);
        super.initialize();
    }

    @Override
    public void unInitialize() {
        if (!isInitialized()) {
            return;
        }
        super.unInitialize();
        unregisterPhoneAppSdkImpl();
    }

    /**
     * 向小程序发消息
     * @param eventName 消息名称
     * @param eventDataJson 消息数据json格式
     */
    public void sendJsEvent(int eventName, @Nullable String eventDataJson) {
        // Null or empty JSON is dropped without a native call; when sent, the page name passed to
        // native is the empty string.
        if (StringUtils.isEmpty(eventDataJson)) {
            return;
        }
        Logger2.info(TAG, "sendJsEvent, eventName:" + eventName + ",eventDataJson:" + eventDataJson);
        sendEventToWebImpl("", eventName, eventDataJson);
    }

    /**
     * 向小程序发送result
     * @param jsReqId js调native的请求id
     * @param jsSdkApiResultProto JsSdkApiResultProto
     */
    public void sendJsResult(@Nullable String jsReqId, @Nullable ZappProtos.JsSdkApiResultProto jsSdkApiResultProto) {
        // Both a result proto and a non-empty request id are required; the proto is serialized to
        // bytes for the native side.
        if (jsSdkApiResultProto == null || StringUtils.isEmpty(jsReqId)) {
            return;
        }
        Logger2.info(TAG, "sendJsResult, jsReqId:" + jsReqId + ",proto:" + jsSdkApiResultProto);
        sendResultToWebImpl(jsReqId, jsSdkApiResultProto.toByteArray());
    }

    private native boolean registerPhoneAppSdkImpl();

    private native boolean unregisterPhoneAppSdkImpl();

    //向小程序发送事件
    private native void sendEventToWebImpl(@NonNull String pageName, int eventName, @NonNull String eventDataJson);

    //向小程序发送result
    private native void sendResultToWebImpl(@NonNull String jsReqId, @NonNull byte[] pbData);

}
