/*
 * Defines text markers that are concatenated into log messages, so related lines can be found by
 * searching for them. Each value has a space on both sides, which keeps it apart from the words
 * around it when joined into a message string.
 */
package com.norroria.flycall.call.utils

const val CALL_TAG = " #avcall "

const val CALL_DEBUG_TAG = " #calldebug "

const val MAKE_CONNECTION = " #makeconnection "

/**
 * Used in the participant and status logs of CallParticipantUtils, where it comes before the
 * method name.
 */
const val CALL_FLOW_TAG = " #callflow "

const val CALL_CONNECTION_QUALITY = " #callconnectionquality "

const val CALL_VIDEO = " #video "

const val CALL_AUDIO = " #audio "

const val SIGNAL_SOCKET = " #Signal "

const val WEB_SOCKET = " #websocket "

const val TELEPHONY = " #telephony "

const val CALL_SAME_TIME = " #callsametime "

const val CALL_SWITCH = " #callswitch "

const val CALL_RENDRING_VIEW = " #viewRendering "

const val MSG_DELIVERY = " #messagedelivery "

const val RECENT_CHAT = " #recentChatHistory "

const val MUTE_STATUS = " #muteStatus "

const val RECONNECT = " #reconnection "

const val JANUS_WEBSOCKET = " #Janus "

const val SLOW_LINK = " #slowlink "

const val CALL_LOG = " #callLog "

const val JANUS_DEBUG = " #JanusDebugSocket "

const val CLOSE_DEBUG = " #closeDebug "

const val CALL_AUDIO_DEVICE = " #callaudiodevice "

const val FILE_DOWNLOAD_TAG = " #FileDownloadTask "

const val FILE_UPLOAD_TAG = " #FileUploadTask "

const val FCM = " #fcm "

const val JOIN_CALL = " #joinCall "

const val MSG_SENT = " #messageSent "

const val MESSAGE_STATUS_UPDATE = " #messageStatusUpdate "

const val MESSAGE_CHAT_HISTORY = " #messageChatHistory "
