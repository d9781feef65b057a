package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.StringUtils;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.BuddyItemView;

/**
 * The rows of a member list (a mention group's members): one contact row (BuddyItemView) per buddy, in sort-key
 * order, narrowed by a search keyword (name or e-mail). The empty view shows while no row is shown. Rows bound since
 * the list last settled are the ones whose contact cards the page asks to refresh.
 */
public class MMBuddyListAdapter extends RecyclerView.Adapter<MMBuddyListAdapter.BuddyViewHolder> {

    /** What the page hears from the list. */
    public interface MMBuddyItemListener {
        void onClickBuddyItem(@Nullable MMBuddyItem item);

        /** A row was pressed long; pages that offer nothing on a long press leave it. */
        default void onItemLongClick(@Nullable MMBuddyItem item) {
        }

        /** A row was replaced by a newer copy of its buddy (presence or profile changed). */
        default void onBuddyItemUpdated(MMBuddyItem item) {
        }
    }

    @Nullable
    private final Context context;
    @NonNull
    private final MessengerInstance messengerInst;
    @NonNull
    private final NavContext navContext;
    /** Rows drawn as in the user's own notes (setBuddyInfo's isMyNotesMode). */
    private final boolean isMyNotesMode;

    /** Every buddy set on the list, sorted. */
    @NonNull
    private final List<MMBuddyItem> allItems = new ArrayList<>();
    /** The rows shown: allItems narrowed by the keyword. */
    @NonNull
    private final List<MMBuddyItem> shownItems = new ArrayList<>();
    @NonNull
    private final Set<String> jidsToRefresh = new LinkedHashSet<>();
    @Nullable
    private String filter;
    @Nullable
    private View emptyView;
    @Nullable
    private MMBuddyItemListener listener;

    public MMBuddyListAdapter(@Nullable Context context, @NonNull MessengerInstance messengerInst,
            @NonNull NavContext navContext) {
        this(context, messengerInst, navContext, false);
    }

    public MMBuddyListAdapter(@Nullable Context context, @NonNull MessengerInstance messengerInst,
            @NonNull NavContext navContext, boolean isMyNotesMode) {
        this.context = context;
        this.messengerInst = messengerInst;
        this.navContext = navContext;
        this.isMyNotesMode = isMyNotesMode;
    }

    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public void setOnRecyclerViewListener(@Nullable MMBuddyItemListener listener) {
        this.listener = listener;
    }

    /** Shows these buddies (sorted by their sort key), narrowed by the current keyword. */
    public void setBuddyItems(@Nullable List<MMBuddyItem> items) {
        allItems.clear();
        if (items != null) {
            for (MMBuddyItem item : items) {
                if (item != null) {
                    allItems.add(item);
                }
            }
        }
        Collections.sort(allItems, (a, b) -> StringUtils.safeString(a.getSortKey()).compareTo(StringUtils.safeString(b.getSortKey())));
        applyFilter();
    }

    /** The rows shown now. */
    @NonNull
    public List<MMBuddyItem> getBuddyItems() {
        return shownItems;
    }

    public void clear() {
        allItems.clear();
        jidsToRefresh.clear();
        applyFilter();
    }

    /** Keeps only the buddies whose name or e-mail contains keyword (case-insensitive); null or "" shows all. */
    public void setFilter(@Nullable String keyword) {
        filter = keyword == null ? null : keyword.trim().toLowerCase(Locale.getDefault());
        applyFilter();
    }

    /**
     * Replaces the row of the same buddy with newItem and redraws it. False when no buddy of the list has its JID.
     */
    public boolean updateBuddyItem(@Nullable MMBuddyItem newItem) {
        if (newItem == null || StringUtils.isEmpty(newItem.getBuddyJid())) {
            return false;
        }
        boolean found = false;
        for (int i = 0; i < allItems.size(); i++) {
            MMBuddyItem old = allItems.get(i);
            if (StringUtils.isSameString(old.getBuddyJid(), newItem.getBuddyJid())) {
                newItem.setIsMySelf(old.isMySelf());
                if (StringUtils.isEmpty(newItem.getSortKey())) {
                    newItem.setSortKey(old.getSortKey());
                }
                allItems.set(i, newItem);
                found = true;
                break;
            }
        }
        if (!found) {
            return false;
        }
        for (int i = 0; i < shownItems.size(); i++) {
            if (StringUtils.isSameString(shownItems.get(i).getBuddyJid(), newItem.getBuddyJid())) {
                shownItems.set(i, newItem);
                notifyItemChanged(i);
                break;
            }
        }
        if (listener != null) {
            listener.onBuddyItemUpdated(newItem);
        }
        return true;
    }

    /** The JIDs of every buddy set on the list (shown or filtered out). */
    @NonNull
    public List<String> getBuddyJids() {
        List<String> jids = new ArrayList<>();
        for (MMBuddyItem item : allItems) {
            if (!StringUtils.isEmpty(item.getBuddyJid())) {
                jids.add(item.getBuddyJid());
            }
        }
        return jids;
    }

    /** The JIDs of the rows bound since the list last settled (their contact cards are due a refresh). */
    @NonNull
    public List<String> getJidsToRefresh() {
        return new ArrayList<>(jidsToRefresh);
    }

    /** The list settled and the page asked for the rows' cards: start collecting anew. */
    public void onScrollIdle() {
        jidsToRefresh.clear();
    }

    @NonNull
    @Override
    public BuddyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BuddyItemView view = new BuddyItemView(parent.getContext(), navContext, messengerInst);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BuddyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BuddyViewHolder holder, int position) {
        MMBuddyItem item = shownItems.get(position);
        ZmBuddyMetaInfo contact = item.getLocalContact();
        boolean isTablet = context != null && ZmDeviceUtils.isTabletNew(context);
        holder.view.setBuddyInfo(contact, isMyNotesMode, false, isTablet);
        if (!StringUtils.isEmpty(item.getScreenName())) {
            holder.view.setScreenName(item.getScreenName());
        }
        holder.view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickBuddyItem(item);
            }
        });
        holder.view.setOnLongClickListener(v -> {
            if (listener == null) {
                return false;
            }
            listener.onItemLongClick(item);
            return true;
        });
        if (!StringUtils.isEmpty(item.getBuddyJid())) {
            jidsToRefresh.add(item.getBuddyJid());
        }
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    private void applyFilter() {
        shownItems.clear();
        for (MMBuddyItem item : allItems) {
            if (matches(item)) {
                shownItems.add(item);
            }
        }
        notifyDataSetChanged();
        updateEmptyView();
    }

    private boolean matches(@NonNull MMBuddyItem item) {
        if (StringUtils.isEmpty(filter)) {
            return true;
        }
        Locale locale = Locale.getDefault();
        String name = StringUtils.safeString(item.getScreenName()).toLowerCase(locale);
        String email = StringUtils.safeString(item.getAccountEmail()).toLowerCase(locale);
        return name.contains(filter) || email.contains(filter);
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(shownItems.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    public static class BuddyViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final BuddyItemView view;

        BuddyViewHolder(@NonNull BuddyItemView view) {
            super(view);
            this.view = view;
        }
    }
}
