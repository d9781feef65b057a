/*
 * Serializable wrapper around a single Int mic mode value.
 */
package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

data class ActionMicModeParam(
    val micMode: Int
) : Serializable
