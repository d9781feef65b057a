package us.zoom.proguard;

/**
 * What a chat session allows of the account's custom emoji: none in an end-to-end encrypted, external or
 * restricted session.
 */
public interface EmojiSessionPolicy {

    boolean isE2E();

    boolean isExternal();

    boolean isRestricted();
}
