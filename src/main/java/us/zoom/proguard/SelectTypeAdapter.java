package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * The single-choice type list of the approve/block regions page (None / Allow / Deny): the data-regions rows, and
 * rows that take no tap while the account locks the option.
 */
public class SelectTypeAdapter extends DataRegionsAdapter {
    public interface OnItemClickListener extends DataRegionsAdapter.OnItemClickListener {
    }

    private boolean selectable = true;

    public SelectTypeAdapter(boolean accessibilityEnabled) {
        super(accessibilityEnabled);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (!selectable) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
        holder.itemView.setEnabled(selectable);
    }
}
