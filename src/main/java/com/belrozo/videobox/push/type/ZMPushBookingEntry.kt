/*
 * Holds the booking push strategies, currently one, that ZmPushBookingStrategyGroup loads during
 * init.
 */
package com.belrozo.videobox.push.type

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy
import com.belrozo.videobox.push.strategy.ZmPushBookingStrategy

enum class ZMPushBookingEntry(
    val strategy: ZMPushBaseStrategy
) {
    Booking(
        strategy = ZmPushBookingStrategy()
    );
}
