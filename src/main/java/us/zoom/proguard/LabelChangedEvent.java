package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The label picked for the call-out number (0 none, 1 mobile, 2 home, 3 office, 4 the user's own text). */
public class LabelChangedEvent {
    @NonNull
    private final String label;
    private final int labelType;

    public LabelChangedEvent(@NonNull String label, int labelType) {
        this.label = label;
        this.labelType = labelType;
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    public int getLabelType() {
        return labelType;
    }
}
