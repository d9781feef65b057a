/*
 * Turns the transfer meeting list's string resources into text. Calls that take a Context resolve
 * through it. Calls without one resolve through the context AppContextHolder holds, and give an
 * empty string when it holds none.
 */
package us.zoom.premeeting.ui

import android.content.Context
import us.zoom.proguard.AppContextHolder
import us.zoom.videomeetings.R

/** The texts of the transfer meeting list (the calls without a context read the app's). */
object MeetingListStringResHelper {
    /**
     * Each call resolves the resource anew, in the given context's current locale.
     */
    fun getTransferMeetingLoadingMessage(context: Context): String = context.getString(R.string.zm_msg_loading)

    fun transferMeetingLoadErrorMessage(context: Context): String =
        context.getString(R.string.zm_transfer_meeting_timeout_msg_273688)

    fun getTransferHostButtonLabel(): String = string(R.string.zm_meeting_transfer_title_981625)

    fun confirmationDialogText(context: Context): String = context.getString(R.string.zm_transfer_host_confirm_msg)

    fun getTransferConfirmPositiveButtonLabel(context: Context): String = context.getString(R.string.zm_btn_ok)

    fun getTransferCancelNegativeButtonLabel(): String = string(R.string.zm_btn_cancel)

    fun getTransferCopyMeetingInviteLinkText(): String = string(R.string.zm_lbl_copy_invite_link_155922)

    fun getTransferAdmitWaitingRoomAttendeeText(): String = string(R.string.zm_btn_admit)

    fun getTransferDisconnectAudioText(): String = string(R.string.zm_mi_disconnect_audio)

    fun getTransferEditMeetingTitle(): String = string(R.string.zm_title_edit_meeting)

    fun getTransferForceEndMeeting(): String = string(R.string.zm_btn_end_meeting)

    /**
     * With no held context the result is "" rather than an exception, so a label can come out
     * blank.
     */
    private fun string(resId: Int): String = AppContextHolder.getContext()?.getString(resId) ?: ""
}
