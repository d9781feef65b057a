package us.zoom.zphone.zpsi.server.avaya

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import us.zoom.proguard.AppModuleHolder
import us.zoom.proguard.ConferenceInfo
import us.zoom.proguard.Logger2

/**
 * Avaya conference call helper
 * 
 * Wraps conference events from IAvayaConferenceControllerListenerUI together
 * with recording button control.
 */
class CmmAvayaConferenceHelper {
    
    /**
     * One shared instance, created on first use; the synchronized lazy gives concurrent first
     * callers the same object.
     */
    companion object {
        private const val TAG = "CmmAvayaConferenceHelper"
        
        /**
         * 线程安全懒加载单例实现
         */
        private val instanceDelegate by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CmmAvayaConferenceHelper()
        }
        
        /**
         * 获取单例实例
         */
        @JvmStatic
        fun getInstance(): CmmAvayaConferenceHelper {
            return instanceDelegate
        }
    }
    
    // ConferenceListener: events from IAvayaConferenceControllerListenerUI
    private val conferenceControllerListener = object : IAvayaConferenceControllerListenerUI.ConferenceListener {
        override fun onConferenceInfoChanged(callId: String, info: ConferenceInfo) {
            handleConferenceInfoUpdated(callId, info)
        }
        override fun onMergeResult(success: Boolean, srcCallId: String, dstCallId: String) {
            handleMergeCallResult(success, srcCallId, dstCallId)
        }
    }

    /**
     * Only results for the button whose ID matches the recording button end a pending toggle;
     * other buttons are ignored.
     */
    private val buttonListener = object : ButtonUniversalListenerUI.ButtonListenerUI {
        override fun onSubmitResult(buttonId: String, success: Boolean, errorCode: Int, extraWarnings: Map<Int, Int>) {
            // When no recording button exists the ID is null and never equals a result's button
            // ID.
            if (buttonId == getRecordingButtonId()) {
                onMergeCallResult(success)
            }
        }
    }
    
    // Conference info cache
    private val conferenceInfos = ConcurrentHashMap<String, ConferenceInfo>()
    
    // UI listeners
    private val uiListeners = CopyOnWriteArraySet<Listener>()
    
    // Pending recording toggle
    private var pendingRecordingToggle: Boolean = false
    
    /**
     * Initialize the helper
     */
    fun init() {
        Logger2.info(TAG, "init")

        // unInit removes these same two listener objects, so they stay fixed for the helper's
        // lifetime.
        IAvayaConferenceControllerListenerUI.createInstance().addListener(conferenceControllerListener)

        ButtonUniversalListenerUI.getInstance().addListener(buttonListener)
    }

    /**
     * UnInitialize the helper
     */
    fun unInit() {
        Logger2.info(TAG, "unInit")

        IAvayaConferenceControllerListenerUI.createInstance().removeListener(conferenceControllerListener)

        ButtonUniversalListenerUI.getInstance().removeListener(buttonListener)

        // Afterwards no conference info is cached, no UI listener remains and no toggle is
        // pending; UI listeners must register again after a new init.
        conferenceInfos.clear()
        uiListeners.clear()
        pendingRecordingToggle = false
    }

    fun getPartyCount(callId: String?): Int {
        // Returns 0 for a null or empty ID, or for a call with no cached conference info.
        return getConferenceInfo(callId)?.partyCount() ?: 0
    }

    fun hasActiveRecording(callId: String?): Boolean {
        // True only when the cached conference for this call has one or more parties; the
        // isRecording flag is not read.
        return !callId.isNullOrEmpty() && conferenceInfos[callId]?.partyCount()?.let { it > 0 } == true
    }

    fun getParties(callId: String?): List<AvayaParticipant> {
        return getConferenceInfo(callId)?.parties() ?: emptyList()
    }

    fun isRecording(callId: String?): Boolean {
        return getConferenceInfo(callId)?.isRecording == true
    }

    fun isInitiator(callId: String?): Boolean {
        return getConferenceInfo(callId)?.isInitiator == true
    }

    fun shouldEnableRecordingButton(callId: String?): Boolean {
        val conferenceInfo = getConferenceInfo(callId)

        // Starting is always allowed, including with no cached info; while recording, only the
        // initiator may stop.
        return when {
            conferenceInfo == null -> {
                Logger2.debug(TAG, "shouldEnableRecordingButton: no conference info")
                true
            }

            !conferenceInfo.isRecording -> {
                Logger2.debug(TAG, "shouldEnableRecordingButton: enabled for start")
                true
            }

            else -> {
                val enabled = conferenceInfo.isInitiator
                Logger2.debug(TAG, "shouldEnableRecordingButton: ${if (enabled) "enabled" else "disabled"} for stop (isInitiator=${conferenceInfo.isInitiator})")
                enabled
            }
        }
    }

    @Synchronized
    fun addUiListener(listener: Listener) {
        uiListeners.add(listener)
        Logger2.debug(TAG, "addUIListener: ${listener.javaClass.simpleName}, total=${uiListeners.size}")
    }

    @Synchronized
    fun removeUiListener(listener: Listener) {
        uiListeners.remove(listener)
        Logger2.debug(TAG, "removeUIListener: ${listener.javaClass.simpleName}, total=${uiListeners.size}")
    }


    /**
     * Returns false without submitting for a null or empty ID, for a stop by a non-initiator, or
     * when no recording button exists.
     */
    fun toggleRecording(callId: String?): Boolean {
        if (callId.isNullOrEmpty()) {
            Logger2.warn(TAG, "toggleRecording: invalid call ID")
            return false
        }
        
        // Get current state from cache (may be null)
        val conferenceInfo = getConferenceInfo(callId)
        
        // If conference info is available, check if stopping is allowed
        if (conferenceInfo != null) {
            if (conferenceInfo.isRecording && !conferenceInfo.isInitiator) {
                Logger2.warn(TAG, "toggleRecording: only initiator can stop recording")
                return false
            }
        }
        
        // Toggle: if not recording -> enable; if recording -> disable
        // If conferenceInfo is null, default to enable
        val enable = conferenceInfo?.let { !it.isRecording } ?: true
        if (conferenceInfo != null) {
            Logger2.info(TAG, "toggleRecording: callId=$callId, enable=$enable")
        }
        
        val buttonId = getRecordingButtonId() ?: return false
        // Record pending action BEFORE making the request
        pendingRecordingToggle = true
        
        // Only whether the submit was sent is returned; the outcome arrives later through
        // buttonListener.
        val submitted = CmmAvayaServiceHelper.instance.buttonSubmit(buttonId, enable = enable)
        if (!submitted) {
            pendingRecordingToggle = false
        }
        return submitted
    }
    
    private fun getRecordingButtonId(): String? {
        // The button is looked up on every call; null when no button of type 9 exists.
        return CmmAvayaServiceHelper.instance.findButtonByType(9)?.instanceId
    }

    /**
     * 检查是否正在等待录制切换操作
     */
    fun isPendingRecordingToggle(): Boolean {
        // Set by toggleRecording before the submit and cleared when onMergeCallResult runs or the
        // submit is not sent.
        return pendingRecordingToggle
    }
    
    /**
     * Merge call operation
     * 
     * @param srcCallId Source call ID
     * @param dstCallId Destination call ID
     * @return true if operation submitted
     */
    fun mergeCall(srcCallId: String?, dstCallId: String?): Boolean {
        // Validate merge operation
        val validationResult = validateMerge(srcCallId, dstCallId)
        // Invalid pairs are rejected before the Avaya module is touched.
        if (!validationResult.isSuccess) {
            Logger2.warn(TAG, "mergeCall failed: $validationResult")
            return false
        }
        
        val conferenceController = getConferenceController()
        if (conferenceController == null) {
            Logger2.warn(TAG, "mergeCall: conference controller not available")
            return false
        }
        
        // This reports only whether the request was sent; the merge outcome arrives later through
        // onMergeResult.
        return conferenceController.mergeCall(srcCallId, dstCallId)
    }
    
    /**
     * 检查指定通话是否正在录制
     *
     * @param callId 通话ID
     * @return true 如果通话正在录制，false 否则
     */
    fun isRecordingActive(callId: String?): Boolean {
        if (callId.isNullOrEmpty()) {
            return false
        }
        
        val conferenceInfo = conferenceInfos[callId]
        // Uses the same party-count test as hasActiveRecording.
        return conferenceInfo?.partyCount()?.let { it > 0 } == true
    }
    
    /**
     * 验证 merge 操作在业务层面是否有效
     * 
     * @param srcCallId 源通话ID
     * @param dstCallId 目标通话ID
     * @return 验证结果
     */
    fun validateMerge(srcCallId: String?, dstCallId: String?): AvayaMergeValidationResult {
        if (srcCallId.isNullOrEmpty() || dstCallId.isNullOrEmpty()) {
            return AvayaMergeValidationResult.INVALID_CALL_IDS
        }
        
        val srcHasRecording = hasActiveRecording(srcCallId)
        val dstHasRecording = hasActiveRecording(dstCallId)
        
        // The "both" case must come first. Parties on src only, or on neither, gives SUCCESS; on
        // dst only gives CONFERENCE_MUST_BE_SOURCE.
        return when {
            srcHasRecording && dstHasRecording -> AvayaMergeValidationResult.CANNOT_MERGE_TWO_CONFERENCES
            dstHasRecording -> AvayaMergeValidationResult.CONFERENCE_MUST_BE_SOURCE
            else -> AvayaMergeValidationResult.SUCCESS
        }
    }
    
    /**
     * Handle the result of the recording button request
     */
    fun onMergeCallResult(success: Boolean) {
        // Clear pending action
        pendingRecordingToggle = false
        
        // Notify registered listeners
        notifyMergeCallSuccess(success)
    }
    
    private fun getConferenceController(): IAvayaConferenceController? {
        // Null when the module holder has no Avaya module.
        return AppModuleHolder.instance.getAvayaModule()?.getConferenceController()
    }
    
    /**
     * Handle conference info update
     * 
     * Listeners are notified only when the recording or initiator state changed.
     */
    private fun handleConferenceInfoUpdated(callId: String, info: ConferenceInfo) {
        val partyCount = info.partyCount()
        val isRecording = info.isRecording
        val isInitiator = info.isInitiator
        
        Logger2.info(TAG, "handleConferenceInfoUpdated: callId=$callId, partyCount=$partyCount, isRecording=$isRecording, isInitiator=$isInitiator")
        
        // 检测状态变化
        val oldInfo = conferenceInfos[callId]
        // Compare with the old entry before it is overwritten. A change in party count alone does
        // not notify, and the first info for a call always does.
        val recordingStateChanged = oldInfo == null ||
            oldInfo.isRecording != info.isRecording ||
            oldInfo.isInitiator != info.isInitiator
        
        // Update cache
        conferenceInfos[callId] = info
        
        // 移动到主线程执行
        CoroutineScope(Dispatchers.Main).launch {
            // The change flag is computed on the callback thread; listeners receive the captured
            // info on the main thread.
            if (recordingStateChanged) {
                notifyRecordingStateChanged(callId, info.isRecording, info.isInitiator)
            }
        }
    }

    private fun handleMergeCallResult(success: Boolean, srcCallId: String, dstCallId: String) {
        Logger2.info(TAG, "handleMergeCallResult: success=$success, src=$srcCallId, dst=$dstCallId")

        // Remove destination call from cache if merge succeeded
        if (success) {
            // Only a successful merge drops the destination entry; a failed one leaves both
            // entries cached.
            conferenceInfos.remove(dstCallId)
        }

        // 移动到主线程执行
        CoroutineScope(Dispatchers.Main).launch {
            notifyMergeCallResult(success, srcCallId, dstCallId)
        }
    }
    
    /**
     * Notify listeners about merge call result
     */
    private fun notifyMergeCallResult(success: Boolean, srcCallId: String, dstCallId: String) {
        Logger2.debug(TAG, "notifyMergeCallResult: success=$success, src=$srcCallId, dst=$dstCallId")
        
        // Each listener runs in its own try, so one that throws is logged and the rest still get
        // the event.
        uiListeners.forEach { listener ->
            try {
                listener.onMergeCallCompleted(success, srcCallId, dstCallId)
            } catch (e: Exception) {
                Logger2.error(TAG, "notifyMergeCallResult: listener error", e)
            }
        }
    }
    
    // ==================== Listener Management ====================
    
    /**
     * Listener for conference events
     */
    interface Listener {
        /**
         * Called when the recording button request completes
         *
         * @param success true if the request succeeded, false otherwise
         */
        fun onMergeCallResult(success: Boolean) {}

        /**
         * Called when merge call operation completes with detailed IDs
         *
         * @param success true if merge succeeded, false otherwise
         * @param srcCallId Source call ID (the call that was merged)
         * @param dstCallId Destination call ID (the conference call)
         */
        fun onMergeCallCompleted(success: Boolean, srcCallId: String, dstCallId: String) {}

        /**
         * Called on the main thread for the first info of a call, or when its recording or
         * initiator flag changes.
         */
        fun onRecordingStateChanged(callId: String, isRecording: Boolean, isInitiator: Boolean) {}
    }
    

    /**
     * Notify listeners about the recording button request result
     */
    private fun notifyMergeCallSuccess(success: Boolean) {
        // This notification is not posted to Main; it runs on the thread that delivered the button
        // result.
        Logger2.debug(TAG, "notifyMergeCallResult: success=$success")
        
        uiListeners.forEach { listener ->
            try {
                listener.onMergeCallResult(success)
            } catch (e: Exception) {
                Logger2.error(TAG, "notifyMergeCallResult: listener error", e)
            }
        }
    }

    /**
     * Notify listeners about recording state change
     */
    private fun notifyRecordingStateChanged(callId: String, isRecording: Boolean, isInitiator: Boolean) {
        Logger2.debug(TAG, "notifyRecordingStateChanged: callId=$callId, recording=$isRecording, initiator=$isInitiator")

        uiListeners.forEach { listener ->
            try {
                listener.onRecordingStateChanged(callId, isRecording, isInitiator)
            } catch (e: Exception) {
                Logger2.error(TAG, "notifyRecordingStateChanged: listener error", e)
            }
        }
    }

    /**
     * Get conference info for a call
     */
    fun getConferenceInfo(callId: String?): ConferenceInfo? {
        // Null and empty IDs never match a cache entry.
        if (callId.isNullOrEmpty()) {
            return null
        }
        return conferenceInfos[callId]
    }
}
