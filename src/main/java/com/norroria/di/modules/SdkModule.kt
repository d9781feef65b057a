package com.norroria.di.modules

import com.norroria.di.DIContainer
import com.norroria.flynetwork.ApiCalls
import com.norroria.service.OfflineActionServiceHandler
import com.norroria.utils.DeleteApiUtils

/**
 * Registers the objects that need the authenticated API: the handler that replays actions queued
 * while offline. Runs after NetworkModule.initializeBaseNetworkSdk has registered ApiCalls.
 */
class SdkModule {
    fun initialize() {
        val apiCalls = DIContainer.getInstance(ApiCalls::class.java)
        DIContainer.registerInstance(
            OfflineActionServiceHandler::class.java,
            OfflineActionServiceHandler(apiCalls, DeleteApiUtils())
        )
    }
}
