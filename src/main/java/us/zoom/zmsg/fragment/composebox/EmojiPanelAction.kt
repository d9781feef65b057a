/*
 * Names the sticker and emoji operations an emoji panel can request.
 */
package us.zoom.zmsg.fragment.composebox

enum class EmojiPanelAction {

    AddSticker,
    EditStickers,
    AddCommonEmoji,
    AddEmoji,
    DeleteEmoji,
}
