/*
 * Serializable holder pairing a new speaker name with a jid.
 */
package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

data class ActionF2fRenameSpeakerParam(
    val newName: String,
    val jid: String
) : Serializable
