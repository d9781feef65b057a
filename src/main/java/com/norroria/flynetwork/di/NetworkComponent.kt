/*
 * Constructing the component runs NetworkModule.initialize, which registers the config clients in
 * DIContainer; every provide and get method then only looks instances up in that container. The
 * auth and open ApiCalls, BackupApiCalls and FlyNetworkSdk are registered by
 * NetworkModule.initializeBaseNetworkSdk, which the constructor does not call, so those lookups
 * depend on it having run first.
 */
package com.norroria.flynetwork.di

import android.content.Context
import com.norroria.di.DIContainer
import com.norroria.flycall.webrtc.api.BaseCallLogManager
import com.norroria.flynetwork.ApiCalls
import com.norroria.flynetwork.BackupApiCalls
import com.norroria.flynetwork.ConfigApiCalls
import com.norroria.flynetwork.FlyConfigNetworkSdk
import com.norroria.flynetwork.FlyNetworkSdk

class NetworkComponent(context: Context) {
     init {
         NetworkModule(context).initialize()
    }

    /**
     * Returns the unnamed ApiCalls registration, which is built on the "auth" client with the
     * token interceptor and authenticator.
     */
    fun provideAuthApiCalls(): ApiCalls {
        return DIContainer.getInstance(ApiCalls::class.java)
    }

    /**
     * The "openApiCalls" instance uses the "open" client and its shorter timeouts.
     */
    fun provideOpenApiCalls(): ApiCalls {
        return DIContainer.getNamedInstance("openApiCalls", ApiCalls::class.java)
    }

    fun provideBackupApiCalls(): BackupApiCalls {
        return DIContainer.getInstance(BackupApiCalls::class.java)
    }

    fun provideConfigApiCalls(): ConfigApiCalls {
        return DIContainer.getInstance(ConfigApiCalls::class.java)
    }

    /** The call log manager talks to the API through the authenticated client. */
    fun injectCallLog(callLogManager: BaseCallLogManager) {
        callLogManager.apiCalls = provideAuthApiCalls()
    }

    fun getNetworkSdk(): FlyNetworkSdk {
       return DIContainer.getInstance(FlyNetworkSdk::class.java)
    }

    fun getFlyConfigNetworkSdk(): FlyConfigNetworkSdk {
        return DIContainer.getInstance(FlyConfigNetworkSdk::class.java)
    }
}
