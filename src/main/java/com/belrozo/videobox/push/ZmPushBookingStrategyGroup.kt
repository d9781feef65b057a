/*
 * Refills the inherited tag and strategy lists from ZMPushBookingEntry, calling init on each
 * strategy before its tag and the strategy are added.
 */
package com.belrozo.videobox.push

import com.belrozo.videobox.push.type.ZMPushBookingEntry
import us.zoom.proguard.Logger2

class ZmPushBookingStrategyGroup : ZMPushBaseStrategyGroup() {

    companion object {
        private const val TAG = "ZmPushBookingStrategyGroup"
    }

    override fun init() {
        Logger2.debug(TAG, "init: ")
        val entries: Array<ZMPushBookingEntry> = ZMPushBookingEntry.entries.toTypedArray()
        // Clearing first means that calling init again rebuilds the lists rather than adding
        // duplicates.
        serverPushTagList.clear()
        strategyList.clear()
        // This local shadows the inherited list, so the group's own list is reached through
        // this.strategyList.
        val strategyList = entries.map {
            it.strategy
        }
        strategyList.forEach {
            it.init()
            serverPushTagList.add(it.serverPushTag)
            this.strategyList.add(it)
        }
    }

}
