package us.zoom.xbinder

import android.app.Application
import android.os.Process

/** Facts about the calling process. */
object Importance {
    /** The name of this process (e.g. "us.zoom.videomeetings:conf"). */
    @JvmStatic
    fun currentProcessName(): String = Application.getProcessName() ?: Process.myPid().toString()
}
