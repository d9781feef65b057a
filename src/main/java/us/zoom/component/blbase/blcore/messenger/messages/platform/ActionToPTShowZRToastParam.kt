/*
 * Wraps raw bytes; as a data class, its equals and hashCode treat the array by identity.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionToPTShowZRToastParam(
    val data: ByteArray,
): Serializable
