/*
 * Builds the rows of a selection list from two sources: the data provider's recent items and a
 * per-text set of search results. setFilter starts both the device search and the provider's
 * search. Their answers reach onLocalSearchContactResponse, onSearchBuddyByKey and
 * addSearchResults, which add deduplicated items to searchResults and rebuild the shown list.
 * rebuildShown and refreshItems let the provider set each row's picked and locked state before the
 * list is redrawn. Contact and group changes are collected as ids in pendingIds, and
 * applyPendingChanges turns them into fresh items.
 */
package us.zoom.zimmsg.chats.session;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Function;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.proguard.SessionOptions;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.view.mm.MMSelectGroupsListItem;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/**
 * The recent-session picker's list: the recent chats, or while the user types the chats and contacts
 * matching the text (the recent rows, the device's contact search and the server's). A tap picks or
 * un-picks a row; a group whose members are to be chosen one by one asks for that instead. Changes of
 * contacts and groups are kept until applyPendingChanges.
 */
public class RecentSessionsAdapter extends RecyclerView.Adapter<RecentSessionsAdapter.ItemHolder> {

    /** The picker's side of the list. */
    public interface Listener {
        void onItemChecked(boolean checked, @NonNull MMBuddyItem item);

        void onGroupCheckedChanged(boolean checked, @NonNull String groupId);

        /** The members of the group are to be chosen one by one. */
        void onGroupMembersRequested(@NonNull SelectContactsParamter paramter);
    }

    /**
     * Cap on the results requested from the device's contact search.
     */
    private static final int LOCAL_SEARCH_MAX = 50;

    @NonNull
    private final Context context;
    @NonNull
    private final SessionOptions options;
    @NonNull
    private final List<MMBuddyItem> shown = new ArrayList<>();
    /** Rows found by searching, by id (kept while the same text is searched). */
    @NonNull
    private final List<MMBuddyItem> searchResults = new ArrayList<>();
    @NonNull
    private final Set<String> pendingIds = new HashSet<>();
    @Nullable
    private RecentSessionDataProvider dataProvider;
    @Nullable
    private Listener listener;
    @Nullable
    private RecyclerView recyclerView;
    @Nullable
    private String groupId;
    private boolean groupSelectionSingle;
    @NonNull
    private String filter = "";
    @Nullable
    private String localSearchReqId;

    public RecentSessionsAdapter(@NonNull Context context, @NonNull SessionOptions options) {
        this.context = context;
        this.options = options;
    }

    public void setDataProvider(@Nullable RecentSessionDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    public void setGroupId(@Nullable String groupId) {
        this.groupId = groupId;
    }

    public void setGroupSelectionSingle(boolean groupSelectionSingle) {
        this.groupSelectionSingle = groupSelectionSingle;
    }

    /** Shows the rows matching the text (all recent rows for none) and asks the searches for more. */
    public void setFilter(@Nullable String text) {
        String newFilter = text == null ? "" : text.trim();
        // The comparison ignores case. Typing "Ann" then "ann" keeps the results found so far,
        // while "Ann" then "Anna" clears them and frees the request id so that a new device search
        // can start.
        if (!newFilter.equalsIgnoreCase(filter)) {
            searchResults.clear();
            localSearchReqId = null;
        }
        // The filter is stored before startLocalSearch runs, because that method reads it as the
        // keyword.
        filter = newFilter;
        if (!filter.isEmpty()) {
            startLocalSearch();
            if (dataProvider != null) {
                dataProvider.onSearch(filter);
            }
        }
        // With an empty filter no search is sent, and all recent rows are shown.
        rebuildShown();
    }

    /** The rows shown for the search text; 0 without one. */
    public int getSearchResultCount() {
        // An empty filter gives 0 even though recent rows are shown, so callers can tell a search
        // view apart from the plain list.
        return filter.isEmpty() ? 0 : shown.size();
    }

    /** Scrolls to the row of the item. */
    public void locateItem(@NonNull MMSelectContactsListItem item) {
        // Matches by item id, not identity, so a different instance of the same contact is found.
        // If the item is not shown, or the list is detached, nothing happens.
        for (int i = 0; i < shown.size(); i++) {
            if (StringUtils.isSameString(shown.get(i).getItemId(), item.getItemId())) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }

    /** The rows' picked and locked state is read again. */
    public void refreshItems() {
        if (dataProvider != null) {
            for (MMBuddyItem item : shown) {
                // The provider sets picked and locked state on the row objects themselves; the
                // redraw below then shows it.
                dataProvider.applyState(item);
            }
        }
        notifyDataSetChanged();
    }

    /** The recent chats are read again. */
    public void reloadItems() {
        if (dataProvider != null) {
            // Rebuilding the provider's items replaces the recent rows, so refreshed groups and
            // contacts come from there rather than from replaceChanged.
            dataProvider.rebuild(context);
        }
        rebuildShown();
    }

    /** A group changed; its row is read again at the next applyPendingChanges. */
    public void updateGroup(@Nullable String groupId) {
        if (!StringUtils.isEmpty(groupId)) {
            // The id is recorded even if no row shows the group yet, so a group that is made later
            // still gets read.
            pendingIds.add(groupId);
        }
    }

    /** A contact changed; true when a row shows it (it is read again at the next applyPendingChanges). */
    public boolean updateBuddy(@Nullable String jid) {
        if (StringUtils.isEmpty(jid)) {
            return false;
        }
        // Only ids shown at this moment are recorded; a contact that is not on screen is ignored
        // and gives false.
        for (MMBuddyItem item : shown) {
            if (jid.equals(item.getItemId())) {
                pendingIds.add(jid);
                return true;
            }
        }
        return false;
    }

    /** Reads the changed rows again. */
    public void applyPendingChanges() {
        // With nothing pending, or no provider to build items, the rows are just redrawn.
        if (pendingIds.isEmpty() || dataProvider == null) {
            notifyDataSetChanged();
            return;
        }
        // Search results are swapped in place first; pendingIds is then cleared before
        // reloadItems, which rebuilds the recent rows and the shown list.
        replaceChanged(searchResults);
        pendingIds.clear();
        reloadItems();
    }

    /** A group was made, changed or left: its row is read again. */
    public void onGroupAction(int errorCode, @Nullable GroupAction groupAction, @Nullable String actionOwners) {
        // A nonzero error code means the action failed, so nothing is refreshed.
        if (errorCode == 0 && groupAction != null) {
            updateGroup(groupAction.getGroupId());
        }
    }

    /** The device's contact search answered: its chats and contacts join the rows found. */
    public void onLocalSearchContactResponse(@Nullable String reqId, @Nullable List<String> jids) {
        // After the text changes, localSearchReqId is reset, so an answer to an older request
        // fails the equals check and is dropped.
        if (reqId == null || !reqId.equals(localSearchReqId) || jids == null) {
            return;
        }
        // Clearing the id means a later setFilter with the same text sends a new device search.
        localSearchReqId = null;
        for (String jid : jids) {
            addSearchResult(jid);
        }
        rebuildShown();
    }

    /** The server's contact search for the key answered: its contacts join the rows found. */
    public void onSearchBuddyByKey(@Nullable String key, int recalled) {
        if (dataProvider != null) {
            // The waiting flag is cleared even when the answer is dropped below, so the provider
            // stops waiting for every server reply.
            dataProvider.setWaitingSearchResult(false);
        }
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // The key is trimmed and compared ignoring case, the same way as setFilter, so an answer
        // for outdated text is ignored.
        if (messenger == null || key == null || !key.trim().equalsIgnoreCase(filter)) {
            return;
        }
        ZoomBuddySearchData data = messenger.getBuddySearchData();
        int count = data == null ? 0 : data.getBuddyCount();
        for (int i = 0; i < count; i++) {
            ZoomBuddy buddy = data.getBuddyAt(i);
            if (buddy != null) {
                addSearchResult(buddy.getJid());
            }
        }
        rebuildShown();
    }

    /** Chats or contacts found by another search (channels, phone sessions) join the rows found for the text. */
    public void addSearchResults(@Nullable List<String> ids) {
        // Without search text these ids would never be shown, so they are not kept.
        if (ids == null || filter.isEmpty()) {
            return;
        }
        for (String id : ids) {
            addSearchResult(id);
        }
        rebuildShown();
    }

    /** Runs the action on each row shown; the list is redrawn when an action changed a row. */
    public void forEachItem(@NonNull Function<MMBuddyItem, Boolean> action) {
        boolean changed = false;
        for (MMBuddyItem item : shown) {
            // Boolean.TRUE.equals counts a null result as no change. The |= operator does not
            // short-circuit, so every row still gets the action.
            changed |= Boolean.TRUE.equals(action.apply(item));
        }
        if (changed) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zm_mm_select_contacts_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        MMBuddyItem item = shown.get(position);
        boolean checked = isChecked(item);
        boolean disabled = isDisabled(item);
        if (holder.check != null) {
            holder.check.setText(item.getScreenName());
            holder.check.setChecked(checked);
            holder.check.setEnabled(!disabled);
        }
        if (holder.txtEmail != null) {
            // Group rows show no email line.
            holder.txtEmail.setText(item instanceof MMSelectGroupsListItem ? null : item.getAccountEmail());
        }
        holder.itemView.setEnabled(!disabled);
        // The lambda captures this row's item, so a rebound holder replaces the old click target.
        holder.itemView.setOnClickListener(v -> onRowClicked(item));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    private void onRowClicked(@NonNull MMBuddyItem item) {
        if (isDisabled(item) || listener == null) {
            return;
        }
        // If the provider selects group contacts and is not in folder mode, a group row opens
        // member choice, unless the adapter is in single group selection. Otherwise the group is
        // toggled as one row.
        if (item instanceof MMSelectGroupsListItem) {
            MMSelectGroupsListItem group = (MMSelectGroupsListItem) item;
            boolean folderMode = dataProvider != null && dataProvider.isFolderMode();
            boolean chooseMembers = dataProvider != null && dataProvider.isGroupContactSelect() && !folderMode;
            if (chooseMembers && !groupSelectionSingle) {
                SelectContactsParamter paramter = new SelectContactsParamter();
                paramter.groupId = group.getItemId();
                paramter.title = group.getScreenName();
                // The request carries the state the group would have after the tap; the group
                // itself is not toggled on this path, and nothing is refreshed.
                paramter.isChecked = !group.isChecked();
                paramter.isContainsAllInGroup = true;
                paramter.isOnlySameOrganization = options.onlySameOrg && !StringUtils.isEmpty(groupId);
                paramter.isExternalUsersCanAddExternalUsers = options.externalUsersCanAddExternalUsers;
                listener.onGroupMembersRequested(paramter);
                return;
            }
            boolean checked = !group.isChecked();
            group.setIsChecked(checked);
            listener.onItemChecked(checked, group);
            // A null item id would be passed on as the text "null" here.
            listener.onGroupCheckedChanged(checked, String.valueOf(group.getItemId()));
        } else if (item instanceof MMSelectContactsListItem) {
            MMSelectContactsListItem contact = (MMSelectContactsListItem) item;
            boolean checked = !contact.isChecked();
            contact.setIsChecked(checked);
            listener.onItemChecked(checked, contact);
        }
        // State is read back from the provider, which may override the toggle just made (for
        // example, a row it keeps locked).
        refreshItems();
    }

    private boolean isChecked(@NonNull MMBuddyItem item) {
        if (item instanceof MMSelectGroupsListItem) {
            return ((MMSelectGroupsListItem) item).isChecked();
        }
        // Rows of any other type are shown as not picked and not locked.
        return item instanceof MMSelectContactsListItem && ((MMSelectContactsListItem) item).isChecked();
    }

    private boolean isDisabled(@NonNull MMBuddyItem item) {
        if (item instanceof MMSelectGroupsListItem) {
            return ((MMSelectGroupsListItem) item).isDisable();
        }
        return item instanceof MMSelectContactsListItem && ((MMSelectContactsListItem) item).isDisable();
    }

    private void startLocalSearch() {
        SearchMgr searchMgr = ZoomMessengerHolder.getInstance().getSearchMgr();
        // While a request is pending, a repeated setFilter with the same text sends no second
        // request; without a SearchMgr, no device results arrive.
        if (searchMgr == null || localSearchReqId != null) {
            return;
        }
        // Searches contacts, channels and personal entries by name, but not channel membership; at
        // most LOCAL_SEARCH_MAX results.
        IMProtos.LocalSearchContactFilter searchFilter = IMProtos.LocalSearchContactFilter.newBuilder()
                .setKeyWord(filter)
                .setMaxCount(LOCAL_SEARCH_MAX)
                .setNeedSearchBuddy(true)
                .setNeedSearchChannel(true)
                .setNeedSearchPersonal(true)
                .setNeedMatchChannelMember(false)
                .build();
        localSearchReqId = searchMgr.localSearchContact(searchFilter);
    }

    private void addSearchResult(@Nullable String id) {
        if (dataProvider == null || StringUtils.isEmpty(id)) {
            return;
        }
        // The linear scan keeps each id at most once across all three search sources.
        for (MMBuddyItem known : searchResults) {
            if (id.equals(known.getItemId())) {
                return;
            }
        }
        // Ids the provider cannot build an item for are skipped.
        MMBuddyItem item = dataProvider.createItem(id);
        if (item != null) {
            searchResults.add(item);
        }
    }

    private void replaceChanged(@NonNull List<MMBuddyItem> rows) {
        // Walking backwards lets rows.remove(i) run without shifting the entries still to be
        // visited.
        for (int i = rows.size() - 1; i >= 0; i--) {
            String id = rows.get(i).getItemId();
            if (id != null && pendingIds.contains(id)) {
                MMBuddyItem fresh = dataProvider == null ? null : dataProvider.createItem(id);
                // A changed id the provider can no longer build is dropped from the results.
                if (fresh == null) {
                    rows.remove(i);
                } else {
                    rows.set(i, fresh);
                }
            }
        }
    }

    /** The rows for the text: matching recent rows first, then the search results not among them. */
    private void rebuildShown() {
        shown.clear();
        List<MMBuddyItem> recent = dataProvider == null ? new ArrayList<>() : dataProvider.getItems();
        // Text and row fields are lowercased with the same locale, so the substring test is
        // case-insensitive.
        String lower = filter.toLowerCase(Locale.getDefault());
        Set<String> ids = new HashSet<>();
        for (MMBuddyItem item : recent) {
            if (lower.isEmpty() || matches(item, lower)) {
                shown.add(item);
                // Recording ids lets search results skip rows already shown from the recent list.
                // Example: recent "Ann Lee" matches "ann", so a device-search result with the same
                // id is not added again.
                ids.add(item.getItemId());
            }
        }
        if (!lower.isEmpty()) {
            for (MMBuddyItem item : searchResults) {
                if (!ids.contains(item.getItemId())) {
                    shown.add(item);
                    ids.add(item.getItemId());
                }
            }
        }
        // refreshItems applies the provider's state to the new rows and redraws.
        refreshItems();
    }

    private static boolean matches(@NonNull MMBuddyItem item, @NonNull String lower) {
        String name = item.getScreenName();
        String email = item.getAccountEmail();
        // A row matches if the text occurs anywhere in its screen name or account email; null
        // fields never match.
        return (name != null && name.toLowerCase(Locale.getDefault()).contains(lower))
                || (email != null && email.toLowerCase(Locale.getDefault()).contains(lower));
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * The layout might lack a view, so findViewById can yield null; binding checks both
         * fields.
         */
        @Nullable
        final CheckedTextView check;
        @Nullable
        final TextView txtEmail;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.check);
            txtEmail = itemView.findViewById(R.id.txtEmail);
        }
    }
}
