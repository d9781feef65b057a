package us.zoom.proguard

/** The direct share state as the meeting tells it the conference's changes and asks it to start or stop sharing. */
interface DirectShareSyncListener {
    fun isDirectShareClient(): Boolean

    fun isDirectShareValidate(): Boolean

    fun onNewBoConfReady()

    fun onGRConfLeave()

    fun onGRConfReady()

    fun onConfSessionReady()

    fun startDirectShare()

    fun onDirectShareStarted()

    fun stopDirectShare()

    fun isNotStarted(): Boolean

    fun isStarted(): Boolean
}
