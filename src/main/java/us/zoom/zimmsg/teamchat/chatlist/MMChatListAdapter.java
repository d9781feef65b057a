/*
 * Backs the chat session list in a RecyclerView. A ChatListDataProvider supplies ChatListItem2
 * sessions keyed by session id, ChatListItem rows wrap them, and this adapter creates, binds and
 * sorts those rows. Sessions that are a HeaderSessionItem or a TextSessionItem get the header or
 * empty view type, and the empty row is built from a FilterChangedEvent's text resource. Clicks,
 * long clicks, accessory taps and check toggles all go to one ItemClickListener. Update delivery
 * switches between a delayed and an immediate UpdatePolicy around reloadData, and the session id
 * of each bound row is collected for getSessionIds.
 */
package us.zoom.zimmsg.teamchat.chatlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismSwipeLayout;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatListDataProvider;
import us.zoom.proguard.ChatListItem;
import us.zoom.proguard.ChatListItem2;
import us.zoom.proguard.ChatListItemViewHolder;
import us.zoom.proguard.DataFlowItem;
import us.zoom.proguard.FilterChangedEvent;
import us.zoom.proguard.HeaderSessionItem;
import us.zoom.proguard.ISessionDataIteratable;
import us.zoom.proguard.ListBizContext;
import us.zoom.proguard.LocaleCollator;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ZmConfStatusManager;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerViewAdapter.RecyclerViewHolder;
import us.zoom.uicommon.widget.recyclerview.ZMSectionAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.dataflow.DataFlowHelper;
import us.zoom.zmsg.dataflow.DataFlowProvider;

public class MMChatListAdapter extends DataFlowHelper<String /*session id*/, ChatListItem2, ChatListItem>
        implements ISessionDataIteratable<ChatListItem2> {

    private static final String TAG = "MMChatListAdapter";

    /**
     * Delay given to the DelayedUpdatePolicy that is active from construction and again after each
     * reloadData.
     */
    private static final long DEBOUNCE_DELAY_MS = 3500L; // 3500 ms.
    /**
     * After reloadData, the delayed policy stays for 15 × 1000 = 15000 ms before the posted task
     * restores the immediate one.
     */
    private static final long REFRESH_DELAY_MS = 15 * 1000L;
    private static final boolean DEBUG_ENABLED = false;

    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_EMPTY = 2;

    /**
     * Holds an UpdatePolicy, not a Comparator; within this class it is installed by the
     * constructor and by reloadData, and it stays until resetUpdatePolicy runs.
     */
    @NonNull
    private final UpdatePolicy throttleComparator = new DelayedUpdatePolicy(DEBOUNCE_DELAY_MS);

    @NonNull
    private final UpdatePolicy defaultComparator = new ImmediateUpdatePolicy();

    /**
     * Session ids of bound rows, except empty-text rows. Being a set, it ignores a row that is
     * bound again on scroll, and it only shrinks through clearSessionIds.
     */
    @NonNull
    private final Set<String /*session id*/> sessionIds = new HashSet<>();

    @Nullable
    private ItemClickListener itemClickListener;

    /**
     * Predicate for findEmptyItem: a row is the placeholder when its session is a TextSessionItem,
     * the same test getDataItemViewType uses for VIEW_TYPE_EMPTY.
     */
    private static Boolean isPlaceholderItem(ChatListItem item) {
        return item.getSession() instanceof TextSessionItem;
    }

    /**
     * A null row or a missing listener makes the click a no-op; otherwise the listener gets the
     * row's session.
     */
    private void notifyItemClick(View view, int position, @Nullable ChatListItem item) {
        if (item == null) return;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(item.getSession());
        }
    }

    /**
     * The listener's answer becomes the long-click consumed flag; with a null row or no listener
     * this returns false, so the long click is left unconsumed.
     */
    private boolean notifyItemLongClick(View view, int position, @Nullable ChatListItem item) {
        if (item == null) return false;
        if (itemClickListener != null) {
            return itemClickListener.onItemLongClick(item.getSession());
        }
        return false;
    }

    /**
     * Closes any open swipe first, then reports only when the clicked view is a ZMPrismButton,
     * passing that button's current isChecked value.
     */
    void onCheckChanged(ChatListItemViewHolder holder, View view) {
        closeSwipe(holder);
        ChatListItem2 item = getSessionItem(holder);
        if (view instanceof ZMPrismButton) {
            if (itemClickListener != null) {
                itemClickListener.onItemChecked(item, ((ZMPrismButton) view).isChecked());
            }
        }
    }

    /**
     * Only rows whose root view is a ZMPrismSwipeLayout can be swiped; for any other root this
     * does nothing.
     */
    private void closeSwipe(@NonNull ChatListItemViewHolder holder) {
        if (holder.itemView instanceof ZMPrismSwipeLayout) {
            ((ZMPrismSwipeLayout) holder.itemView).close();
        }
    }

    void onAccessoryClick(ChatListItemViewHolder holder, View view) {
        closeSwipe(holder);
        ChatListItem2 item = getSessionItem(holder);
        if (itemClickListener != null) {
            this.itemClickListener.onItemAccessoryClick(item);
        }
    }

    /**
     * Either view may be missing from the layout. Each view that is present gets a listener bound
     * to this holder, with index 0 for the accessory and 1 for the check.
     */
    private void setItemClickListeners(@NonNull ChatListItemViewHolder holder) {

        if (holder.accessoryView != null) {
            holder.accessoryView.setOnClickListener(new ChatListItemClickListener(this, holder, 0));

        }
        if (holder.checkView != null) {
            holder.checkView.setOnClickListener(new ChatListItemClickListener(this, holder, 1));
        }
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateItemViewHolder(@NonNull ViewGroup itemView, int viewType) {

        // Empty rows get their own layout. Header and normal rows share the sidebar item layout
        // and a ChatListItemViewHolder, so a header differs only in how its ChatListItem binds.
        if (viewType == VIEW_TYPE_EMPTY) {
            return new EmptyViewHolder(createEmptyView());
        }
        ZmConfStatusManager zmConfStatusManager = ZmConfStatusManager.Companion.getInstance();
        View layout = zmConfStatusManager.inflate(LayoutInflater.from(itemView.getContext()), itemView, getItemLayoutId());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ChatListItemViewHolder holder = new ChatListItemViewHolder(layout);
        // Listeners are attached once per created holder rather than on each bind, which is why
        // they capture the holder instead of a position.
        setItemClickListeners(holder);
        return holder;

    }

    private int getItemLayoutId() {
        return R.layout.zm_mm_chat_session_list_new_sidebar_item;
    }

    @NonNull
    private View createEmptyView() {
        View view = View.inflate(getContext(), R.layout.zm_mm_chats_list_empty_view, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void resetUpdatePolicy() {
        setUpdatePolicy(defaultComparator);
    }

    @Override
    public int getDataItemViewType(@NonNull ChatListItem item, int position) {
        if (item.getSession() instanceof HeaderSessionItem) {
            return VIEW_TYPE_HEADER;
        }
        if (item.getSession() instanceof TextSessionItem) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * The constructor starts with the delayed policy; in this class, only the task posted by
     * reloadData switches to the immediate one.
     */
    public MMChatListAdapter(@NonNull Context context, @NonNull ListBizContext bizContext) {
        super(context, bizContext);
        setUpdatePolicy(throttleComparator);
        setOnDataClickListener(new ZMSectionAdapter.OnDataClickListener<ChatListItem>() {
            @Override
            public void onDataClick(@NonNull RecyclerViewHolder holder, @NonNull View itemView, int position, @Nullable ChatListItem item) {
                notifyItemClick(itemView, position, item);
            }

            @Override
            public boolean onDataLongClick(@NonNull RecyclerViewHolder holder, @NonNull View itemView, int position, @Nullable ChatListItem item) {
                // Header rows never report long clicks and return false. A null row falls through
                // to notifyItemLongClick, which also returns false.
                if (item != null) {
                    if (getDataItemViewType(item, position) == VIEW_TYPE_HEADER) {
                        return false;
                    }
                }
                return notifyItemLongClick(itemView, position, item);
            }
        });
        setComparator(new ChatListComparator());
    }

    public void clearSessionIds() {
        this.sessionIds.clear();
    }

    @Override
    public void onBindItemViewHolder(@NonNull RecyclerViewHolder holder, int position, @NonNull ChatListItem item) {
        if (holder instanceof EmptyViewHolder) {
            bindEmptyText(holder, item);
            return;
        }
        if (holder instanceof ChatListItemViewHolder) {
            ChatListItemViewHolder itemView = (ChatListItemViewHolder) holder;
            item.bindView(itemView);
        } else {
            Logger2.e(TAG, "onBindItemViewHolder is not instance of MMChatListItemView: " + holder.itemView, new Object[0]);
        }
        sessionIds.add(item.getSession().getSessionId());
    }

    private void bindEmptyText(@NonNull RecyclerViewHolder holder, @NonNull ChatListItem item) {
        // The cast holds because only an EmptyViewHolder reaches here. If the layout lacks the
        // notes TextView, the row stays blank.
        TextView textView = EmptyViewHolder.getNotesView((EmptyViewHolder) holder);
        if (textView != null) {
            textView.setText(item.getSession().getTitle());
        }
    }

    @NonNull
    @Override
    public DataFlowProvider<String, ChatListItem2, ChatListItem> createDataProvider() {
        return new ChatListDataProvider(ZoomMessengerHolder.getInstance());
    }

    @NonNull
    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Updates are delayed while reloading, then switch back to the default policy.
        setUpdatePolicy(throttleComparator);
        // Each call posts its own reset task; for example, a reload at time t switches to
        // immediate updates at t + 15 s.
        getScheduler().postDelayed(() -> resetUpdatePolicy(), REFRESH_DELAY_MS);
    }

    public boolean refreshComparatorIfChanged() {
        // A fresh comparator is built on each call and compared by its collator. Only when it
        // differs is it installed, and true is returned so the caller knows the sort order
        // changed.
        ChatListComparator comparator = new ChatListComparator();
        if (comparator.equals(getComparator())) return false;
        Logger2.i(TAG, "updateComparatorIfSettingChanged");
        setComparator(comparator);
        return true;
    }

    public void setOnItemClickListener(@Nullable ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public boolean isDataFlowEnabled() {
        return true;
    }

    @NonNull
    public List<String> getSessionIds() {
        // Returns a copy, so callers cannot change the set. Its order is the HashSet's order, not
        // the list order.
        return new ArrayList<>(sessionIds);
    }

    @Override
    @Nullable
    public ChatListItem findEmptyItem() {
        // Looks up a row whose session is a TextSessionItem and returns null when findItem finds
        // none.
        ZMSectionAdapter.ItemEntry<ChatListItem> item = findItem(MMChatListAdapter::isPlaceholderItem);
        return item != null ? item.getData() : null;
    }

    @Override
    public boolean isDataEmpty() {
        return getDataCount() == 0;
    }

    @Override
    public @Nullable ChatListItem createEmptyItem(@NonNull FilterChangedEvent<ChatListItem2> event) {
        // Wraps the event's empty-text resource in a TextSessionItem, which getDataItemViewType
        // maps to VIEW_TYPE_EMPTY and bindEmptyText shows as the notes text.
        return new ChatListItem(new TextSessionItem(event.getEmptyTextRes()));
    }

    /**
     * Every method has a no-op default, so a listener overrides only the events it needs;
     * onItemLongClick defaults to false, which leaves the long click unconsumed.
     */
    public interface ItemClickListener {
        default void onItemAccessoryClick(@Nullable ChatListItem2 item) {
        }

        default void onItemChecked(@Nullable ChatListItem2 item, boolean checked) {
        }

        default void onItemClick(@NonNull ChatListItem2 item) {
        }

        default boolean onItemLongClick(@NonNull ChatListItem2 item) {
            return false;
        }

    }

    /**
     * Placeholder session whose title is resolved from a string resource at construction; its
     * presence marks the empty row.
     */
    public static class TextSessionItem extends ChatListItem2 {

        public TextSessionItem(@StringRes int titleId) {
            super(ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance());
            setTitle(AppContextHolder.getString(titleId));
        }
    }

    /**
     * notesView is looked up once from tv_list_empty_notes and is null when the inflated layout
     * lacks that id.
     */
    public static class EmptyViewHolder extends RecyclerViewHolder {

        @Nullable
        private final TextView notesView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            notesView = itemView.findViewById(R.id.tv_list_empty_notes);
        }

        @Nullable
        public static TextView getNotesView(@NonNull EmptyViewHolder holder) {
            return holder.notesView;
        }
    }

    /**
     * Orders rows by passing their sessions to a LocaleCollator; both arguments must be
     * ChatListItem, or the casts throw ClassCastException.
     */
    public static class ChatListComparator implements Comparator<DataFlowItem> {

        @NonNull
        private final LocaleCollator sorter;

        public ChatListComparator() {
            this.sorter = new LocaleCollator(ChatInputFactory.getInstance());
        }

        @Override
        public int compare(DataFlowItem ca, DataFlowItem cb) {

            return sorter.compare(((ChatListItem) ca).getSession(), ((ChatListItem) cb).getSession());
        }

        /**
         * Two comparators are equal when their collators are equal, which lets
         * refreshComparatorIfChanged skip re-sorting when nothing changed; hashCode uses the
         * collator alone to match.
         */
        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ChatListComparator that = (ChatListComparator) o;
            return sorter.equals(that.sorter);
        }

        @Override
        public int hashCode() {
            return Objects.hash(sorter);
        }
    }
}
