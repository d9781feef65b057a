/*
 * Lists five channel actions: join with or without mic, speech, leave, auto-join.
 */
package us.zoom.zphone.zpbx.ptt

enum class PttStartChannelEvent {
    JOIN_CHANNEL_WITH_GET_MIC_AFTER_JOINED,

    JOIN_CHANNEL,

    GET_SPEECH,

    LEAVE_CHANNEL,

    AUTO_JOIN
}
