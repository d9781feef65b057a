package us.zoom.zphone.zpbx.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.StringUtils;

/**
 * A row of the shared-line list that heads other rows (a section title, a line user, a monitored agent): its
 * children follow it in the list and are found by their keys.
 */
public abstract class ItemGroup<T extends AbstractSharedLineItem> extends AbstractSharedLineItem {
    @NonNull
    protected final List<T> items = new ArrayList<>();

    @NonNull
    public List<T> getChildren() {
        return items;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void addItem(@Nullable T item) {
        if (item != null) {
            items.add(item);
        }
    }

    public void insertItem(int index, @Nullable T item) {
        if (item != null && index >= 0 && index <= items.size()) {
            items.add(index, item);
        }
    }

    public void removeItem(int index) {
        if (index >= 0 && index < items.size()) {
            items.remove(index);
        }
    }

    /** The index of the child with this key, -1 for none. */
    public int indexOfChild(@Nullable String key) {
        for (int i = 0; i < items.size(); i++) {
            if (StringUtils.isSameString(items.get(i).getKey(), key)) {
                return i;
            }
        }
        return -1;
    }

    @Nullable
    public T findChild(@Nullable String key) {
        int index = indexOfChild(key);
        return index < 0 ? null : items.get(index);
    }
}
