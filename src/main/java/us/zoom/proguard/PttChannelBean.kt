package us.zoom.proguard

import us.zoom.zphone.zpbx.ptt.PttJoinChannelEvent
import us.zoom.zphone.zpbx.ptt.PttStartChannelEvent

/**
 * A push-to-talk channel of the user: what the core reports about it (name, auto join, members,
 * live captions) and the state CmmPttManager keeps while it starts, joins, talks and leaves it.
 */
class PttChannelBean(
    val channelId: String,
    val channelName: String,
    val description: String,
    var activeMemberCount: Int,
    val isAutoJoin: Boolean,
    /** Live captions as the channel's settings have them. */
    val isOriginalEnableCC: Boolean,
    /** The speech last heard in the channel, if any. */
    var lastSpeech: PttSpeechBean?
) {
    /** Live captions as the web option has them now. */
    var isWebLiveCaptionEnabled = false
    /** The core's channel status as CmmPttManager last set it (getChannelStatus; 0 = not started). */
    var status = 0
    var isStarted = false
    var isJoined = false
    var isTalking = false
    var isMicGranted = false
    var isCaptionVisible = false
    var startEvent: PttStartChannelEvent? = null
    var joinEvent: PttJoinChannelEvent? = null
    /** Web requests waiting for the core's answer, answered and cleared when it comes. */
    var joinJsCallId: String? = null
    var leaveJsCallId: String? = null
    var getMicJsCallId: String? = null
    var releaseMicJsCallId: String? = null

    /** The user is in the channel. */
    fun isActive(): Boolean = isJoined

    /** The channel was stopped: nothing of the session stays. */
    fun resetState() {
        isStarted = false
        isJoined = false
        isTalking = false
        isMicGranted = false
        isCaptionVisible = false
    }

    /** The same channel data as the core reported it (the session state aside). */
    fun isSameAs(other: PttChannelBean): Boolean =
        channelId == other.channelId && channelName == other.channelName && description == other.description &&
            isAutoJoin == other.isAutoJoin &&
            activeMemberCount == other.activeMemberCount && isOriginalEnableCC == other.isOriginalEnableCC &&
            isWebLiveCaptionEnabled == other.isWebLiveCaptionEnabled

    /** Keeps the session state of the bean this one replaces after a reload. */
    fun copyStateFrom(old: PttChannelBean) {
        status = old.status
        isStarted = old.isStarted
        isJoined = old.isJoined
        isTalking = old.isTalking
        isMicGranted = old.isMicGranted
        isCaptionVisible = old.isCaptionVisible
        startEvent = old.startEvent
        joinEvent = old.joinEvent
        joinJsCallId = old.joinJsCallId
        leaveJsCallId = old.leaveJsCallId
        getMicJsCallId = old.getMicJsCallId
        releaseMicJsCallId = old.releaseMicJsCallId
    }

    override fun toString(): String =
        "PttChannelBean(channelId=$channelId, name=$channelName, autoJoin=$isAutoJoin, members=$activeMemberCount, " +
            "started=$isStarted, joined=$isJoined, talking=$isTalking)"
}
