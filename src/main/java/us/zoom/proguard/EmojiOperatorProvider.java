/*
 * Hands out one anonymous EmojiOperator for meeting chat, created when the class loads and
 * returned unchanged on every call.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The meeting chat's {@link EmojiOperator}. */
public final class EmojiOperatorProvider {
    private static final EmojiOperator MEETING_EMOJI_OPERATOR = new EmojiOperator() {
    };

    private EmojiOperatorProvider() {
    }

    @NonNull
    public static EmojiOperator getMeetingEmojiOperator() {
        return MEETING_EMOJI_OPERATOR;
    }
}
