package us.zoom.proguard

import android.content.Context
import us.zoom.component.blbase.blcore.IZmBusinessLine

/**
 * Values the platform process and the meeting process hand each other across a process start (the meeting process's
 * pid, its ready and legal marks), kept in a preferences file of their own and written at once so a process started
 * next reads them. The companion is the default instance (ZmMeetingService uses it).
 */
open class MeetingProcessUtils {

    fun putValue(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).commit()
    }

    fun getValue(context: Context, key: String): String? = prefs(context).getString(key, null)

    fun removeValue(context: Context, key: String) {
        prefs(context).edit().remove(key).commit()
    }

    /** Whether [line] (an IZmBusinessLine ordinal) runs as a process of its own (it names one; Platform does not). */
    open fun isBusinessLineEnabled(line: Int): Boolean =
        IZmBusinessLine.entries.getOrNull(line)?.processExtName?.isNotEmpty() == true

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    companion object : MeetingProcessUtils() {
        private const val PREFS_NAME = "zm_meeting_process"
    }
}
