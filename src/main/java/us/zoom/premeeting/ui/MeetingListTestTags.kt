/*
 * String constants used as test tags, grouped into error and action-area UI, the individual action
 * buttons, and the host transfer confirmation dialog.
 */
package us.zoom.premeeting.ui

/** Test tags of the meeting list's composables. */
object MeetingListTestTags {
    /**
     * A tag must match the composable's tag exactly, so renaming a value changes what a lookup
     * finds.
     */
    object UI {
        const val TRANSFER_MEETING_LIST_ERROR = "transfer_meeting_list_error"
        const val HOST_ACTION_BUTTON_UI = "host_action_button_ui"
    }

    object Action {
        const val TRANSFER_BUTTON = "transfer_button"
        const val COPY_LINK_BUTTON = "copy_link_button"
        const val ADMIT_WAITING_ROOM_ATTENDEE_BUTTON = "admit_waiting_room_attendee_button"
        const val DISCONNECT_BUTTON = "disconnect_button"
        const val EDIT_BUTTON = "edit_button"
        const val FORCE_END_BUTTON = "force_end_button"
    }

    object TransferHost {
        const val TRANSFER_HOST_CONFIRM_DIALOG = "transfer_host_confirm_dialog"
    }
}
