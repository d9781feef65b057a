package us.zoom.proguard;

import androidx.annotation.Nullable;

/** A sort picked for a list of items of type V: its tag and its sort type. */
public class ListRefreshEvent<V> {
    @Nullable
    private final String tag;
    private final int type;

    public ListRefreshEvent(@Nullable String tag, int type) {
        this.tag = tag;
        this.type = type;
    }

    @Nullable
    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }
}
