/*
 * Holds the settings of one emoji message tip and carries them through an Android Bundle. Builder
 * creates an instance bound to a tip tag. toBundle writes every field except the tag under a fixed
 * key, and fromBundle reads them back with a tag supplied by its caller. The two methods must
 * therefore keep the same keys and value types.
 */
package us.zoom.proguard;

import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What a meeting emoji message tip shows and where: the message with its emoji or icon (or a custom emoji
 * file, possibly a GIF), the view it points at, how long it stays and what a screen reader announces. It
 * travels as the tip fragment's arguments, so the tip rebuilds it after re-creation.
 */
public class EmojiMessageArgs {
    /**
     * toBundle and fromBundle both use these keys. If one side changes a key, the other side
     * silently reads its default for that entry: 0, false, null, or START for gravity.
     */
    private static final String KEY_DURATION = "duration";
    private static final String KEY_AUTO_FOCUS = "auto_focus";
    private static final String KEY_GRAVITY = "gravity";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_ICON_RES = "icon_res";
    private static final String KEY_ICON_WIDTH = "icon_width";
    private static final String KEY_ICON_HEIGHT = "icon_height";
    private static final String KEY_IS_GIF = "is_gif";
    private static final String KEY_CUSTOM_EMOJI_PATH = "custom_emoji_path";
    private static final String KEY_EMOJI = "emoji";
    private static final String KEY_ANCHOR_ID = "anchor_id";
    private static final String KEY_ARROW_DIRECTION = "arrow_direction";
    private static final String KEY_ANNOUNCEMENT = "announcement";

    /**
     * The tag never goes into the bundle, so fromBundle's caller must pass the same tag the tip
     * was shown under.
     */
    @NonNull
    private final String mTipTag;
    private long mDuration;
    private boolean mAutoFocus;
    /**
     * This matches the fallback fromBundle uses for a missing gravity key, so a fresh instance and
     * one read from a bundle without that key agree.
     */
    private int mGravity = Gravity.START;
    @Nullable
    private String mMessage;
    private int mIconRes;
    private int mIconWidth;
    private int mIconHeight;
    private boolean mGif;
    @Nullable
    private String mCustomEmojiPath;
    @Nullable
    private String mEmoji;
    private int mAnchorId;
    private int mArrowDirection;
    @Nullable
    private String mAnnouncement;

    /**
     * The constructor is private, so instances come only from Builder or fromBundle, and the tag
     * is fixed at creation either way.
     */
    private EmojiMessageArgs(@NonNull String tipTag) {
        mTipTag = tipTag;
    }

    /** Builds the args of the tip shown under {@code tipTag}. */
    public static class Builder {
        @NonNull
        private final EmojiMessageArgs mArgs;

        public Builder(@NonNull String tipTag) {
            // The Builder owns a single instance from the start, with every field but the tag at
            // its default.
            mArgs = new EmojiMessageArgs(tipTag);
        }

        @NonNull
        public EmojiMessageArgs build() {
            // Returns the builder's own instance rather than a copy, so calling build twice gives
            // the same object.
            return mArgs;
        }
    }

    @NonNull
    public Bundle toBundle() {
        // Writes thirteen entries, one for each field except the tag. Null strings are stored as
        // null and come back as null.
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_DURATION, mDuration);
        bundle.putBoolean(KEY_AUTO_FOCUS, mAutoFocus);
        bundle.putInt(KEY_GRAVITY, mGravity);
        bundle.putString(KEY_MESSAGE, mMessage);
        bundle.putInt(KEY_ICON_RES, mIconRes);
        bundle.putInt(KEY_ICON_WIDTH, mIconWidth);
        bundle.putInt(KEY_ICON_HEIGHT, mIconHeight);
        bundle.putBoolean(KEY_IS_GIF, mGif);
        bundle.putString(KEY_CUSTOM_EMOJI_PATH, mCustomEmojiPath);
        bundle.putString(KEY_EMOJI, mEmoji);
        bundle.putInt(KEY_ANCHOR_ID, mAnchorId);
        bundle.putInt(KEY_ARROW_DIRECTION, mArrowDirection);
        bundle.putString(KEY_ANNOUNCEMENT, mAnnouncement);
        return bundle;
    }

    /** The args {@link #toBundle} wrote, for the tip shown under {@code tipTag}. */
    @NonNull
    public static EmojiMessageArgs fromBundle(@NonNull Bundle bundle, @NonNull String tipTag) {
        EmojiMessageArgs args = new EmojiMessageArgs(tipTag);
        // A missing long, int or boolean key reads as 0 or false. Only gravity below passes an
        // explicit fallback.
        args.mDuration = bundle.getLong(KEY_DURATION);
        args.mAutoFocus = bundle.getBoolean(KEY_AUTO_FOCUS);
        args.mGravity = bundle.getInt(KEY_GRAVITY, Gravity.START);
        args.mMessage = bundle.getString(KEY_MESSAGE);
        args.mIconRes = bundle.getInt(KEY_ICON_RES);
        args.mIconWidth = bundle.getInt(KEY_ICON_WIDTH);
        args.mIconHeight = bundle.getInt(KEY_ICON_HEIGHT);
        args.mGif = bundle.getBoolean(KEY_IS_GIF);
        args.mCustomEmojiPath = bundle.getString(KEY_CUSTOM_EMOJI_PATH);
        args.mEmoji = bundle.getString(KEY_EMOJI);
        args.mAnchorId = bundle.getInt(KEY_ANCHOR_ID);
        args.mArrowDirection = bundle.getInt(KEY_ARROW_DIRECTION);
        args.mAnnouncement = bundle.getString(KEY_ANNOUNCEMENT);
        return args;
    }

    @NonNull
    public String getTipTag() {
        return mTipTag;
    }

    public long getDuration() {
        return mDuration;
    }

    public boolean isAutoFocus() {
        return mAutoFocus;
    }

    public int getGravity() {
        return mGravity;
    }

    @Nullable
    public String getMessage() {
        return mMessage;
    }

    public int getIconRes() {
        return mIconRes;
    }

    public int getIconWidth() {
        return mIconWidth;
    }

    public int getIconHeight() {
        return mIconHeight;
    }

    public boolean isGif() {
        return mGif;
    }

    @Nullable
    public String getCustomEmojiPath() {
        return mCustomEmojiPath;
    }

    @Nullable
    public String getEmoji() {
        return mEmoji;
    }

    public int getAnchorId() {
        return mAnchorId;
    }

    public int getArrowDirection() {
        return mArrowDirection;
    }

    @Nullable
    public String getAnnouncement() {
        return mAnnouncement;
    }
}
