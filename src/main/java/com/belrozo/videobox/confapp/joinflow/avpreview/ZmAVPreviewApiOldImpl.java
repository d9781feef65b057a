/*
 * Implements the join-flow audio/video preview API by delegating to camera, avatar, video-effects
 * and conference singletons. The get…Unit factories build render units: camera preview, lipsync
 * avatar and key units, most tagged with an ID built from the group index. The subscribe,
 * unsubscribe and rotate methods then act on a unit only when it has the concrete type that the
 * matching factory returns, and return false for any other unit. Callers therefore obtain a unit
 * from these factories before passing it back. Apart from a constant tag, the class keeps no state
 * of its own.
 */
package com.belrozo.videobox.confapp.joinflow.avpreview;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

import us.zoom.common.render.units.ZmBaseRenderUnit;
import us.zoom.proguard.AvatarFeatureConfig;
import us.zoom.proguard.AvatarInfo;
import us.zoom.proguard.AvatarPicLoader;
import us.zoom.proguard.CameraBtnTextResolver;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.KeyRenderUnit;
import us.zoom.proguard.LipsyncAvatarUnit;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.VideoEffectsManager;
import us.zoom.proguard.VideoModuleProvider;
import us.zoom.proguard.ZmAVPreviewApi;
import us.zoom.proguard.ZmEventTracker;
import us.zoom.videomeetings.R;

public class ZmAVPreviewApiOldImpl implements ZmAVPreviewApi {

    private final String TAG = ZmAVPreviewApiOldImpl.class.getSimpleName();

    @Override
    public int getCameraBtnAxTextId(@NonNull String userCameraPos) {
        return CameraBtnTextResolver.Companion.getAxTextId(userCameraPos);
    }

    @Override
    @Nullable
    public ZmBaseRenderUnit getLipsyncAvatarDrawingUnit(int groupIndex, int priority, int maxPriority) {
        // Only groupIndex shapes this unit, through its ID; for example, group 2 gives the ID
        // AVPreview_LipsyncAvatarDrawingUnit_Group_2.
        LipsyncAvatarUnit avatarUnit = new LipsyncAvatarUnit(true, 0);
        avatarUnit.setId("AVPreview_LipsyncAvatarDrawingUnit_Group_" + groupIndex);
        return avatarUnit;
    }

    @Override
    @Nullable
    public ZmBaseRenderUnit getLipsyncAvatarKeyUnit(int groupIndex, int priority, int maxPriority) {
        // Unlike the avatar drawing unit, the key unit receives all three priority values as well
        // as an ID built from the group index.
        KeyRenderUnit key = new KeyRenderUnit(groupIndex, priority, maxPriority);
        key.setId("AVPreview_LipsyncKeyUnit_Group_" + groupIndex);
        return key;
    }

    @Override
    public int getNumberOfCameras() {
        return ZMCameraMgr.getNumberOfCameras();
    }

    @Override
    public @NonNull AvatarInfo getUserPic() {
        Bitmap avatarBmp = null;
        // When there is no conference context, avatarBmp stays null and the result carries only
        // the no-avatar drawable resource as its image source.
        CmmConfContext confContext = ConfContext2.getInstance().getCurrentConfInst().getConfContext();
        if (confContext != null) {
            // The avatar path is derived from the active account info and then loaded as a bitmap
            // through the shared loader.
            String avatarId = StringUtils.getAvatarPath(
                    confContext.getActiveAccountInfo()
            );
            avatarBmp = AvatarPicLoader.INSTANCE.loadBitmap(avatarId);
        }
        return new AvatarInfo(null, null, null, null, avatarBmp,
                R.drawable.icon_video_preview_no_avatar);
    }

    @Override
    public @NonNull String getUserSelectedCamera() {
        return VideoEffectsManager.INSTANCE.getSource().getUserSelectedCamera();
    }

    @Override
    @Nullable
    public ZmBaseRenderUnit getVideoDrawingUnit(int groupIndex, int priority, int maxPriority) {
        // The camera preview unit gets an ID from the group index; for example, group 0 gives
        // AVPreview_CameraRenderUnit_GroupIndex_0.
        ZmBaseRenderUnit unit = new ZmConfVideoPreviewCameraRenderUnit(groupIndex, priority, maxPriority);
        unit.setId("AVPreview_CameraRenderUnit_GroupIndex_" + groupIndex);
        return unit;
    }

    @Override
    @Nullable
    public ZmBaseRenderUnit getVideoKeyUnit(int groupIndex, int priority, int maxPriority) {
        // Unlike the other factories, this key unit is returned without an ID being set.
        return new KeyRenderUnit(groupIndex, priority, maxPriority);
    }

    @Override
    public boolean isShow3DAvatarInNewJoinFlow() {
        return AvatarFeatureConfig.Companion.isShow3DAvatarEnabled();
    }

    @Override
    public boolean isSupportSwitchCamera() {
        return VideoModuleProvider.INSTANCE.getVideoModule().getCameraController().getCameraState().isSupportSwitchCamera();
    }

    @Override
    public void launchVEPage(@NonNull FragmentActivity fragmentActivity) {
        // A tracking event is recorded before the video-effects screen opens on the given
        // activity.
        ZmEventTracker.trackEvent(4, 29);
        VideoEffectsHelper.INSTANCE.launchVEPage(fragmentActivity);
    }

    @Override
    public boolean rotateCamera(@NonNull ZmBaseRenderUnit unit, int rotation) {
        // Only camera preview units from getVideoDrawingUnit can rotate; a key or avatar unit
        // passed here returns false and nothing rotates.
        if (unit instanceof ZmConfVideoPreviewCameraRenderUnit) {
            return ((ZmConfVideoPreviewCameraRenderUnit) unit).rotate(rotation);
        }
        return false;
    }

    @Override
    public boolean subscribeAvatar(@NonNull ZmBaseRenderUnit unit) {
        // Only units from getLipsyncAvatarDrawingUnit are LipsyncAvatarUnit instances, so only
        // those start the avatar; any other unit gives false.
        if (unit instanceof LipsyncAvatarUnit) {
            return ((LipsyncAvatarUnit) unit).subscribe();
        }
        return false;
    }

    @Override
    public boolean subscribeCamera(@NonNull ZmBaseRenderUnit unit, @NonNull String cameraPos) {
        // The camera position string is passed unchanged to the preview unit, which sets it as the
        // default device and starts the preview.
        if (unit instanceof ZmConfVideoPreviewCameraRenderUnit) {
            return ((ZmConfVideoPreviewCameraRenderUnit) unit).subscribe(cameraPos);
        }
        return false;
    }

    @Override
    public boolean switchToNextCam(boolean isNext) {
        // The boolean picks the switch direction, and the multi-instance helper performs the
        // switch and decides the result.
        return ZmVideoMultiInstHelper.switchToNextCam(isNext);
    }

    @Override
    public boolean unsubscribeAvatar(@NonNull ZmBaseRenderUnit unit) {
        if (unit instanceof LipsyncAvatarUnit) {
            // Avatar units stop through stopRunning(true) rather than an unsubscribe call of their
            // own.
            return ((LipsyncAvatarUnit) unit).stopRunning(true);
        }
        return false;
    }

    @Override
    public boolean unsubscribeCamera(@NonNull ZmBaseRenderUnit unit) {
        if (unit instanceof ZmConfVideoPreviewCameraRenderUnit) {
            // Passing true also stops the unit's extensions when it is initialized, before the
            // native preview stops.
            return ((ZmConfVideoPreviewCameraRenderUnit) unit).unsubscribe(true);
        }
        return false;
    }
}
