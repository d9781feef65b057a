package us.zoom.proguard

/** Holds the user state the main screen's top bars show. */
fun interface PageHolder {
    fun getState(): ResultState
}
