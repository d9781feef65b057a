/*
 * Gives callers one shared object that forwards page creation, refresh and release for each
 * JOIN_FLOW_TYPE to a single ZmJoinFlowDependencyMgrOld. That manager is built on first use from
 * the clipboard context, the app scope, the event bus and ZmMeetingSDKMgr.
 */
package com.belrozo.videobox.confapp.joinflow

import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.features.joinflow.JOIN_FLOW_TYPE
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.ClipboardContextProvider
import us.zoom.proguard.PageHost

object ZmJoinFlowHelperOld {

    /**
     * Uses LazyThreadSafetyMode.NONE, so the first access must come from one thread; two threads
     * racing on it could build two managers.
     */
    private val dependencyMgr by lazy(LazyThreadSafetyMode.NONE) {
        createDependencyMgr()
    }

    private fun createDependencyMgr(): ZmJoinFlowDependencyMgrOld {
        // Throws NullPointerException when no context is set yet, so no method here may run before
        // the context exists.
        val context = ClipboardContextProvider.getContext()!!
        val scope = AppContextProvider.scope
        val eventBus = AppContextProvider.eventBus
        val sdk = ZmMeetingSDKMgr
        return ZmJoinFlowDependencyMgrOld(context, scope, eventBus, sdk)
    }

    fun createDisplayPage(type: JOIN_FLOW_TYPE, host: PageHost): ZmAbsComposePage {
        return dependencyMgr.createDisplayPage(type, host)
    }

    fun release(type: JOIN_FLOW_TYPE) {
        dependencyMgr.release(type)
    }

    fun updateDisplayPage(type: JOIN_FLOW_TYPE) {
        dependencyMgr.updateDisplayPage(type)
    }

}
