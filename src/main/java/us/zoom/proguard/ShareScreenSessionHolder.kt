package us.zoom.proguard

import android.util.Size
import androidx.lifecycle.MutableLiveData

/**
 * The running share of this device's screen, while there is one: the share-screen start sets it and clears it at the
 * end. Its floating function bar observes the session's events.
 */
object ShareScreenSessionHolder {
    @Volatile
    private var session: ShareScreenSession? = null

    @JvmStatic
    fun getSession(): ShareScreenSession? = session

    @JvmStatic
    fun setSession(session: ShareScreenSession?) {
        this.session = session
    }
}

/**
 * Events of one screen share for its function bar; annotationState: annotation on the share was switched. The others:
 * the shared screen's size changed, audio sharing (on, with the device's sound) changed, the media volume changed,
 * annotation starts, the annotation legal notice changed, whether sharing audio is offered changed.
 */
class ShareScreenSession {
    val annotationState = MutableLiveData<Unit>()

    private val screenSize = MutableLiveData<Size>()
    private val audioSharing = MutableLiveData<Pair<Boolean, Boolean>>()
    private val volume = MutableLiveData<Int>()
    private val startAnnotation = MutableLiveData<Unit>()
    private val legalNotice = MutableLiveData<Unit>()
    private val shareAudioStatus = MutableLiveData<Boolean>()

    fun screenSizeEvent(): MutableLiveData<Size> = screenSize

    fun audioSharingEvent(): MutableLiveData<Pair<Boolean, Boolean>> = audioSharing

    fun volumeEvent(): MutableLiveData<Int> = volume

    fun startAnnotationEvent(): MutableLiveData<Unit> = startAnnotation

    fun legalNoticeEvent(): MutableLiveData<Unit> = legalNotice

    fun shareAudioStatusEvent(): MutableLiveData<Boolean> = shareAudioStatus
}
