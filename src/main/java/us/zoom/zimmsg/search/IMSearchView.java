/*
 * Keeps three result lists, for contacts, chats and public channels, with no duplicates in any of
 * them. After every change it rebuilds a flat row list from them, and the adapter only draws that
 * list. startSearch records what each outstanding query waits for: a request id, or a pending flag
 * for public channels. An answer is accepted only while its id, keyword or flag still matches, and
 * accepting it clears that marker, so answers from a reset or replaced search are dropped. While a
 * server answer is outstanding, a nonzero footer type shows a loading footer. The change callbacks
 * re-read contacts and chats from the messenger and drop chats whose session is gone.
 */
package us.zoom.zimmsg.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatListItem2;
import us.zoom.proguard.JoinPublicChannelListener;
import us.zoom.proguard.SearchTabEvent;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.UpdateEmptyViewListener;
import us.zoom.proguard.ZmEventBus;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmPublicGroupItemBinding;
import us.zoom.videomeetings.databinding.ZmSearchCategoryItemBinding;
import us.zoom.videomeetings.databinding.ZmSearchMoreListFooterBinding;
import us.zoom.videomeetings.databinding.ZmSearchViewAllBinding;
import us.zoom.zimmsg.filecontent.ZmSearchTabType;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.view.mm.MMChatsListItemView;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMZoomXMPPRoom;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.BuddyItemView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

/**
 * The rows a chat search found for its keyword: contacts (from the device's index and, when asked, the
 * directory on the server), chats the user is in and public channels. A search page feeds it the core's answers;
 * a tapped row goes to the page. In "search all" mode (the all-results tab) each kind is a short section under
 * its title, ended by a row that opens that kind's own tab.
 */
public class IMSearchView extends ListView {

    /** The page takes a tapped row's object (a contact, a chat); true when it handled it. */
    public interface OnSearchItemClickListener {
        boolean handleSelectedObject(@NonNull Object item);
    }

    /** Rows the core is asked for at once. */
    private static final int MAX_COUNT = 200;
    /** Rows per kind in "search all" mode. */
    private static final int SECTION_SIZE = 3;

    /**
     * The row kinds double as the adapter's view types, so they must stay within 0 to 4 to match
     * getViewTypeCount.
     */
    private static final int ROW_CATEGORY = 0;
    private static final int ROW_BUDDY = 1;
    private static final int ROW_CHAT = 2;
    private static final int ROW_ROOM = 3;
    private static final int ROW_VIEW_ALL = 4;

    /** One row: its kind and what it shows (a title, a contact, a chat, a public channel, a tab). */
    private static final class Row {
        final int type;
        @NonNull
        final Object data;

        Row(int type, @NonNull Object data) {
            this.type = type;
            this.data = data;
        }
    }

    /**
     * Contacts are kept unique by jid and chats by session id; addRoom also refuses a jid already
     * listed as a chat.
     */
    @NonNull
    private final List<ZmBuddyMetaInfo> buddies = new ArrayList<>();
    @NonNull
    private final List<ChatListItem2> chats = new ArrayList<>();
    @NonNull
    private final List<MMZoomXMPPRoom> rooms = new ArrayList<>();
    /**
     * Built only by rebuildRows from the three result lists; the click listener and the adapter
     * read it by position.
     */
    @NonNull
    private final List<Row> rows = new ArrayList<>();
    @NonNull
    private final SearchAdapter adapter = new SearchAdapter();

    @Nullable
    private String filter;
    /** The page's kind of search (4: contacts with their channels, 5: contacts, 6: channels). */
    private int searchType;
    /** 0: no footer; otherwise a "loading" footer while the server has not answered. */
    private int footerType;
    private boolean jumpChats;
    private boolean showSearchAll;
    private boolean autoSearchArchivedChannel;

    /**
     * Request ids of the outstanding local, directory and channel searches; null means no answer
     * is awaited. The public channel search has no id, only roomSearchPending.
     */
    @Nullable
    private String localSearchId;
    @Nullable
    private String buddySearchId;
    @Nullable
    private String channelSearchId;
    private boolean roomSearchPending;

    @Nullable
    private View footerView;
    @Nullable
    private UpdateEmptyViewListener updateEmptyViewListener;
    @Nullable
    private JoinPublicChannelListener joinPublicChannelListener;
    @Nullable
    private OnSearchItemClickListener itemClickListener;

    public IMSearchView(@NonNull Context context) {
        this(context, null);
    }

    public IMSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            // Footer positions lie past the rows, so the check keeps a footer tap from indexing
            // the row list.
            if (position < rows.size()) {
                onRowClick(rows.get(position));
            }
        });
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    /**
     * Applied at once, adding or removing the loading footer to match.
     */
    public void setFooterType(int footerType) {
        this.footerType = footerType;
        updateFooter();
    }

    /** Public channels the user is not in are joined at once (true) instead of previewed first. */
    public void setJumpChats(boolean jumpChats) {
        this.jumpChats = jumpChats;
    }

    public void setShowSearchAll(boolean showSearchAll) {
        this.showSearchAll = showSearchAll;
        // Rebuilt at once, because the rows are laid out differently in the two modes.
        rebuildRows();
    }

    /** The next channel search also asks the server for archived channels. */
    public void setAutoSearchArchivedChannel(boolean autoSearchArchivedChannel) {
        this.autoSearchArchivedChannel = autoSearchArchivedChannel;
    }

    public void setUpdateEmptyViewListener(@Nullable UpdateEmptyViewListener listener) {
        updateEmptyViewListener = listener;
    }

    public void setJoinPublicChannel(@Nullable JoinPublicChannelListener listener) {
        joinPublicChannelListener = listener;
    }

    public void setOnItemClickListener(@Nullable OnSearchItemClickListener listener) {
        itemClickListener = listener;
    }

    @Nullable
    public String getFilter() {
        return filter;
    }

    /**
     * Counts results, not rows, so titles and view-all rows alone never make the list non-empty.
     */
    public boolean isResultEmpty() {
        return buddies.isEmpty() && chats.isEmpty() && rooms.isEmpty();
    }

    /** Drops the rows and forgets the answers still awaited. */
    public void reset() {
        // With the ids and the flag cleared, any late answer to the old search fails its check and
        // is dropped.
        filter = null;
        localSearchId = null;
        buddySearchId = null;
        channelSearchId = null;
        roomSearchPending = false;
        buddies.clear();
        chats.clear();
        rooms.clear();
        rebuildRows();
    }

    /**
     * Searches key: the device's index for contacts (searchBuddies) and chats (searchChannels), the directory
     * on the server for contacts (searchServerBuddies), and the server's channels and public channels
     * (searchChannels). The answers come back through the on* calls.
     */
    public void startSearch(@Nullable String key, boolean searchBuddies, boolean searchChannels,
            boolean searchServerBuddies) {
        // An empty key changes nothing, not even the filter.
        if (StringUtils.isEmpty(key)) {
            return;
        }
        filter = key;
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // Without a messenger only the filter is set, and the rows are redrawn to match.
        if (messenger == null) {
            rebuildRows();
            return;
        }
        SearchMgr searchMgr = ZoomMessengerHolder.getInstance().getSearchMgr();
        if (searchMgr != null) {
            // One local query covers both contacts and chats; its answer is a list of jids that
            // onLocalSearchContactResponse sorts by session type.
            localSearchId = searchMgr.localSearchContact(IMProtos.LocalSearchContactFilter.newBuilder()
                    .setKeyWord(key)
                    .setMaxCount(MAX_COUNT)
                    .setNeedSearchBuddy(searchBuddies)
                    .setNeedSearchChannel(searchChannels)
                    .build());
            if (searchChannels) {
                // The archived flag serves this one search only; later searches use the plain
                // channel search until it is set again.
                channelSearchId = autoSearchArchivedChannel ? searchMgr.searchArchivedChannel(key, MAX_COUNT)
                        : searchMgr.searchChannel(key, MAX_COUNT);
                autoSearchArchivedChannel = false;
            }
        }
        if (searchServerBuddies) {
            // The directory answer is matched by keyword in onSearchBuddyByKey; this id only marks
            // that an answer is awaited.
            buddySearchId = messenger.searchBuddyByKeyV2(key, "");
        }
        if (searchChannels) {
            ZoomPublicRoomSearchData roomSearchData = messenger.getPublicRoomSearchData();
            // Pending only when the public room search data exists and its search call returned
            // true; otherwise no answer is waited for.
            roomSearchPending = roomSearchData != null && roomSearchData.search(key, MAX_COUNT);
        }
        // Rebuilt before any answer arrives, so the loading footer appears at once while the
        // server is still being asked.
        rebuildRows();
    }

    /** The device's index answered: its contacts and chats (jids) join the rows. */
    public void onLocalSearchContactResponse(@Nullable String reqId, @Nullable List<String> jids) {
        // Only the answer to the latest local request counts. A null jid list returns before the
        // id is cleared, so that request stays awaited.
        if (reqId == null || !reqId.equals(localSearchId) || jids == null) {
            return;
        }
        localSearchId = null;
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (messenger == null) {
            return;
        }
        for (String jid : jids) {
            ZoomChatSession session = messenger.getSessionById(jid);
            // A jid with a group session becomes a chat row. Any other jid, including one with a
            // one-to-one session, is treated as a contact, and addBuddy skips a null result.
            if (session != null && session.isGroup()) {
                addChat(messenger, session);
            } else {
                addBuddy(ZmBuddyMetaInfo.fromZoomBuddy(messenger.getBuddyWithJID(jid), ZoomMessengerHolder.getInstance()));
            }
        }
        rebuildRows();
    }

    /** The directory search for key answered: the contacts it found join the rows. */
    public void onSearchBuddyByKey(@Nullable String key, int recalled) {
        // Matched by keyword, ignoring case and surrounding spaces, and only while a directory
        // search is outstanding. For example, an answer for " Ann" is taken while the filter is
        // "ann".
        if (buddySearchId == null || key == null || filter == null || !key.trim().equalsIgnoreCase(filter.trim())) {
            return;
        }
        buddySearchId = null;
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomBuddySearchData searchData = messenger == null ? null : messenger.getBuddySearchData();
        // Reads every buddy that the messenger's buddy search data holds now; with no messenger or
        // data the count is 0 and nothing is added.
        int count = searchData == null ? 0 : searchData.getBuddyCount();
        for (int i = 0; i < count; i++) {
            addBuddy(ZmBuddyMetaInfo.fromZoomBuddy(searchData.getBuddyAt(i), ZoomMessengerHolder.getInstance()));
        }
        rebuildRows();
    }

    /** The server's channel search (reqId) answered: the user's channels as chats, the others as public ones. */
    public void onSearchChannelResponse(@Nullable String reqId, int result,
            @Nullable IMProtos.ChannelSearchResponse response) {
        if (reqId == null || !reqId.equals(channelSearchId)) {
            return;
        }
        channelSearchId = null;
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // A nonzero result or a missing response still clears the id and redraws, so the loading
        // footer can go away.
        if (result == 0 && response != null && messenger != null) {
            for (IMProtos.ChannelSearchResult channel : response.getChannelInfoList()) {
                // A channel the user has a session for becomes a chat row; any other becomes a
                // public channel row built from its id and name.
                ZoomChatSession session = messenger.getSessionById(channel.getChannelId());
                if (session != null) {
                    addChat(messenger, session);
                } else {
                    addRoom(new MMZoomXMPPRoom(channel.getChannelId(), channel.getName(), 0, null));
                }
            }
        }
        rebuildRows();
    }

    /** The public channel search answered (ret 0: found): the channels the user is not in join the rows. */
    public void onSearchResponse(int cmdType, int ret, int pageNum) {
        // Any answer counts while a search is pending; its command type and page number are not
        // compared.
        if (!roomSearchPending) {
            return;
        }
        roomSearchPending = false;
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (ret == 0 && messenger != null) {
            // On success, reads the rooms the messenger's public room search data holds now.
            addRooms(messenger);
        }
        rebuildRows();
    }

    /** A contact's presence, picture or details changed. */
    public void updateBuddy(@Nullable String jid) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // Only a contact already in the list is refreshed; a null result from the messenger keeps
        // the old entry.
        int index = indexOfBuddy(jid);
        if (messenger == null || index < 0) {
            return;
        }
        ZmBuddyMetaInfo buddy = ZmBuddyMetaInfo.fromZoomBuddy(messenger.getBuddyWithJID(jid), ZoomMessengerHolder.getInstance());
        if (buddy != null) {
            buddies.set(index, buddy);
            rebuildRows();
        }
    }

    public void onBuddyListUpdated() {
        refreshAll(false);
    }

    /** Reads every row's contact and chat again; reload: also the public channels' search answer. */
    public void refreshAll(boolean reload) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (messenger == null) {
            return;
        }
        for (int i = buddies.size() - 1; i >= 0; i--) {
            ZmBuddyMetaInfo buddy = ZmBuddyMetaInfo.fromZoomBuddy(
                    messenger.getBuddyWithJID(buddies.get(i).getJid()), ZoomMessengerHolder.getInstance());
            // A contact the messenger no longer resolves keeps its old entry rather than being
            // dropped.
            if (buddy != null) {
                buddies.set(i, buddy);
            }
        }
        // Chats are re-read, and any chat without a session is dropped.
        refreshChats(messenger);
        if (reload) {
            // Reload adds the public channels now held by the search data; rooms already listed
            // stay, and duplicates are skipped.
            addRooms(messenger);
        }
        rebuildRows();
    }

    /** The contact left the list (removed from the user's contacts). */
    public void removeBuddy(@Nullable String jid, int result) {
        // The result code is not checked; the row is removed whenever the contact is listed.
        int index = indexOfBuddy(jid);
        if (index >= 0) {
            buddies.remove(index);
            rebuildRows();
        }
    }

    /** Information barriers now block these contacts: they leave the rows. */
    public void onBuddiesBlockedByIB(@Nullable List<String> jids) {
        if (jids == null) {
            return;
        }
        boolean removed = false;
        // Each jid removes at most one entry, which is enough because addBuddy keeps jids unique;
        // the rows are rebuilt only if something was removed.
        for (String jid : jids) {
            int index = indexOfBuddy(jid);
            if (index >= 0) {
                buddies.remove(index);
                removed = true;
            }
        }
        if (removed) {
            rebuildRows();
        }
    }

    public void onChatSessionListUpdate() {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (messenger != null) {
            refreshChats(messenger);
            rebuildRows();
        }
    }

    /** A message of the session was sent (its chat row shows it). */
    public void onConfirmMessageSent(@Nullable String sessionId, @Nullable String messageId, int result) {
        // Only a session already listed as a chat is re-read.
        refreshChat(sessionId);
    }

    /** A message came in a session (its chat row's unread count). */
    public void onIndicateMessageReceived(@Nullable String sessionId, @Nullable String messageId, @Nullable String info) {
        refreshChat(sessionId);
    }

    /** A channel changed (renamed, left, deleted): its row shows it again, or goes when the user is no longer in it. */
    public void onGroupAction(int result, @Nullable GroupAction groupAction, @Nullable String groupId) {
        if (result == 0) {
            // The explicit group id wins; otherwise the action's own group id is used. A failed
            // action, with a nonzero result, changes nothing.
            onGroupInfoUpdated(groupId != null ? groupId : groupAction == null ? null : groupAction.getGroupId());
        }
    }

    public void onGroupInfoUpdated(@Nullable String groupId) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        int index = indexOfChat(groupId);
        if (messenger == null || index < 0) {
            return;
        }
        // The row is rebuilt from the current session; a null item means the user no longer has
        // that session, and the row goes.
        ChatListItem2 item = chatOf(messenger, groupId);
        if (item == null) {
            chats.remove(index);
        } else {
            chats.set(index, item);
        }
        rebuildRows();
    }

    private void refreshChat(@Nullable String sessionId) {
        if (indexOfChat(sessionId) >= 0) {
            onGroupInfoUpdated(sessionId);
        }
    }

    private void refreshChats(@NonNull ZoomMessenger messenger) {
        // Walks backwards so that removing an entry does not shift the entries still to be
        // visited.
        for (int i = chats.size() - 1; i >= 0; i--) {
            ChatListItem2 item = chatOf(messenger, chats.get(i).getSessionId());
            if (item == null) {
                chats.remove(i);
            } else {
                chats.set(i, item);
            }
        }
    }

    private void addBuddy(@Nullable ZmBuddyMetaInfo buddy) {
        // Skips null contacts, contacts without a jid, and contacts already listed, so repeated
        // answers do not duplicate rows.
        if (buddy != null && !StringUtils.isEmpty(buddy.getJid()) && indexOfBuddy(buddy.getJid()) < 0) {
            buddies.add(buddy);
        }
    }

    private void addChat(@NonNull ZoomMessenger messenger, @NonNull ZoomChatSession session) {
        // A session already listed is not rebuilt here; onGroupInfoUpdated and refreshChats handle
        // updates.
        if (indexOfChat(session.getSessionId()) >= 0) {
            return;
        }
        ChatListItem2 item = chatOf(messenger, session.getSessionId());
        if (item != null) {
            chats.add(item);
        }
    }

    /** The session's row as it is now; null when the user no longer has it. */
    @Nullable
    private ChatListItem2 chatOf(@NonNull ZoomMessenger messenger, @Nullable String sessionId) {
        ZoomChatSession session = messenger.getSessionById(sessionId);
        return session == null ? null : ChatListItem2.fromSession(session, messenger, getContext(), true,
                ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance());
    }

    /** The public channels the search holds now that the user is not in. */
    private void addRooms(@NonNull ZoomMessenger messenger) {
        ZoomPublicRoomSearchData searchData = messenger.getPublicRoomSearchData();
        int count = searchData == null ? 0 : searchData.getRoomCount();
        for (int i = 0; i < count; i++) {
            MMZoomXMPPRoom room = searchData.getZoomXMPPRoomAt(i);
            // A room the user already has a session for is skipped here; such a channel shows as a
            // chat when it is found.
            if (room != null && messenger.getSessionById(room.getJid()) == null) {
                addRoom(room);
            }
        }
    }

    private void addRoom(@NonNull MMZoomXMPPRoom room) {
        // Skipped when the jid is empty or already shown as a chat; the loop below then skips jids
        // already listed as rooms.
        if (StringUtils.isEmpty(room.getJid()) || indexOfChat(room.getJid()) >= 0) {
            return;
        }
        for (MMZoomXMPPRoom shown : rooms) {
            if (room.getJid().equals(shown.getJid())) {
                return;
            }
        }
        rooms.add(room);
    }

    private int indexOfBuddy(@Nullable String jid) {
        for (int i = 0; i < buddies.size(); i++) {
            if (StringUtils.isSameString(buddies.get(i).getJid(), jid)) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfChat(@Nullable String sessionId) {
        for (int i = 0; i < chats.size(); i++) {
            if (StringUtils.isSameString(chats.get(i).getSessionId(), sessionId)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isWaitingForServer() {
        return buddySearchId != null || channelSearchId != null || roomSearchPending;
    }

    private void updateFooter() {
        // Shown only when the page asked for a footer and a server answer is outstanding; the
        // local index answer does not count.
        boolean show = footerType != 0 && isWaitingForServer();
        if (show && footerView == null) {
            ZmSearchMoreListFooterBinding footer = ZmSearchMoreListFooterBinding.inflate(LayoutInflater.from(getContext()),
                    this, false);
            footer.footerText.setText(R.string.zm_msg_loading);
            footerView = footer.getRoot();
            // Added as not selectable, so the list does not treat the footer as a selectable row.
            addFooterView(footerView, null, false);
        } else if (!show && footerView != null) {
            removeFooterView(footerView);
            footerView = null;
        }
    }

    private void rebuildRows() {
        rows.clear();
        if (showSearchAll) {
            // In search-all mode, contacts get one section, and chats and public channels share a
            // second one, chats first. For example, 2 chats and 3 rooms give a title, 2 chat rows,
            // 1 room row and a view-all row, because 5 exceeds 3.
            addSection(R.string.zm_mm_search_global_contacts_18680, buddies, ROW_BUDDY, ZmSearchTabType.CONTACTS);
            List<Object> channels = new ArrayList<>(chats);
            channels.addAll(rooms);
            // A row type of -1 makes addSection pick the chat or room type for each item.
            addSection(R.string.zm_mm_search_global_chats_665676, channels, -1, ZmSearchTabType.CHANNELS);
        } else {
            // Otherwise every result gets a row, contacts then chats then public channels, with no
            // titles.
            for (ZmBuddyMetaInfo buddy : buddies) {
                rows.add(new Row(ROW_BUDDY, buddy));
            }
            for (ChatListItem2 chat : chats) {
                rows.add(new Row(ROW_CHAT, chat));
            }
            for (MMZoomXMPPRoom room : rooms) {
                rows.add(new Row(ROW_ROOM, room));
            }
        }
        adapter.notifyDataSetChanged();
        // The footer and the empty view follow each rebuild, since the outstanding markers or the
        // result lists may have changed.
        updateFooter();
        if (updateEmptyViewListener != null) {
            updateEmptyViewListener.onUpdateEmptyView(isResultEmpty());
        }
    }

    /** A kind's title, its first rows and, when it has more, the row that opens its tab. */
    private void addSection(int titleRes, @NonNull List<?> items, int rowType, @NonNull ZmSearchTabType tab) {
        if (items.isEmpty()) {
            return;
        }
        rows.add(new Row(ROW_CATEGORY, getContext().getString(titleRes)));
        // At most SECTION_SIZE rows are shown. The view-all row is added only when there are more
        // items, so exactly 3 items show all 3 with no view-all row.
        for (int i = 0; i < items.size() && i < SECTION_SIZE; i++) {
            Object item = items.get(i);
            int type = rowType >= 0 ? rowType : item instanceof ChatListItem2 ? ROW_CHAT : ROW_ROOM;
            rows.add(new Row(type, item));
        }
        if (items.size() > SECTION_SIZE) {
            rows.add(new Row(ROW_VIEW_ALL, tab));
        }
    }

    private void onRowClick(@NonNull Row row) {
        switch (row.type) {
            case ROW_BUDDY:
            case ROW_CHAT:
                // Contacts and chats go to the page; its true or false answer is not used here.
                if (itemClickListener != null) {
                    itemClickListener.handleSelectedObject(row.data);
                }
                break;
            case ROW_ROOM:
                if (joinPublicChannelListener != null) {
                    // jumpChats is passed along as the join flag.
                    joinPublicChannelListener.onJoinPublicChannel(((MMZoomXMPPRoom) row.data).getJid(), jumpChats);
                }
                break;
            case ROW_VIEW_ALL:
                // Carries the tab's kind together with the current filter.
                ZmEventBus.getInstance().post(new SearchTabEvent((ZmSearchTabType) row.data, filter));
                break;
            default:
                break;
        }
    }

    private class SearchAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position).data;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // One view type for each of the five row kinds, ROW_CATEGORY through ROW_VIEW_ALL.
            return 5;
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @Override
        public boolean isEnabled(int position) {
            // Title rows cannot be tapped; all other rows can.
            return rows.get(position).type != ROW_CATEGORY;
        }

        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            Row row = rows.get(position);
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view;
            switch (row.type) {
                case ROW_CATEGORY: {
                    ZmSearchCategoryItemBinding binding = ZmSearchCategoryItemBinding.inflate(inflater, parent, false);
                    binding.txtCategoryItem.setText((String) row.data);
                    view = binding.getRoot();
                    break;
                }
                case ROW_BUDDY: {
                    // Contact and chat views are reused when the recycled view has the same class;
                    // titles, public channels and view-all rows are inflated fresh on every call.
                    BuddyItemView buddyView = convertView instanceof BuddyItemView ? (BuddyItemView) convertView
                            : new BuddyItemView(context, ChatInputFactory.getInstance(), ZoomMessengerHolder.getInstance());
                    buddyView.setBuddyInfo((ZmBuddyMetaInfo) row.data, false, false, ZmDeviceUtils.isTabletNew(context));
                    view = buddyView;
                    break;
                }
                case ROW_CHAT: {
                    MMChatsListItemView chatView = convertView instanceof MMChatsListItemView
                            ? (MMChatsListItemView) convertView : new MMChatsListItemView(context);
                    chatView.bind((ChatListItem2) row.data);
                    view = chatView;
                    break;
                }
                case ROW_ROOM: {
                    ZmPublicGroupItemBinding binding = ZmPublicGroupItemBinding.inflate(inflater, parent, false);
                    ZMSimpleEmojiTextView title = binding.sessionListItemTitleView.getTitleView(ChatInputFactory.getInstance());
                    if (title != null) {
                        title.setText(((MMZoomXMPPRoom) row.data).getName());
                    }
                    // Public channels shown here are not joined, so the joined mark is always
                    // hidden.
                    binding.txtJoined.setVisibility(View.GONE);
                    view = binding.getRoot();
                    break;
                }
                default: {
                    ZmSearchViewAllBinding binding = ZmSearchViewAllBinding.inflate(inflater, parent, false);
                    binding.text.setText(R.string.zm_mm_template_message_show_more_68416);
                    view = binding.getRoot();
                    break;
                }
            }
            // Views made with a constructor rather than inflated against the parent may have no
            // layout params, so they get full width and wrap-content height.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return view;
        }
    }
}
