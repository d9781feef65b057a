package us.zoom.proguard

/** What the app asks the apps SDK to open: the app, the action and where it runs. */
data class ZmOpenAppParam(
    val appId: String = "",
    val action: Int = 0,
    val runningEnv: Int = 0,
    val isAllowAllWhiteDomains: Boolean = false,
    val invitationUUID: String = "",
    val openPurpose: String = "",
    val isTransferredApp: Boolean = false,
    val targetUrl: String = "",
    val isNeedNavigate: Boolean = false,
    val type: Int = 0,
    val extraParas: Map<String, String> = emptyMap(),
    val routingUrl: String = "",
    val location: String = "",
    val openAppPayloadJson: String = ""
)
