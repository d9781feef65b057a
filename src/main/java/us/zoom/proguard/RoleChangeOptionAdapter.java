/*
 * Binds a copied list of role-change options to rows of a check box and a title. Each check-box
 * click goes through the item rather than the box: an enabled item flips its checked flag, a
 * disabled one keeps it, and the box is then set back to the item's flag. The listener then gets
 * the item, whether it was enabled, and the flag after the click. getItems hands out the adapter's
 * own list, whose items carry the clicked state.
 */
package us.zoom.proguard;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.databinding.RecyclerviewItemOptionBottomSheetChangeHostBinding;

/**
 * The role change sheet's options, a check box and a label each. A tap on an enabled option flips its checked state; a tap
 * on a locked (disabled) one changes nothing. Either way the listener hears whether the change was allowed.
 */
public class RoleChangeOptionAdapter extends RecyclerView.Adapter<RoleChangeOptionAdapter.OptionHolder> {

    public interface OnOptionCheckedListener {
        void onOptionChecked(@NonNull RoleChangeOptionItem item, boolean canChange, boolean checked);
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        @NonNull
        final RecyclerviewItemOptionBottomSheetChangeHostBinding binding;

        OptionHolder(@NonNull RecyclerviewItemOptionBottomSheetChangeHostBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    private List<RoleChangeOptionItem> items = new ArrayList<>();
    @Nullable
    private OnOptionCheckedListener listener;

    public void setItems(@NonNull List<RoleChangeOptionItem> items) {
        // Copies the list, so later edits to the caller's list do not reach the rows; no change
        // notification is sent here.
        this.items = new ArrayList<>(items);
    }

    @NonNull
    public List<RoleChangeOptionItem> getItems() {
        // The live list, not a copy: its items reflect every click since the last setItems.
        return items;
    }

    public void setOnOptionCheckedListener(@Nullable OnOptionCheckedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionHolder(RecyclerviewItemOptionBottomSheetChangeHostBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
        RoleChangeOptionItem item = items.get(position);
        holder.binding.optionTitle.setText(item.getText());
        holder.binding.optionCheckbox.setChecked(item.isChecked());
        // Each bind replaces the click listener, so a recycled holder always acts on the item at
        // its current position.
        holder.binding.optionCheckbox.setOnClickListener(v -> {
            boolean canChange = item.isEnabled();
            if (canChange) {
                item.setChecked(!item.isChecked());
            }
            // The box shows the item's state, not its own toggle.
            holder.binding.optionCheckbox.setChecked(item.isChecked());
            if (listener != null) {
                // The flag is read after the flip: an unticked enabled item reports canChange true
                // and checked true, while a disabled one reports canChange false and its unchanged
                // flag.
                listener.onOptionChecked(item, canChange, item.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
