package com.belrozo.videobox.emoji;

/**
 * What a chat screen's navigation context (NavContext.getNavigation()) hands the reaction emoji sample view when
 * it starts it and binds its emoji.
 */
public interface EmojiNavigationContext {
}
