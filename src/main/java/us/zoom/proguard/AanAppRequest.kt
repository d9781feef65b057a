package us.zoom.proguard

/**
 * An app whose access the user asks for from the apps page: the app, the owner index it runs for, whether it is
 * selected in the list and whether the request goes to the host.
 */
data class AanAppRequest(
    val appId: String,
    val ownerIndex: Long,
    val selected: Boolean,
    val sendToHost: Boolean
)
