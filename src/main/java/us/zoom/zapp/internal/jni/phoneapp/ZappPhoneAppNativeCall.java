package us.zoom.zapp.internal.jni.phoneapp;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.module.api.pbx.IPBXService;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;

/**
 * The phone app's native bridge: the process's one sink of the phone app SDK. A request of the phone app's web page
 * to join a push-to-talk channel is kept as (JS request id, channel id) until the phone module answers it
 * (IZmZappInternalPtService.sendResultToWeb, which drops the pair): with the microphone allowed the channel starts at
 * once, else the page that asks for the permission starts it from the kept pair.
 */
public class ZappPhoneAppNativeCall {

    private static final String TAG = "ZappPhoneAppNativeCall";
    @Nullable
    private static ZappPhoneAppNativeCall instance;
    @Nullable
    private Pair<String, String> jsReqIdWithChannelId;

    @NonNull
    public static synchronized ZappPhoneAppNativeCall getInstance() {
        if (instance == null) {
            instance = new ZappPhoneAppNativeCall();
        }
        return instance;
    }

    private ZappPhoneAppNativeCall() {
    }

    public void initialize() {
        Logger2.info(TAG, "initialize");
        nativeInit();
    }

    private native void nativeInit();

    /** The page asks to join the push-to-talk channel channelId; jsReqId is the request to answer. */
    public void sinkJoinPttChannel(@Nullable String jsReqId, @Nullable String channelId) {
        if (StringUtils.isEmpty(jsReqId) || StringUtils.isEmpty(channelId)) {
            return;
        }
        synchronized (this) {
            jsReqIdWithChannelId = new Pair<>(jsReqId, channelId);
        }
        Context context = ZmBaseApplication.getInstance();
        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            Logger2.info(TAG, "sinkJoinPttChannel => waits for the microphone permission");
            return;
        }
        IPBXService service = ServiceLocator2.getInstance().getService(IPBXService.class);
        if (service != null) {
            service.startPttChannel(jsReqId, channelId);
        }
    }

    /** The request still waiting for its answer: (JS request id, channel id), or null. */
    @Nullable
    public synchronized Pair<String, String> getJsReqIdWithChannelId() {
        return jsReqIdWithChannelId;
    }

    /** The request jsReqId is answered: the kept pair goes if it is that request's. */
    public synchronized void checkRemovePair(@Nullable String jsReqId) {
        if (jsReqIdWithChannelId != null && jsReqIdWithChannelId.first.equals(jsReqId)) {
            jsReqIdWithChannelId = null;
        }
    }
}
