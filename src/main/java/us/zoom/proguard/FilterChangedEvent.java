package us.zoom.proguard;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * A filter picked for a list of items of type V: its tag (what the load and the logs name it by) and the text a
 * list shows when nothing passes it.
 */
public class FilterChangedEvent<V> {
    @Nullable
    private final String tag;
    @StringRes
    private final int emptyTextRes;

    public FilterChangedEvent(@Nullable String tag, @StringRes int emptyTextRes) {
        this.tag = tag;
        this.emptyTextRes = emptyTextRes;
    }

    @Nullable
    public String getTag() {
        return tag;
    }

    @StringRes
    public int getEmptyTextRes() {
        return emptyTextRes;
    }
}
