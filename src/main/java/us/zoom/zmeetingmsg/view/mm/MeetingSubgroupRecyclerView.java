/*
 * Keeps its own list of Item rows and shows them in a horizontal RecyclerView through an inline
 * adapter. Every change goes through notifyChanged, which rebinds the whole list. init must be
 * called first so that messenger() can reach the core; until then, unread counts read as 0 and
 * reload lists only the Everyone row. loadSubgroups sets the main session, makes it the default
 * selection and rebuilds the rows; later calls patch single rows by session id (names, unread
 * counts, additions, removals, selection). Rows named after a direct message's user keep that name
 * across reloads through userJoinIndex.
 */
package us.zoom.zmeetingmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.CmmUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.proguard.ChatStringIds;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.SubgroupActionListener;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The meeting chat's subgroups in a row over the threads: "Everyone" (the main chat) first, then the meeting
 * messenger's sub chat groups, each with its unread count; a tap reports the group to the page and selects it.
 */
public class MeetingSubgroupRecyclerView extends RecyclerView {
    /** A group of the row. */
    static class Item {
        /**
         * The key that find matches on; find returns the first row with an equal id.
         */
        @NonNull
        final String sessionId;
        /**
         * Null for the Everyone row, and whenever the core returns no sub chat id for the JID.
         */
        @Nullable
        final String groupId;
        /**
         * Replaced by a direct message's user name or by a rename; otherwise it is the formatted
         * subgroup name.
         */
        @Nullable
        String name;
        /**
         * True only for the Everyone row, which removeSubgroups, updateSubgroupName and updateItem
         * never change.
         */
        final boolean main;
        /**
         * A cached count; it is read again only by the update calls and by reload.
         */
        int unread;
        /** The user of a direct message, by unique join index (0: none known). */
        long userJoinIndex;

        Item(@NonNull String sessionId, @Nullable String groupId, @Nullable String name, boolean main) {
            this.sessionId = sessionId;
            this.groupId = groupId;
            this.name = name;
            this.main = main;
        }
    }

    /**
     * The order here is the display order: Everyone first after a reload, and rows from
     * addSubgroups appended at the end.
     */
    @NonNull
    private final List<Item> items = new ArrayList<>();
    @Nullable
    private SubgroupActionListener listener;
    @Nullable
    private MessengerInstance messengerInst;
    @Nullable
    private String mainSessionId;
    /**
     * Compared against each row in bind; it may still name a session that is no longer listed.
     */
    @Nullable
    private String selectedSessionId;

    public MeetingSubgroupRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MeetingSubgroupRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // A horizontal row, laid out in normal (not reversed) order.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new Adapter<Holder>() {
            @NonNull
            @Override
            public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new Holder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.zm_meeting_subgroup_item_view, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull Holder holder, int position) {
                holder.bind(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    public void init(@NonNull SubgroupActionListener listener, @NonNull MessengerInstance messengerInst) {
        this.listener = listener;
        this.messengerInst = messengerInst;
    }

    /** Lists the main chat and the sub chat groups; returns the sub chat groups' ids. */
    @NonNull
    public List<String> loadSubgroups(@Nullable String mainSessionId) {
        this.mainSessionId = mainSessionId;
        // Only the first load picks the main session as the selection. Example: if "s2" is already
        // selected, loadSubgroups("m") keeps "s2".
        if (selectedSessionId == null) {
            selectedSessionId = mainSessionId;
        }
        reload();
        List<String> groupIds = new ArrayList<>();
        for (Item item : items) {
            // Leaves out the Everyone row and any row whose group id came back null.
            if (!item.main && item.groupId != null) {
                groupIds.add(item.groupId);
            }
        }
        return groupIds;
    }

    /**
     * Counts the rows held here, the Everyone row included.
     */
    public int getItemCount() {
        return items.size();
    }

    /** Lays the row out again (after its width limit changed). */
    public void applyLayout() {
        requestLayout();
    }

    /** Lists the groups again from the messenger. */
    public void refreshData() {
        // Rebuilds every row; the selection is left as it was.
        reload();
    }

    public void refreshList() {
        notifyChanged();
    }

    /** The session's unread count is read again. */
    public void refreshItem(@Nullable String sessionId) {
        Item item = find(sessionId);
        if (item != null) {
            item.unread = unreadOf(item.sessionId);
            notifyChanged();
        }
    }

    /**
     * The session's status changed: 1, its messages (the unread count is read again); 2, its direct message's user
     * (the row takes the user's name).
     */
    public void updateSubgroupStatus(@Nullable String sessionId, int type, @Nullable CmmUser user) {
        Item item = find(sessionId);
        if (item == null) {
            return;
        }
        // Example: type 2 with a user renames the row and records the user's join index; type 1,
        // or a null user, only refreshes the unread count.
        if (type == 2 && user != null) {
            item.name = user.getScreenName();
            item.userJoinIndex = user.getUniqueJoinIndex();
        }
        item.unread = unreadOf(item.sessionId);
        notifyChanged();
    }

    /** The sessions are added (those not listed yet), and the selection moves to selected when given. */
    public void addSubgroups(@NonNull List<String> sessionIds, @Nullable String selected) {
        ZoomMessenger messenger = messenger();
        for (String sessionId : sessionIds) {
            // Sessions that are already listed are skipped; without a messenger nothing is added,
            // but the selection can still move.
            if (find(sessionId) == null && messenger != null) {
                String groupId = messenger.getMeetChatSubChatGroupIdFromJid(sessionId);
                // Unlike reload, this does not check IsMeetChatSubChatGroup before adding the
                // session.
                items.add(newItem(sessionId, groupId));
            }
        }
        // A null or empty selection keeps the current one.
        if (!StringUtils.isEmpty(selected)) {
            selectedSessionId = selected;
        }
        notifyChanged();
        if (listener != null) {
            // The listener is told only after the rows have been redrawn.
            listener.updateCreateGroupBtnPosition();
        }
    }

    public void removeSubgroups(@NonNull List<String> sessionIds) {
        for (String sessionId : sessionIds) {
            Item item = find(sessionId);
            // The Everyone row is never removed; if the removed row was selected, the selection
            // falls back to the main session.
            if (item != null && !item.main) {
                items.remove(item);
                if (sessionId.equals(selectedSessionId)) {
                    selectedSessionId = mainSessionId;
                }
            }
        }
        notifyChanged();
    }

    public void updateSubgroupName(@Nullable String sessionId, @Nullable String name) {
        Item item = find(sessionId);
        // An empty name is ignored, so a row never loses its label this way.
        if (item != null && !item.main && !StringUtils.isEmpty(name)) {
            item.name = name;
            notifyChanged();
        }
    }

    /** The session's row is read again from the core (its name and unread count). */
    public void updateItem(@Nullable String sessionId, @Nullable String groupId) {
        Item item = find(sessionId);
        if (item == null) {
            return;
        }
        // Rows named after a direct message's user keep that name; other subgroup rows take the
        // name recomputed from their own group id.
        if (!item.main && item.userJoinIndex == 0) {
            item.name = ChatStringIds.formatSubgroupName(item.groupId, ChatStringIds.getSubgroupName(item.groupId));
        }
        item.unread = unreadOf(item.sessionId);
        notifyChanged();
    }

    /** The session's row shows selected (closeNotJoin: PLACEHOLDER, no line says what it changes). */
    public void selectSession(@Nullable String sessionId, boolean closeNotJoin) {
        // An unlisted session leaves the selection unchanged.
        if (find(sessionId) != null) {
            selectedSessionId = sessionId;
            notifyChanged();
        }
    }

    /** The direct messages with the user take the user's new name. */
    public void updateUserName(long uniqueJoinIndex, @Nullable String name) {
        for (Item item : items) {
            // Every row with a matching join index is renamed, and all rows are rebound even if
            // none matched.
            if (item.userJoinIndex == uniqueJoinIndex && !StringUtils.isEmpty(name)) {
                item.name = name;
            }
        }
        notifyChanged();
    }

    private void reload() {
        // Old rows indexed by session id, so that user names of direct messages can carry over
        // after items is cleared.
        Map<String, Item> old = new HashMap<>();
        for (Item item : items) {
            old.put(item.sessionId, item);
        }
        items.clear();
        // Without a main session id there is no Everyone row, and the sub chat groups come first.
        if (!StringUtils.isEmpty(mainSessionId)) {
            Item main = new Item(mainSessionId, null, getContext().getString(R.string.zm_mi_everyone_122046), true);
            main.unread = unreadOf(mainSessionId);
            items.add(main);
        }
        ZoomMessenger messenger = messenger();
        for (int i = 0; messenger != null && i < messenger.getGroupCount(); i++) {
            ZoomGroup group = messenger.getGroupAt(i);
            String sessionId = group == null ? null : group.getGroupID();
            // Skips groups with no id, the main session itself, and any group that is not a
            // meeting sub chat group.
            if (StringUtils.isEmpty(sessionId) || sessionId.equals(mainSessionId)
                    || !messenger.IsMeetChatSubChatGroup(sessionId)) {
                continue;
            }
            Item item = newItem(sessionId, messenger.getMeetChatSubChatGroupIdFromJid(sessionId));
            Item before = old.get(sessionId);
            // Only rows that had a direct message's user carry their name and index over; other
            // names are recomputed.
            if (before != null && before.userJoinIndex != 0) {
                item.name = before.name;
                item.userJoinIndex = before.userJoinIndex;
            }
            items.add(item);
        }
        notifyChanged();
    }

    @NonNull
    private Item newItem(@NonNull String sessionId, @Nullable String groupId) {
        // The name is formatted from the group id and the subgroup name that ChatStringIds gives
        // for it.
        Item item = new Item(sessionId, groupId,
                ChatStringIds.formatSubgroupName(groupId, ChatStringIds.getSubgroupName(groupId)), false);
        item.unread = unreadOf(sessionId);
        return item;
    }

    private int unreadOf(@NonNull String sessionId) {
        ZoomMessenger messenger = messenger();
        ZoomChatSession session = messenger == null ? null : messenger.getSessionById(sessionId);
        // 0 when there is no messenger or the core has no such session.
        return session == null ? 0 : session.getTotalUnreadMessageCount();
    }

    @Nullable
    private Item find(@Nullable String sessionId) {
        for (Item item : items) {
            // A null session id matches no row, because the stored ids are non-null.
            if (item.sessionId.equals(sessionId)) {
                return item;
            }
        }
        return null;
    }

    @Nullable
    private ZoomMessenger messenger() {
        return messengerInst == null ? null : messengerInst.getZoomMessenger();
    }

    private void notifyChanged() {
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            // Rebinds every row, which also moves the selection mark.
            adapter.notifyDataSetChanged();
        }
    }

    private class Holder extends ViewHolder {
        @NonNull
        private final TextView name;
        @NonNull
        private final TextView unread;
        @NonNull
        private final View selected;

        Holder(@NonNull View view) {
            super(view);
            name = view.findViewById(R.id.txtGroupName);
            unread = view.findViewById(R.id.unreadMsgCount);
            selected = view.findViewById(R.id.groupSelected);
        }

        void bind(@NonNull Item item) {
            name.setText(item.name);
            unread.setVisibility(item.unread > 0 ? View.VISIBLE : View.GONE);
            unread.setText(String.valueOf(item.unread));
            // Exactly the row whose session id equals selectedSessionId shows the mark; the others
            // hide it.
            boolean isSelected = item.sessionId.equals(selectedSessionId);
            selected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            itemView.setSelected(isSelected);
            itemView.setOnClickListener(v -> {
                // The selection is updated and redrawn before the listener hears of the tap.
                selectedSessionId = item.sessionId;
                notifyChanged();
                if (listener != null) {
                    // The Everyone row is reported as "MAIN_GROUP_EVERYONE" rather than a group
                    // id; other rows send their groupId, which may be null.
                    listener.onClickSubgroup(item.main ? "MAIN_GROUP_EVERYONE" : item.groupId, item.main, false);
                }
            });
            itemView.setOnLongClickListener(v -> {
                if (listener != null) {
                    // A long press reports the session id, not the group id that a tap reports.
                    listener.onLongClickSubgroup(item.sessionId);
                }
                // The long press is always consumed, even without a listener, so no click follows
                // it.
                return true;
            });
        }
    }
}
