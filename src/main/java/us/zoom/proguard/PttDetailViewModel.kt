package us.zoom.proguard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.libtools.ZmBaseApplication
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.ptt.CmmPttManager
import us.zoom.zphone.zpbx.ptt.IPTTServiceEventSinkUI

/**
 * A push-to-talk channel's page state: connecting to the channel (start, then join) and the core's events for it - its
 * status, the join's result, talking and speaker, members, live captions, and the channel's removal.
 */
class PttDetailViewModel(state: SavedStateHandle) : ViewModel() {
    private var channelId: String? = state.get<String>("channel_id")
    private var connecting = false

    val channelStatusChanged = MutableLiveData<Int>()
    val connectResult = MutableLiveData<Int>()
    val errorMessage = MutableLiveData<String>()
    val channelDeleted = MutableLiveData<Boolean>()
    val talkingStatus = MutableLiveData<Boolean>()
    val memberChanged = MutableLiveData<Int>()
    val captionsChanged = MutableLiveData<PhoneProtos.CmmLiveTranscriptionSentenceProto?>()
    val speakerChanged = MutableLiveData<PttSpeechBean?>()

    private val events = object : IPTTServiceEventSinkUI.EmptyIP2TServiceEventSink() {
        override fun onStartChannelResult(res: Int, channelId: String) = onStatus(res, channelId, res != 0)

        override fun onJoinChannelResult(res: Int, channelId: String) {
            // The reasons the manager also gives a web caller: 1 in a call, 2 channel full.
            val reason = when (res) {
                1 -> R.string.zm_ptt_channel_start_error_during_call_title_570522
                2 -> R.string.zm_ptt_join_channel_full_error_title_745941
                else -> 0
            }
            if (reason != 0 && channelId == this@PttDetailViewModel.channelId) {
                errorMessage.value = ZmBaseApplication.getInstance()?.getString(reason)
            }
            onStatus(res, channelId, true)
        }

        override fun onLeaveChannelResult(res: Int, channelId: String) = onStatus(null, channelId, false)

        override fun onStopChannelResult(res: Int, channelId: String) = onStatus(null, channelId, false)

        override fun onChannelUpdated() {
            val id = channelId ?: return
            if (CmmPttManager.getChannelFromSdk(id) == null) {
                channelDeleted.value = true
            } else {
                channelStatusChanged.value = CmmPttManager.getChannelStatus(id)
            }
        }

        override fun onChannelTalkStart(bean: PttSpeechBean?) {
            if (bean?.channelId == channelId) {
                speakerChanged.value = bean
                talkingStatus.value = true
            }
        }

        override fun onChannelTalkEnd(bean: PttSpeechBean?) {
            if (bean?.channelId == channelId) {
                talkingStatus.value = false
            }
        }

        override fun onChannelMembersUpdated(channelId: String?, activeMemberCount: Int) {
            if (channelId == this@PttDetailViewModel.channelId) {
                memberChanged.value = activeMemberCount
            }
        }

        override fun onChannelLiveCaptions(proto: PhoneProtos.CmmLiveTranscriptionSentenceProto?, channelId: String?) {
            if (channelId == this@PttDetailViewModel.channelId) {
                captionsChanged.value = proto
            }
        }
    }

    init {
        IPTTServiceEventSinkUI.getInstance().addListener(events)
    }

    /** A join ends the connecting state with its result; a start only when it failed (the join follows it). */
    private fun onStatus(result: Int?, channelId: String, done: Boolean) {
        if (channelId != this.channelId) {
            return
        }
        if (done) {
            connecting = false
        }
        if (result != null && done) {
            connectResult.value = result
        }
        channelStatusChanged.value = CmmPttManager.getChannelStatus(channelId)
    }

    /** The channel the page shows from now on (a tablet route hands it after the page is shown). */
    fun loadChannel(channelId: String) {
        this.channelId = channelId
        channelStatusChanged.value = CmmPttManager.getChannelStatus(channelId)
    }

    fun isConnecting(): Boolean = connecting

    /** Starts the channel and joins it (the manager tells why when it can't: a call, no network, permissions). */
    fun connect() {
        val id = channelId ?: return
        connecting = CmmPttManager.startChannel(id)
        channelStatusChanged.value = CmmPttManager.getChannelStatus(id)
    }

    override fun onCleared() {
        IPTTServiceEventSinkUI.getInstance().removeListener(events)
    }
}
