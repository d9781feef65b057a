package us.zoom.proguard

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext

/** The meeting chat's way to the current meeting: its default conference instance's context (null outside a meeting). */
object ConfContextHolder {
    /** The holder, as the meeting chat pages hand it to LogFormatter. */
    @JvmField
    val context: ConfContextHolder = this

    fun getConfContext(): IDefaultConfContext? = ConfContext2.getInstance().getDefaultConfContext()
}
