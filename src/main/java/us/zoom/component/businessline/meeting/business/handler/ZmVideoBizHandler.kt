/*
 * Keeps my outgoing video in step with meeting and camera events. start registers this handler in
 * three places and stop removes the same three registrations. Conference command 7 leads to
 * auto-start. Auto-start either starts video at once or asks for camera permission, and a grant
 * comes back through onRequestPermissionsResult. User commands 28 and 29 stop video or post a
 * dialog event. The state these handlers share is CameraPolicy's my-video-started flag.
 */
package us.zoom.component.businessline.meeting.business.handler

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.compose.runtime.internal.StabilityInferred

import com.belrozo.nydus.VideoCapturer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.proguard.ActivityResultDispatcher
import us.zoom.proguard.CameraPolicy
import us.zoom.proguard.ConfCallback
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.ConfSdkHolder
import us.zoom.proguard.ConfStatusListener
import us.zoom.proguard.FlagProvider
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingInfoProvider
import us.zoom.proguard.MeetingSdk
import us.zoom.proguard.PermissionChecker
import us.zoom.proguard.PermissionUtil

/**
 * One instance acts at once as conference status listener, permission result listener and camera
 * capture callback. sysPermAgent both sends permission requests and delivers their results.
 */
@StabilityInferred(parameters = 0)
class ZmVideoBizHandler(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val sysPermAgent: ActivityResultDispatcher,
) : ConfStatusListener, ActivityResultDispatcher.Listener, ConfCallback {
    companion object {
        private const val TAG = "ZmVideoBizHandler"


        /**
         * Generated once when the companion object is initialized, so every instance uses the same
         * code. Results carrying any other code are ignored.
         */
        private val REQUEST_CODE_CAMERA_PERMISSION = PermissionUtil.generateRequestCode()
    }

    /**
     * Each step undoes one in start; the camera step is skipped when getCamera() returns null.
     */
    override fun stop() {
        sdk.getMeetingServices().confStatusEvents().unobserve(this)
        sysPermAgent.removeListener(this)
        VideoCapturer.getInstance().getCamera()?.removeCameraCaptureCallback(this)
    }

    /**
     * Mirrors stop. The camera callback is added only if getCamera() returns a
     * camera at this moment; with none, later camera events are not received.
     */
    override fun start() {
        sdk.getMeetingServices().confStatusEvents().observe(this)
        sysPermAgent.addListener(this)
        VideoCapturer.getInstance().getCamera()?.addCameraCaptureCallback(this)
    }

    /**
     * My video is started only when it is not sending yet, so calling this
     * repeatedly is harmless.
     */
    private fun startMyVideo() {
        if (!CameraPolicy.isMyVideoStarted()) {
            CameraPolicy.setMyVideoStarted(true)
        }
    }

    /**
     * Only logs; the video-started flag is left as it is.
     */
    override fun onCameraClose(cameraId: String) {
        Logger2.i(TAG, "onCameraClose called, cameraID=$cameraId")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Walks the requested permissions by index. getOrNull yields null when grantResults is
        // shorter, so a missing result counts as not granted. Example: one permission with
        // grantResults [PERMISSION_GRANTED] under the camera code starts video once.
        val permissionLen = permissions.size
        for (i in 0 until permissionLen) {
            when (requestCode) {
                REQUEST_CODE_CAMERA_PERMISSION -> {
                    if (grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED) {
                        startMyVideo()
                    }
                }
            }
        }
    }

    override fun onCameraDisconnected(cameraId: String) {
        Logger2.i(TAG, "onCameraDisconnected called, cameraID=$cameraId")
        // Stops my video through mainScope rather than on the thread that delivered
        // the camera callback.
        mainScope.launch {
            CameraPolicy.setMyVideoStarted(false)
        }
    }

    /**
     * Handled like a disconnect: error is only logged, whatever its value, and video is stopped on
     * mainScope.
     */
    override fun onCameraError(cameraId: String, error: Int) {
        Logger2.i(TAG, "onCameraError called, cameraID=$cameraId, error=$error")
        mainScope.launch {
            CameraPolicy.setMyVideoStarted(false)
        }
    }

    private fun handleHostAskToUnmuteMyVideo(confInstInfo: ConfInstInfo, userID: Long) {
        Logger2.i(TAG, "handleHostAskToUnmuteMyVideo called")
        // Any one of these three conditions suppresses the dialog. An unknown user also posts
        // nothing.
        if (CameraPolicy.isMyVideoStarted()
            || FlagProvider.isInSilentMode()
            || ConfSdkHolder.di.appInfo().isDirectShareClient
        ) {
            return
        }
        // Looked up only after the early return, so the repository is not queried when the dialog
        // is suppressed. isCoHost in the event comes from this looked-up user.
        val askUser =
            sdk.config.getUserModule().getUserRepository().getUser(confInstInfo, userID)
        askUser?.let { user ->
            eventBus.post(
                scope = mainScope,
                event = ZmMeetingDialogEvent.CoHostEvent(
                    action = ZmMeetingDialogEvent.Action.SHOW,
                    isCoHost = MeetingInfoProvider.isCoHost(user),
                )
            )
        }
    }

    /**
     * Clears the flag directly on the calling thread, without checking its current value and
     * without going through mainScope.
     */
    private fun handleHostMuteMyVideo(confInstInfo: ConfInstInfo, userID: Long) {
        Logger2.i(TAG, "handleHostMuteMyVideo called")
        CameraPolicy.setMyVideoStarted(false)
    }

    private fun handleVideoAutoStart() {
        Logger2.i(TAG, "handleVideoAutoStart called")
        // With permission held, video starts at once. Otherwise the start waits for
        // onRequestPermissionsResult, which matches on REQUEST_CODE_CAMERA_PERMISSION.
        if (PermissionChecker.hasCameraPermission(appCtx)) {
            startMyVideo()
        } else {
            Logger2.i(TAG, "handleVideoAutoStart called, request permission")
            // A false return is only logged, and video stays off until command 7 runs this path
            // again.
            if (!sysPermAgent.requestPermission(Manifest.permission.CAMERA, REQUEST_CODE_CAMERA_PERMISSION)) {
                Logger2.i(TAG, "handleVideoAutoStart failed, request permission failed")
            }

        }
    }

    override fun OnUserStatusChanged(
        confInstInfo: ConfInstInfo,
        cmd: Int,
        userID: Long,
        userAction: Int,
        isMyself: Boolean
    ) {
        // Only cmd 28 and 29 are acted on; every other value falls through to the empty branch.
        when (cmd) {
            28 -> {
                handleHostMuteMyVideo(confInstInfo, userID)
            }

            29 -> {
                handleHostAskToUnmuteMyVideo(confInstInfo, userID)
            }

            else -> {}
        }

    }

    override fun OnBatchUserStatusChanged(
        confInstInfo: ConfInstInfo,
        userCMD: Int,
        userIDArray: LongArray,
        uniqueUserIDArray: LongArray,
        userActionArray: IntArray,
        isMyselfArray: BooleanArray
    ) {

    }

    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
        // Only cmd 7 starts the auto-start path; other conference commands are ignored.
        when (cmd) {
            7 -> {
                handleVideoAutoStart()
            }

            else -> {}
        }
    }

}
