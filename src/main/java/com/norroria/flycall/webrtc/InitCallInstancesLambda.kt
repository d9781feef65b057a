/*
 * Prepares per-call state when a call starts. It clears the add-users flag and the closed counts
 * in GroupCallUtils, then has the service set up the camera availability listener, call audio, the
 * telephony call listener and the media session, in that order.
 */
package com.norroria.flycall.webrtc

import com.norroria.getTAG
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.api.CallManager
import org.webrtc.EglBase

class InitCallInstancesLambda(private val service: WebRtcCallService) : () -> Unit {
    override fun invoke() {
        Logger.d(service.getTAG(), " #avcall   #joinCall  init() -- initiateCallInstances ")
        GroupCallUtils.setIsAddUsersToTheCall(false)
        GroupCallUtils.resetClosedCounts()
        service.setupCameraAvailabilityListener()
        service.setupCallAudioManager()
        service.registerTelephonyCallListener()
        service.setupMediaSession()
        // The root EGL context is created only when none exists, so later calls reuse the existing
        // one.
        if (CallManager.getRootEglBase() == null) {
            CallLogger.callLog(service.getTAG(), " #callflow  initiateCallInstances setRootEglBase EglBase")
            CallManager.setRootEglBase(EglBase.create())
        }
    }
}
