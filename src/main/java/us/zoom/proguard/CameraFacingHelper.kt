package us.zoom.proguard

import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper

/** What the meeting's camera pages do with this device's camera and my video's render. */
object CameraFacingHelper {

    /** Makes cameraId my video's camera in the video session of the instance I am in, before its preview starts. */
    @JvmStatic
    fun prepareCamera(cameraId: String) {
        ZmVideoMultiInstHelper.getVideoSessionMgr()?.nativeSetDefaultDevice(cameraId, CameraSelector.getDeviceName(cameraId))
    }

    /** Applies my video effects (background, filters) to the render of my video, a preview render or the meeting's. */
    @JvmStatic
    fun refreshBackground(renderInfo: Long, isPreview: Boolean) {
        VideoEffectsManager.updateRender(renderInfo, isPreview)
        VideoEffectsManager.refreshEffects()
    }
}
