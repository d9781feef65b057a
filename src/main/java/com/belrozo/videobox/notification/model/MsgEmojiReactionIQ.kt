package com.belrozo.videobox.notification.model

import us.zoom.proguard.ChannelSessionUtils

/**
 * 通知请求
 *
 *
 */
data class MsgEmojiReactionIQ(
    val from: String,
    val sessionId: String,
    val msgTimestamp: Long,
    val msgId: String,
    val emojiStr: String = "\uD83D\uDC4D",
    val opType: OpType = OpType.ADD,
    val custom: Boolean = false,
    val resource: String = ""
) {

    /**
     * Group sessions give "groupchat" and every other session gives "chat". It is re-derived from
     * sessionId on each read.
     */
    val chatType: String
        get() = if (ChannelSessionUtils.isGroupSession(sessionId)) "groupchat" else "chat"

    var extra: String? = null

    enum class OpType {
        ADD,
        REMOVE
    }
}
