/*
 * Connects the PBX voicemail business service to per-session voicemail objects, which are kept in
 * a map keyed by session id. initVMResource builds each session's entry once: an event house with
 * a listener that only logs, plus a voicemail manager that is registered at creation. The flow,
 * card-view and player methods look that entry up and return null, or do nothing, when it is
 * missing. releaseVMResource disposes the entry and removes it, so a later init for the same id
 * builds new objects. Enablement checks and item queries go to the integration singleton instead
 * of the map.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat.provider

import android.app.Activity
import android.content.Context
import android.view.View

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import us.zoom.annotation.ZmRoute
import us.zoom.module.api.IMainService
import us.zoom.proguard.Logger2
import us.zoom.proguard.ServiceLocator2
import us.zoom.zphone.zpbx.service.IPbxVMBusinessService
import us.zoom.zphone.zpbx.voicemail.external.chat.PBXChatVoicemailManager
import us.zoom.zphone.zpbx.voicemail.external.chat.integration.PBXChatVMIntegration
import us.zoom.zphone.zpbx.voicemail.external.chat.integration.PBXChatVMIntegrationEventHouse
import us.zoom.zphone.zpbx.voicemail.external.chat.integration.PbxChatVMIntegrationUICallback

/**
 * us.zoom.zphone.zpbx.voicemail.external.chat.provider
 *
 * Implementation for [IPbxVMBusinessService]
 */
@ZmRoute(path = "/zpbxService/service/pbxVMBusiness")
class PbxVMBusinessProvider : IPbxVMBusinessService {

    companion object {
        private const val TAG = "PbxVMBusinessProvider"
    }

    /**
     * Holds one SessionEntry for each initialized session. Init rejects null or empty ids, so
     * those are never stored and lookups with them return null.
     */
    private val sessionMap: HashMap<String, SessionEntry> by lazy {
        HashMap()
    }

    /**
     * May return null, and each caller below treats that as false.
     */
    private fun getService(): PBXChatVMIntegration? {
        return PBXChatVMIntegration.getInstance()
    }

    /**
     * Installed on every new event house, and both of its callbacks only write debug logs.
     */
    private fun createDefaultListener(): PbxChatVMIntegrationUICallback.PbxChatVMIntegrationUIListener {
        return object : PbxChatVMIntegrationUICallback.PbxChatVMIntegrationUIListener {
            override fun onVoicemailAdd(callId: String, refreshAll: Boolean) {
                Logger2.debug(TAG, "[onVoicemailAdd] callId=$callId,refreshAll=$refreshAll")
            }

            override fun onVoicemailEnableChanged(isEnable: Boolean) {
                Logger2.debug(TAG, "[onVoicemailEnableChanged] isEnable=$isEnable")
            }
        }
    }

    /**
     * Only logs the dismissal; it neither touches the card nor stops playback.
     */
    override fun onVoicemailCardViewDismissed(sessionId: String?, callId: String?, card: View) {
        Logger2.debug(TAG, "[onVoicemailCardViewDismissed] sessionId=$sessionId, callId=$callId")
    }

    override fun getVoicemailEnableFlow(sessionId: String?): SharedFlow<Boolean?>? {
        return sessionMap[sessionId]?.getEventHouse()?.getENableChangedFlow()
    }

    override fun getOnVoicemailAddFlow(sessionId: String?): SharedFlow<Triple<String, Boolean, Any?>>? {
        return sessionMap[sessionId]?.getEventHouse()?.getVoicemailAddFlow()
    }

    override fun getChatVMManagerBySessionId(sessionId: String?): Any? {
        return sessionMap[sessionId]?.getChatVMManager()
    }

    /**
     * Not tied to a session: the flow comes from the event house class itself, so it is available
     * before any initVMResource call.
     */
    override fun getPBXFunctionEnableFlow(): SharedFlow<Boolean?>? {
        return PBXChatVMIntegrationEventHouse.functionStatusFlow
    }

    override fun releaseVMResource(sessionId: String?) {
        Logger2.info(TAG, "[initVMResource] release voice mail resource[sessionId=%s].", sessionId)
        // Release runs before removal so the event house is disposed and the manager unregistered;
        // an unknown id makes both steps no-ops.
        sessionMap[sessionId]?.release()
        sessionMap.remove(sessionId)
    }

    override fun initVMResource(context: Context?, sessionId: String?) {
        Logger2.info(TAG, "[initVMResource] start to init voice mail.")
        // Invalid input is ignored without an entry being created, so every session getter returns
        // null for that id.
        if (context == null || sessionId.isNullOrEmpty()) {
            return
        }
        // A repeated init keeps the existing entry, so no second manager is created or registered
        // for the same session.
        if (sessionMap.contains(sessionId)) {
            return
        }
        Logger2.info(TAG, "[initVMResource] init voice mail resource[sessionId=%s].", sessionId)
        sessionMap[sessionId] =
            SessionEntry(
                PBXChatVMIntegrationEventHouse().apply {
                    setUiListener(createDefaultListener())
                },
                PBXChatVoicemailManager(context, sessionId).apply { register() }
            )
    }

    override fun isVoiceMailEnabled(): Boolean {
        // Returns false when the integration singleton is unavailable.
        return getService()?.isVoicemailEnabled() ?: false
    }

    override fun getVoicemailMediaStateFlow(sessionId: String?): StateFlow<Int>? {
        return sessionMap[sessionId]?.getChatVMManager()?.playerState
    }

    override fun getOnDeleteSharedFlow(sessionId: String?): SharedFlow<String?>? {
        return sessionMap[sessionId]?.getChatVMManager()?.deleteEvents
    }

    override fun queryVoiceMailItem(callId: String?): Boolean {
        Logger2.info(TAG, "[queryVoiceMailItem] query voice mail item for callId[%s].", callId)
        return getService()?.hasVoicemailItem(callId) ?: false
    }

    override fun isSipPhoneEnabled(): Boolean {
        val mainService = ServiceLocator2.getInstance().getService(IMainService::class.java)
        // Returns false when the main service cannot be found.
        return mainService != null && mainService.isSipPhoneEnabled
    }

    override fun getTelemetryEventFlow(sessionId: String?): SharedFlow<Int>? {
        return sessionMap[sessionId]?.getChatVMManager()?.telemetryEvents
    }

    override fun stopPlayVoicemail(sessionId: String?) {
        // Has no effect for a session that was never initialized or has already been released.
        sessionMap[sessionId]?.getChatVMManager()?.clearPlayer()
    }

    override fun obtainCardView(sessionId: String?, activity: Activity?, callId: String?): View? {
        Logger2.info(TAG, "[obtainCardView] obtain card view for sessionId[%s], callId[%s]", sessionId, callId)
        return sessionMap[sessionId]?.getChatVMManager()?.obtainCardView(activity, callId)
    }

    override fun obtainLoadingCardView(sessionId: String?, activity: Activity?): View? {
        Logger2.info(TAG, "[obtainCardView] obtain card view for sessionId[%s]", sessionId)
        // Creates a card with no call id, unlike obtainCardView, which passes one through.
        return sessionMap[sessionId]?.getChatVMManager()?.createCardView(activity)
    }

    /**
     * Pairs the two per-session objects so they are created together in initVMResource and
     * released together.
     */
    class SessionEntry(
        private val eventHouse: PBXChatVMIntegrationEventHouse,
        private val chatVMManager: PBXChatVoicemailManager
    ) {
        fun getEventHouse(): PBXChatVMIntegrationEventHouse = eventHouse

        fun getChatVMManager(): PBXChatVoicemailManager = chatVMManager

        /**
         * Disposes the event house first, then unregisters the manager.
         */
        fun release() {
            eventHouse.dispose()
            chatVMManager.unregister()
        }
    }
}
