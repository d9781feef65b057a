/*
 * Displays contact requests as a vertical RecyclerView whose adapter holds ZoomContactRequestItem
 * objects built from the messenger's contact invitations. reload clears the adapter, rebuilds it
 * from the buddy group's invitations and sorts it newest first. addInvitation, removeInvitation
 * and addFromEvent change single entries and then notify the whole data set, which also toggles
 * the optional empty view. While the view is attached, a RefreshHandler first wakes after three
 * seconds and then every two seconds, and asks the messenger to refresh vCards for the rows
 * currently visible when scrolling is idle. The owning fragment supplies the parent fragment,
 * dismiss route and empty view.
 */
package us.zoom.zimmsg.contacts;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ChannelConvertHelper;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.ContactRequestEvent;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.ptapp.trigger.ZoomMessengerExternalBuddyGroup;

public class MMContactRequestRecyclerView extends RecyclerView {
    private static final String TAG = "MMContactRequestRecyclerView";

    public static class ContactRequestViewHolder extends RecyclerView.ViewHolder {
        public ContactRequestViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the items in display order, with each item's position equal to its list index.
     */
    public static class ContactRequestAdapter extends RecyclerView.Adapter<ContactRequestViewHolder> {

            private static final boolean assertionsOff;
            static {
                assertionsOff = true;
            }

        /**
         * May hold null entries through setItem; every reader in this file checks for null before
         * use.
         */
        @NonNull
        private final List<ZoomContactRequestItem> items = new ArrayList<>();

        private MMContactRequestRecyclerView recyclerView;
        @Nullable
        private final Context context;
        @Nullable
        private FragmentManager fragmentManager;
        @Nullable
        private String dismissRoute;

        private static final int VIEW_TYPE_ITEM = 0;

        /**
         * Out-of-range indices are ignored; removeItem relies on this when no match is found and
         * the index equals the size.
         */
        public void removeAt(int index) {
            if (index >= 0 && index < items.size()) {
                items.remove(index);
            }
        }
        public void setFragmentManager(@Nullable FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        @Override
        public void onBindViewHolder(@NonNull ContactRequestViewHolder holder, int position) {
            ZoomContactRequestItem deliveryItem = getItem(position);
            if (deliveryItem != null) {
                // The item fills the recycled view itself; a null entry leaves the view showing
                // whatever it last bound.
                deliveryItem.getView(context, holder.itemView);
            }
        }

        @Override
        @NonNull
        public ContactRequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each holder takes the fragment manager and dismiss route current at its creation;
            // later setter calls do not reach holders already created.
            ZoomContactRequestItemView view = new ZoomContactRequestItemView(context);
            view.setFragmentMgr(fragmentManager);
            view.setDismissRoute(dismissRoute);
            return new ContactRequestViewHolder(view);
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        @Nullable
        public ZoomContactRequestItem getItem(int position) {
            if (position >= 0 && position < items.size()) {
                return items.get(position);
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            return VIEW_TYPE_ITEM;
        }

        /**
         * Ids are positions, so an item's id changes whenever items are inserted, removed or
         * sorted.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setDismissRoute2(@Nullable String dismissRoute) {
            this.dismissRoute = dismissRoute;
        }

        /**
         * Sorts newest first, since -1 places lfs ahead when it is newer than rfs. Pairs where
         * neither is newer, or either is null, compare equal, and Collections.sort is stable, so
         * such pairs keep their relative order.
         */
        public void sortItems() {
            Collections.sort(items, new Comparator<ZoomContactRequestItem>() {
                @Override
                public int compare(ZoomContactRequestItem lfs, ZoomContactRequestItem rfs) {
                    if (lfs != null && rfs != null) {
                        if (lfs.newerThan(rfs)) {
                            return -1;
                        } else if (rfs.newerThan(lfs)) {
                            return 1;
                        }
                    }
                    return 0;
                }
            });
        }

        public void clear() {
            items.clear();
        }

        public void setItem(int index, @Nullable ZoomContactRequestItem item) {
            if (index >= 0 && index < items.size()) {
                items.set(index, item);
            }
        }

        /**
         * Items that are null or have status 0 are dropped. An unordered add just appends; every
         * caller here runs sortItems afterwards.
         */
        public void addItem(@Nullable ZoomContactRequestItem item, boolean isOrderByTime) {
            if (item == null) {
                return ;
            }
            if (item.getStatus() == 0) {
                return ;
            }
            if (!isOrderByTime) {
                items.add(item);
                return ;
            }

            // Example: items are [A, B] and the new item is a newer B. At index 1, B is removed
            // and the new item goes to index 0, giving [B', A]. The loop breaks with index 1,
            // below the size of 2, so nothing is appended. If no entry satisfies
            // equalsAndNewerThan, the loop ends at the size and the item is appended.
            int index = 0;
            for (index = 0; index < items.size(); ++index) {
                ZoomContactRequestItem req = items.get(index);
                if (req == null) {
                    continue;
                }
                if (item.equalsAndNewerThan(req)) {
                    items.remove(index);
                    items.add(0, item);
                    break;
                }
            }
            if (index == items.size()) {
                items.add(item);
            }
        }

        public boolean removeItem(@Nullable ZoomContactRequestItem delItem) {
            if (delItem == null) {
                return false;
            }

            if (delItem.getStatus() == 0) {
                return false;
            }

            // If no entry equals delItem, the loop ends with index equal to the size, which
            // removeAt ignores, and false is returned.
            int index;
            boolean ret = false;
            for (index = 0; index < items.size(); ++index) {
                ZoomContactRequestItem req = items.get(index);
                if (req == null) {
                    continue;
                }
                if (delItem.equals(req)) {
                    ret = true;
                    break;
                }
            }
            removeAt(index);
            return ret;
        }

        public ContactRequestAdapter(@Nullable Context context, MMContactRequestRecyclerView listView) {
            super();
            if (!assertionsOff && context == null) {
                throw new AssertionError();
            }
            this.context = context;
            this.recyclerView = listView;
        }
    }

    /**
     * Refreshes vCards for the visible rows on a repeating schedule. It holds the view weakly, so
     * queued messages do not keep the view reachable.
     */
    public static class RefreshHandler extends Handler {
        static final int MSG_REFRESH = 1; //refresh profile

        @Nullable
        private WeakReference<MMContactRequestRecyclerView> viewRef;

        public RefreshHandler(@NonNull MMContactRequestRecyclerView view) {
            super();
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    refreshVisibleBuddies();
                    break;
            }
        }

        private void refreshVisibleBuddies() {
            if (viewRef == null) {
                return ;
            }
            MMContactRequestRecyclerView view = viewRef.get();
            if (view == null) {
                return ;
            }
            // Rescheduled before the checks below, so the two-second cycle continues even when a
            // pass does no work. It stops only when the view is gone or onDetachedFromWindow
            // clears the messages.
            sendEmptyMessageDelayed(MSG_REFRESH, 2000);

            // The cast holds because initView installs a LinearLayoutManager; no refresh is done
            // while the list is scrolling.
            LinearLayoutManager layoutManager = (LinearLayoutManager)view.getLayoutManager();
            if (layoutManager == null || view.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            int start = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            if (start == RecyclerView.NO_POSITION || end == RecyclerView.NO_POSITION) {
                return;
            }
            int count = view.contactAdapter.getItemCount();
            // Visible positions are clamped to the adapter size. Example: with count 5 and visible
            // positions 3 to 7, the range becomes 3 to 4; with visible 6 to 7, start 6 is above
            // maxIndex 4 and nothing is refreshed.
            int maxIndex = count - 1;
            if (start > maxIndex) {
               return ;
            }
            if (end > maxIndex) {
                end = maxIndex;
            }

            String jid;
            ArrayList<String> jids = new ArrayList<>();
            for (int index = start; index <= end; ++index) {
                // Null entries and entries with an empty jid are left out of the batch.
                jid = "";
                if (view.contactAdapter.items.get(index) != null) {
                    jid = view.contactAdapter.items.get(index).getJid();
                }
                if (!TextUtils.isEmpty(jid)) {
                    jids.add(jid);
                }
            }
            if (CollectionUtils.isEmpty(jids)) {
                return ;
            }
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return ;
            }
            zoomMessenger.refreshBuddyVCards(jids);
        }
    }

    /**
     * Created in initView, which every constructor calls, so it is set once construction finishes.
     */
    private ContactRequestAdapter contactAdapter;

    private @Nullable View emptyView;
    @NonNull
    private final RefreshHandler refreshHandler = new RefreshHandler(this);

    @Nullable
    private FragmentManager fragmentManager;
    @Nullable
    private String dismissRoute;

    /**
     * Used for the resume check before vibrating and, on tablets, as the source of the fragment
     * manager.
     */
    private ZMDialogFragment parentFragment;

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @NonNull
            @Override
            public LayoutParams generateDefaultLayoutParams() {
                // Rows take the full width of the list and their own height.
                return new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
            }
        };
        setLayoutManager(layoutManager);
        this.contactAdapter = new ContactRequestAdapter(getContext(), this);
        setAdapter(this.contactAdapter);
        // Only onChanged is handled. Every change in this class is announced with
        // notifyDataSetChanged, which calls it, so the empty view shows exactly when no item
        // remains.
        contactAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                View emptyView = MMContactRequestRecyclerView.this.emptyView;
                if (emptyView != null) {
                    ContactRequestAdapter ad = contactAdapter;
                    emptyView.setVisibility(ad.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public void setParentFragment(ZMDialogFragment parentFragment) {
        this.parentFragment = parentFragment;
        // On tablets the manager comes from the parent fragment. Otherwise it is the activity's
        // support manager, and it stays as it was if the context is not a FragmentActivity. The
        // adapter gets it only at the next reload.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            this.fragmentManager = parentFragment != null ? parentFragment.getFragmentManagerByType(1) : null;
        } else {
            if (getContext() instanceof FragmentActivity) {
                this.fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
            }
        }
    }

    public boolean isFragmentResumed() {
        if (parentFragment == null) {
            return false;
        }
        return parentFragment.isResumed();
    }

    public MMContactRequestRecyclerView(Context context) {
        super(context);
        initView();
    }

    public void addFromEvent(@NonNull ContactRequestEvent event) {
        // Added with ordering, so a newer copy of an existing request moves to the front in place
        // of the old one; the list is then re-sorted and redrawn.
        this.contactAdapter.addItem(event.getItem(), true);
        this.contactAdapter.sortItems();
        this.contactAdapter.notifyDataSetChanged();
    }

    public MMContactRequestRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MMContactRequestRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void addInvitation(@NonNull IMProtos.ContactInvitation invitation, boolean isOrderByTime) {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // Building the item needs the messenger; if the messenger or the converted item is
        // missing, the list does not change.
        ZoomContactRequestItem item = ZoomContactRequestItem.fromContactInvitation(invitation, zoomMessenger);
        if (item == null) {
            return;
        }
        Logger2.info("NewContactRequest MMContactRequestRecyclerView", item.toString());
        this.contactAdapter.addItem(item, isOrderByTime);
        this.contactAdapter.sortItems();
        this.contactAdapter.notifyDataSetChanged();
    }

    public void removeInvitation(@NonNull IMProtos.ContactInvitation invitation) {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomContactRequestItem item = ZoomContactRequestItem.fromContactInvitation(invitation, zoomMessenger);
        if (item == null) {
            return ;
        }
        // Redraws only when an entry was actually removed.
        if (this.contactAdapter.removeItem(item)) {
            contactAdapter.notifyDataSetChanged();
        }
    }

    private void loadAllItems(@NonNull ContactRequestAdapter contactAdapter) {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomMessengerExternalBuddyGroup buddyGroup = zoomMessenger.getZoomMessengerExternalBuddyGroup();
        if (buddyGroup == null) {
            return;
        }

        List<IMProtos.ContactInvitation> invitations = buddyGroup.getContactInvitations();
        if (invitations == null) {
            return ;
        }
        for (int i = 0 ; i < invitations.size(); ++i) {
            IMProtos.ContactInvitation invitation = invitations.get(i);
            if (invitation == null) {
                continue;
            }
            ZoomContactRequestItem item = ZoomContactRequestItem.fromContactInvitation(invitation, zoomMessenger);
            // Invitations that cannot be converted, have status 0, or lack buddy info are skipped
            // with an error log.
            if (item == null || item.getStatus() == 0) {
                Logger2.error(TAG, "loadAllItems, status is unkonw");
                continue;
            }
            ZmBuddyMetaInfo buddyMetaInfo = item.getIMAddrBookItem();
            if (buddyMetaInfo == null) {
                Logger2.error(TAG, "loadAllItems , can not find request's buddy");
                continue;
            }
            // An empty screen name triggers a vCard refresh for the buddy's jid; the item is added
            // either way.
            String jid = buddyMetaInfo.getScreenName();
            if (StringUtils.isEmpty(jid)) {
                jid = buddyMetaInfo.getJid();
                if (!TextUtils.isEmpty(jid)) {
                    zoomMessenger.refreshBuddyVCard(jid, true);
                }
            }
            contactAdapter.addItem(item, false);
        }
        // Items are appended in invitation order and sorted once after the loop.
        this.contactAdapter.sortItems();
    }

    /**
     * Vibrates only when the parent fragment is resumed and the notification vibrate setting is
     * on.
     */
    public void playVibrateIfResumed() {
        if (!isFragmentResumed()) {
            return;
        }
        ChannelConvertHelper ch = ServiceHub.getInstance().getChannelConvertHelper();
        if (!ch.isNotificationVibrateEnabled()) {
            return;
        }
        ch.playNotificationVibrate(getContext());
    }


    public void reload() {
        ContactRequestAdapter adapter = contactAdapter;
        if (adapter == null) {
            return ;
        }
        // The adapter is emptied first, so invitations the buddy group no longer holds disappear;
        // if loading stops early, the list ends up empty.
        adapter.clear(); //clear cached data
        loadAllItems(this.contactAdapter);
        adapter.notifyDataSetChanged();
        // The fragment manager and dismiss route are handed to the adapter after notifying; view
        // holders created from then on get these values.
        adapter.setFragmentManager(fragmentManager);
        adapter.setDismissRoute2(dismissRoute);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the refresh cycle three seconds after attaching; the handler then repeats every
        // two seconds.
        refreshHandler.sendEmptyMessageDelayed(RefreshHandler.MSG_REFRESH, 3000);
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops every pending refresh before detaching, which ends the cycle.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Only stored here; the adapter receives it at the next reload.
     */
    public void setDismissRoute(@Nullable String dismissRoute) {
        this.dismissRoute = dismissRoute;
    }

    /**
     * Its visibility is set at the next data-set change, not at once.
     */
    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
    }
}
