package com.norroria.api

import com.norroria.flycommons.Features

/**
 * Told when the server's feature flags for the licence have been updated.
 */
fun interface AvailableFeaturesCallback {
    fun onUpdateAvailableFeatures(features: Features)
}
