package us.zoom.proguard;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.widget.recyclerview.ActionType;

/**
 * A list of rows of several view types, each made and filled by its binder. The data are trees: a row is shown
 * and then the rows under it (ListItem.getChildren), in order.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<ActionType> {

    private final SparseArray<ItemBinder> binders = new SparseArray<>();
    @NonNull
    private final List<ListItem> rows = new ArrayList<>();

    public ItemAdapter(@Nullable List<ListItem> data) {
        setNewData(data);
    }

    /** The view type of the row at position of the shown rows. */
    public abstract int getItemViewType(@NonNull List<ListItem> data, int position);

    public void addBinder(@NonNull ItemBinder binder) {
        binders.put(binder.getViewType(), binder);
    }

    /** Shows these rows (each followed by the rows under it) in place of the ones shown. */
    @SuppressWarnings("NotifyDataSetChanged")
    public void setNewData(@Nullable List<? extends ListItem> data) {
        rows.clear();
        if (data != null) {
            addRows(data);
        }
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private void addRows(@NonNull List<? extends ListItem> data) {
        for (ListItem row : data) {
            rows.add(row);
            List<? extends ListItem> children = row.getChildren();
            if (children != null) {
                addRows(children);
            }
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(rows, position);
    }

    @NonNull
    @Override
    public ActionType onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemBinder binder = binders.get(viewType);
        return new ActionType(LayoutInflater.from(parent.getContext()).inflate(binder.getLayoutRes(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ActionType holder, int position) {
        ItemBinder binder = binders.get(holder.getItemViewType());
        if (binder != null) {
            binder.bind(holder, rows.get(position));
        }
    }
}
