/*
 * Lays out in-call panel items in a RecyclerView, picking one of three panel view classes per item
 * from its action code and giving each row an id equal to that action. getItemViewType chooses the
 * type, onCreateViewHolder builds the view for it, and onBindViewHolder casts the holder's view
 * back to the same class. These three methods must keep the same type-to-view mapping, or binding
 * throws ClassCastException. Clicks go to the inherited listener along with the row's current
 * adapter position.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.zphone.zpbx.ui.SipInCallPanelView.PanelItem;

public class BaseSipInCallAdapter<T extends PanelItem> extends ListDataAdapter<PanelItem> {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_RECORD = 1;

    public static final int TYPE_MUTE = 2;

    public BaseSipInCallAdapter(Context context) {
        super(context);
        // Stable ids let RecyclerView match rows to views across data changes; getItemId takes
        // them from each item's action, so two items with the same action would get the same id.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        PanelItem panelItem = getItem(position);
        if (panelItem != null) {
            long id = panelItem.getAction();
            return id;
        }
        // A null item at this position gets id -1.
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        PanelItem panelItem = mData.get(position);
        // A null entry falls back to the generic item view.
        if (panelItem == null) {
            return TYPE_ITEM;
        }
        // Action 6 selects the record view and action 0 the mute view; every other action, e.g. 3,
        // gets the generic item view.
        if (panelItem.getAction() == 6) {
            return TYPE_RECORD;
        } else if (panelItem.getAction() == 0) {
            return TYPE_MUTE;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ZMPrismFrameLayout inCallPanelItemView = null;

        if (viewType == TYPE_RECORD) {
            inCallPanelItemView = new SipInCallPanelRecordView(mContext);
        } else if (viewType == TYPE_MUTE) {
            inCallPanelItemView = new SipInCallPanelMuteView(mContext);
        } else {
            inCallPanelItemView = new SipInCallPanelItemView(mContext);
        }
        return new RecyclerViewHolder(inCallPanelItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        PanelItem panelItem = mData.get(position);
        int itemViewType = holder.getItemViewType();
        if (itemViewType == TYPE_RECORD) {
            ((SipInCallPanelRecordView) holder.itemView).update(panelItem);
        } else if (itemViewType == TYPE_MUTE) {
            ((SipInCallPanelMuteView) holder.itemView).update(panelItem);
        } else {
            ((SipInCallPanelItemView) holder.itemView).update(panelItem);
        }

        // The row is disabled only when the item is disabled and not force-enabled, so
        // force-enabled wins. For example, disabled=true with forceEnabled=false gives
        // setEnabled(false), and disabled=true with forceEnabled=true gives true.
        holder.itemView.setEnabled(!panelItem.isForceEnabled() && panelItem.isDisabled() ? false : true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays correct after rows above have moved.
                    mListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Nullable
    public PanelItem findItemByAction(int action) {
        // Returns the first item with a matching action, or null for a null or empty list or when
        // nothing matches.
        if (mData == null || mData.size() == 0) return null;
        for (PanelItem item : mData) {
            if (item.getAction() == action) {
                return item;
            }
        }

        return null;
    }
}
