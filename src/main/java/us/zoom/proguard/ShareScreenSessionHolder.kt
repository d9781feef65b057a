package us.zoom.proguard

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

/** Events of one screen share for its function bar; annotationState: annotation on the share was switched. */
class ShareScreenSession {
    val annotationState = MutableLiveData<Unit>()
}
