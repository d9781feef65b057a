/*
 * Binds items to rows with a title and a check mark, and leaves it to subclasses how an item gives
 * its title and whether it is checked. The page hands in rows through setRows and a tap listener
 * through setListener. Each bind reads the item at its position, sets the mark and, with
 * accessibility on, a spoken description. It also wires a tap that reports the row's current
 * position to the listener.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * A list of choices (zm_item_data_region rows: the title with a check mark on the chosen ones); a tap goes to the
 * page's listener. With accessibility on, a row also reads out whether it is chosen. Subclasses say how an item
 * gives its title and choice.
 */
public abstract class CheckedListAdapter<T> extends RecyclerView.Adapter<CheckedListAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final boolean accessibilityEnabled;
    @NonNull
    private List<T> items = new ArrayList<>();
    @Nullable
    private OnItemClickListener listener;

    protected CheckedListAdapter(boolean accessibilityEnabled) {
        this.accessibilityEnabled = accessibilityEnabled;
    }

    @Nullable
    protected abstract String getTitle(@NonNull T item);

    protected abstract boolean isChecked(@NonNull T item);

    /** Shows these rows; the page changes their choice in place and rebinds. */
    protected void setRows(@NonNull List<T> items) {
        // The list is kept as given, not copied, so a later change to it shows only after the next
        // notify or rebind.
        this.items = items;
        notifyDataSetChanged();
    }

    protected void setListener(@Nullable OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id moves when rows before it are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_item_data_region, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = items.get(position);
        String title = StringUtils.safeString(getTitle(item));
        boolean checked = isChecked(item);
        holder.title.setText(title);
        // INVISIBLE rather than GONE keeps the mark's space, so titles stay aligned whether or not
        // a row is checked.
        holder.selected.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        if (accessibilityEnabled) {
            holder.itemView.setContentDescription(title + " " + holder.itemView.getContext().getString(checked
                    ? R.string.zm_accessibility_icon_item_selected_19247 : R.string.zm_accessibility_icon_item_unselected_151495));
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not fixed at bind, so a row that has moved since
            // binding reports where it is now; NO_POSITION, as during removal, is dropped.
            int at = holder.getBindingAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, at);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final TextView title;
        @NonNull
        final ImageView selected;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtTitle);
            selected = itemView.findViewById(R.id.imgSelected);
        }
    }
}
