/*
 * Defines three privacy levels, public, private and group-private, with no behaviour.
 */
package us.zoom.zphone.zpbx.ui.chatmail

enum class ChatMailRecordingPrivateState {
    PUBLIC,
    PRIVATE,
    GROUP_PRIVATE
}
