package com.norroria.flycall.webrtc.api

import com.norroria.flycommons.FeaturesList

/**
 * Tells whether a call feature is enabled for this account.
 */
interface CallFeatureAvailabilityListener {
    fun validateCallFeatureAvailability(featureList: FeaturesList): Boolean
}
