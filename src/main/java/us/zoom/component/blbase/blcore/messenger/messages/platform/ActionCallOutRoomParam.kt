/*
 * Bundles a target address string and an integer device type into one serializable payload.
 */
package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

data class ActionCallOutRoomParam(val address:String, val deviceType:Int): Serializable
