package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.proguard.ItemTimeComparator;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.StringUtils;

/**
 * Holds messages in allItems and derives visibleItems from them, adding time headers; adapter
 * positions index visibleItems. Edits to allItems show on screen only after refresh() or
 * sortAllItems().
 */
public class SmsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    private List<SmsItem> visibleItems;
    @NonNull
    private List<SmsItem> allItems;
    @NonNull
    private Context context;

    @Nullable
    private String filterKey;
    @Nullable
    private PbxSmsRecyleView.SmsItemListener listener;

    /**
     * The key is only used for headers created on the next rebuild; setting it does not refresh
     * the list.
     */
    public void setFilterKey(@Nullable String filterKey) {
        this.filterKey = filterKey;
    }

    public void setListener(@Nullable PbxSmsRecyleView.SmsItemListener listener) {
        this.listener = listener;
    }

    /**
     * Reads allItems, so the result is never a time header; null when empty.
     */
    @Nullable
    public SmsItem getFirstItem() {
        if (allItems.size() > 0) {
            return allItems.get(0);
        }
        return null;
    }


    /**
     * Rebuilds visibleItems from allItems and animates the change with DiffUtil instead of a full
     * reset.
     */
    private void rebuildVisibleItems() {
        // The old contents must be copied first because visibleItems is cleared and refilled in
        // place, and the diff needs both versions.
        List<SmsItem> oldVisibleItems = new ArrayList<>(visibleItems);
        // The same objects appear in both lists and hideName is reset on them below, so their old
        // flags are kept for the diff.
        int[] oldFlags = new int[oldVisibleItems.size()];
        for (int i = 0; i < oldFlags.length; i++) {
            oldFlags[i] = oldVisibleItems.get(i).getFlags();
        }
        visibleItems.clear();

        for (int i = 0; i < allItems.size(); i++) {
            SmsItem smsItem = allItems.get(i);
            // Cleared on every pass so that a hidden name from an earlier rebuild does not carry
            // over.
            smsItem.setHideName(false);
            if (i == 0) {
                appendWithDateHeader(smsItem);
                continue;
            }

            SmsItem previousSmsItem = allItems.get(i - 1);
            PhoneProtos.PBXMessageContact contact = previousSmsItem.getFromContact();
            PhoneProtos.PBXMessageContact contact2 = smsItem.getFromContact();
            // The name is hidden only if all of these hold: both contacts exist, the previous item
            // does not end the group, both have non-empty numbers, those numbers match in E.164
            // form, the group keys match, and neither item is ungroupable or standalone.
            if (contact != null && contact2 != null && !previousSmsItem.endsSenderGroup()) {
                String phone1 = !TextUtils.isEmpty(contact.getPhoneNumber()) ? contact.getPhoneNumber() : null;
                String phone2 = !TextUtils.isEmpty(contact2.getPhoneNumber()) ? contact2.getPhoneNumber() : null;
                if (phone1 != null && phone2 != null) {
                    String formatE164Phone1 = PhoneNumberFormatter.formatPhoneNumberAsE164(phone1);
                    String formatE164Phone2 = PhoneNumberFormatter.formatPhoneNumberAsE164(phone2);

                    boolean hideName = TextUtils.equals(formatE164Phone1, formatE164Phone2) &&
                            TextUtils.equals(previousSmsItem.getGroupKey(), smsItem.getGroupKey()) &&
                            !smsItem.isUngroupable() && !previousSmsItem.isUngroupable() && !smsItem.isStandalone() &&
                            !previousSmsItem.isStandalone();
                    smsItem.setHideName(hideName);
                }
            }

            // This may reset hideName to false when it inserts a header, so a name is always shown
            // right after a header.
            appendWithDateHeader(smsItem);
        }


        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            private final List<SmsItem> oldItems = oldVisibleItems;
            private final List<SmsItem> newItems = visibleItems;

            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Rows with the same id are treated as the same row, so DiffUtil can move them
                // rather than removing and inserting.
                return us.zoom.proguard.StringUtils.isSameString(oldItems.get(oldItemPosition).getId(),
                        newItems.get(newItemPosition).getId());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                SmsItem oldItem = oldItems.get(oldItemPosition);
                SmsItem newItem = newItems.get(newItemPosition);
                // Only these fields count as content. A change to any other field does not cause a
                // rebind by itself.
                return oldItem.getTime() == newItem.getTime() &&
                        oldItem.getStatus() == newItem.getStatus() &&
                        StringUtils.isSameString(oldItem.getText(), newItem.getText()) &&
                        oldFlags[oldItemPosition] == newItem.getFlags() &&
                        oldItem.isChecked() == newItem.isChecked() &&
                        StringUtils.isSameString(oldItem.getSubText(), newItem.getSubText());
            }
        }).dispatchUpdatesTo(this);
    }

    @Nullable
    public SmsItem getLastItem() {
        if (allItems.size() > 0) {
            return allItems.get(allItems.size() - 1);
        }
        return null;
    }

    /**
     * Inserts by time or replaces the item with the same id. It does not refresh.
     */
    public void addItem(@NonNull SmsItem item) {
        upsertItem(item, false);
    }

    public void addItems(@NonNull List<SmsItem> list, boolean atTheEnd) {
         // Only the two ends are compared: a batch in descending order, such as times [30, 20,
         // 10], is reversed in place to [10, 20, 30]. The caller's list is changed.
         if (list.size() > 1 && list.get(0).getTime() > list.get(list.size() - 1)
                .getTime()) {
            Collections.reverse(list);
        }

        // The batch is prepended or appended as a whole without merging, so it must fall entirely
        // before or after the existing items. When the list is empty, atTheEnd makes no
        // difference.
        if (allItems.isEmpty()) {
            allItems.addAll(list);
        } else {
            if (atTheEnd) {
                allItems.addAll(list);
            } else {
                allItems.addAll(0, list);
            }
        }
    }

    /**
     * Changes only visibleItems. allItems keeps the old object, so the next rebuild shows it again
     * unless allItems was updated too. Unknown ids are ignored.
     */
    public void replaceVisibleItem(@NonNull SmsItem replacement) {
        int index = -1;
        for (int i = 0; i < visibleItems.size(); i++) {
            if (TextUtils.equals(visibleItems.get(i).getId(), replacement.getId())) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            visibleItems.set(index, replacement);
            notifyItemChanged(index);
        }
    }

    /**
     * @return All items held by this adapter.
     */
    @NonNull
    public List<SmsItem> getAllItems() {
        // This is the live backing list. Changes made through it are not reported to the
        // RecyclerView.
        return allItems;
    }

    /**
     * Check if the adapter is empty with no message items.
     *
     * @return true if there are no items.
     */
    public boolean hasNoItems() {
        return allItems.isEmpty();
    }

    /**
     * Clear all items in this adapter.
     */
    public void clearAll() {
        // No adapter notification is sent here.
        allItems.clear();
        visibleItems.clear();
    }

    public SmsListAdapter(@NonNull Context context) {
        allItems = new ArrayList<>();
        visibleItems = new ArrayList<>();
        // Stable ids come from getItemId, which hashes the item id.
        setHasStableIds(true);
        this.context = context;
    }

    /**
     * Find an item by id value.
     *
     * @param itemId The ID value of the item to find. This value is the result of running
     *               {@link SmsItem#getId} on any item.
     * @return A SmsItem if the item exists. If there are two items with the same ID, it returns the
     *         one with the smallest index.
     */
    @Nullable
    public SmsItem findItem(@NonNull String itemId) {
        // Searches allItems only, so time headers are never returned.
        for (SmsItem item : allItems) {
            if (TextUtils.equals(item.getId(), itemId)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Upsert SmsItem. That is, insert the item to the right position if it doesn't exist, or
     * update it if it exists.
     *
     * @return True if the item was inserted or updated; otherwise false.
     */
    public boolean upsertItem(@NonNull SmsItem item, boolean updatesOnly) {
        // The action is an update if the item already exists
        for (int i = 0; i < allItems.size(); ++i) {
            // The item keeps its old position even if its time changed; sortAllItems() restores
            // time order.
            if (TextUtils.equals(allItems.get(i).getId(), item.getId())) {
                allItems.set(i, item);
                return true;
            }
        }

        // With updatesOnly, an unknown id is not inserted.
        if (updatesOnly) {
            return false;
        }

        // Insert before the first item with a later time
        int index = 0;
        // Using <= places the new item after others with the same time. Example: for times [10,
        // 20, 20, 30], a new 20 goes in at index 3.
        while (index < allItems.size() && allItems.get(index).getTime() <= item.getTime()) {
            index++;
        }

        if (index < allItems.size()) {
            allItems.add(index, item);
        } else {
            allItems.add(item);
        }

        return true;
    }

    /**
     * Remove multiple items with given IDs.
     *
     * @param itemIds A collection of item IDs to locate and delete.
     * @return True if at least one item is removed; otherwise false.
     */
    public boolean removeItems(@NonNull List<String> itemIds) {
        boolean removed = false;

        for (String id : itemIds) {
            // Only the first match per id is removed, so duplicates need the id listed again. Ids
            // that are not found are skipped.
            for (int i = 0; i < allItems.size(); i++) {
                if (TextUtils.equals(allItems.get(i).getId(), id)) {
                    allItems.remove(i);
                    removed = true;
                    /* Removing an item modifies the array, so exit the inner loop and continue
                        with the next `id` */
                    break;
                }
            }
        }

        return removed;
    }

    /**
     * Insert an item at the end, preceded by a time header when needed
     *
     * @param message The new message to be added
     */
    private void appendWithDateHeader(@NonNull SmsItem message) {
        // The reference is the last visible item of view type 1, not necessarily the previous
        // message.
        SmsItem lastMessage = null;
        if (visibleItems.size() > 0) {
            int lastMessageIndex = findLastSectionIndex();
            if (lastMessageIndex >= 0) {
                lastMessage = visibleItems.get(lastMessageIndex);
            }
        }

        // Example: against a reference at 0 ms, 300001 ms or -1000 ms gets a header, while 300000
        // ms or -999 ms does not.
        long messageTime = message.getTime();
        /* Insert a header if more than 5 minutes after, or more than 999 ms before, the reference
         * message */
        if (lastMessage == null || messageTime - lastMessage.getTime() > 5 * 60 * 1000L ||
                messageTime + 999 < lastMessage.getTime()) {
            SmsItem centeredHeader = SmsItem.createTimeHeader(filterKey, messageTime);
            visibleItems.add(centeredHeader);
            // The name is always shown after a new header.
            message.setHideName(false);
        }

        visibleItems.add(message);
    }

    /**
     * Returns the index of the last visible item whose view type is 1, or -1 if there is none.
     */
    private int findLastSectionIndex() {
        if (visibleItems.size() == 0) {
            return -1;
        }

        // getItemCount() equals visibleItems.size(), so the loop covers every visible item.
        for (int i = getItemCount() - 1; i >= 0; --i) {
            if (visibleItems.get(i).getViewType() == 1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns SmsItem at index `position`. Items not within the bounds of the list of visible
     * items return null.
     *
     * @return SmsItem at position `position`. It might return null.
     */
    @Nullable
    public SmsItem getItem(int position) {
        if (position < 0 || position >= visibleItems.size()) {
            return null;
        }

        return visibleItems.get(position);
    }

    /**
     * @return The position of the item with the given `itemId`. Returns -1 if not found.
     */
    public int indexOfItem(@NonNull String itemId) {
        // An empty id never matches. The result is an adapter position, counting headers.
        if (TextUtils.isEmpty(itemId)) {
            return -1;
        }

        for (int i = 0; i < visibleItems.size(); i++) {
            if (TextUtils.equals(itemId, visibleItems.get(i).getId())) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 for a missing item or null id. Otherwise the id is derived from the id
        // string's hash, so it stays the same across rebuilds.
        SmsItem item = getItem(position);
        if (item == null || item.getId() == null) {
            return -1;
        }
        return item.getId().hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        SmsItem item = getItem(position);
        if (item != null) {
            return item.getRowType();
        }
        // View type 0 is used for positions that are out of range.
        return 0;
    }

    @NonNull
    public List<SmsItem> getVisibleItems() {
        return visibleItems;
    }

    public void refresh() {
        rebuildVisibleItems();
    }

    public void sortAllItems() {
        // Sorts allItems and then rebuilds the visible list.
        Collections.sort(allItems, new ItemTimeComparator());
        refresh();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SmsItem item = getItem(position);
        if (item != null) {
            item.bindViewHolder(holder);
            if (listener != null) {
                // Called on every bind, including rebinds of the same item.
                listener.onItemBound(item);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // If createView returns null, an empty View is used so that a non-null holder is still
        // returned.
        AbsSmsView view = SmsItem.createView(context, viewType);
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(
                view == null ? new View(context) : view) {
        };

        if (view != null) {
            // The listener is taken when the view is created, so setListener does not reach views
            // that already exist.
            view.setOnShowContextMenuListener(this.listener);
            view.setOnClickStatusImageListener(this.listener);
            view.setOnClickMeetingNOListener(this.listener);
            view.setOnClickLinkPreviewListener(this.listener);
            view.setOnClickImageListener(this.listener);
            view.setOnClickFileListener(this.listener);
            view.setOnShowImageContextMenuListener(this.listener);
            view.setOnShowFileContextMenuListener(this.listener);
            view.setOnGetSessionInfoListener(this.listener);
        }

        return viewHolder;
    }
}
