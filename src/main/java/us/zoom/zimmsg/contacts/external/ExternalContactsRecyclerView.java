/*
 * Lists the contacts of the messenger's first buddy group of type 0 and supports a local search
 * inside that group. A handler on the main looper runs a refresh task starting two seconds after
 * the view is attached and then every second until it is detached. Each run asks the messenger to
 * refresh vCards for entries the adapter reports as uncached, capped to the number of visible
 * children. The shared searchMode flag tells an adapter observer which of the two optional empty
 * views to show when data changes. The host can receive empty or non-empty notices through
 * OnDataChangeListener.
 */
package us.zoom.zimmsg.contacts.external;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ExternalContactsRecyclerView extends RecyclerView {

    private static final String TAG = "ExternalContactsRecyclerView";

    @Nullable
    private ExternalContactsAdapter adapter;
    @Nullable
    private View emptyView;
    @Nullable
    private View searchEmptyView;
    /**
     * Set false by refreshContacts and true by a non-empty search; the adapter observer reads it
     * to choose between the normal and the search empty view.
     */
    private boolean searchMode = false;

    @NonNull
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    @NonNull
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (adapter == null) {
                return;
            }

            // The task reschedules itself before doing any work, so the early exits below don't
            // stop the one-second loop. Only removeCallbacks in onDetachedFromWindow, or a null
            // adapter, ends it.
            mainHandler.postDelayed(this, 1000L);

            List<String> uncachedList = adapter.getJidsToRefresh(true);

            // Skips refreshing while a fling is settling, and when every entry is already cached.
            if (getScrollState() != SCROLL_STATE_SETTLING
                    && !CollectionUtils.isEmpty(uncachedList)) {

                ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();

                if (zoomMessenger != null) {

                    int childrenCount = getChildCount();
                    // Keeps only the last childCount entries. For example, 12 uncached JIDs with 8
                    // children attached gives subList(4, 12), which is 8 JIDs.
                    if (uncachedList.size() > childrenCount) {
                        uncachedList = uncachedList.subList(uncachedList.size() - childrenCount, uncachedList.size());
                    }

                    zoomMessenger.refreshBuddyVCards(uncachedList);
                }
            }
        }
    };

    private OnDataChangeListener dataChangeListener;

    public ExternalContactsRecyclerView(@NonNull Context context) {
        super(context);
        setupView();
    }

    public ExternalContactsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public ExternalContactsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    private void setupView() {
        // Default layout params fill the width and wrap the height, so every row spans the full
        // width of the list.
        setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            @NonNull
            public LayoutParams generateDefaultLayoutParams() {
                return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        adapter = new ExternalContactsAdapter(getContext());
        setAdapter(adapter);
        // Only the full onChanged notification updates the empty views. Whether the search or the
        // normal empty view is used depends on searchMode at the time of the change.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                boolean isEmpty = adapter.getItemCount() == 0;

                if (isSearching()) {
                    setSearchEmptyVisible(isEmpty);
                } else {
                    setEmptyVisible(isEmpty);
                }

            }
        });
    }

    public boolean isEmpty() {
        return adapter != null && adapter.getItemCount() == 0;
    }

    public void refreshContacts() {
        // Leaves search mode before any early return, so later data changes show the normal empty
        // view.
        searchMode = false;

        if (adapter == null) {
            return;
        }

        ZMBuddySyncInstance buddySyncInstance = ZoomMessengerHolder.getInstance().getBuddySyncInstance();
        List<MMZoomBuddyGroup> systemGroups = buddySyncInstance.getAllBuddyGroup();

        if (ZoomMessengerHolder.getInstance().getZoomMessenger() == null) {
            return;
        }

        MMZoomBuddyGroup targetGroup = null;

        // Takes the first group whose type is 0. If there is none, the adapter keeps whatever data
        // it already had.
        for (MMZoomBuddyGroup group : systemGroups) {
            if (group.getType() == 0) {
                targetGroup = group;
                break;
            }
        }

        if (targetGroup != null) {
            Set<String> getBuddyJIDsInGroup = buddySyncInstance.getBuddiesInBuddyGroup(targetGroup.getId());

            if (CollectionUtils.isEmpty(getBuddyJIDsInGroup)) {
                // An empty group clears the adapter's data and shows the empty view.
                adapter.clear();
                setEmptyVisible(true);
                return;
            }

            ArrayList<ZmBuddyMetaInfo> result = new ArrayList<>();

            int groupType = targetGroup.getType();
            // targetGroup was picked for type 0, so isWebSignedGroup is true here. That makes the
            // flag passed to getBuddyByJid true as well, and the filter below keeps only entries
            // marked as the user's own contacts.
            boolean isWebSignedGroup = groupType == 0 || groupType == 76;
            boolean isBuddyCountLessTwentyK = false;
            if (isWebSignedGroup || getBuddyJIDsInGroup.size() < 20) {
                isBuddyCountLessTwentyK = true;
            }

            for (String jid : getBuddyJIDsInGroup) {
                ZmBuddyMetaInfo meta = buddySyncInstance.getBuddyByJid(jid, isBuddyCountLessTwentyK);

                // JIDs with no meta info are skipped, so the list can be shorter than the group.
                if (meta == null) {
                    continue;
                }

                if (isWebSignedGroup && !meta.isMyContact()) {
                    continue;
                }
                result.add(meta);
            }

            adapter.setData(result, targetGroup);
        }
    }

    public void searchBuddies(@Nullable String key) {
        // An empty key ends search mode and reloads the whole group through refreshContacts.
        if (StringUtils.isEmpty(key)) {
            searchMode = false;

            // if search text is null, just set adapter data.
            refreshContacts();
            return;
        }

        searchMode = true;

        if (adapter == null) {
            return;
        }

        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        // Searches inside the group the adapter last received from setData. Until the adapter has
        // a group, any search just shows the search empty view.
        MMZoomBuddyGroup externalGroup = adapter.getBuddyGroup();

        if (externalGroup == null) {
            setSearchEmptyVisible(true);
            return;
        }

        List<String> getBuddyJidListInWebSignedGroup = zoomMessenger.localSearchBuddies(key, externalGroup.getId());
        if (CollectionUtils.isEmpty(getBuddyJidListInWebSignedGroup)) {
            // No matches clears the adapter. Any search-empty view then comes from the observer,
            // because searchMode is already true.
            adapter.clear();
            return;
        }

        ArrayList<ZmBuddyMetaInfo> resultList = new ArrayList<>();
        // Results keep the order the messenger returned them in. A meta entry is built for each
        // JID without checking whether the buddy lookup found anything.
        for (String jid : getBuddyJidListInWebSignedGroup) {
            ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(jid);
            ZmBuddyMetaInfo metaInfo = ZmBuddyMetaInfo.fromZoomBuddy(zoomBuddy, ZoomMessengerHolder.getInstance());
            resultList.add(metaInfo);
        }

        adapter.setData(resultList, externalGroup);
    }

    private boolean isSearching() {
        return searchMode;
    }

    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
    }

    public void setSearchEmptyView(@Nullable View emptyView) {
        this.searchEmptyView = emptyView;
    }

    public void setItemOnClickListener(@NonNull ExternalContactsAdapter.ItemClickListener l) {
        if (adapter != null) {
            adapter.setOnItemClickListener(l);
        }
    }

    public void setOnDataChangeListener(@Nullable OnDataChangeListener l) {
        this.dataChangeListener = l;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Delays the first refresh by two seconds after attach; after that, the runnable repeats
        // every second on its own.
        mainHandler.postDelayed(refreshRunnable, 2000L);
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes pending runs before detaching so the loop stops while the view is off screen.
        // The next attach starts the loop again.
        mainHandler.removeCallbacks(refreshRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Hides the normal empty view, so at most one empty view is visible at a time.
     */
    private void setSearchEmptyVisible(boolean shouldShow) {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (searchEmptyView != null) {
            searchEmptyView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The listener is only told about the change when a normal empty view has been set.
     */
    private void setEmptyVisible(boolean shouldShow) {
        if (emptyView != null) {
            if (dataChangeListener != null) {
                dataChangeListener.onDataChanged(shouldShow);
            }
            emptyView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
        if (searchEmptyView != null) {
            // only show one empty view
            searchEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Called with true when the list has become empty outside search mode and false when it has
     * data.
     */
    public interface OnDataChangeListener {
        void onDataChanged(boolean isEmpty);
    }
}
