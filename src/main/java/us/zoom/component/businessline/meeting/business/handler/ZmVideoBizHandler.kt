package us.zoom.component.businessline.meeting.business.handler

import android.content.Context
import android.content.pm.PackageManager

import androidx.compose.runtime.internal.StabilityInferred

import com.belrozo.nydus.VideoCapturer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.proguard.CameraPermissionListener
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
import us.zoom.proguard.SysPermissionAgent
import us.zoom.proguard.UserStatusListener

@StabilityInferred(parameters = 0)
class ZmVideoBizHandler(
    private val appCtx: Context,
    private val mainScope: CoroutineScope,
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val sysPermAgent: SysPermissionAgent,
) : ConfStatusListener, UserStatusListener, CameraPermissionListener, ConfCallback {
    companion object {
        private const val TAG = "ZmVideoBizHandler"


        /**
         * Obtained once when the class loads and shared by every instance, so
         * onRequestPermissionsResult can match results only against this code.
         */
        private val REQUEST_CODE_CAMERA_PERMISSION = PermissionUtil.generateRequestCode()
    }

    override fun unregisterCallbacks() {
        sdk.b().j().unobserve(this)
        sysPermAgent.a(this)
        VideoCapturer.getInstance().getCamera()?.removeCameraCaptureCallback(this)
    }

    /**
     * Mirrors unregisterCallbacks. The camera callback is added only if getCamera() returns a
     * camera at this moment; with none, later camera events are not received.
     */
    override fun registerCallbacks() {
        sdk.b().j().observe(this)
        sysPermAgent.b(this)
        VideoCapturer.getInstance().getCamera()?.addCameraCaptureCallback(this)
    }

    /**
     * CameraPolicy.a(true) is called only when CameraPolicy.a() returns false, so calling this
     * repeatedly is harmless.
     */
    private fun startMyVideo() {
        if (!CameraPolicy.a()) {
            CameraPolicy.a(true)
        }
    }

    override fun onCameraClose(cameraId: String) {
        Logger2.a(TAG, "onCameraClose called, cameraID=$cameraId")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty permissions array does nothing. A grantResults entry missing for index i counts
        // as not granted. Results carrying any other request code are ignored.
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
        Logger2.a(TAG, "onCameraDisconnected called, cameraID=$cameraId")
        // Runs CameraPolicy.a(false) through mainScope rather than on the thread that delivered
        // the camera callback.
        mainScope.launch {
            CameraPolicy.a(false)
        }
    }

    override fun onCameraError(cameraId: String, error: Int) {
        Logger2.a(TAG, "onCameraError called, cameraID=$cameraId, error=$error")
        mainScope.launch {
            CameraPolicy.a(false)
        }
    }

    private fun handleHostAskToUnmuteMyVideo(confInstInfo: ConfInstInfo, userID: Long) {
        Logger2.a(TAG, "handleHostAskToUnmuteMyVideo called")
        // Any one of these three conditions suppresses the dialog. A null user from
        // MeetingInfoProvider.a also posts nothing.
        if (CameraPolicy.a()
            || FlagProvider.k()
            || ConfSdkHolder.b.getDi().a().isDirectShareClient
        ) {
            return
        }
        val askUser =
            MeetingInfoProvider.a(confInstInfo, userID)
        askUser?.let { user ->
            eventBus.a(
                scope = mainScope,
                event = ZmMeetingDialogEvent.CoHostEvent(
                    action = ZmMeetingDialogEvent.Action.SHOW,
                    data = MeetingInfoProvider.e(user),
                )
            )
        }
    }

    private fun handleHostMuteMyVideo(confInstInfo: ConfInstInfo, userID: Long) {
        Logger2.a(TAG, "handleHostMuteMyVideo called")
        CameraPolicy.a(false)
    }

    private fun handleVideoAutoStart() {
        Logger2.a(TAG, "handleVideoAutoStart called")
        if (PermissionChecker.b(appCtx)) {
            startMyVideo()
        } else {
            Logger2.a(TAG, "handleVideoAutoStart called, request permission")
            // A failed request is only logged: video stays off and nothing retries.
            if (!sysPermAgent.c(REQUEST_CODE_CAMERA_PERMISSION)) {
                Logger2.a(TAG, "handleVideoAutoStart failed, request permission failed")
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
        // Only commands 28 and 29 are handled; all others fall through to the empty else.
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

    override fun onConfStatusSnapshot(
        confInstInfo: ConfInstInfo,
        userCMD: Int,
        userIDArray: LongArray,
        uniqueUserIDArray: LongArray,
        userActionArray: IntArray,
        isMyselfArray: BooleanArray
    ) {

    }

    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
        when (cmd) {
            // Only command 7 starts video, and only after the camera permission check in
            // handleVideoAutoStart.
            7 -> {
                handleVideoAutoStart()
            }

            else -> {}
        }
    }

}
