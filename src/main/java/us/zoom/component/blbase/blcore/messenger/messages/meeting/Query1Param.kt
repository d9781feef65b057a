/*
 * Holds one integer, param1, in a serializable data class used as a message payload.
 */
package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

data class Query1Param(
    val param1:Int
): Serializable
