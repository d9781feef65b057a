package us.zoom.hybridsdk.host.api;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import us.zoom.hybridsdk.host.entity.ZMHybridSDKConfVideoStatus;

/** Host-side video queries and the local camera's mute state, kept by the shrinker. */
@Keep
public interface IZMHybridSDKHostConfVideoHelper {
    void checkRotation();

    @Nullable
    ZMHybridSDKConfVideoStatus getUserVideoStatus(int userId);

    boolean isVideoMuted();

    boolean isVideoMuted(int userId);

    boolean muteVideo();

    boolean unMuteVideo();
}
