package us.zoom.proguard

import android.content.Context
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.server.SipApi

/**
 * Hands the device's Wi-Fi network to the core's emergency service, which places the device at the
 * emergency location of that network.
 */
object WifiLocationReporter {

    @JvmStatic
    fun report(context: Context, ip: String, bssid: String) {
        val location = PhoneProtos.CmmSIPCallNomadicLocation.newBuilder()
            .setIp(ip)
            .setBssid(bssid)
            .build()
        SipApi.getEmergencyService()?.updateMobileEmergencyLocation(location)
    }
}
