/*
 * Variant of the in-call panel adapter that keeps the base view-type choice but binds every row as
 * disabled. Each panel view receives setDisableStatus with its item instead of update. The row is
 * then disabled whatever the item's flags, and no click listener is attached.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.zphone.zpbx.ui.SipInCallPanelView.PanelItem;

public class SipInCallAdapter extends BaseSipInCallAdapter<PanelItem> {



    public SipInCallAdapter(Context context) {
        super(context);
        // Repeats the base constructor's call; ids still come from each item's action.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        SipInCallPanelView.PanelItem panelItem = mData.get(position);
        int itemViewType = holder.getItemViewType();
        if (itemViewType == TYPE_RECORD) {
            ((SipInCallPanelRecordView) holder.itemView).setDisableStatus(panelItem);
        } else if (itemViewType == TYPE_MUTE) {
            ((SipInCallPanelMuteView) holder.itemView).setDisableStatus(panelItem);
        } else {
            ((SipInCallPanelItemView) holder.itemView).setDisableStatus(panelItem);
        }

        // Disabled whatever the item's isDisabled or isForceEnabled values are, unlike the base
        // binding.
        holder.itemView.setEnabled(false);
    }
}
