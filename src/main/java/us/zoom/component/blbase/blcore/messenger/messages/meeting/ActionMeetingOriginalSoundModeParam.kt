/*
 * Serializable wrapper around a single Boolean enable flag for original sound mode.
 */
package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

data class ActionMeetingOriginalSoundModeParam(
    val enable: Boolean
) : Serializable
