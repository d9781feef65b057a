package com.belrozo.videobox.notification.model

import us.zoom.proguard.ChannelSessionUtils

/**
 * 通知请求
 *
 *
 */
data class MsgEmojiReactionIQ(
    val fromJid: String,
    val sessionKey: String,
    val timestamp: Long,
    val messageId: String,
    val emojiText: String = "\uD83D\uDC4D",
    val operation: OpType = OpType.ADD,
    val isCustom: Boolean = false,
    val resourceName: String = "",
    val repliedMsgId: String? = null
) {

    /**
     * Group sessions give "groupchat" and every other session gives "chat". It is re-derived from
     * sessionKey on each read.
     */
    val chatType: String
        get() = if (ChannelSessionUtils.isGroupSession(sessionKey)) "groupchat" else "chat"

    var extra: String? = null

    enum class OpType {
        ADD,
        REMOVE
    }
}
