/*
 * Finds the first camera that the shared enumerator reports as not front facing and returns its
 * name, or an empty string when there is none or no enumerator.
 */
package com.norroria.flycall.call.utils

import com.norroria.getTAG
import com.norroria.flycall.webrtc.Logger

object BackCameraFinder : () -> String {
    override fun invoke(): String {
        Logger.d(CallLocalMediaManager.getTAG()," #avcall  Lazy Looking for backCamera")
        CallLocalMediaManager?.cameraEnumerator?.let { cameraEnumerator -> cameraEnumerator.deviceNames.find { !cameraEnumerator.isFrontFacing(it) }
            ?.let { return it } }
        return ""
    }
}
