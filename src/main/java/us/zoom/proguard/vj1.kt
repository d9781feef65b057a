package us.zoom.proguard

import android.content.Context
import android.content.res.Configuration
import orientation.Orientation2
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * What the picture-in-picture window reads from the meeting: the screen's orientation and my own audio and video.
 * While a listener is set, it tells the listener when my audio or video changes.
 */
class vj1(private val context: Context) : ConfStatusListener {
    private var listener: uj1? = null

    fun getOrientation(): Orientation2 =
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Orientation2.LANDSCAPE
        } else {
            Orientation2.PORTRAIT
        }

    /** My audio is on. */
    fun c(): Boolean = ConfContext2.getInstance().getUserList().getMyself()?.getAudioStatusObj()?.isMuted == false

    fun isVideoOn(): Boolean =
        ConfContext2.getInstance().getUserList().getMyself()?.getVideoStatusObj()?.isSending ?: false

    /** Tells [listener] the current audio and video now and their changes from then on (null: stops telling). */
    fun setListener(listener: uj1?) {
        val events = ZmMeetingSDKMgr.getMeetingServices().confStatusEvents()
        this.listener = listener
        if (listener == null) {
            events.unobserve(this)
            return
        }
        events.observe(this)
        report(listener)
    }

    override fun OnUserStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {
        if (isMyself) {
            listener?.let { report(it) }
        }
    }

    private fun report(listener: uj1) {
        if (c()) listener.b() else listener.e()
        if (isVideoOn()) listener.d() else listener.c()
    }
}
