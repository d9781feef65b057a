/*
 * Forwards emergency-service callbacks to the settings fragment so it recomputes its location
 * state. A web-side emergency info update refreshes after a 1500 ms delay on the fragment's
 * handler. A nomadic check result refreshes at once. Both paths skip the refresh when the fragment
 * is no longer added.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import com.belrozo.videobox.ptapp.PhoneProtos

import us.zoom.zphone.zpbx.server.IEmergencyServiceListenerUI

class EmergencyServiceListener(private val fragment: PhoneSettingEmergencyCallingFragment) :
    IEmergencyServiceListenerUI.IEmergencyServiceListenerAdapter() {

    override fun onUpdateEmergencyInfoByWeb(
        emProto: PhoneProtos.CmmSIPCallEmergencyInfo?,
        addrProto: PhoneProtos.CmmSIPCallAddressDetailProto?,
    ) {
        super.onUpdateEmergencyInfoByWeb(emProto, addrProto)
        // Posts nothing after onDestroy nulls the handler, and onDestroy also drops any refresh
        // that is still pending.
        fragment.handler?.postDelayed(
            { refreshIfAdded(fragment) }, 1500
        )
    }

    override fun onCheckNomadic911Result(
        isMatched: Boolean,
        nomadicInfo: PhoneProtos.CmmSIPCallNomadicLocation?
    ) {
        super.onCheckNomadic911Result(isMatched, nomadicInfo)
        refreshIfAdded(fragment)
    }

    companion object {
        private fun refreshIfAdded(fragment: PhoneSettingEmergencyCallingFragment) {
            if (fragment.isAdded) {
                fragment.refreshLocationState()
            }
        }
    }

}
