/*
 * Builds the SDK's object graph in DIContainer when constructed, then hands out the registered
 * network, backup and offline-action objects by looking them up there.
 */
package com.norroria.di.components

import android.content.Context
import com.norroria.di.DIContainer
import com.norroria.di.modules.DatabaseModule
import com.norroria.di.modules.SdkModule
import com.norroria.flycommons.Prefs
import com.norroria.flynetwork.ApiCalls
import com.norroria.flynetwork.BackupApiCalls
import com.norroria.flynetwork.di.NetworkModule
import com.norroria.service.OfflineActionServiceHandler

class SdkComponent(val context: Context) {

    /**
     * The database and network modules always register here. The base-network and SDK modules
     * register only if a base URL is already stored in Prefs; otherwise a caller can run
     * initializeBaseNetwork later.
     */
    init {
        DatabaseModule().initialize()
        NetworkModule(context).initialize()
        if(Prefs.getString("com.norroria.base_url").isNotEmpty()) {
            initializeBaseNetwork()
        }
    }

    /**
     * After this, the lookups below find nothing until the modules register again.
     */
    fun clearDIinstance() {
        DIContainer.resetDIContainer()
    }

    fun exposeApiCalls(): ApiCalls {
        return DIContainer.getInstance(ApiCalls::class.java)
    }


    fun exposeBackupApiCalls(): BackupApiCalls {
        return DIContainer.getInstance(BackupApiCalls::class.java)
    }

    /**
     * Found by the name "openApiCalls", kept apart from the ApiCalls registered by class.
     */
    fun exposeOpenApiCalls(): ApiCalls {
        return DIContainer.getNamedInstance("openApiCalls", ApiCalls::class.java)
    }

    fun getOfflineActionServiceHandler(): OfflineActionServiceHandler {
        return DIContainer.getInstance(OfflineActionServiceHandler::class.java)
    }

    fun initializeBaseNetwork() {
        NetworkModule(context).initializeBaseNetworkSdk()
        SdkModule().initialize()
    }
}
