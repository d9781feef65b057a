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
    @Nullable
    @StringRes
    private final Integer optionId;

    public FilterChangedEvent(@Nullable String tag, @StringRes int emptyTextRes) {
        this(tag, emptyTextRes, null);
    }

    public FilterChangedEvent(@Nullable String tag, @StringRes int emptyTextRes, @Nullable @StringRes Integer optionId) {
        this.tag = tag;
        this.emptyTextRes = emptyTextRes;
        this.optionId = optionId;
    }

    @Nullable
    public String getTag() {
        return tag;
    }

    @StringRes
    public int getEmptyTextRes() {
        return emptyTextRes;
    }

    /** The name of the picked option, which the list's filter bar shows checked; null when it has none. */
    @Nullable
    @StringRes
    public Integer optionId() {
        return optionId;
    }
}
