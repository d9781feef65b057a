/*
 * Actions reported through TextMenuActionListener.onAction, from menu buttons through sending,
 * editing and scheduling.
 */
package us.zoom.zmsg.fragment.textmenu

enum class TextMenuAction {
    MoreMenus,
    Format,
    Mention,
    Emoji,
    CancelFormat,
    ShowVoice,
    SendMessage,
    CancelEdit,
    ConfirmEdit,
    OnLongClickSend,
    CancelScheduleMessage,
    ConfirmScheduleMessage;
}
