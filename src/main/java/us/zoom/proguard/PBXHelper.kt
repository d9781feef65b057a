package us.zoom.proguard

import us.zoom.zphone.server.SipApi

/** Phone-system states the emergency pages check before they talk to the server. */
object PBXHelper {

    /** True while the core keeps the account in emergency bootstrap mode (no emergency address confirmed yet). */
    @JvmStatic
    fun isBootstrapMode(): Boolean = SipApi.getEmergencyService()?.isBootstrapMode() == true
}
