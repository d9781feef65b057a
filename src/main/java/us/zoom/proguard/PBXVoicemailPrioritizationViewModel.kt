package us.zoom.proguard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI

/**
 * The "add a voicemail topic" page: the user's words become a drafted topic (generateIntent), which the user
 * reviews and adds (addIntent). Each request shows the waiting state until the AI Companion answers; a failed
 * answer reports its result code (3 topic exists, 401 / 501 / 508 server), a created topic closes the page.
 */
class PBXVoicemailPrioritizationViewModel : ViewModel() {
    private val exit = MutableLiveData<Boolean>()
    private val loading = MutableLiveData<Boolean>()
    private val intent = MutableLiveData<PhoneProtos.CmmSIPCallVoicemailIntentProto?>()
    private val error = MutableLiveData<Int?>()

    /** The answers' first value is their result code (0 = done), as the topic pages read it. */
    private val listener = object : ISIPAICompanionEventSinkUI.ConfDocsUIProxy() {
        override fun onGenerateIntentDescription(requestId: Int, result: PhoneProtos.CmmSIPCallVoicemailIntentProtoList?, callId: String?) {
            super.onGenerateIntentDescription(requestId, result, callId)
            if (loading.value != true) return
            loading.value = false
            if (requestId != 0) {
                error.value = requestId
                return
            }
            intent.value = result?.intentsList?.firstOrNull()
        }

        override fun onCreateIntents(requestId: Int, result: PhoneProtos.CmmSIPCallVoicemailIntentProtoList?, callId: String?) {
            super.onCreateIntents(requestId, result, callId)
            if (loading.value != true) return
            loading.value = false
            if (requestId != 0) {
                error.value = requestId
                return
            }
            exit.value = true
        }
    }

    init {
        CallSummaryRepository.getInstance().addListener(listener)
    }

    fun exitEvent(): LiveData<Boolean> = exit

    fun loadingEvent(): LiveData<Boolean> = loading

    fun intentEvent(): LiveData<PhoneProtos.CmmSIPCallVoicemailIntentProto?> = intent

    fun errorEvent(): LiveData<Int?> = error

    fun generateIntent(text: String) {
        loading.value = CallSummaryRepository.getInstance().generateIntentDescription(text)
    }

    fun addIntent(topic: PhoneProtos.CmmSIPCallVoicemailIntentProto) {
        loading.value = CallSummaryRepository.getInstance().createVoicemailIntent(topic)
    }

    override fun onCleared() {
        CallSummaryRepository.getInstance().removeListener(listener)
    }
}
