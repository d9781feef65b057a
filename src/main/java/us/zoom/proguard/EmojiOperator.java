package us.zoom.proguard;

/** The emoji side of a product line (team chat, meeting chat) that its custom emoji settings page belongs to. */
public interface EmojiOperator {
}
