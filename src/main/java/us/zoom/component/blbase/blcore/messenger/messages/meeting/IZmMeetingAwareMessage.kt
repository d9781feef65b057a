/*
 * Lists the meeting-related message kinds, with the query entries declared first and the action
 * entries after them. A companion lookup turns an ordinal back into its constant's name, or into a
 * fixed error text when the ordinal is out of range. Every ordinal follows declaration order, so
 * where an entry is declared decides the number it maps to.
 */
package us.zoom.component.blbase.blcore.messenger.messages.meeting

enum class IZmMeetingAwareMessage {
    // query
    QUERY_IS_IN_FRONT,
    QUERY_IS_DIRECT_SHARE,
    QUERY_IS_SHARING,
    QUERY_IS_SUPPORT_HANDOFF_MEETING_TO_ZR,
    QUERY_GET_MEETING_NUMBER,
    QUERY_AM_I_MEETING_HOST,
    QUERY_IS_IN_COMPANION_MODE,
    QUERY_GET_MY_NODE_ID,
    QUERY_GET_MY_ATTENDEE_ID,
    QUERY_HAS_F2F_MEETING,
    QUERY_F2F_MEETING_FLOAT_WINDOWS_IS_SHOWING,
    QUERY_IS_IN_PIP,


    //action
    ACTION_GET_MEETING_MIC,
    ACTION_ALERT_WHEN_AVAILABLE,
    ACTION_DISABLE_MEETING_AUDIO,
    ACTION_MUTE_UNMUTE_AUDIO_TONE,
    ACTION_UPDATE_MIC_MODE,
    ACTION_PUSH_BOOKMARK_LIST,
    ACTION_LOG_IN_TO_JOIN_MEETING,
    ACTION_PT_MOVE_TO_FRONT,
    ACTION_PT_MOVE_TO_BACKGROUND,
    ACTION_LEAVE_CURRENT_MEETING,
    ACTION_ROOM_CALL_EVENT,
    ACTION_INCOMING_CALL_CANCELED,
    ACTION_SIP_CALL_EVENT,
    ACTION_DISPATCH_PT_LOGIN_RESULT_EVENT,
    ACTION_SINK_IM_LOCAL_STATUS_CHANGED,
    ACTION_SINK_IM_RECEIVED,
    ACTION_SINK_IM_BUDDY_PRESENCE,
    ACTION_SINK_IM_BUDDY_PIC,
    ACTION_SINK_IM_BUDDY_SORT,
    ACTION_SINK_PTAPP_CUSTOM_EVENT,
    ACTION_SINK_PT_PRESENT_TO_ROOM_EVENT,
    ACTION_SINK_PT_COMMON_EVENT,
    ACTION_SINK_PT_APP_EVENT,
    ACTION_SINK_MOVE_MEETING_EVENT,
    ACTION_SINK_PT_RECREATE,
    ACTION_PT_PROCESS_MOVE_TO_BACKGROUND,
    ACTION_PT_PROCESS_MOVE_TO_FRONT,
    ACTION_PT_ASSIGN_HOST_AND_LEAVE,
    ACTION_SINK_ZR_STATE_CHANGE_EVENT,
    ACTION_SINK_SHOW_ZR_ALERT_EVENT,
    ACTION_SINK_SHOW_ZR_TOAST_EVENT,
    ACTION_UPDATE_LOGIN_VALUE_TO_CONF,
    ACTION_SINK_DISPLAY_DIALOG_EVENT,
    ACTION_LEAVE_COMPANION_MODE,
    ACTION_F2F_UPDATE_SPEAKER_NAME;


    companion object MessageLookup{
        /**
         * Maps an ordinal back to its name by indexing values(). Inserting or reordering entries
         * changes which name a given ordinal yields.
         */
        fun nameOf(ordinal: Int): String {
            val messages = values()
            // Valid ordinals run from 0 to 46. For example, nameOf(0) gives QUERY_IS_IN_FRONT,
            // while nameOf(-1) or nameOf(47) return the error text instead of throwing.
            return if (ordinal >= 0 && ordinal < messages.size) {
                messages[ordinal].name
            } else {
                "Error! Invalid Ordinal"
            }
        }
    }
}
