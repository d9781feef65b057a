/*
 * Bridges voicemail callbacks into coroutine flows. Each instance registers a listener with
 * PbxChatVMIntegrationUICallback when constructed. Every callback launches on the shared
 * main-thread scope, first calling the optional UI listener and then emitting into this instance's
 * shared flows. dispose unregisters the listener and cancels the tracked jobs. The companion
 * publishes a separate function-status flow shared by all instances.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat.integration

import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.zphone.zpbx.voicemail.external.chat.integration.PbxChatVMIntegrationUICallback.PbxChatVMIntegrationUIListener

@StabilityInferred(parameters = 0)
class PBXChatVMIntegrationEventHouse {

    companion object{
        /**
         * SupervisorJob keeps one failed launch from cancelling the others; this scope is shared
         * by the companion and every instance and is not cancelled here.
         */
        private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        /**
         * With zero replay and no buffer, a value emitted while nobody collects is dropped, and
         * with collectors present emit suspends until each has taken it.
         */
        private val mutableFunctionStatusFlow = MutableSharedFlow<Boolean>(0)
        val functionStatusFlow : SharedFlow<Boolean>
            get() = mutableFunctionStatusFlow

        fun onPBXFunctionStatusChanged(enable: Boolean){
            scope.launch {
                mutableFunctionStatusFlow.emit(enable)
            }
        }
    }

    private val mutableEnableChangedFlow = MutableSharedFlow<Boolean>(0)
    private val mutableVoicemailAddFlow = MutableSharedFlow<Triple<String, Boolean, Any?>>(0)

    private var uiListener: PbxChatVMIntegrationUIListener? = null

    /**
     * Jobs are only appended, not removed when they finish, until dispose clears the list.
     */
    private var jobs: MutableList<Job> = ArrayList()

    private val listener = object : PbxChatVMIntegrationUIListener {
        override fun onVoicemailAdd(callId: String, refreshAll: Boolean) {
            // Tracks the job so that dispose() can cancel it.
            jobs.add(
                scope.launch {
                    // The UI listener runs before the flow emit, and the emit may then suspend
                    // while collectors are busy.
                    uiListener?.onVoicemailAdd(callId, refreshAll)
                    mutableVoicemailAddFlow.emit(Triple(callId, refreshAll, null))
                })
        }

        override fun onVoicemailEnableChanged(isEnable: Boolean) {
            jobs.add(
                scope.launch {
                    uiListener?.onVoicemailEnableChanged(isEnable)
                    mutableEnableChangedFlow.emit(isEnable)
                })
        }
    }

    init {
        PbxChatVMIntegrationUICallback.addListener(listener)
    }

    fun getENableChangedFlow(): SharedFlow<Boolean> = mutableEnableChangedFlow
    fun getVoicemailAddFlow(): SharedFlow<Triple<String, Boolean, Any?>> = mutableVoicemailAddFlow

    fun setUiListener(uiListenerChangedListener : PbxChatVMIntegrationUIListener){
        uiListener = uiListenerChangedListener
    }

    /**
     * Removing the listener first means no new jobs are added while existing ones are cancelled.
     */
    fun dispose(){
        PbxChatVMIntegrationUICallback.removeListener(listener)
        jobs.forEach {
            it.cancel(null)
        }
        jobs.clear()
    }

}
