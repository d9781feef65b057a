/*
 * Defines three send outcomes, success, failure and cancel, with no data.
 */
package us.zoom.zphone.zpbx.ui.chatmail

enum class ChatMailSendResult {
    SUCCESS,
    FAIL,
    CANCEL
}
