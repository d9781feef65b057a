package reporting

import android.util.Log

/** Turns an exception into the error reply of a message channel call: [class name, text, stack trace]. */
object AnalyticsLogger {
    @JvmStatic
    fun report(exception: Throwable): List<Any?> =
        listOf(exception.javaClass.simpleName, exception.toString(), Log.getStackTraceString(exception))
}
