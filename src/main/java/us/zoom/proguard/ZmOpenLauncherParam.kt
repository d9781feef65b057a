package us.zoom.proguard

/** What the app asks the apps SDK to open in the app launcher. */
data class ZmOpenLauncherParam(
    val appId: String = "",
    val channelId: String = "",
    val inClientOauthUrl: String = "",
    val runningEnv: Int = 0,
    val purpose: String = "",
    val isNeedNavigate: Boolean = false
)
