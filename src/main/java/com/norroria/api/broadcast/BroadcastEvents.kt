/*
 * Callbacks for broadcast list results, each carrying an error flag, a message and the broadcast
 * ID. Every method has an empty default body, so implementers override only what they need.
 */
package com.norroria.api.broadcast

interface BroadcastEvents {
    fun onBroadcastCreated(isError: Boolean, message: String, broadcastId: String) {}
    fun onBroadcastDeleted(isError: Boolean, message: String, broadcastId: String) {}
    fun onBroadcastNameUpdated(isError: Boolean, message: String, broadcastId: String) {}
    fun onBroadcastUserAdded(isError: Boolean, message: String, broadcastId: String) {}
    fun onBroadcastUserRemoved(isError: Boolean, message: String, broadcastId: String) {}

}
