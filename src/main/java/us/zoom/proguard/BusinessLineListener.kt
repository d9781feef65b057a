package us.zoom.proguard

/** Hears a business-line process (an IZmBusinessLine ordinal) get connected to and lost by the platform process. */
interface BusinessLineListener {
    fun onBusinessLineStarted(line: Int)

    fun onBusinessLineStopped(line: Int)
}
