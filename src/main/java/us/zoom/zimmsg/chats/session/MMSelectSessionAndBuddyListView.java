package us.zoom.zimmsg.chats.session;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.proguard.SessionOptions;
import us.zoom.proguard.StringUtils;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.view.mm.MMSelectGroupsListItem;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/**
 * The chats and contacts a share or search page picks from: the user's recent chats, or while the user
 * types the ones matching the text (with what the device, server, channel and phone searches find). A tap
 * asks the page's listener, which tells whether the row stays picked; the rows picked so far are
 * {@link #getSelectedList()}. Changes of contacts and groups wait while the page is not resumed.
 */
public class MMSelectSessionAndBuddyListView extends MMSelectRecentSessionsRecyclerView {

    /** The page's side of the list. */
    public interface OnSelectSessionAndBuddyListListener {
        /**
         * A row was tapped: obj is the contact (ZmBuddyMetaInfo) or the group row, sessionId its chat.
         * True keeps the row picked.
         */
        boolean onSessionSelected(@Nullable Object obj, @Nullable String sessionId, boolean isGroup);

        /** The user searches: the page may ask the servers for more chats and people matching the text. */
        default void doSearchMore() {
        }
    }

    /** Told whether chats are held back by information barriers (the empty list then explains why). */
    public interface OnInformationBarriersListener {
        void onInformationBarriersChanged(boolean isEnabled);
    }

    /** The page picks a chat to search in (1) or a person messages were sent from (2). */
    public static final int UI_MODE_SEARCH_IN = 1;
    public static final int UI_MODE_SENT_FROM = 2;

    @NonNull
    private final SessionOptions options = new SessionOptions();
    @NonNull
    private final RecentSessionDataProvider dataProvider = new RecentSessionDataProvider(options);
    @NonNull
    private final RecentSessionsAdapter adapter;
    @NonNull
    private final List<String> selectedIds = new ArrayList<>();
    @Nullable
    private OnSelectSessionAndBuddyListListener listener;
    @Nullable
    private Fragment parentFragment;
    private int sourceType;

    public MMSelectSessionAndBuddyListView(@NonNull Context context) {
        this(context, null);
    }

    public MMSelectSessionAndBuddyListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MMSelectSessionAndBuddyListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        options.preSelectedDisable = false;
        adapter = new RecentSessionsAdapter(context, options);
        adapter.setDataProvider(dataProvider);
        adapter.setListener(new RecentSessionsAdapter.Listener() {
            @Override
            public void onItemChecked(boolean checked, @NonNull MMBuddyItem item) {
                onRowTapped(checked, item);
            }

            @Override
            public void onGroupCheckedChanged(boolean checked, @NonNull String groupId) {
            }

            @Override
            public void onGroupMembersRequested(@NonNull SelectContactsParamter paramter) {
            }
        });
        setAdapter(adapter);
    }

    public void setParentFragment(@Nullable Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    public void setOnSelectSessionAndBuddyListListener(@Nullable OnSelectSessionAndBuddyListListener listener) {
        this.listener = listener;
    }

    public void setOnInformationBarriersListener(@Nullable OnInformationBarriersListener listener) {
        dataProvider.setOnInfoBarriesListener(listener == null ? null : listener::onInformationBarriersChanged);
    }

    public void setContainsE2E(boolean containsE2E) {
        dataProvider.setContainE2E(containsE2E);
    }

    public void setContainsBlock(boolean containsBlock) {
        options.containBlock = containsBlock;
    }

    public void setContainMyNotes(boolean containMyNotes) {
        dataProvider.setContainMyNotes(containMyNotes);
    }

    /** A person is picked in the sent-from mode, so groups are not offered there. */
    public void setUIMode(int uiMode) {
        dataProvider.setContainGroup(uiMode != UI_MODE_SENT_FROM);
    }

    /** The chat or person picked before shows picked. */
    public void setSelectedType(@Nullable String sessionId) {
        selectedIds.clear();
        if (!StringUtils.isEmpty(sessionId)) {
            selectedIds.add(sessionId);
        }
        dataProvider.setPreSelectedIds(selectedIds);
    }

    /** Where the page searches: 2 chat only, 3 phone only (no chat rows), else both. */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /** While the server is asked, the list waits for its answer. */
    public void setIsWebSearchMode(boolean webSearchMode) {
        dataProvider.setWaitingSearchResult(webSearchMode);
    }

    /** Shows the rows matching the text (the recent rows for none). */
    public void filter(@Nullable String text) {
        adapter.setFilter(text);
        if (text != null && !text.trim().isEmpty() && listener != null) {
            listener.doSearchMore();
        }
    }

    /** The rows shown. */
    public int getCount() {
        return adapter.getItemCount();
    }

    /** The chats and people picked so far, in the order picked. */
    @NonNull
    public List<String> getSelectedList() {
        return Collections.unmodifiableList(new ArrayList<>(selectedIds));
    }

    public void refreshAll() {
        if (sourceType != 3) {
            adapter.reloadItems();
        }
    }

    public void refreshOnConnect() {
        refreshAll();
    }

    public void onParentStart() {
        refreshAll();
    }

    public void onParentResume() {
        adapter.applyPendingChanges();
    }

    public void onGroupInfoUpdated(@Nullable String groupId) {
        adapter.updateGroup(groupId);
        applyWhenResumed();
    }

    public void onBuddyInfoUpdate(@Nullable String buddyJid) {
        if (adapter.updateBuddy(buddyJid)) {
            applyWhenResumed();
        }
    }

    public void onGroupAction(int errorCode, @Nullable GroupAction groupAction, @Nullable String requestId) {
        adapter.onGroupAction(errorCode, groupAction, requestId);
        applyWhenResumed();
    }

    public void onLocalSearchContactResponse(@Nullable String reqId, @Nullable List<String> jids) {
        adapter.onLocalSearchContactResponse(reqId, jids);
    }

    public void onSearchBuddyByKey(@Nullable String key, int recalled) {
        adapter.onSearchBuddyByKey(key, recalled);
    }

    /** The channels the server found join the rows found. */
    public void onSearchChannelResponse(@Nullable String reqId, int reqType,
            @Nullable IMProtos.ChannelSearchResponse response) {
        setIsWebSearchMode(false);
        if (response == null) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (IMProtos.ChannelSearchResult result : response.getChannelInfoList()) {
            ids.add(result.getChannelId());
        }
        adapter.addSearchResults(ids);
    }

    /** The phone sessions the search found join the rows found. */
    public void onPbxSearchResult(@Nullable List<String> entryList) {
        setIsWebSearchMode(false);
        adapter.addSearchResults(entryList);
    }

    private void onRowTapped(boolean checked, @NonNull MMBuddyItem item) {
        String id = item.getItemId();
        if (StringUtils.isEmpty(id)) {
            return;
        }
        selectedIds.remove(id);
        if (checked) {
            boolean isGroup = item instanceof MMSelectGroupsListItem;
            Object obj = item instanceof MMSelectContactsListItem
                    ? ((MMSelectContactsListItem) item).getAddrBookItem() : item;
            if (listener == null || listener.onSessionSelected(obj, id, isGroup)) {
                selectedIds.add(id);
            }
        }
        dataProvider.setPreSelectedIds(selectedIds);
        adapter.refreshItems();
    }

    private void applyWhenResumed() {
        if (parentFragment == null || parentFragment.isResumed()) {
            adapter.applyPendingChanges();
        }
    }
}
