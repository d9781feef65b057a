/*
 * Shows a fixed set of chat members, given as a list of JIDs, and opens a one-to-one chat when a
 * member is tapped. show() routes tablets to a dialog fragment and phones to an activity that
 * hosts this fragment, passing the JIDs and an optional title as arguments. onViewCreated sets up
 * the top bar, the adapter and a scroll listener, registers the buddy-sync listener, and then
 * calls loadMembers, which turns each known JID into a row. When scrolling stops, or when the list
 * is at its top, vCard refreshes are requested for every JID in the adapter. Buddy info updates
 * arrive through the listener and replace matching rows, and onDestroy unregisters that listener.
 */
package us.zoom.zimmsg.view.mm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.SimpleActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chats.tablet.MMSessionMembersWithJidsDialogFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;
import us.zoom.zmsg.view.mm.MMBuddyListAdapter;

public class MMSessionMembersListWithJidsFragment extends ZMDialogFragment {
    protected static final String TAG = "MMSessionMembersListFragment";

    /**
     * Argument key for an ArrayList of JIDs; if it is absent or empty, loadMembers returns at
     * once, so neither the rows nor the title are set.
     */
    public static final String ARG_JIDS = "jids";
    /**
     * Optional argument key; a missing or empty title makes loadMembers build a member-count title
     * instead.
     */
    public static final String ARG_TITLE = "title";

    @Nullable
    private ZMPrismDefaultTopBar topBar;

    @Nullable
    private RecyclerView membersRecyclerView;

    @Nullable
    private MMBuddyListAdapter buddyListAdapter;

    @Nullable
    private List<String> jidList;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.zm_mm_session_members, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the addListener call in onViewCreated so the sync instance stops holding and
        // invoking this fragment's listener once it is destroyed.
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().removeListener(buddyListListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen only shows the JIDs it was given, so the invite control and the search
        // placeholder below are hidden.
        View addMemberButton = view.findViewById(R.id.invite_img);
        if (addMemberButton != null) {
            addMemberButton.setVisibility(View.GONE);
        }
        topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            // On tablets the top bar gets navigation action 2; the listener below handles both
            // onBack and onCancel.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    // onBack finishes the hosting activity, which is the host used on the phone
                    // path of show().
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }

                @Override
                public void onCancel() {
                    // onCancel cancels the dialog only while it is showing; outside a dialog
                    // getDialog() is null and nothing happens.
                    if (getDialog() != null) {
                        if (getDialog().isShowing()) {
                            getDialog().cancel();
                        }
                    }
                }
            });
        }
        View searchDummy = view.findViewById(R.id.edtSearchDummy);
        if (searchDummy != null) {
            searchDummy.setVisibility(View.GONE);
        }
        membersRecyclerView = view.findViewById(R.id.members_recycler_view);
        // The adapter must exist before the buddy-sync listener is registered, because that
        // listener writes rows into it.
        buddyListAdapter = new MMBuddyListAdapter(
                getContext(),
                ZoomMessengerHolder.getInstance(),
                ChatInputFactory.getInstance(),
                false
        );
        buddyListAdapter.setEmptyView(view.findViewById(R.id.emptyLinear));
        buddyListAdapter.setOnRecyclerViewListener(new MMBuddyListAdapter.MMBuddyItemListener() {
            @Override
            public void onClickBuddyItem(@Nullable MMBuddyItem item) {
                // A click does nothing when IM is disabled, the messenger is unavailable, the item
                // is null, or the item's JID no longer resolves to a buddy.
                if (ZoomMessengerHolder.getInstance().isIMDisabled()) {
                    return;
                }
                ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }
                if (item == null) {
                    return;
                }
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(item.getBuddyJid());
                if (buddy != null) {
                    ChatNavigator.openChat(
                            MMSessionMembersListWithJidsFragment.this,
                            null,
                            buddy,
                            false
                    );
                }
            }

            @Override
            public void onItemLongClick(@Nullable MMBuddyItem item) {
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        if (membersRecyclerView != null) {
            membersRecyclerView.setLayoutManager(layoutManager);
            membersRecyclerView.setAdapter(buddyListAdapter);
            membersRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Refreshes vCards only when scrolling settles rather than on every frame,
                    // then lets the adapter run its own idle handling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        requestVCardRefresh(MMSessionMembersListWithJidsFragment.this);
                        MMBuddyListAdapter buddyListAdapter = getBuddyListAdapter(
                                MMSessionMembersListWithJidsFragment.this
                        );
                        if (buddyListAdapter != null) {
                            buddyListAdapter.onScrollIdle();
                        }
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        // onScrolled fires repeatedly, so while the first row is visible each
                        // callback sends a fresh refresh request for the full JID list.
                        int totalItemCount = layoutManager.getItemCount();
                        // Refresh vCards when the list is scrolled back to the top
                        if (firstVisibleItemPosition == 0 && totalItemCount > 0) {
                            requestVCardRefresh(MMSessionMembersListWithJidsFragment.this);
                        }
                    }
                }
            });
        }
        // Registering before loadMembers means buddy info updates that arrive during or after the
        // initial load reach the adapter.
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().addListener(buddyListListener);
        loadMembers();
    }

    @NonNull
    private final ZMBuddySyncInstance.ZMBuddyListListener buddyListListener = new ZMBuddySyncInstance.ZMBuddyListListener() {
        @Override
        public void onBuddyListUpdate() {

        }

        @Override
        public void onBuddyInfoUpdate(List<String> buddyJids, List<String> presences) {
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            if (CollectionUtils.isEmpty(buddyJids)) {
                return;
            }
            for (String jid : buddyJids) {
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
                ZmBuddyMetaInfo metaInfo = ZmBuddyMetaInfo.fromZoomBuddy(
                        buddy,
                        ZoomMessengerHolder.getInstance()
                );
                getBuddyListAdapter(MMSessionMembersListWithJidsFragment.this).updateBuddyItem(
                        new MMBuddyItem(
                                ZoomMessengerHolder.getInstance(),
                                buddy,
                                metaInfo
                        )
                );
            }
        }
    };

    /**
     * Reads the JIDs and title from the arguments, sets the title, resolves each JID into a row
     * and replaces the adapter's contents.
     */
    private void loadMembers() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        ArrayList<String> jidList = arguments.getStringArrayList(ARG_JIDS);
        if (jidList == null || jidList.isEmpty()) {
            return;
        }
        String title = arguments.getString(ARG_TITLE, "");
        if (topBar != null) {
            if (!StringUtils.isEmpty(title)) {
                topBar.setTitle(title);
            } else {
                // The count is used both to pick the plural form and as the formatted number; for
                // example, three JIDs with no title give the quantity string for 3.
                topBar.setTitle(getResources().getQuantityString(
                        R.plurals.zm_mm_lbl_group_members_count_519218,
                        jidList.size(),
                        jidList.size()
                ));
            }
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        List<MMBuddyItem> buddyItems = new ArrayList<>();
        for (String jid : jidList) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
            // JIDs the messenger does not know are skipped, so the rows can be fewer than the
            // title count: with five JIDs and one unknown, the title uses 5 but four rows appear.
            if (buddy == null) {
                continue;
            }
            // The initial load takes metadata from AppHelper, while the update path builds it with
            // ZmBuddyMetaInfo.fromZoomBuddy.
            ZmBuddyMetaInfo metaInfo = AppHelper.getBuddyMetaInfo(
                    jid
            );
            buddyItems.add(new MMBuddyItem(
                    ZoomMessengerHolder.getInstance(),
                    buddy,
                    metaInfo
            ));
        }
        // setBuddyItems replaces the whole list, so calling loadMembers again rebuilds the rows
        // instead of adding to them.
        if (buddyListAdapter != null) {
            buddyListAdapter.setBuddyItems(buddyItems);
        }
    }

    /**
     * Sends the JIDs of every row in one refreshBuddyVCards call; it does nothing if the adapter
     * is missing, holds no JIDs, or the messenger is unavailable.
     */
    private void refreshBuddyVCards() {
        if (buddyListAdapter == null) {
            return;
        }
        List<String> jids = buddyListAdapter.getBuddyJids();
        if (CollectionUtils.isEmpty(jids)) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        zoomMessenger.refreshBuddyVCards(jids);
    }

    public static void show(
            @Nullable Fragment fragment,
            @Nullable List<String> jids,
            @Nullable Bundle arguments,
            int requestCode
    ) {
        // Returns without showing anything if the fragment or the JID list is null; an empty list
        // still opens a screen with no rows.
        if (fragment == null || jids == null) {
            return;
        }
        // The JIDs are copied into an ArrayList because Bundle stores string lists only as
        // ArrayList.
        ArrayList<String> argJids = new ArrayList<>(jids);
        if (ZmDeviceUtils.isTabletNew(
                ZmBaseApplication.getInstance()
        )) {
            // On tablets the caller's whole arguments bundle goes to the dialog together with the
            // JIDs.
            MMSessionMembersWithJidsDialogFragment.showSessionMembersWithJids(
                    fragment.getParentFragmentManager(),
                    arguments,
                    argJids,
                    requestCode
            );
        } else {
            // On phones a new bundle carries only the JIDs and the title, so any other extras in
            // the caller's arguments are dropped.
            Bundle args = new Bundle();
            args.putStringArrayList(ARG_JIDS, argJids);
            if (arguments != null) {
                // A missing title is stored as an empty string, which loadMembers treats as no
                // title and replaces with the member count.
                String title = arguments.getString(ARG_TITLE, "");
                args.putString(ARG_TITLE, title);
            }
            SimpleActivity.show(
                    fragment,
                    MMSessionMembersListWithJidsFragment.class.getName(),
                    args,
                    requestCode,
                    false,
                    1
            );
        }
    }

    /**
     * Static helper that takes the fragment explicitly; it has no null check, so the caller must
     * pass a non-null fragment, and the adapter it returns is null before onViewCreated.
     */
    public static MMBuddyListAdapter getBuddyListAdapter(MMSessionMembersListWithJidsFragment listFragment) {
        return listFragment.buddyListAdapter;
    }

    /**
     * Static entry used by the scroll listener to trigger refreshBuddyVCards on the given
     * fragment, which must be non-null.
     */
    public static void requestVCardRefresh(MMSessionMembersListWithJidsFragment listFragment) {
        listFragment.refreshBuddyVCards();
    }
}
