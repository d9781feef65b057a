/*
 * Serializable value holder grouping jid, name, path, time text and a sound-and-vibrate flag.
 */
package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

data class ActionAlertWhenAvailableParam(
    val jid: String,
    val name: String,
    val path: String,
    val time: String,
    val playSoundAndVibrate: Boolean
) : Serializable
