/*
 * Builds one entry of a fax more-actions menu from an integer action code and a label, and looks
 * up the icon for that code. Each constructor passes its arguments up to BaseMenuItem, then maps
 * the action through getIconResource and stores the result with setIconRes, so the icon always
 * follows the action code. The companion object holds the action codes, numbered 0 to 25, and the
 * string resources that callers pair with them as labels.
 */
package us.zoom.zphone.zpbx.ui.efax

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import us.zoom.proguard.BaseMenuItem
import us.zoom.videomeetings.AppResources

class FaxMoreDialogItem : BaseMenuItem {
    /**
     * Action codes are distinct and run without gaps from ACTION_NONE at 0 to ACTION_CLOSE at 25.
     * getIconResource matches on these exact values, so renumbering a code changes which icon it
     * gets, and a new code needs its own branch there to get an icon.
     */
    companion object {
        const val ACTION_NONE = 0
        const val ACTION_CALL = 1
        const val ACTION_SMS = 2
        const val ACTION_BOOKMARK = 3
        const val ACTION_CHAT = 4
        const val ACTION_COPY = 5
        const val ACTION_ADD = 6
        const val ACTION_PROFILE = 7
        const val ACTION_BLOCK = 8
        const val ACTION_DELETE = 9
        const val ACTION_MARK_READ = 10
        const val ACTION_UNBLOCK = 11
        const val ACTION_REMOVE_BOOKMARK = 12
        const val ACTION_EDIT = 13
        const val ACTION_ERASE = 14
        const val ACTION_SYNC = 15
        const val ACTION_TRASH = 16
        const val ACTION_VIP = 17
        const val ACTION_VIP_REMOVE = 18
        const val ACTION_VIP_TOGGLE = 19
        const val ACTION_AGENDA = 20
        const val ACTION_SAVE_IMAGE = 21
        const val ACTION_RESERVED = 22
        const val ACTION_ADD_NOTE = 23
        const val ACTION_VIEW_NOTE = 24
        const val ACTION_CLOSE = 25

        // phone call
        val PHONE_CALL_LABEL = AppResources.string.zm_sip_phone_call_284954
        // send text messages
        val SEND_TEXT_MESSAGES_LABEL =
            AppResources.string.zm_pbx_fax_history_more_dialog_sent_text_messages_866916
        // follow up
        val FOLLOW_UP_LABEL = AppResources.string.zm_sip_voicemail_filter_follow_up_332852
        // mark unread
        val MARK_UNREAD_LABEL = AppResources.string.zm_sip_mark_session_as_unread_117773
        // copy number
        val COPY_NUMBER_LABEL = AppResources.string.zm_sip_copy_number_85339
        // create contact
        val CREATE_CONTACT_LABEL = AppResources.string.zm_mm_contact_menu_item_create_title_836058
        // add to contact
        val ADD_TO_CONTACT_LABEL = AppResources.string.zm_mm_contact_menu_item_add_to_contact_859197
        // add vip contact
        val ADD_VIP_LABEL = AppResources.string.zm_mi_add_vip_contact_362284
        // remove vip contact
        val REMOVE_VIP_LABEL = AppResources.string.zm_mi_remove_vip_contact_362284
        /**
         * An alias for the add-VIP label rather than a separate string: it holds the same value as
         * ADD_VIP_LABEL.
         */
        val VIP_LABEL = ADD_VIP_LABEL
        // block
        val BLOCK_LABEL = AppResources.string.zm_sip_block_number_button_125232
        // delete
        val DELETE_LABEL = AppResources.string.zm_btn_delete
        // mark as read
        val MARK_READ_LABEL = AppResources.string.zm_sip_mark_session_as_read_117773
        // unblock
        val UNBLOCK_LABEL = AppResources.string.zm_pbx_fax_details_more_dialog_unblock_866916
        // remove follow up
        val REMOVE_FOLLOW_UP_LABEL =
            AppResources.string.zm_pbx_fax_history_more_dialog_remove_follow_up_866916
        // edit
        val EDIT_LABEL = AppResources.string.zm_btn_edit
        // discard
        val DISCARD_LABEL = AppResources.string.zm_btn_discard_706351
        // recover
        val RECOVER_LABEL = AppResources.string.zm_pbx_trash_btn_recover_232709
        // delete forever
        val DELETE_FOREVER_LABEL =
            AppResources.string.zm_pbx_fax_history_deleted_delete_forever_866916
        // restore
        val RESTORE_LABEL = AppResources.string.zm_pbx_fax_details_more_dialog_restore_914484
        // View transmission report
        val VIEW_TRANSMISSION_REPORT_LABEL =
            AppResources.string.zm_pbx_fax_details_more_dialog_view_transmission_report_1033631
        // Save image
        val SAVE_IMAGE_LABEL = AppResources.string.zm_mm_btn_save_image
        // Open with
        val OPEN_WITH_LABEL = AppResources.string.zm_btn_open_with_app_14906
        // Add Note
        val ADD_NOTE_LABEL = AppResources.string.zm_pbx_fax_details_more_dialog_add_note_1029227
        // View note
        val VIEW_NOTE_LABEL = AppResources.string.zm_pbx_fax_details_more_dialog_view_note_1029227
        // Cancel sending
        val CANCEL_SENDING_LABEL =
            AppResources.string.zm_pbx_fax_history_cancel_sending_1077662
    }


    /**
     * Unlike the three-argument constructor, this one passes no label color to BaseMenuItem. The
     * icon is set in the body, which runs only after the super call completes.
     */
    constructor(action: Int, label: String) : super(action, label, true) {
        // This is -1 for codes with no icon branch, and -1 is still passed to setIconRes unchanged.
        @DrawableRes
        val res = getIconResource(action)
        setIconRes(res)
    }

    /**
     * Same as the two-argument constructor, but forwards a color int for the label to
     * BaseMenuItem. The icon lookup is identical, so the color has no effect on the icon.
     */
    constructor(
        action: Int,
        label: String,
        @ColorInt labelColor: Int
    ) : super(
        action, label, labelColor, true
    ) {
        @DrawableRes
        val res = getIconResource(action)
        setIconRes(res)
    }

    /**
     * Uses no instance state, so the same action always yields the same drawable. Several codes
     * share an icon: ACTION_VIP (17), ACTION_VIP_REMOVE (18) and ACTION_VIP_TOGGLE (19) all return
     * the VIP drawable.
     */
    @DrawableRes
    fun getIconResource(action: Int): Int {
        // Codes with no branch fall through to -1, for example ACTION_NONE (0) and ACTION_RESERVED
        // (22), and so does any value outside 0 to 25.
        val res = when (action) {
            ACTION_PROFILE -> AppResources.drawable.zm_fax_more_dialog_icon_profile
            ACTION_CALL -> AppResources.drawable.zm_fax_more_dialog_icon_phone
            ACTION_SMS -> AppResources.drawable.zm_fax_more_dialog_icon_sms
            ACTION_CHAT -> AppResources.drawable.zm_fax_more_dialog_icon_chat
            ACTION_BOOKMARK -> AppResources.drawable.zm_fax_more_dialog_icon_bookmark
            ACTION_REMOVE_BOOKMARK -> AppResources.drawable.zm_fax_more_dialog_icon_remove_bookmark
            ACTION_ADD -> AppResources.drawable.zm_fax_more_dialog_icon_plus
            ACTION_BLOCK -> AppResources.drawable.zm_fax_more_dialog_icon_block
            ACTION_COPY -> AppResources.drawable.zm_fax_more_dialog_icon_copy
            ACTION_MARK_READ -> AppResources.drawable.zm_fax_more_dialog_icon_mark_as_read
            ACTION_UNBLOCK -> AppResources.drawable.zm_fax_more_dialog_icon_unblock
            ACTION_DELETE -> AppResources.drawable.zm_fax_more_dialog_icon_delete
            ACTION_EDIT -> AppResources.drawable.zm_fax_more_dialog_icon_edit
            ACTION_SYNC -> AppResources.drawable.zm_fax_more_dialog_icon_sync
            ACTION_ERASE -> AppResources.drawable.zm_fax_more_dialog_icon_eraser
            ACTION_TRASH -> AppResources.drawable.zm_fax_more_dialog_icon_trash
            ACTION_VIP -> AppResources.drawable.zm_fax_more_dialog_icon_vip
            ACTION_VIP_TOGGLE -> AppResources.drawable.zm_fax_more_dialog_icon_vip
            ACTION_VIP_REMOVE -> AppResources.drawable.zm_fax_more_dialog_icon_vip
            ACTION_AGENDA -> AppResources.drawable.zm_fax_more_dialog_icon_agenda
            // ACTION_SAVE_IMAGE is the only branch that uses a zm_menu_icon drawable instead of
            // one from the zm_fax_more_dialog_icon set.
            ACTION_SAVE_IMAGE -> AppResources.drawable.zm_menu_icon_save_image
            ACTION_ADD_NOTE -> AppResources.drawable.zm_fax_more_dialog_icon_add_note
            ACTION_VIEW_NOTE -> AppResources.drawable.zm_fax_more_dialog_icon_view_note
            ACTION_CLOSE -> AppResources.drawable.zm_fax_more_dialog_icon_close
            else -> -1
        }
        // Returned as a plain Int, so a caller can tell the no-icon case from a real resource only
        // by comparing the result with -1.
        return res
    }
}
