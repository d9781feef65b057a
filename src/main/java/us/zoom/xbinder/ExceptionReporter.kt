/*
 * Defines a single-method sink for exceptions, where handle simply forwards to report and the
 * default prints stack traces.
 */
package us.zoom.xbinder

fun interface ExceptionReporter {
    fun report(e: Throwable)

    /** Same as report. */
    fun handle(e: Throwable) = report(e)

    object StackTraceReporter : ExceptionReporter {
        override fun report(e: Throwable) = e.printStackTrace()
    }
}
