package us.zoom.hybridsdk.api;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import us.zoom.ZoomHybridSDK.android.proto.ZoomHybridSDKProtos;
import us.zoom.hybridsdk.enums.ZoomHybridSDKError;
import us.zoom.proguard.MessageRouter;

/**
 * Kept by the code shrinker, so its name and methods stay as declared for callers outside the
 * shrunk code.
 */
@Keep
public interface IZMHybridSDKConfMgr {
    /**
     * The returned error enum reports the outcome of the join request.
     */
    ZoomHybridSDKError joinHybridConference(@NonNull ZoomHybridSDKProtos.ZoomHybridSDKDefaultConfJoinParam params);

    /**
     * join video SDK conference
     *
     * @param params join parameters
     * @return result of the join request
     */
    ZoomHybridSDKError joinHybridVideoSDKConference(@NonNull ZoomHybridSDKProtos.ZoomHybridVideoSDKConfJoinParam params);

    ZoomHybridSDKError leaveHybridConference(boolean isImmediately);

    /**
     * adds conf ui message sink in hybridsdk
     * @param sink message sink
     */
    void addConfUISink(@NonNull IZMHybridSDKConfUISink sink);

    /**
     * removes conf ui message sink in hybridsdk
     * @param sink message sink
     */
    void removeConfUISink(@NonNull IZMHybridSDKConfUISink sink);

    /**
     * get conference UI message router in hybridsdk
     * @return message router
     */
    @NonNull MessageRouter getUIMessageRouter();
}
