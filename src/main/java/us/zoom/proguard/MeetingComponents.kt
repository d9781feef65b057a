package us.zoom.proguard

import android.Manifest
import com.belrozo.nydus.camera.ZMCameraMgr
import org.webrtc.audiomgr.ZmAudioManager

/** The meeting process's components that the meeting's lifecycle starts with the meeting and ends with it. */
object MeetingComponents {
    fun getMediaComponent(): MeetingMediaComponent = MeetingMediaComponent
}

/** The meeting's media: while the meeting runs, its audio follows the system's audio devices (routes). */
object MeetingMediaComponent {
    fun init() {
        ZmAudioManager.getInstance().startCommunicationRouteSystemListen()
    }

    fun uninit() {
        ZmAudioManager.getInstance().stopCommunicationRouteSystemListen()
    }

    fun getCamera(): MeetingCamera = MeetingCamera
}

/** The camera as the meeting's core uses it. */
object MeetingCamera {
    /** The meeting starts: when the app already holds the camera permission and [approved] says so, the core may open it. */
    fun init(approved: Boolean) {
        if (approved && PermissionUtil.hasPermission(AppContextHolder.getContext(), Manifest.permission.CAMERA)) {
            ZMCameraMgr.onUserApproveCameraPermission()
        }
    }
}
