package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The background colour of a name's initials avatar: the same key always gets the same colour of the
 * avatar palette (the one AvatarView draws initials on), so a person keeps their colour across
 * captions, lists and tiles.
 */
public class AvatarColorHelper {
    private static final int[] PALETTE = {0xFF0E72ED, 0xFF00A3A3, 0xFF8E44AD, 0xFFE67E22, 0xFF27AE60,
            0xFFD35400, 0xFF2C3E50, 0xFFC0392B};

    @Nullable
    private final String mName;
    @Nullable
    private final String mColorKey;

    public AvatarColorHelper(@Nullable String name, @Nullable String colorKey) {
        mName = name;
        mColorKey = colorKey;
    }

    /** The colour for {@code key}, else for this helper's colour key or name. */
    @ColorInt
    public int getBgColor(@NonNull Context context, @Nullable String key) {
        String k = key != null ? key : mColorKey != null ? mColorKey : mName;
        if (k == null) {
            k = "";
        }
        return PALETTE[Math.floorMod(k.hashCode(), PALETTE.length)];
    }
}
