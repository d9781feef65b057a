package us.zoom.proguard;

import androidx.annotation.Nullable;

/** One speed-dial key of the user's desk phone: the number it dials and the name shown on it. */
public class SpeedDialEntry {
    @Nullable
    private final String number;
    @Nullable
    private final String alias;

    public SpeedDialEntry(@Nullable String number, @Nullable String alias) {
        this.number = number;
        this.alias = alias;
    }

    @Nullable
    public String getNumber() {
        return number;
    }

    @Nullable
    public String getAlias() {
        return alias;
    }
}
