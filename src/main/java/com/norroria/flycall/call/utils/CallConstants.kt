/*
 * Collects, as compile-time constants, the string keys, action names, status values, codec names
 * and numeric settings used across the call code. Several names share one value, so they work
 * interchangeably as keys, and changing one does not change its twin.
 */
package com.norroria.flycall.call.utils

internal object CallConstants {
    /**
     * GROUP_ID and EXTRA_GROUP_ID are the same string, as are CALL_TIME and EXTRA_CALL_TIME,
     * ROOM_ID and EXTRA_ROOM_ID, and CALL_MODE and EXTRA_CALL_MODE.
     */
    const val GROUP_ID = "group_id"
    /**
     * USER_JID and EXTRA_USER_JID both equal "caller_id", so an entry written under one is read
     * back under the other.
     */
    const val USER_JID = "caller_id"
    const val ACTION_SET_MUTE_AUDIO = "SET_MUTE_AUDIO"
    const val ACTION_SET_MUTE_VIDEO = "SET_MUTE_VIDEO"
    const val CALL_TIME = "call_time"
    const val EXTRA_CALL_TYPE = "extra_call_type"
    const val EXTRA_USER_JID = "caller_id"
    const val EXTRA_IS_CARBON = "is_carbon"
    const val EXTRA_CALLER_DEVICE = "caller_device"
    const val EXTRA_VALIDATE_CALL = "validate_call"
    const val EXTRA_CALL_DIRECTION = "extra_call_direction"
    const val EXTRA_ROOM_ID = "room_id"
    const val EXTRA_INVITE_USERS = "call_invite_users"
    const val EXTRA_BOOLEAN_VALUE = "extra_boolean_value"
    const val EXTRA_CALL_STATUS_MESSAGE = "call_status_message"
    const val EXTRA_GROUP_ID = "group_id"
    const val EXTRA_USERS = "call_users"
    const val EXTRA_CALL_TIME = "call_time"
    const val EXTRA_ACTION = "extra_action"
    const val EXTRA_CALL_META_DATA = "meta_data"
    const val EXTRA_CALL_MODE = "call_mode"
    const val ANDROID = "android"
    const val RECONNECT = "RECONNECT"
    const val CALL_MODE = "call_mode"
    const val CALL_STATUS = "call_status"
    const val CALL_TYPE = "call_type"
    const val ACTION_START_VIDEO_CAPTURE = "ACTION_START_VIDEO_CAPTURE"
    const val ACTION_SET_VIDEO_CAPTURE = "SET_VIDEO_CAPTURE"
    /**
     * This has the same value as CALL_STATUS_INVITE_USERS, so an invite action and an invite
     * status compare equal.
     */
    const val INVITE_USERS = "INVITEUSERS"
    const val CALLER_NAME = "caller_name"
    const val YOU = "You"
    const val ROOM_ID = "room_id"
    const val CALL_NOTIFICATION_ID = 124
    const val IS_NEW_JANUS_CONNECTION_REQUIRED_PER_CALL = true
    const val ACTION_SHOW_CALL_UI = "SHOW_CALL_UI"
    const val ACTION_MEDIA_CALL_MESSAGE_RECEIVED = "MEDIA_CALL_MESSAGE_RECEIVED"
    const val ACTION_INVITE_CALL_MESSAGE_RECEIVED = "ACTION_INVITE_CALL_MESSAGE_RECEIVED"
    const val ACCEPT_CALL = "accept_call"

    const val PEER_CONNECTION_STATS_INTERVAL = 5000
    const val ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION"

    // Video codecs
    const val VIDEO_CODEC_H264 = "H264"
    const val VIDEO_CODEC_H264_HIGH = "H264 High"
    const val VIDEO_CODEC_VP8 = "VP8"

    // Audio codecs
    const val AUDIO_CODEC_OPUS = "opus"

    //Call Status
    const val CALL_STATUS_ENDED = "ENDED"
    const val CALL_STATUS_CALLING = "CALLING"
    const val CALL_STATUS_BUSY = "BUSY"
    const val CALL_STATUS_ENGAGED = "ENGAGED"
    const val CALL_STATUS_INVITE_USERS = "INVITEUSERS"

    // Bitrates
    const val POOR_NETWORK_CALL_QUALITY_BITRATE = 800000
    /**
     * Integer arithmetic from the poor rate: 800000 * 3 / 2 = 1200000.
     */
    const val AVERAGE_NETWORK_CALL_QUALITY_BITRATE = POOR_NETWORK_CALL_QUALITY_BITRATE * 3 / 2
    /**
     * The default is the poor rate itself, 800000, not the average rate.
     */
    const val DEFAULT_NETWORK_CALL_QUALITY_BITRATE = POOR_NETWORK_CALL_QUALITY_BITRATE
    /**
     * 800000 * 9 / 4 = 1800000, and the intermediate product of 7200000 stays well within Int
     * range.
     */
    const val GOOD_NETWORK_CALL_QUALITY_BITRATE = POOR_NETWORK_CALL_QUALITY_BITRATE * 9 / 4

}
