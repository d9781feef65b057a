/*
 * Wraps one native apps core handle and implements ICommonZapp, passing that handle as the first
 * argument of every native call. Protobuf parameters go in as toByteArray bytes, and array results
 * come back decoded: a ZappHead is parsed from bytes and invitation links are rebuilt from a flat
 * string array. getZappHead also registers the caller's UI sink before asking the core, so a head
 * that arrives later can reach it.
 */
package us.zoom.zapp.jni.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.HashMap;
import java.util.Map;

import us.zoom.proguard.Logger2;
import us.zoom.zapp.protos.ZappProtos;

/** The apps (zapp) core of a process over JNI (its native handle). */
public class CommonZapp implements ICommonZapp {
    private static final String TAG = "CommonZapp";

    /**
     * Fixed for the object's life; every native method here takes it as its first argument.
     */
    private final long mNativeHandle;

    public CommonZapp(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    @Override
    public boolean downloadZappIcon(@NonNull String appId) {
        return downloadZappIconImpl(mNativeHandle, appId);
    }

    @Nullable
    @Override
    public ZappProtos.ZappHead getZappHead(@NonNull String appId, @NonNull IZappServiceUiSink uiSink) {
        // The sink is stored before the native call so that an answer arriving during or after
        // getZappHeadImpl finds it; it is stored even when the head comes back at once.
        ZappServiceUiSinkMgr.putFuncSinks(ZappServiceUiSinkMgr.FUNC_KEY.GET_ZAPP_HEAD, appId, uiSink);
        byte[] bytes = getZappHeadImpl(mNativeHandle, appId);
        // Null or empty bytes mean the core has no head yet and give null; bytes that fail to
        // parse are logged and also give null, so callers cannot tell the two cases apart.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try {
            return ZappProtos.ZappHead.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, e, "getZappHead: cannot read the head");
            return null;
        }
    }

    @Override
    public void checkAppInstallState(@NonNull String appId) {
        checkAppInstallStateImpl(mNativeHandle, appId);
    }

    @Nullable
    @Override
    public Map<String, String> GetAppInvitationInfoUrl(@NonNull String appId) {
        String[] pairs = getAppInvitationInfoUrlImpl(mNativeHandle, appId);
        // A null array gives a null map, while an empty array gives an empty map.
        if (pairs == null) {
            return null;
        }
        Map<String, String> urls = new HashMap<>();
        // The loop reads pairs and stops when no full pair remains, so an odd trailing kind is
        // ignored. Example: [detail, u0, share, u1, x] has length 5; i=0 and i=2 pass, i=4 fails
        // because 5<5 is false, giving {detail=u0, share=u1}. A repeated kind keeps its last link.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            urls.put(pairs[i], pairs[i + 1]);
        }
        return urls;
    }

    @Override
    public void onConfReady() {
        onConfReadyImpl(mNativeHandle);
    }

    @Override
    public boolean openZappLauncher(@NonNull ZappProtos.ZappOpenLauncherParam param) {
        // The param is sent as serialized protobuf bytes, and the returned boolean is the native
        // call's result; verifyUrl serializes the same way and returns the native int unchanged.
        return openZappLauncherImpl(mNativeHandle, param.toByteArray());
    }

    @Override
    public boolean openZapp(@NonNull ZappProtos.ZappOpenAppParam param) {
        return openZappImpl(mNativeHandle, param.toByteArray());
    }

    @Override
    public boolean requestAuthorize(@NonNull String state) {
        return requestAuthorizeImpl(mNativeHandle, state);
    }

    @Override
    public void trackAppOpened(@NonNull String appId, @Nullable String displayName, @Nullable String webViewId,
            int entrySource, @Nullable String homeUrl, int launchMode, int approvalState) {
        trackAppOpenedImpl(mNativeHandle, appId, displayName, webViewId, entrySource, homeUrl, launchMode, approvalState);
    }

    @Override
    public void triggerJsEventOnRunningContextChange(@NonNull String appId) {
        triggerJsEventOnRunningContextChangeImpl(mNativeHandle, appId);
    }

    @Override
    public void triggerJsEventOpenCloseApp(@NonNull String appId, @NonNull String webViewId, boolean open) {
        triggerJsEventOpenCloseAppImpl(mNativeHandle, appId, webViewId, open);
    }

    @Override
    public void sendAppToBuddies(@NonNull String appId, @NonNull String[] jids) {
        sendAppToBuddiesImpl(mNativeHandle, appId, jids);
    }

    @Override
    public void sendAppInConf(@NonNull String appId, long userId) {
        sendAppInConfImpl(mNativeHandle, appId, userId);
    }

    @Override
    public void notifyAppCallback(@NonNull String appId) {
        notifyAppCallbackImpl(mNativeHandle, appId);
    }

    @Override
    public int verifyUrl(@NonNull ZappProtos.ZappVerifyUrl param) {
        return verifyUrlImpl(mNativeHandle, param.toByteArray());
    }

    private native boolean downloadZappIconImpl(long handle, String appId);

    private native byte[] getZappHeadImpl(long handle, String appId);

    private native void checkAppInstallStateImpl(long handle, String appId);

    /** Kind and link in turn: kind0, url0, kind1, url1, ... */
    private native String[] getAppInvitationInfoUrlImpl(long handle, String appId);

    private native void onConfReadyImpl(long handle);

    private native boolean openZappLauncherImpl(long handle, byte[] param);

    private native boolean openZappImpl(long handle, byte[] param);

    private native boolean requestAuthorizeImpl(long handle, String state);

    private native void trackAppOpenedImpl(long handle, String appId, String displayName, String webViewId,
            int entrySource, String homeUrl, int launchMode, int approvalState);

    private native void triggerJsEventOnRunningContextChangeImpl(long handle, String appId);

    private native void triggerJsEventOpenCloseAppImpl(long handle, String appId, String webViewId, boolean open);

    private native void sendAppToBuddiesImpl(long handle, String appId, String[] jids);

    private native void sendAppInConfImpl(long handle, String appId, long userId);

    private native void notifyAppCallbackImpl(long handle, String appId);

    private native int verifyUrlImpl(long handle, byte[] param);
}
