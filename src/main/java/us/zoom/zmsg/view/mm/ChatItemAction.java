package us.zoom.zmsg.view.mm;

/** An action a chat panel's item asks its page for: add a custom emoji, or open the custom emoji settings. */
public enum ChatItemAction {
    CustomEmojiAdd,
    CustomEmojiSetting
}
