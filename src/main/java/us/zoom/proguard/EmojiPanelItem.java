package us.zoom.proguard;

/** An item the emoji panel reports with its actions (an emoji of its table, a sticker, a GIF). */
public interface EmojiPanelItem {
}
