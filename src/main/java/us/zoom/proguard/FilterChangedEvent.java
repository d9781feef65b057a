package us.zoom.proguard;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * A filter picked for a list of items of type V: its tag (what the load and the logs name it by), the text a
 * list shows when nothing passes it and its type (the list's own filter codes; 0: none given).
 */
public class FilterChangedEvent<V> {
    @Nullable
    private final String tag;
    @StringRes
    private final int emptyTextRes;
    @Nullable
    @StringRes
    private final Integer optionId;
    private final int type;

    public FilterChangedEvent(@Nullable String tag, @StringRes int emptyTextRes) {
        this(tag, emptyTextRes, null);
    }

    public FilterChangedEvent(@Nullable String tag, @StringRes int emptyTextRes, @Nullable @StringRes Integer optionId) {
        this(tag, emptyTextRes, optionId, 0);
    }

    public FilterChangedEvent(@Nullable String tag, @StringRes int emptyTextRes, @Nullable @StringRes Integer optionId,
            int type) {
        this.tag = tag;
        this.emptyTextRes = emptyTextRes;
        this.optionId = optionId;
        this.type = type;
    }

    @Nullable
    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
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
