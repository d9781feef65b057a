package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The user's own label text, typed on the label page, for the label picker. */
public class LabelChangedEvent2 {
    @NonNull
    private final String label;
    private final int type;

    public LabelChangedEvent2(@NonNull String label, int type) {
        this.label = label;
        this.type = type;
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }
}
