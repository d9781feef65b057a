/*
 * A fixed spacer row in the shared-line list: it inflates a layout with no data and binds nothing.
 * getKey returns the same constant for every instance, so spacers cannot be told apart by key. The
 * view type comes from the ITEM_SPACE ordinal.
 */
package us.zoom.zphone.zpbx.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter.RecyclerViewHolder;
import us.zoom.videomeetings.R;

public class SharedLineSpaceItem extends AbstractSharedLineItem {

    public static class SpaceViewHolder extends RecyclerViewHolder {

        public SpaceViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Nullable
    @Override
    public String getKey() {
        return "SharedLineSpaceItem";
    }

    /**
     * Nothing to bind, because the spacer layout holds no data-dependent views.
     */
    @Override
    public void bindViewHolder(RecyclerViewHolder viewHolder, @Nullable List<Object> payload) {

    }

    @NonNull
    public static ListDataAdapter.RecyclerViewHolder createViewHolder(@NonNull ViewGroup parent,
            SharedLineItemListener listener) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int viewId = R.layout.zm_shared_line_space_item;
        // Inflated without attaching to parent; the holder needs no view lookups, so the listener
        // is not passed on.
        View view = inflater.inflate(viewId, parent, false);

        return new SpaceViewHolder(view);
    }

    @Override
    public int getItemViewType() {
        return SharedLineItemType.ITEM_SPACE.ordinal();
    }
}
