package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The rows of the recording sheet: one row per menu item (BaseMenuItem), keyed by its action code. An update of an action the list
 * does not hold yet adds the item (the sheet builds its rows that way).
 */
public class RecordActionAdapter<T> extends BaseListAdapter2<T> {

    public RecordActionAdapter(@Nullable Context context) {
        super(context);
    }

    /** Replaces the rows with items (none when null). */
    public void setData(@Nullable List<T> items) {
        getData().clear();
        if (items != null) {
            getData().addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Position of the first item with this action, or -1. */
    public int getActionPosition(int action) {
        List<T> items = getData();
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            if (item instanceof BaseMenuItem && ((BaseMenuItem) item).getAction() == action) {
                return i;
            }
        }
        return -1;
    }

    /** Puts item in the place of the first item with this action, or adds it when there is none. */
    public void updateAction(int action, @NonNull T item) {
        int position = getActionPosition(action);
        if (position < 0) {
            add(item);
            return;
        }
        getData().set(position, item);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public String getItemText(@Nullable Object item) {
        if (item instanceof BaseMenuItem) {
            String label = ((BaseMenuItem) item).getLabel();
            return label == null ? "" : label;
        }
        return super.getItemText(item);
    }
}
