/*
 * Displays call history rows in a RecyclerView, keeping the list in an AsyncListDiffer so that
 * every change (submitList, replaceItem, removeItemById, updateDisplayNames) copies the current
 * list, edits the copy and submits it for diffing. Clicks on a row's views share one listener per
 * holder that routes into handleClick, which reads the holder's position at click time and calls
 * the CallHistoryListener according to the view id and select mode. Selection lives in
 * selectedItems and is rebuilt into each row's checkbox on bind. setSelectMode and the selection
 * methods other than single-select select do not notify, so the caller must trigger a rebind for
 * rows to change.
 */
package us.zoom.zphone.zpsi.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.IntStream;

import us.zoom.prism.layout.ZMPrismSwipeLayout;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.videomeetings.AppResources;
import us.zoom.videomeetings.databinding.ZmCallHistoryItemBinding;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.zpsi.CallHistory;
import us.zoom.zphone.zpsi.CmmPSIServiceHelper;

public class CallHistoryAdapter extends RecyclerView.Adapter<CallHistoryAdapter.CallHistoryViewHolder> {

    /**
     * Callbacks to the host; every position passed is the holder's binding adapter position read
     * when the click happened, and calls are skipped entirely while no listener is set.
     */
    public interface CallHistoryListener {
        void onItemClick(@NonNull CallHistory callHistory);
        void onDeleteClick(View view, int position, @NonNull CallHistory callHistory);
        void onMoreClick(@NonNull String id, int position);
        void onSelectionAdded(@NonNull String id, int position);
        void onSelectionRemoved(@NonNull String id);
    }

    /**
     * Rows are matched across lists by id, and a matched row is rebound only when one of the
     * compared displayed fields differs.
     */
    private static final DiffUtil.ItemCallback<CallHistory> DIFF_CALLBACK = new DiffUtil.ItemCallback<CallHistory>() {
        @Override
        public boolean areItemsTheSame(@NonNull CallHistory oldItem, @NonNull CallHistory newItem) {
            // Compare by unique ID
            return StringUtils.isSameString(oldItem.getId(), newItem.getId());
        }

        // Fields not listed here, such as the buddy jid, can change without the row being rebound.
        @Override
        public boolean areContentsTheSame(@NonNull CallHistory oldItem, @NonNull CallHistory newItem) {
            // Compare displayed properties
            return oldItem.getState() == newItem.getState() &&
                    oldItem.getDirection() == newItem.getDirection() &&
                    oldItem.getType() == newItem.getType() &&
                    StringUtils.isSameString(oldItem.getNumber(), newItem.getNumber()) &&
                    StringUtils.isSameString(oldItem.getZOOMDisplayName(), newItem.getZOOMDisplayName()) &&
                    oldItem.getTime() == newItem.getTime();
        }
    };

    @NonNull
    private final Context context;
    @Nullable
    private CallHistoryListener listener;
    /**
     * Read both in onBindViewHolder, to swap the more and delete buttons for the checkbox, and in
     * handleClick, to redirect row taps to the checkbox.
     */
    private boolean selectMode;
    /**
     * Fixed at construction from the call log setting; when false, select keeps at most one item.
     */
    private boolean multiSelectEnabled;
    @NonNull
    private final Set<CallHistory> selectedItems = new HashSet<>();
    private final AsyncListDiffer<CallHistory> differ;

    public CallHistoryAdapter(@NonNull Context context, @Nullable CallHistoryListener listener) {
        this.context = context;
        // The differ is bound to this adapter, so it sends the insert, remove, move and change
        // notifications itself once a submitted list is diffed.
        this.differ = new AsyncListDiffer<>(this, DIFF_CALLBACK);
        this.listener = listener;
        this.multiSelectEnabled = CmmPSIServiceHelper.getInstance().isCallLogEnabled();
    }

    public void submitList(@Nullable List<CallHistory> newList) {
        submitList(newList, null);
    }

    /**
     * A null list clears the rows; commitCallback runs after the new list becomes current, which
     * may be after this call returns.
     */
    public void submitList(@Nullable List<CallHistory> newList, @Nullable Runnable commitCallback) {
        // Copy so AsyncListDiffer always receives a new list instance
        List<CallHistory> copy = (newList != null) ? new ArrayList<>(newList) : null;
        differ.submitList(copy, commitCallback);
    }

    @Nullable
    public CallHistory getItem(int position) {
        List<CallHistory> currentList = differ.getCurrentList();
        // Out-of-range positions, including RecyclerView.NO_POSITION (-1), give null instead of
        // throwing.
        return (position >= 0 && position < currentList.size()) ?
                currentList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @NonNull
    @Override
    public CallHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ZmCallHistoryItemBinding binding = ZmCallHistoryItemBinding.inflate(inflater, parent, false);
        CallHistoryViewHolder holder = new CallHistoryViewHolder(binding);
        // The lambda captures the holder rather than a position, so a recycled holder always
        // reports the item it currently shows.
        View.OnClickListener clickListener = v -> dispatchClick(this, holder, v);
        binding.content.setOnClickListener(clickListener);
        binding.showDialog.setOnClickListener(clickListener);
        binding.checkSelectItem.setOnClickListener(clickListener);
        binding.btnDelete.setOnClickListener(clickListener);
        return holder;
    }

    // Forwards a click on an item view to the given adapter
    public static void dispatchClick(CallHistoryAdapter adapter, CallHistoryViewHolder holder, View view) {
        adapter.handleClick(holder, view);
    }

    private void handleClick(CallHistoryViewHolder holder, View view) {
        // The position can be NO_POSITION while an update is pending, and the size check also
        // covers a list that shrank after the row was bound.
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION || position >= getItemCount()) {
            return;
        }
        CallHistory item = getItem(position);
        if (item == null) {
            return;
        }
        int id = view.getId();
        if (id == AppResources.ViewIds.content) {
            if (listener != null) {
                if (selectMode) {
                    // performClick toggles the checkbox and then fires this same click listener,
                    // so the tap ends up in the checkSelectItem branch below.
                    holder.binding.checkSelectItem.performClick();
                } else {
                    listener.onItemClick(item);
                }
            }
        } else if (id == AppResources.ViewIds.showDialog) {
            // The more button does nothing in select mode.
            if (listener != null && !selectMode) {
                listener.onMoreClick(item.getId(), position);
            }
        } else if (id == AppResources.ViewIds.checkSelectItem) {
            if (listener != null) {
                // By the time this runs the checkbox has already toggled, so its new checked state
                // decides whether the item is added or removed; without a listener the set is left
                // unchanged.
                if (((CheckBox) view).isChecked()) {
                    select(item);
                    listener.onSelectionAdded(item.getId(), position);
                } else {
                    deselectById(item.getId());
                    listener.onSelectionRemoved(item.getId());
                }
            }
        } else if (id == AppResources.ViewIds.btnDelete) {
            // The swipe is closed before the delete callback, and only when the row's root view is
            // a ZMPrismSwipeLayout.
            resetSwipe(holder);
            if (listener != null) {
                listener.onDeleteClick(view, position, item);
            }
        }
    }

    private void resetSwipe(@NonNull CallHistoryViewHolder holder) {
        View itemView = holder.itemView;
        if (itemView instanceof ZMPrismSwipeLayout) {
            ((ZMPrismSwipeLayout) itemView).close();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CallHistoryViewHolder holder, int position) {
        CallHistory item = getItem(position);
        if (item == null) {
            return;
        }

        ZmCallHistoryItemBinding binding = holder.binding;

        // Each branch sets all three views, because a recycled holder may come from the other
        // mode.
        if (selectMode) {
            binding.showDialog.setVisibility(View.GONE);
            binding.checkSelectItem.setVisibility(View.VISIBLE);
            binding.btnDelete.setVisibility(View.GONE);
        } else {
            binding.showDialog.setVisibility(View.VISIBLE);
            binding.checkSelectItem.setVisibility(View.GONE);
            binding.btnDelete.setVisibility(View.VISIBLE);
        }
        // Checked state is restored from the set on every bind, since holders are reused for other
        // items.
        binding.checkSelectItem.setChecked(selectedItems.contains(item));
        binding.checkSelectItem.setTag(position);
        binding.showDialog.setTag(position);

        // Call state color logic
        int state = item.getState();
        // Any other state resets the color and hides the label, which a recycled row may still
        // show from a previous item.
        if (state == 1 || state == 4) {
            binding.txtBuddyName.setTextColor(context.getResources().getColor(AppResources.color.zm_v2_txt_desctructive));
            binding.txtMissCall.setVisibility(View.VISIBLE);
            binding.txtMissCall.setText(context.getResources().getText(AppResources.string.zm_tab_call_missed_14480));
        } else {
            binding.txtBuddyName.setTextColor(context.getResources().getColor(AppResources.color.zm_v2_txt_primary));
            binding.txtMissCall.setVisibility(View.GONE);
        }

        // Outgoing call icon
        if (item.getDirection() == 2) {
            binding.imgOutCall.setVisibility(View.VISIBLE);
        } else {
            binding.imgOutCall.setVisibility(View.INVISIBLE);
        }

        // Call number or type display
        if (item.getType() == 2) {
            binding.txtCallNo.setText(AppResources.string.zm_hint_call_zoom_audio_14480);
        } else if (item.getType() == 1) {
            binding.txtCallNo.setText(AppResources.string.zm_hint_call_zoom_video_14480);
        } else {
            binding.txtCallNo.setText(item.getNumber());
        }

        // Date and time display
        binding.txtCallDate.setText(TimeFormatUtil.formatDate(
                context, item.getTime()));
        binding.txtCallTime.setText(TimeFormatUtil.formatTime(
                context, item.getTime()));

        // Contact info and avatar
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZmBuddyMetaInfo zmBuddyMetaInfo = null;
        if (zoomMessenger != null) {
            if (StringUtils.isEmpty(item.getBuddyJid())) {
                zmBuddyMetaInfo = ZMPhoneSearchHelper.getInstance()
                        .getBuddyByPhoneNumber(item.getNumber());
            } else {
                zmBuddyMetaInfo = ZmBuddyMetaInfo.fromZoomBuddy(zoomMessenger.getBuddyWithJID(item.getBuddyJid()),
                        ZoomMessengerHolder.getInstance());
            }
        }

        if (zmBuddyMetaInfo != null) {
            // This writes the found screen name into the item object that the differ also holds,
            // so it persists across later binds and diffs.
            item.setZOOMDisplayName(zmBuddyMetaInfo.getScreenName());
            AvatarView.AvatarParams avatarForBuddyMetaInfo = AvatarUtils.getAvatarParams(zmBuddyMetaInfo);
            binding.avatarView.show(avatarForBuddyMetaInfo);
            binding.presenceStateView.setVisibility(View.VISIBLE);
            binding.presenceStateView.setState(zmBuddyMetaInfo);
            binding.presenceStateView.refresh();
        } else {
            // With no buddy found the name line keeps whatever display name the item already had.
            AvatarView.Params avatarForNoSipCallMate = new AvatarView.AvatarParams(0, true).setResource(
                    AppResources.drawable.zm_no_avatar, null);
            binding.avatarView.show(avatarForNoSipCallMate);
            binding.presenceStateView.setVisibility(View.GONE);
        }
        binding.txtBuddyName.setText(item.getZOOMDisplayName());
    }

    /**
     * Only the first item with a matching id is replaced, and no match means nothing is submitted;
     * for example, with [a, b, c] and an update carrying b's id, index 1 is replaced and [a, b',
     * c] is submitted.
     */
    public void replaceItem(@Nullable CallHistory updated) {
        if (updated == null) {
            return;
        }
        List<CallHistory> list = differ.getCurrentList();
        IntStream.range(0, list.size()).filter(index -> hasSameIdAt(list, updated, index)).findFirst()
                .ifPresent(index -> replaceItemAt(list, updated, index));
    }

    private static boolean hasSameIdAt(List<CallHistory> list, CallHistory item, int index) {
        return StringUtils.isSameString(list.get(index).getId(), item.getId());
    }

    private void replaceItemAt(List<CallHistory> currentList, CallHistory newItem, int index) {
        ArrayList<CallHistory> newListCopy = new ArrayList<>(currentList);
        newListCopy.set(index, newItem);
        submitList(newListCopy);
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Every item with the id is removed, and a new list is submitted only when at least one was
     * found; the return value tells the caller whether anything was removed.
     */
    public boolean removeItemById(@Nullable String itemId) {
        if (itemId == null) return false;

        ArrayList<CallHistory> newList = new ArrayList<>(differ.getCurrentList());
        boolean removed = newList.removeIf(item -> idMatches(itemId, item));

        if (removed) {
            submitList(newList);
        }
        return removed;
    }

    public static boolean idMatches(String id, CallHistory item) {
        return hasId(id, item);
    }

    private static boolean hasId(String id, CallHistory item) {
        return StringUtils.isSameString(id, item.getId());
    }

    /**
     * An item already in the set is ignored. In single-select mode the set is cleared first and
     * the whole list rebinds so the previously checked row unchecks; in multi-select mode nothing
     * is notified.
     */
    public void select(@NonNull CallHistory item) {
        if (!selectedItems.contains(item)) {
            if (!multiSelectEnabled) {
                selectedItems.clear();
            }
            selectedItems.add(item);
            if (!multiSelectEnabled) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Neither the rows nor the listener are notified, so checkboxes update only when rows are next
     * bound.
     */
    public void selectAll() {
        selectedItems.clear();
        selectedItems.addAll(differ.getCurrentList());
    }

    public void deselectById(@Nullable String id) {
        // A null id is ignored.
        if (id == null) return;

        // Create a CallHistory object with just the ID to use in remove()
        CallHistory tempItem = new CallHistory();
        tempItem.setId(id);
        selectedItems.remove(tempItem);
    }

    public void clearSelection() {
        selectedItems.clear();
    }

    @NonNull
    public List<CallHistory> getSelectedItems() {
        // A copy of the set, so its order follows HashSet iteration rather than list position.
        return new ArrayList<>(selectedItems);
    }

    /**
     * Only changes the flag; rows already shown keep their old controls until they are rebound.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void updateDisplayNames(@Nullable List<String> buddyJids) {
        if (buddyJids == null || buddyJids.isEmpty()) {
            return;
        }

        List<CallHistory> currentList = differ.getCurrentList();
        boolean updated = false;

        // Create a copy for modification
        ArrayList<CallHistory> updatedList = new ArrayList<>(currentList);

        // The copy keeps the current order, so index i is also the adapter position passed to
        // notifyItemChanged.
        for (int i = 0; i < updatedList.size(); i++) {
            CallHistory item = updatedList.get(i);
            String buddyJid = item.getBuddyJid();
            if (!StringUtils.isEmpty(buddyJid) && buddyJids.contains(buddyJid)) {
                // Update display name. The item is also in the shown list, so the diff below sees
                // no change; its row is rebound here.
                item.updateZOOMDisplayName();
                notifyItemChanged(i);
                updated = true;
            }
        }

        // Submit updated list if changes were made
        if (updated) {
            submitList(updatedList);
        }
    }

    /**
     * The holder keeps the binding so that onBindViewHolder and handleClick reach the row's child
     * views directly.
     */
    public static class CallHistoryViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmCallHistoryItemBinding binding;

        public CallHistoryViewHolder(@NonNull ZmCallHistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
