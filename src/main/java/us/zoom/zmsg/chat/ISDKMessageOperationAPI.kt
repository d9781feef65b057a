/*
 * Declares sending and reacting to messages as a service. Callbacks default to null, so callers
 * may omit them.
 */
package us.zoom.zmsg.chat

import us.zoom.proguard.IBaseService
import us.zoom.proguard.MessageOperationCallback
import us.zoom.proguard.ReactMessageData
import us.zoom.proguard.SendMessageData

interface ISDKMessageOperationAPI  : IBaseService{
    fun sendMessage(data: SendMessageData, callback: MessageOperationCallback? = null): Int
    fun reactToMsg(data: ReactMessageData, callback: MessageOperationCallback? = null): String
}
