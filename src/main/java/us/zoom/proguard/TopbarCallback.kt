package us.zoom.proguard

/** Receives the actions of a [MultitaskTopbarView]: [ACTION_CLOSE], or a bar's own action id. */
fun interface TopbarCallback {
    fun onClick(action: Int)

    companion object {
        const val ACTION_CLOSE = 0
    }
}
