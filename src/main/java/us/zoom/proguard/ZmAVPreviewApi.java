package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.common.render.units.ZmBaseRenderUnit;

/**
 * The audio/video preview side of the join flow, handed in by the meeting (JoinFlowApi.getAvPreviewApi):
 * the units the preview views draw with, their camera/avatar subscriptions and the camera choices the
 * preview page offers.
 */
public interface ZmAVPreviewApi {

    int getCameraBtnAxTextId(@NonNull String userCameraPos);

    @Nullable
    ZmBaseRenderUnit getLipsyncAvatarDrawingUnit(int groupIndex, int width, int height);

    @Nullable
    ZmBaseRenderUnit getLipsyncAvatarKeyUnit(int groupIndex, int width, int height);

    int getNumberOfCameras();

    @NonNull
    String getUserSelectedCamera();

    @Nullable
    ZmBaseRenderUnit getVideoDrawingUnit(int groupIndex, int width, int height);

    @Nullable
    ZmBaseRenderUnit getVideoKeyUnit(int groupIndex, int width, int height);

    boolean isShow3DAvatarInNewJoinFlow();

    /** The user's picture shown in the preview while the camera is off. */
    @NonNull
    AvatarInfo getUserPic();

    boolean isSupportSwitchCamera();

    void launchVEPage(@NonNull FragmentActivity fragmentActivity);

    boolean rotateCamera(@NonNull ZmBaseRenderUnit unit, int rotation);

    boolean subscribeAvatar(@NonNull ZmBaseRenderUnit unit);

    boolean subscribeCamera(@NonNull ZmBaseRenderUnit unit, @NonNull String cameraPos);

    boolean switchToNextCam(boolean isNext);

    boolean unsubscribeAvatar(@NonNull ZmBaseRenderUnit unit);

    boolean unsubscribeCamera(@NonNull ZmBaseRenderUnit unit);
}
