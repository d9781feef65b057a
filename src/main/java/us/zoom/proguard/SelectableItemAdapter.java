/*
 * Shows SelectableItem rows as CheckedTextViews built in code and keeps each row's chosen state in
 * its item. setData copies the given list's references into the adapter's own list, and selectItem
 * changes the chosen flags. Both then redraw every row with notifyDataSetChanged, and
 * onBindViewHolder reads each item's flag, icon and description. The multiSelect flag, fixed at
 * construction, decides whether selectItem toggles one row or clears all the others.
 */
package us.zoom.proguard;

import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list of SelectableItem rows, each its title with its mark when chosen; one row or several may be chosen. */
public class SelectableItemAdapter extends RecyclerView.Adapter<SelectableItemAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull CheckedTextView itemView) {
            super(itemView);
        }
    }

    private final boolean multiSelect;
    /**
     * The adapter's own list of item references: later changes to the list passed to setData don't
     * reach it, but changes to the items do.
     */
    @NonNull
    private final List<SelectableItem<?>> items = new ArrayList<>();

    public SelectableItemAdapter(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setData(@Nullable List<SelectableItem<?>> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Nullable
    public SelectableItem<?> getItemAt(int position) {
        // The bounds check gives callers and selectItem null instead of an exception for -1 or a
        // stale position.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Nullable
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /** The first chosen row, -1 without one. */
    public int getSelectedPosition() {
        // In a multi-choice list several rows may be chosen, and this returns the lowest index:
        // with rows 2 and 5 chosen it returns 2.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    /** Chooses the row (in a single-choice list the others are cleared; in a multi-choice list it toggles). */
    public void selectItem(int position) {
        SelectableItem<?> item = getItemAt(position);
        if (item == null) {
            return;
        }
        if (multiSelect) {
            item.setSelected(!item.isSelected());
        } else {
            for (SelectableItem<?> other : items) {
                // An identity comparison, so only the tapped item becomes chosen even if another
                // item is equal to it.
                other.setSelected(other == item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CheckedTextView row = new CheckedTextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SelectableItem<?> item = items.get(position);
        CheckedTextView row = (CheckedTextView) holder.itemView;
        row.setText(item.getTitle());
        row.setChecked(item.isSelected());
        // 0 clears the mark, so a recycled row that is not chosen doesn't keep a chosen row's
        // icon.
        row.setCheckMarkDrawable(item.isSelected() ? item.getSelectedIcon() : 0);
        // For example, title "Red" with description "selected" reads "Red, selected" while chosen;
        // when not chosen, or when the description is null, it reads just "Red".
        row.setContentDescription(item.isSelected() && item.getSelectedDescription() != null ? item.getTitle() + ", " + item.getSelectedDescription() : item.getTitle());
    }
}
