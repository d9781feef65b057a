package us.zoom.proguard

import android.content.Context
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.server.ILiveTranscriptionCallListenerUI

/**
 * The live transcripts of the phone calls. It asks the native core to start, stop or switch the
 * language of a call's transcription, keeps each call's sentences as they arrive (a sentence sent
 * again with the same id replaces its row) and tells the transcript pages of that call. A call's
 * transcript goes when the call ends.
 */
class LiveTranscriptManager private constructor() :
    ILiveTranscriptionCallListenerUI.LiveTranscriptionCallListenerAdapter() {

    interface LiveTranscriptListener {
        fun onLiveTranscriptionResult(currentCallId: String?, result: PhoneProtos.CmmSIPCallLiveTranscriptionResultProto?)
        fun onTranscriptionUpdated(currentCallId: String?, transcriptionList: List<LiveTranscriptItem>)
        fun onTranscriptLanguageMismatch(currentCallId: String?)
        fun onTranscriptionStopped(currentCallId: String, reason: Int)
        fun onTranscriptionToggled(enable: Boolean)
    }

    companion object {
        private const val TAG = "LiveTranscriptManager"

        /** The actions the native core takes for a call's transcription. */
        private const val ACTION_START = 1
        private const val ACTION_STOP = 2
        private const val ACTION_SWITCH_LANGUAGE = 3

        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LiveTranscriptManager() }

        @JvmStatic
        fun getInstance(): LiveTranscriptManager = INSTANCE
    }

    private val transcripts = HashMap<String, ArrayList<LiveTranscriptItem>>()
    private val runningCalls = HashSet<String>()
    private val asrEngineTypes = HashMap<String, Int>()
    private val mismatchHandledCalls = HashSet<String>()
    private val listeners = ArrayList<Pair<String, LiveTranscriptListener>>()

    private val callServiceListener = object : ICallServiceListenerUI.ICallServiceListenerAdapter() {
        override fun OnCallTerminate(callId: String, reason: Int) {
            val wasRunning = runningCalls.remove(callId)
            transcripts.remove(callId)
            asrEngineTypes.remove(callId)
            mismatchHandledCalls.remove(callId)
            if (wasRunning) {
                listenersOf(callId).forEach { it.onTranscriptionStopped(callId, reason) }
            }
        }
    }

    init {
        ILiveTranscriptionCallListenerUI.instance.addListener(this)
        ICallServiceListenerUI.instance.addListener(callServiceListener)
        SipApi.getLiveTranscriptionController()?.addListener()
    }

    fun addListener(callId: String, listener: LiveTranscriptListener) {
        removeListener(listener)
        listeners.add(Pair(callId, listener))
    }

    /** Removes the listener whatever call it was added for. */
    fun removeListener(listener: LiveTranscriptListener) {
        listeners.removeAll { it.second === listener }
    }

    private fun listenersOf(callId: String?): List<LiveTranscriptListener> =
        listeners.filter { it.first == callId }.map { it.second }

    /** A copy of the call's sentences in arrival order, or null when none arrived. */
    fun getTranscriptions(callId: String): List<LiveTranscriptItem>? = transcripts[callId]?.let { ArrayList(it) }

    /** Starts the call's transcription with the extra information the core takes. */
    fun startTranscription(callId: String, extraInfo: String?): Boolean =
        SipApi.handleLiveTranscription(callId, ACTION_START, extraInfo)

    fun requestTranscription(callId: String): Boolean = SipApi.handleLiveTranscriptionDefault(callId, ACTION_START)

    fun switchLanguage(callId: String, language: String): Boolean =
        SipApi.handleLiveTranscription(callId, ACTION_SWITCH_LANGUAGE, language)

    fun getAsrEngineType(callId: String): Int = asrEngineTypes[callId] ?: 0

    fun isTranscriptionRunning(callId: String): Boolean = runningCalls.contains(callId)

    fun stopTranscript(callId: String): Boolean = SipApi.handleLiveTranscriptionDefault(callId, ACTION_STOP)

    /** Transcripts start by themselves on the user's next calls. */
    fun enableAutoStart() {
        SipApi.setAutoTurnLiveTranscript(true)
    }

    /** The call had a transcript (it keeps its sentences until it ends). */
    fun hasStartedBefore(callId: String?): Boolean =
        callId != null && (runningCalls.contains(callId) || transcripts.containsKey(callId))

    /** The languages a transcript can be spoken in, for the picker. */
    fun getLanguageItems(context: Context): List<LanguageItem> =
        SipApi.getTranscriptionLanguages()?.map { LanguageItem(it.code, it.name) } ?: emptyList()

    fun hasHandledMismatch(callId: String?): Boolean = callId != null && mismatchHandledCalls.contains(callId)

    fun markMismatchHandled(callId: String?) {
        callId?.let { mismatchHandledCalls.add(it) }
    }

    override fun onLiveTranscriptionResultReceived(
        callId: String?,
        result: PhoneProtos.CmmSIPCallLiveTranscriptionResultProto?
    ) {
        if (callId != null && result != null && result.errorCode == 0) {
            when (result.action) {
                ACTION_START -> {
                    runningCalls.add(callId)
                    asrEngineTypes[callId] = result.asrEngineType
                }
                ACTION_STOP -> runningCalls.remove(callId)
            }
        }
        listenersOf(callId).forEach { it.onLiveTranscriptionResult(callId, result) }
        if (result != null && result.errorCode == 0 && (result.action == ACTION_START || result.action == ACTION_STOP)) {
            // Every page hears of a switch on or off, whatever call it shows.
            listeners.map { it.second }.forEach { it.onTranscriptionToggled(result.action == ACTION_START) }
        }
    }

    override fun onLiveTranscriptionSentence(
        callId: String?,
        action: Int,
        index: Int,
        sentence: PhoneProtos.CmmLiveTranscriptionSentenceProto?
    ) {
        if (callId == null || sentence == null) {
            return
        }
        val items = transcripts.getOrPut(callId) { ArrayList() }
        val position = items.indexOfFirst { it.id == sentence.id }
        if (position >= 0) {
            (items[position] as? LiveTranscriptTextItem)?.text = sentence.txt
        } else {
            val speaker = if (sentence.speakersCount > 0) sentence.getSpeakers(0).name else null
            items.add(LiveTranscriptTextItem(sentence.id, sentence.seq, speaker, sentence.txt, System.currentTimeMillis()))
        }
        Logger2.debug(TAG, "sentence %s of call %s, %d in all", sentence.id, callId, items.size)
        val snapshot: List<LiveTranscriptItem> = ArrayList(items)
        listenersOf(callId).forEach { it.onTranscriptionUpdated(callId, snapshot) }
    }

    override fun onTranscriptLanguageMismatch(callId: String?) {
        listenersOf(callId).forEach { it.onTranscriptLanguageMismatch(callId) }
    }
}
