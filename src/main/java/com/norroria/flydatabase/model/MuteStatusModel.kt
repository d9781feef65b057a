/*
 * Mutable holder of a jid, a group-chat flag and a mute update time, all nullable and defaulting
 * to null.
 */
package com.norroria.flydatabase.model

data class MuteStatusModel (
    var userJId: String? = null,
    var isGroupChat: Boolean? = null,
    var muteUpdateTime: String? = null
){
    override fun toString(): String {
        return "MuteStatusModel(userJId=$userJId, isGroupChat=$isGroupChat, muteUpdateTime=$muteUpdateTime)"
    }

}
