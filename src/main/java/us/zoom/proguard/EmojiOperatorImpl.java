/*
 * A single shared EmojiOperator for team chat, reached through getInstance; the private
 * constructor blocks other instances.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The team chat's {@link EmojiOperator}. */
public final class EmojiOperatorImpl implements EmojiOperator {
    private static final EmojiOperatorImpl INSTANCE = new EmojiOperatorImpl();

    private EmojiOperatorImpl() {
    }

    @NonNull
    public static EmojiOperatorImpl getInstance() {
        return INSTANCE;
    }
}
