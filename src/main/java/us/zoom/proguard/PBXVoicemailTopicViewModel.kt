package us.zoom.proguard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.zpbx.server.ISIPAICompanionEventSinkUI

/** The topics page's list: the user's voicemail topics as CallSummaryRepository holds them, again after each change the core reports. */
class PBXVoicemailTopicViewModel : ViewModel() {
    private val topics = MutableLiveData<List<PhoneProtos.CmmSIPCallVoicemailIntentProto>>()

    // Registered after the repository's own cache listener, so the cache is current when it reads.
    private val listener = object : ISIPAICompanionEventSinkUI.ConfDocsUIProxy() {
        override fun onGetAllIntents(requestId: Int, result: PhoneProtos.CmmSIPCallVoicemailIntentProtoList?, callId: String?) = refresh()

        override fun onCreateIntents(requestId: Int, result: PhoneProtos.CmmSIPCallVoicemailIntentProtoList?, callId: String?) = refresh()

        override fun onUpdateIntent(requestId: Int, result: PhoneProtos.CmmSIPCallVoicemailIntentProto?, callId: String?) = refresh()

        override fun onDeleteIntents(requestId: Int, listResult: List<String>?, callId: String?) = refresh()
    }

    init {
        CallSummaryRepository.getInstance().addListener(listener)
        refresh()
    }

    private fun refresh() {
        topics.value = CallSummaryRepository.getInstance().getIntents()
    }

    fun getTopics(): LiveData<List<PhoneProtos.CmmSIPCallVoicemailIntentProto>> = topics

    override fun onCleared() {
        CallSummaryRepository.getInstance().removeListener(listener)
    }
}
