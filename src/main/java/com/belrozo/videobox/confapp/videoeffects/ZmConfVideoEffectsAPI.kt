package com.belrozo.videobox.confapp.videoeffects

import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper

/** The conference's side of the video effects module: my video's camera. */
class ZmConfVideoEffectsAPI {

    class CameraApi {
        /** Moves my video to the device's next (or previous) camera; false when it did not switch. */
        fun switchToNextCam(isNext: Boolean): Boolean = ZmVideoMultiInstHelper.switchToNextCam(isNext)
    }

    private val cameraApi = CameraApi()

    fun getCameraApi(): CameraApi = cameraApi
}
