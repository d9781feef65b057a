/*
 * Manages the local camera side of a WebRTC call as one process-wide singleton, holding the
 * capturer, video source, track and texture helper in shared mutable fields. createLocalVideoTrack
 * builds that chain once: it picks a camera, creates a source and track from the call's
 * PeerConnectionFactory, then initializes and starts capture. Later calls pause, resume, reformat
 * or switch the camera on that same capturer, and the videoCaptureStopped flag keeps start and
 * stop calls from repeating. stopLocalCapture disposes the chain and clears the fields, so the
 * next createLocalVideoTrack builds a new one. Camera events feed back in to mute video on
 * disconnect, mark capture stopped on error and notify first-frame listeners.
 */
package com.norroria.flycall.call.utils

import com.norroria.TAG
import com.norroria.api.ChatManager
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.TextureViewRenderer
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.runOnUiThread

import java.util.concurrent.CopyOnWriteArrayList

import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.CameraVideoCapturer.CameraSwitchHandler
import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import org.webrtc.VideoTrack

object CallLocalMediaManager {
    private var peerConnectionFactory: PeerConnectionFactory? = null
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var videoSource: VideoSource? = null

    private var localVideoTrack: VideoTrack? = null
    private var videoCapturer: CameraVideoCapturer? = null
    private var eglBase: EglBase? = null
    /**
     * Requested capture size and rate are stored here so startVideoSource can restart capture with
     * the same format after a stop.
     */
    private var captureWidth = 0
    private var captureHeight = 0
    private var captureFps = 0
    /**
     * True while the camera is not delivering frames; both stopVideoSource and startVideoSource
     * check it before acting.
     */
    private var videoCaptureStopped = false
    private var isCurrentCameraFrontFacing = true

    internal var cameraEnumerator: Camera2Enumerator? = null

    /**
     * Lazy, so the name is worked out only once, on first access, from whatever enumerator is set
     * at that moment; a new enumerator assigned later does not change the cached value.
     */
    private val frontCameraName by lazy { cameraEnumerator?.deviceNames?.firstOrNull {
        cameraEnumerator?.isFrontFacing(it) == true } }
    private val backCameraName by lazy { cameraEnumerator?.deviceNames?.firstOrNull {
        cameraEnumerator?.isBackFacing(it) == true } }

    /**
     * A copy-on-write list lets onFirstFrameAvailable iterate over a snapshot while listeners are
     * added or removed from other threads. Adding the same listener twice means it is notified
     * twice.
     */
    private val cameraFrameListeners = CopyOnWriteArrayList<CallMediaManager.OnCameraFirstFrameListener>()

    private val cameraEventsHandler = object : CameraVideoCapturer.CameraEventsHandler {
        override fun onCameraClosed() {
            Logger.d(TAG, " #avcall   #video  onCameraClosed")
            CallLogger.callTestingLog(" #viewRendering  #camera onCameraClosed")
        }

        override fun onCameraDisconnected() {
            Logger.d(TAG, " #avcall   #video  onCameraDisconnected")
            CallLogger.callTestingLog(" #viewRendering  #camera onCameraDisconnected")
            // Mutes only when a video call is in progress and video is not already muted, so a
            // disconnect does not repeat a mute.
            if (GroupCallUtils.isOnGoingVideoCall() && !GroupCallUtils.isVideoMuted()) {
                CallManager.muteVideo(true)
            }
        }

        override fun onCameraError(errorDescription: String?) {
            // Marks capture as stopped so a later startVideoSource call will call startCapture
            // again on the same capturer.
            setIsVideoCapturedStop(true)
            Logger.d(TAG, " #avcall   #video  onCameraError: $errorDescription")
            CallLogger.callTestingLog(" #viewRendering  #camera onCameraError: $errorDescription")
        }

        override fun onCameraFreezed(errorDescription: String?) {
            Logger.d(TAG, " #avcall   #video  onCameraFreezed: $errorDescription")
            CallLogger.callTestingLog(" #viewRendering  #camera onCameraFreezed")
        }

        override fun onCameraOpening(cameraName: String?) {
            Logger.d(TAG, " #avcall   #video  onCameraOpening: $cameraName")
            CallLogger.callTestingLog(" #viewRendering  #camera onCameraOpening")
        }

        override fun onFirstFrameAvailable() {
            Logger.d(TAG, " #avcall   #video  onFirstFrameAvailable")
            CallLogger.callTestingLog(" #viewRendering  #camera onFirstFrameAvailable")
            // This callback comes from the capture side, so each listener call is posted to the UI
            // thread.
            cameraFrameListeners.forEach {
                runOnUiThread { it.onCameraFirstFrameAvailable() }
            }
        }
    }


    /**
     * Returns the cached track if one exists, so repeated calls share a single capturer and track.
     * Returns null when the factory is not ready or no camera can be opened. If an exception is
     * thrown partway through, it is logged and whatever track was assigned before the failure is
     * returned.
     */
    fun createLocalVideoTrack(width: Int, height: Int, fps: Int): VideoTrack? {
        CallLogger.callTestingLog(" #viewRendering  #CallLocalMediaManager createLocalVideoTrack width: $width height: $height fps: $fps")
        try {
            // The width, height and fps arguments are used only when a new track is built; for an
            // existing track they are ignored.
            if (localVideoTrack == null) {
                CallLogger.callTestingLog("#peer_check Local video Track create start")
                captureWidth = width
                captureHeight = height
                captureFps = fps
                // A zero in either dimension replaces both with 1280x720, while fps is checked on
                // its own. For example (640, 0, 15) becomes 1280x720 at 15 fps.
                if (width == 0 || height == 0) {
                    captureWidth = 1280
                    captureHeight = 720
                }
                if(fps == 0) {
                    captureFps = 30
                }
                eglBase = CallManager.getRootEglBase()
                peerConnectionFactory = CallMediaManager.getInstance().peerConnectionFactory
                CallLogger.callTestingLog(" #viewRendering  #CallLocalMediaManager PeerConnectionFactory : ${peerConnectionFactory}")

                // Without a factory there is nothing to build a source or track from, so no fields
                // past eglBase are set.
                if (peerConnectionFactory == null) {
                    CallLogger.callTestingLog(" #viewRendering  #CallLocalMediaManager peerConnectionFactory not initialized", true)
                    return null
                }

                videoCapturer = createCameraCapturer()
                    ?: run { CallLogger.callTestingLog(" #viewRendering  #CallLocalMediaManager No valid camera capturer found."); return null }

                // The capturer's isScreencast flag tells the source how to treat its frames.
                videoSource = peerConnectionFactory?.createVideoSource(videoCapturer!!.isScreencast)
                localVideoTrack = peerConnectionFactory?.createVideoTrack("local_track", videoSource)
                // The helper is created only when missing, so a capture thread left from an
                // earlier track is reused until stopLocalCapture clears it.
                if (surfaceTextureHelper == null) {
                    CallLogger.callTestingLog(" #viewRendering  #CallLocalMediaManager surfaceTextureHelper added")
                    surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase?.eglBaseContext)
                }
                // initialize must come before startCapture; the source's capturerObserver is how
                // frames from the capturer reach videoSource and the track.
                videoCapturer?.initialize(surfaceTextureHelper, ChatManager.applicationContext, videoSource?.capturerObserver)
                CallLogger.callTestingLog(" #viewRendering  #CallLocalMediaManager videoCapturer initialized")
                videoCapturer?.startCapture(captureWidth, captureHeight, captureFps)
                videoCaptureStopped = false
                CallLogger.callTestingLog("#localCapturer videoCapturer Started..")
                CallLogger.callTestingLog(" #viewRendering  #CallLocalMediaManager startCapture called")
            } else {
                CallLogger.callTestingLog("#peer_check getLocal VideoTrack")
                CallLogger.callTestingLog(" #viewRendering  #CallLocalMediaManager localVideoTrack already initialized")
            }
        } catch (e: Exception) {
            CallLogger.callTestingLog(" #viewRendering  #CallLocalMediaManager createLocalVideoTrack ❌ Exception: $e", true)
        }
        val track = localVideoTrack
        return track
    }

    /**
     * Builds a fresh Camera2Enumerator on every call and prefers a front-facing camera, falling
     * back to a back-facing one. It also reports the chosen side to CallManager. Returns null if
     * neither side yields a capturer.
     */
    private fun createCameraCapturer(): CameraVideoCapturer? {
        CallLogger.callTestingLog(" #viewRendering  #CallLocalMediaManager #Room createCameraCapturer called..")
        // Create video Capturer
        cameraEnumerator= Camera2Enumerator(ChatManager.applicationContext)
        val deviceNames = cameraEnumerator!!.deviceNames
        // Try to find the front camera
        for (deviceName in deviceNames) {
            if (cameraEnumerator!!.isFrontFacing(deviceName)) {
                val capturer = cameraEnumerator!!.createCapturer(deviceName, cameraEventsHandler)
                if (capturer != null) {
                    CallManager.setCurrentCameraPosition(CameraPosition.FrontCamera)
                    CallLogger.callTestingLog(" #viewRendering  Front camera selected: $deviceName")
                    return capturer
                }
            }
        }
        // Fallback: try to find back camera
        for (deviceName in deviceNames) {
                if (cameraEnumerator!!.isBackFacing(deviceName)) {
                    val capturer = cameraEnumerator!!.createCapturer(deviceName, cameraEventsHandler)
                    if (capturer != null) {
                        CallManager.setCurrentCameraPosition(CameraPosition.BackCamera)
                        CallLogger.callTestingLog(" #viewRendering  Back camera selected: $deviceName")
                        return capturer
                    }
                }
        }
        CallLogger.callTestingLog(" #viewRendering  #CallLocalMediaManager #Room No front or back-facing camera found.")
        return null
    }

    /**
     * Reflects whether the camera is not capturing, whether from stopVideoSource, stopLocalCapture
     * or a camera error.
     */
    fun isVideoCaptureStop(): Boolean {
        return videoCaptureStopped
    }

    fun setIsVideoCapturedStop(isVideocapture: Boolean) {
        videoCaptureStopped = isVideocapture
    }

    /**
     * Enabling or disabling the track does not stop the camera, which keeps capturing. Does
     * nothing if no track exists.
     */
    fun setVideoEnabled(enable: Boolean) {
        CallLogger.callTestingLog(" #viewRendering  #localvideo track enabled :${enable}")
        if(enable){
            localVideoTrack?.setEnabled(true)
        }else{
            localVideoTrack?.setEnabled(false)
        }

    }
    /**
     * Stops capture before disposing the capturer, source and helper, then clears the references
     * so createLocalVideoTrack builds a new chain. The factory and stored capture format are kept.
     * If a step throws, the fields after it are left as they were and the exception is only
     * logged.
     */
    fun stopLocalCapture() {
        CallLogger.callTestingLog(" #viewRendering  #CallLocalMediaManager #Room stopLocalCapture called..")
        try {
            videoCapturer?.stopCapture()
            videoCapturer?.dispose()
            videoSource?.dispose()
            surfaceTextureHelper?.dispose()
            surfaceTextureHelper = null
            localVideoTrack = null
            videoCapturer = null
            videoSource = null
            eglBase = null
            cameraEnumerator =null
            videoCaptureStopped = true
            // Remote renderers of every participant are released as part of the same teardown.
            releaseRemoteRenderers()
            CallLogger.callTestingLog(" #viewRendering  #CallLocalMediaManager stopLocalCapture completed")
            CallLogger.callTestingLog("#closeinstance #CallLocalMediaManager all closed")
        } catch (e: Exception) {
            CallLogger.callTestingLog(" #viewRendering  #CallLocalMediaManager#Room PeerConnectionTransport stopLocalCapture exception $e", true)
        }
    }
    private fun releaseRemoteRenderers() {
        try {
            for (item in CallParticipantUtils.getParticipants()) {
                item.remoteVideoSink?.getTarget()?.let { target ->
                    if (target is TextureViewRenderer && target.isInitialized) {
                        target.release()
                        CallLogger.callTestingLog("#remote_view_init #disposePeerConnections: Released renderer for ${item.remoteUserJId}")
                    }
                }
            }
        }catch (e: Exception) {
            CallLogger.callTestingLog(" #viewRendering  #remoteSinkClear Exception $e", true)
        }
    }

    /**
     * adaptOutputFormat changes the format the source outputs without restarting the camera. The
     * request is skipped and logged when isError is true or no capturer exists.
     */
    fun changeCaptureFormat(width: Int, height: Int, framerate: Int, isError: Boolean = false) {
        if (!isError && videoCapturer != null) {
            CallLogger.callTestingLog(" #viewRendering  #CallLocalMediaManage changeCaptureFormat width: $width height: $height framerate: $framerate")
            videoSource!!.adaptOutputFormat(width, height, framerate)
        } else {
            CallLogger.callTestingLog(" #viewRendering  #CallLocalMediaManage changeCaptureFormat Failed to change capture format. Video: true. Error : $isError", true)
        }
    }

    fun stopVideoSource() {
        CallLogger.callTestingLog("SDK------callMediaManager stopVideoSource called..videoCapturerStopped: $videoCaptureStopped videoCapturer: $videoCapturer")
        // The flag check keeps stopCapture from running twice on an already stopped capturer.
        if (videoCapturer != null && !videoCaptureStopped) {
            CallLogger.callTestingLog(" #callflow  Stop video source.")
            try {
                videoCapturer!!.stopCapture()
            } catch (e: InterruptedException) {
                Logger.e(TAG, " #avcall $e")
                CallLogger.callTestingLog(" #callflow  stopVideoSource")
            }
            // The flag is set even when stopCapture was interrupted, so a later startVideoSource
            // will try to start capture again.
            videoCaptureStopped = true
        }
    }

    fun startVideoSource() {
        CallLogger.callTestingLog("SDK------callMediaManager startVideoSource called..videoCapturerStopped: $videoCaptureStopped videoCapturer: $videoCapturer")
        // Acts only after a stop. It restarts with the stored format, falling back to 1280x720 and
        // 30 fps when those values are zero.
        if (videoCapturer != null && videoCaptureStopped) {
            CallLogger.callTestingLog(" #callflow  startVideoSource")
            if (captureWidth == 0 || captureHeight == 0) {
                captureWidth = 1280
                captureHeight = 720
            }
            if (captureFps == 0) {
                captureFps = 30
            }
            videoCapturer!!.startCapture(captureWidth, captureHeight, captureFps)
            videoCaptureStopped = false
        }
    }

    fun switchCamera(cameraSwitchHandler: CameraSwitchHandler) {
        Logger.d(
            TAG,
            " #viewRendering  #switchCamera isCurrentCameraFrontFacing: $isCurrentCameraFrontFacing"
        )
        // The opposite side's cached name is chosen from the current direction flag, for example
        // the back camera while the front one is in use.
        val cameraName: String? =
            if (isCurrentCameraFrontFacing) backCameraName else frontCameraName
        if (videoCapturer != null) {
            Logger.d(TAG, " #viewRendering  #switchCamera")
            videoCapturer!!.switchCamera(object : CameraSwitchHandler {
                override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                    Logger.v(
                        TAG,
                        " #viewRendering  #switchCamera onCameraSwitchDone isFrontCamera: $isFrontCamera"
                    )
                    // The direction flag and CallManager's camera position are updated only on
                    // success, before the caller's handler runs. On error both keep their old
                    // values.
                    isCurrentCameraFrontFacing = isFrontCamera
                    CallManager.setCurrentCameraPosition(if (isFrontCamera) CameraPosition.FrontCamera else CameraPosition.BackCamera)
                    cameraSwitchHandler.onCameraSwitchDone(isFrontCamera)
                }

                override fun onCameraSwitchError(errorDescription: String) {
                    Logger.v(
                        TAG,
                        " #viewRendering  #switchCamera onCameraSwitchError: $errorDescription"
                    )
                    cameraSwitchHandler.onCameraSwitchError(errorDescription)
                }
            }, cameraName)
        } else {
            Logger.d(
                TAG,
                " #viewRendering  #switchCamera Will not switch camera, video capturer is not a camera"
            )
        }
    }

    /**
     * Removes one occurrence of the listener; if it was added twice it stays registered once.
     */
    fun removeCameraFrameListener(listener: CallMediaManager.OnCameraFirstFrameListener) {
        Logger.d(TAG, " #avcall   #video  removeCameraFirstFrameListener: $listener")
        cameraFrameListeners.remove(listener)
    }

    fun addCameraFrameListener(listener: CallMediaManager.OnCameraFirstFrameListener) {
        Logger.d(TAG, " #avcall   #video  addCameraFrameListener: $listener")
        cameraFrameListeners.add(listener)
    }
}
