package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * The contact's PBX number that matches a search query, with its number type and label.
 */
public class PbxNumberMatch {
    @Nullable
    public final String number;
    public final int type;
    @Nullable
    public final String label;

    public PbxNumberMatch(@Nullable String number, int type, @Nullable String label) {
        this.number = number;
        this.type = type;
        this.label = label;
    }
}
