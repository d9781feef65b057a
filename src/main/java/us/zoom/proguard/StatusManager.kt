package us.zoom.proguard

import kotlinx.coroutines.flow.StateFlow

/** A source of status bar items, keyed by item id; the status page starts, follows and stops it. */
interface StatusManager {
    fun id(): String

    fun initialize()

    fun cleanup()

    fun isEnabled(): Boolean

    fun statusFlow(): StateFlow<Map<String, StatusItem>>
}
