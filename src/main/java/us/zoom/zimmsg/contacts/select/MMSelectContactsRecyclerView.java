/*
 * Holds a full list of contact rows and a filtered copy that the adapter draws. setItems and
 * setFilter each replace part of that state and then rebuild the filtered copy through
 * applyFilter, which redraws the whole adapter. The filter text is kept trimmed and lower-cased in
 * the default locale, so matching ignores case. The picked state lives on the items themselves: a
 * tap only reaches the listener, and the caller changes the item and calls notifyItemsChanged to
 * redraw. getSelectedItems reads the full list, so picked rows hidden by the filter are still
 * returned.
 */
package us.zoom.zimmsg.contacts.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;

/**
 * The contact picker's list: shows the rows whose name or e-mail holds the filter text, with their
 * picked state; a tap on a row is handed to the listener.
 */
public class MMSelectContactsRecyclerView extends RecyclerView {

    /** Told when the user taps a row. */
    public interface Listener {
        void onItemClick(@NonNull MMSelectContactsListItem item);
    }

    /**
     * Every row given by setItems, in the given order. getAllItems hands out this same list
     * object, so callers see its later changes.
     */
    @NonNull
    private final List<MMSelectContactsListItem> allItems = new ArrayList<>();
    /**
     * The rows of allItems that pass the filter, in the same order; adapter positions index into
     * this list.
     */
    @NonNull
    private final List<MMSelectContactsListItem> shownItems = new ArrayList<>();
    /**
     * Kept trimmed and lower-cased; while it is empty every row is shown.
     */
    @NonNull
    private String filter = "";
    @Nullable
    private Listener listener;

    public MMSelectContactsRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MMSelectContactsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MMSelectContactsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout manager and adapter are set once here, so the adapter always draws from this
        // view's shownItems.
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new ItemAdapter());
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /**
     * Copies the rows rather than keeping the caller's list, then filters them again with the
     * current filter text.
     */
    public void setItems(@NonNull List<MMSelectContactsListItem> items) {
        allItems.clear();
        allItems.addAll(items);
        applyFilter();
    }

    @NonNull
    public List<MMSelectContactsListItem> getAllItems() {
        return allItems;
    }

    /**
     * Null becomes empty. Example: "  Ann " is stored as "ann", which matches a row whose name is
     * "Joanne".
     */
    public void setFilter(@Nullable String text) {
        filter = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        applyFilter();
    }

    /** The picked rows, in list order. */
    @NonNull
    public List<MMSelectContactsListItem> getSelectedItems() {
        List<MMSelectContactsListItem> selected = new ArrayList<>();
        for (MMSelectContactsListItem item : allItems) {
            if (item.isChecked()) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * Redraws every row. applyFilter calls it after a filter change, and callers call it after
     * changing an item's checked or disabled state.
     */
    public void notifyItemsChanged() {
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void applyFilter() {
        shownItems.clear();
        for (MMSelectContactsListItem item : allItems) {
            // A row is kept when either its screen name or its e-mail holds the filter text.
            if (filter.isEmpty() || contains(item.getScreenName()) || contains(item.getAccountEmail())) {
                shownItems.add(item);
            }
        }
        notifyItemsChanged();
    }

    /**
     * Empty or null text never matches, so while a filter is set, a row with no name can only be
     * found by its e-mail.
     */
    private boolean contains(@Nullable String text) {
        return !StringUtils.isEmpty(text) && text.toLowerCase(Locale.getDefault()).contains(filter);
    }

    private static class ItemHolder extends ViewHolder {
        @Nullable
        final CheckedTextView check;
        @Nullable
        final TextView txtEmail;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            // Either view may be missing from the row layout, so both are nullable and each use
            // checks for null.
            check = itemView.findViewById(R.id.check);
            txtEmail = itemView.findViewById(R.id.txtEmail);
        }
    }

    private class ItemAdapter extends Adapter<ItemHolder> {
        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zm_mm_select_contacts_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            MMSelectContactsListItem item = shownItems.get(position);
            String name = item.getScreenName();
            if (holder.check != null) {
                // A row with no screen name shows its e-mail as its label.
                holder.check.setText(StringUtils.isEmpty(name) ? item.getAccountEmail() : name);
                holder.check.setChecked(item.isChecked());
                holder.check.setEnabled(!item.isDisable());
            }
            if (holder.txtEmail != null) {
                holder.txtEmail.setText(item.getAccountEmail());
            }
            // Disabled rows stay in the list but are drawn disabled, and the click handler below
            // ignores their taps.
            holder.itemView.setEnabled(!item.isDisable());
            // A new click listener is set on each bind, so a recycled row view always reports the
            // item it now shows.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null && !item.isDisable()) {
                    listener.onItemClick(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return shownItems.size();
        }
    }
}
