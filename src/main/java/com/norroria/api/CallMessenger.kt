/*
 * Sends the outgoing group call message for a call, but only when the device has a network
 * connection and XMPP is connected and authenticated. Network is checked first, then XMPP. Each
 * failure is logged and turned into a call action error sent through CallManager instead of a
 * message. On success, all arguments pass unchanged to OutgoingMessageHandler.
 */
package com.norroria.api

import com.norroria.AppUtils
import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.GroupCallDetails
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.models.CallMetaData
import com.norroria.service.OutgoingMessageHandler
import com.norroria.xmpp.FlyXMPP

object CallMessenger {
  @JvmStatic
  fun sendCallMessage(details:GroupCallDetails, users:List<String>,invitedUsers:List<String>,callMetaDataArray: Array<CallMetaData> = arrayOf()) {
      when {
          AppUtils.isNetConnected(ChatManager.applicationContext) -> {
              when {
                  FlyXMPP.isConnectedAndAuthenticated() -> {
                      LogMessage.d("CallMessenger","#avcall sending sendGroupCallMessage via XMPP")
                      CallLogger.callLog("CallMessenger"," #callsametime  outgoing call make done xmpp connected")
                      OutgoingMessageHandler.sendGroupCallMessageToServer(details,users,invitedUsers,callMetaDataArray)
                  }
                  else -> {
                      CallLogger.callLog("CallMessenger"," #callsametime  outgoing call make done xmpp not connected")
                      LogMessage.e("CallMessenger","#avcall can't send calling message since xmpp is not connected")
                      CallLogger.callLog("CallMessenger"," #callflow  can't send calling message since xmpp is not connected")
                      // If a call is already connected, the error names inviting users and its
                      // last flag is false; otherwise it names processing the call and the flag is
                      // true.
                      if (CallManager.isCallConnected()) {
                          CallManager.sendCallActionMessage(
                              FlyExtensions.getString(R.string.fly_info_action_make_call_error_invite_users),
                              false,
                              100630,
                              false
                          )
                      } else {
                          CallManager.sendCallActionMessage(
                              FlyExtensions.getString(R.string.fly_info_action_make_call_error_process_call),
                              false,
                              100630,
                              true
                          )
                      }
                  }
              }
          }
          else -> {
              LogMessage.e("CallMessenger","#avcall no internet connection available")
              CallLogger.callLog("CallMessenger"," #callflow  can't send calling message since no internet connection available")
              // Without a network, the process-call error is sent with code 800 instead of 100630
              // and the last flag true, whatever the call state.
              CallManager.sendCallActionMessage(
                  FlyExtensions.getString(R.string.fly_info_action_make_call_error_process_call),
                  false,
                  800,
                  true
              )
          }
      }
  }
}
