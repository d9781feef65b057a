package us.zoom.proguard;

import androidx.annotation.StringRes;

/** One row of a read-only label / value list (the meeting's security settings overview): both are string resources. */
public class LabelValueItem {
    @StringRes
    private final int labelRes;
    @StringRes
    private final int valueRes;

    public LabelValueItem(@StringRes int labelRes, @StringRes int valueRes) {
        this.labelRes = labelRes;
        this.valueRes = valueRes;
    }

    @StringRes
    public int getLabelRes() {
        return labelRes;
    }

    @StringRes
    public int getValueRes() {
        return valueRes;
    }
}
