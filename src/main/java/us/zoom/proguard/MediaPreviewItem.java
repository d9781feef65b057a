package us.zoom.proguard;

/**
 * One media item picked in the chat input's preview (a giphy or a sticker), restored from its JSON form.
 */
public abstract class MediaPreviewItem {
}
