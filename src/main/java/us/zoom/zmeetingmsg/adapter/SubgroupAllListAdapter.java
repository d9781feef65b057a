/*
 * Backs a quick-search list of subgroup entries with one mutable list, mItems, which every mutator
 * edits in place. Building a row goes getView(position), then createNormalItemView, then
 * getView(context, convertView, item), which reuses or creates a MeetingSubgroupAllListItemView,
 * attaches the click callback and binds the item. Callers fill the list with addItem, updateItem
 * or initEveryoneGroup, then may narrow it with filter and reorder it with sort. None of these
 * methods notifies data-set observers. Accessibility text depends on each item's position and is
 * recomputed only by updateItemDescription, which filter and initEveryoneGroup call.
 */
package us.zoom.zmeetingmsg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.SortKeyUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.SubgroupActionListener;
import us.zoom.proguard.SubgroupItem;
import us.zoom.proguard.SubgroupItemComparator;
import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmeetingmsg.view.mm.MeetingSubgroupAllListItemView;

public class SubgroupAllListAdapter extends QuickSearchListView.QuickSearchListDataAdapter {

    /**
     * Returned by getItemId when the position is out of range or the item has no name.
     */
    private static final long ERROR_ITEM_ID = -1;
    private static final int ITEM_TYPE_NORMAL = 0;
    /**
     * May contain null entries, because addItem and updateItem accept null; every read path here
     * checks for null before use.
     */
    @NonNull
    private List<SubgroupItem> mItems = new ArrayList<>();

    private boolean mLazyLoadAvatarDisabled = false;
    /**
     * Handed to each item view on every bind, so a new callback set later reaches a row the next
     * time that row is rebound.
     */
    @Nullable
    private SubgroupActionListener mCallbackUI;
    /**
     * When this is null, initEveryoneGroup and updateItemDescription both do nothing.
     */
    @Nullable
    private Context mContext;

    @Nullable
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < 0 || position >= getCount()) {

            return null;
        }

        // getItemViewType always returns ITEM_TYPE_NORMAL, so this switch has a single live
        // branch.
        switch (getItemViewType(position)) {
            case ITEM_TYPE_NORMAL:
                return createNormalItemView(position, convertView);
        }
        return null;
    }

    /**
     * Reuses convertView only when it already is a MeetingSubgroupAllListItemView; any other
     * recycled view is discarded and a new one is built. The listener is set again on every call
     * because a recycled view may still hold an older one.
     */
    @Nullable
    public View getView(Context context, View convertView, @NonNull SubgroupItem item) {
        MeetingSubgroupAllListItemView itemView;
        if (convertView instanceof MeetingSubgroupAllListItemView) {
            itemView = (MeetingSubgroupAllListItemView) convertView;
        } else {
            itemView = new MeetingSubgroupAllListItemView(context);
        }
        itemView.setOnSubgroupClickListener(mCallbackUI);
        bindView(itemView, item);
        return itemView;
    }

    public SubgroupAllListAdapter(@Nullable Context context) {
        this.mContext = context;

    }

    @Nullable
    private View createNormalItemView(int position, View convertView) {
        if (position < 0 || position >= getCount()) {

            return null;
        }
        // getItem returns null for a null entry in mItems, which is why null is checked again here
        // after the range check.
        SubgroupItem item = (SubgroupItem) getItem(position);
        if (item == null) {
            return null;
        }
        return getView(mContext, convertView, item);
    }

    public void addItem(@Nullable SubgroupItem item) {
        mItems.add(item);
    }

    public void bindView(@NonNull MeetingSubgroupAllListItemView itemView, @NonNull SubgroupItem item) {
        itemView.setGroupItem(item);
    }

    public void clear() {
        mItems.clear();
    }

    /**
     * Removes non-matching items from mItems itself, so to widen the filter later the caller must
     * clear the list and add the items again. The group name is lowercased in the current locale
     * but the filter is not, so the filter must already be lowercase: "team" matches "Team A", but
     * "Team" never matches anything. An empty filter keeps every item that has a non-null name.
     */
    public void filter(@NonNull String filter) {
        // The loop walks backwards so that removing index i does not shift the entries that have
        // not been visited yet.
        for (int i = mItems.size() - 1; i >= 0; i--) {
            SubgroupItem item = mItems.get(i);
            if (item == null || item.getGroupName() == null || !item.getGroupName().toLowerCase(LocaleUtils.getLocale()).contains(filter)) {
                mItems.remove(i);
            }
        }
        updateItemDescription();
    }

    /**
     * Linear scan that returns the index of the first entry with an equal group id, or -1 when
     * groupId is null or nothing matches.
     */
    public int findItem(@Nullable String groupId) {
        if (groupId == null) {
            return -1;
        }
        for (int i = 0; i < mItems.size(); i++) {
            SubgroupItem item = mItems.get(i);
            if (item != null && StringUtils.isSameString(groupId, item.getGroupId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        SubgroupItem item = (SubgroupItem) getItem(position);
        if (item == null || item.getGroupName() == null) {
            return ERROR_ITEM_ID;
        }
        // The id comes from the group name, not the group id, so two subgroups with the same name
        // get the same item id.
        return item.getGroupName().hashCode();
    }


    @Override
    public String getItemSortKey(Object item) {
        // Any object that is not a SubgroupItem, and any item whose sort key is null, gets "" so
        // the quick-search index never receives null.
        if (item instanceof SubgroupItem) {
            String sortKey = ((SubgroupItem) item).getSortKey();
            return sortKey == null ? "" : sortKey;
        } else {
            return "";
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_NORMAL;
    }


    /**
     * Inserts a synthetic entry at index 0, labelled with the localized "everyone" string and
     * given a sort key derived from groupId. Nothing checks for an existing entry, so calling this
     * twice adds two. It does nothing when groupId is empty or no context is held.
     */
    public void initEveryoneGroup(@Nullable String groupId) {
        if (!StringUtils.isEmpty(groupId) && mContext != null) {
            SubgroupItem item = new SubgroupItem(
                    "MAIN_GROUP_EVERYONE", groupId, mContext.getString(
                    AppResources.string.zm_mi_everyone_122046), SortKeyUtils.getSortKey(groupId, LocaleUtils.getLocale()), false, true);
            mItems.add(0, item);
            updateItemDescription();
        }
    }

    /**
     * Removes only the first entry with a matching group id; an unknown or null id leaves the list
     * unchanged.
     */
    public void removeItem(@Nullable String itemId) {
        int idx = findItem(itemId);
        if (idx >= 0) {
            removeItemAt(idx);
        }
    }

    /**
     * An out-of-range index is ignored rather than throwing.
     */
    public void removeItemAt(int index) {
        if (index >= 0 && index < mItems.size()) {
            mItems.remove(index);
        }
    }

    public void setLazyLoadAvatarDisabled(boolean mLazyLoadAvatarDisabled) {
        this.mLazyLoadAvatarDisabled = mLazyLoadAvatarDisabled;
    }

    public void setUICallBack(@Nullable SubgroupActionListener callBack) {
        mCallbackUI = callBack;
    }


    public void sort() {
        // Reads the locale at the time of each call, so ordering follows the current language
        // setting.
        Collections.sort(mItems, new SubgroupItemComparator(LocaleUtils.getLocale()));
    }

    /**
     * If an entry with the same group id exists it is replaced at its position, otherwise the item
     * is appended. item is dereferenced before the lookup, so it must not be null.
     */
    public void updateItem(@Nullable SubgroupItem item) {
        int idx = findItem(item.getGroupId());
        if (idx >= 0) {
            mItems.set(idx, item);
        } else {
            mItems.add(item);
        }
    }

    /**
     * Runs only while touch exploration is on. Each item gets "name, " followed by a localized
     * string, plus its 1-based position and the list size; for example the third of five items
     * gets 3 and 5. Positions go stale after sort, removeItem or updateItem until this is called
     * again.
     */
    public void updateItemDescription() {

        if (mContext == null || !AccessibilityUtils.isTouchExplorationEnabled(mContext)) {
            return;
        }

        for (int i = 0; i < mItems.size(); i++) {
            SubgroupItem item = mItems.get(i);
            if (item == null) {
                continue;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(item.getGroupName()).append(", ");
            String description = sb.append(mContext.getString(AppResources.string.zm_msg_button_292937)).toString();
            item.setAccessibilityDescription(description, i + 1, mItems.size());
        }
    }


}
