package us.zoom.proguard

/**
 * The meeting screen's queues of conference app updates (stored icons, learn-more links) waiting for the apps
 * sheets; a sheet applies and clears them when the update's UI command arrives.
 */
class ConfAppIconSink {
    private val iconUpdates = mutableListOf<ConfAppIconUpdate>()
    private val learnMoreUpdates = mutableListOf<ConfAppIconUpdate>()

    fun getIconUpdates(): MutableList<ConfAppIconUpdate> = iconUpdates

    fun getLearnMoreUpdates(): MutableList<ConfAppIconUpdate> = learnMoreUpdates
}
