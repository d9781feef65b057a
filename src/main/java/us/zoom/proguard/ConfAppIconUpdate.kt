package us.zoom.proguard

/**
 * A conference app's update from the core: its icon stored on the device ([iconPath]), or the learn-more link
 * it was asked for ([learnMoreUrl]).
 */
data class ConfAppIconUpdate(
    val appId: String?,
    val iconPath: String? = null,
    val learnMoreUrl: String? = null,
)
