/*
 * Wraps raw bytes; the generated data-class equals compares the array by reference, not content.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionToPTShowZRAlertParam(
    val data: ByteArray,
) : Serializable
