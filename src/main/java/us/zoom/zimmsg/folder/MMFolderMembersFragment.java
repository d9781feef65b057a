/*
 * Shows the chats filed in one personal folder as a sorted list, keeps that list current from
 * messenger, buddy, folder and draft events, and offers edit and delete for the folder.
 * onActivityCreated reads the folder id, name and sort type and wraps the shared members list in
 * MembersAdapter. onStart rebuilds that list through loadMembers. Event handlers then patch single
 * rows through addMembers, removeMembers, updateMembers and addOrUpdateSession, or reload the
 * whole list. The adapter's notifyDataSetChanged always sorts with MemberComparator, using the
 * fragment's current sortType. Listeners are registered in onCreateView, before the adapter
 * exists, so every handler checks the adapter for null.
 */
package us.zoom.zimmsg.folder;

import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.mlkit_common.a;
import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.confapp.qa.BundleBuilder;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.LocaleCollator;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatListItem2;
import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.DeepLinkProvider;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ZmTrackingHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.view.mm.IMWelcomeToZoomShareLinkFragment;
import us.zoom.zimmsg.view.mm.MMChatsListItemView;
import us.zoom.zmsg.deeplink.DeepLinkHelper;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.eventbus.ZMDraftEvent;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.callback.ZoomPersonalFolderUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;

import kotlin.Unit;

/**
 * Clicks on the more button arrive through onClick. On tablets dismiss closes the screen by
 * posting a route result to another fragment manager. On other devices the fragment finishes
 * itself.
 */
public class MMFolderMembersFragment extends ZMDialogFragment implements View.OnClickListener {

    public static final String TAG = "MMFolderMembersFragment";
    private static final String ARG_FOLDER_ID = "folder_id";
    private static final String ARG_FOLDER_NAME = "folder_name";
    /**
     * The stored value is an int. When the key is missing, onActivityCreated keeps the field's
     * current value, which starts at 0.
     */
    private static final String ARG_SORT_TYPE = "folder_sessions_sort_type";
    @Nullable
    private ZMPrismDefaultTopBar topBar;
    @Nullable
    private ZMPrismButton moreButton;
    @Nullable
    private ListView listView;
    @Nullable
    private String folderId;
    @Nullable
    private String folderName;
    /**
     * MemberComparator reads this on every sort, so a sort after a change reorders the rows.
     * Notify_UpdateFolder relies on this by setting the value before it reloads.
     */
    private int sortType;
    /**
     * Created in onActivityCreated, which runs after onCreateView has registered the listeners.
     * Callbacks can therefore arrive while this is still null, and each handler checks for that.
     */
    private MembersAdapter adapter;
    @NonNull
    private List<MemberItem> members = new ArrayList<>();
    /**
     * Built in onViewCreated and forwarded, with the view lifecycle owner, by onResume and
     * onPause.
     */
    @Nullable
    private DeepLinkViewModel deepLinkViewModel;
    /**
     * A whole-list update reloads the folder. For info updates only the info-changed list drives
     * refreshes; groupChangedForBuddies is not read.
     */
    @NonNull
    private ZMBuddySyncInstance.ZMBuddyListListener buddyListListener =
            new ZMBuddySyncInstance.ZMBuddyListListener() {
                @Override
                public void onBuddyListUpdate() {
                    MMFolderMembersFragment.this.onIndicateBuddyListUpdated();
                }

                @Override
                public void onBuddyInfoUpdate(@Nullable List<String> infoChangedBuddies,
                        @Nullable List<String> groupChangedForBuddies) {
                    if (!CollectionUtils.isEmpty(infoChangedBuddies)) {
                        for (String jid : infoChangedBuddies) {
                            MMFolderMembersFragment.this.refreshSession(jid);
                        }
                    }
                }
            };
    /**
     * Most callbacks reduce to refreshSession with a session, group or buddy id, and
     * refreshSession only re-renders rows already listed. Group destruction and some group actions
     * remove a row. Unread-count batches can trigger one full reload.
     */
    @NonNull
    private IZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void onNotify_ChatSessionUpdate(@Nullable String sessionId) {
            MMFolderMembersFragment.this.refreshSession(sessionId);
        }

        @Override
        public void onNotify_ChatSessionUnreadUpdate(@Nullable String sessionId) {
            MMFolderMembersFragment.this.refreshSession(sessionId);
        }

        @Override
        public void notify_ChatSessionResetUnreadCount(@Nullable String sessionId) {
            MMFolderMembersFragment.this.refreshSession(sessionId);
        }

        @Override
        public void On_NotifyGroupDestroy(@Nullable String groupId, String newGroupId,
                long ts) {
            // A local copy of the field is null-checked first. The notify that follows also
            // re-sorts the rows that remain.
            MembersAdapter adapter = MMFolderMembersFragment.this.adapter;
            if (adapter == null) {
                return;
            }
            adapter.removeItem(groupId);
            MMFolderMembersFragment.this.adapter.notifyDataSetChanged();
        }

        @Override
        public void On_NotifyGroupDestroyV2(IMProtos.GroupCallBackInfo info) {
            // Same removal as the older destroy callback, with the group id read from the callback
            // info.
            MembersAdapter adapter = MMFolderMembersFragment.this.adapter;
            if (adapter == null) {
                return;
            }
            adapter.removeItem(info.getGroupID());
            MMFolderMembersFragment.this.adapter.notifyDataSetChanged();
        }

        @Override
        public void onIndicateInfoUpdatedWithJID(@Nullable String jid) {
            MMFolderMembersFragment.this.refreshSession(jid);
        }

        @Override
        public void Indicate_BuddyGroupMembersUpdated(@Nullable String groupId,
                List<String> members) {
            if (!CollectionUtils.isEmpty(members)) {
                for (String jid : members) {
                    MMFolderMembersFragment.this.refreshSession(jid);
                }
            }
        }

        @Override
        public void Indicate_BuddyPresenceChanged(@Nullable String jid) {
            MMFolderMembersFragment.this.refreshSession(jid);
        }

        @Override
        public void Indicate_OnlineBuddies(@Nullable List<String> jids) {
            if (jids != null) {
                for (String jid : jids) {
                    MMFolderMembersFragment.this.refreshSession(jid);
                }
            }
        }

        // Both lists are handled alike: every id in either list gets its own per-row refresh.
        @Override
        public void Indicate_GetContactsPresence(@Nullable List<String> onlineBuddyList,
                @Nullable List<String> offlineBuddyList) {
            if (onlineBuddyList != null) {
                for (String jid : onlineBuddyList) {
                    MMFolderMembersFragment.this.refreshSession(jid);
                }
            }
            if (offlineBuddyList != null) {
                for (String jid : offlineBuddyList) {
                    MMFolderMembersFragment.this.refreshSession(jid);
                }
            }
        }

        @Override
        public void onIndicateBuddyListUpdated() {
            MMFolderMembersFragment.this.onIndicateBuddyListUpdated();
        }

        @Override
        public void onNotify_MUCGroupInfoUpdatedImpl(@Nullable String groupId) {
            MMFolderMembersFragment.this.refreshSession(groupId);
        }

        @Override
        public void Notify_MarkSessionsAsRead(@Nullable List<String> sessionIds) {
            if (sessionIds == null) {
                return;
            }

            for (String sessionId : sessionIds) {
                MMFolderMembersFragment.this.refreshSession(sessionId);
            }
        }

        @Override
        public void Notify_SessionUnreadMsgCountUpdate(@NonNull List<String> sessionIds) {
            // Delegates to the fragment method, which reloads the whole folder at most once per
            // batch and only when a listed session is named.
            MMFolderMembersFragment.this.Notify_SessionUnreadMsgCountUpdate(sessionIds);
        }

        @Override
        public boolean onIndicateMessageReceived(@Nullable String sessionId, String messageId,
                String guid) {
            return MMFolderMembersFragment.this.onIndicateMessageReceived(sessionId, messageId,
                    guid);
        }

        @Override
        public void Notify_ChatSessionMarkUnreadUpdate(
                @Nullable IMProtos.SessionMessageInfoMap info) {
            // A null info does nothing. An info with no entries refreshes every row through
            // refreshItems. A non-empty info refreshes only the sessions it names.
            if (info != null) {
                if (CollectionUtils.isEmpty(info.getInfosList())) {
                    MembersAdapter adapter = MMFolderMembersFragment.this.adapter;
                    if (adapter != null) {
                        adapter.refreshItems();
                    }
                } else {
                    for (IMProtos.SessionMessageInfo sessionMessageInfo : info.getInfosList()) {
                        MMFolderMembersFragment.this.refreshSession(
                                sessionMessageInfo.getSession());
                    }
                }
            }
        }

        @Override
        public void onGroupAction(int groupAction, @Nullable GroupAction ga, String operatorId,
                @NonNull MessengerInstance messenger) {
            if (ga == null) {
                return;
            }
            // Action types 1, 6 and 11 only re-render the group's row, while 2 and 5 may remove
            // it. Any other type leaves the list unchanged here.
            if (ga.getActionType() == 1
                    || ga.getActionType() == 6
                    || ga.getActionType() == 11) {
                MMFolderMembersFragment.this.refreshSession(ga.getGroupId());
            }
            if (ga.getActionType() == 2
                    || ga.getActionType() == 5) {
                // The current user is looked up through the messenger passed with the callback,
                // not the holder's. If it or the current user is missing, nothing changes.
                ZoomMessenger zoomMessenger = messenger.getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }
                ZoomBuddy myself = zoomMessenger.getMyself();
                if (myself == null) {
                    return;
                }
                // Drop the group when the current user is the one who left or was removed
                if (StringUtils.isSameString(myself.getJid(), ga.getActionOwnerId())) {
                    MembersAdapter adapter = MMFolderMembersFragment.this.adapter;
                    if (adapter == null) {
                        return;
                    }
                    adapter.removeItem(ga.getGroupId());
                    MMFolderMembersFragment.this.adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void Indicate_EditMessageResultIml(@Nullable String sAction, String sessionId,
                String msgId, long result,
                long serverTime, boolean myself, @NonNull MessengerInstance messenger) {
            // The affected session is refreshed whatever the edit result code is. The revoke
            // callback below does the same.
            MMFolderMembersFragment.this.refreshSession(sessionId);
        }

        @Override
        public void Indicate_RevokeMessageResult(@Nullable String sAction, String sessionId,
                String msgId, String guid, long result, long serverTime,
                boolean myself, List<String> filters, Bundle bApcs,
                @NonNull MessengerInstance messenger) {
            MMFolderMembersFragment.this.refreshSession(sessionId);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If there are no arguments, folderId and folderName stay at their field defaults and
        // sortType stays 0.
        Bundle args = getArguments();
        if (args != null) {
            // Missing name and id keys come back as empty strings rather than null.
            folderId = args.getString(
                    ARG_FOLDER_ID, "");
            folderName = args.getString(
                    ARG_FOLDER_NAME, "");
            sortType =
                    args.getInt(
                            ARG_SORT_TYPE, sortType);
        }
        // The title is set before the adapter exists. updateTitle leaves the layout's title in
        // place when the name is empty.
        updateTitle();
        // The members list itself is passed, so the fragment and the adapter share one list and
        // one order.
        adapter = new MembersAdapter(getContext(), members);
        if (listView != null) {
            listView.setAdapter(adapter);
        }
        if (listView != null) {
            // The clicked position maps straight into members because the adapter shows that list
            // in the same order.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MemberItem item = members.get(position);
                    openChatSession(item.getChatItem());
                }
            });
        }

        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            // Paired with the call in onDestroyView that passes 2 instead of 1 for the same folder
            // id.
            zoomMessenger.notifySidebarSectionEvent(1, 3, folderId);
        }
    }

    /**
     * Rebuilds the shared list from the folder manager's current members. It returns early and
     * leaves the old rows untouched when the folder id is empty or the messenger or folder manager
     * is missing. If the manager returns null, the list ends up empty. Sessions the messenger
     * cannot find, or cannot turn into a list item, are skipped. Each row's position starts as the
     * folder item's index.
     */
    private void loadMembers() {
        if (StringUtils.isEmpty(folderId)) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomPersonalFolderMgr zoomPersonalFolderMgr = zoomMessenger.getZoomPersonalFolderMgr();
        if (zoomPersonalFolderMgr == null) {
            return;
        }
        // The list is cleared only after every prerequisite has been found, so a missing manager
        // keeps the previous rows on screen.
        members.clear();
        IMProtos.PersonalFolderItemList result =
                zoomPersonalFolderMgr.getFolderMembers(folderId);
        if (result != null) {
            List<IMProtos.PersonalFolderItem> folderItems = result.getFoldersList();
            if (!CollectionUtils.isEmpty(folderItems)) {
                for (IMProtos.PersonalFolderItem folderItem : folderItems) {
                    String sessionId = folderItem.getSessionId();
                    ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
                    if (session != null) {
                        ChatListItem2 chatItem =
                                ChatListItem2.fromSession(session, zoomMessenger, getContext(),
                                        true,
                                        ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance());
                        if (chatItem != null) {
                            // Bots that are not in the user's contacts are not listed
                            if (!session.isGroup()) {
                                ZmBuddyMetaInfo metaInfo = AppHelper.getBuddyMetaInfo(sessionId);
                                if (metaInfo != null && metaInfo.getIsRobot() && !metaInfo.isMyContact()) {
                                    continue;
                                }
                            }
                            members.add(new MemberItem(chatItem, folderItem.getIndex()));
                        }
                    }
                }
            }
        }
        // The adapter's notifyDataSetChanged also sorts, so rows appear in sortType order, not in
        // the manager's order.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens a group chat by group id or a one-to-one chat by buddy. It acts only when the context
     * is a ZMActivity. Each failed lookup is logged, and the click is then dropped.
     */
    private void openChatSession(@Nullable ChatListItem2 item) {
        if (item != null && getContext() instanceof ZMActivity) {
            if (getContext() == null) {
                Logger2.error(TAG, "onItemClick, activity is null");
                return;
            }
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                Logger2.error(TAG, "onItemClick, cannot get messenger");
                return;
            }
            ZoomChatSession session =
                    zoomMessenger.getSessionById(item.getSessionId());
            if (session == null) {
                Logger2.error(TAG, "onItemClick, cannot get session");
                return;
            }
            if (session.isGroup()) {
                ZoomGroup group = session.getSessionGroup();
                if (group == null) {
                    Logger2.error(TAG, "onItemClick, cannot get group");
                    return;
                }
                String groupID = group.getGroupID();
                if (StringUtils.isEmpty(groupID)) {
                    Logger2.error(TAG, "onItemClick, group ID invalid");
                    return;
                }
                ChatNavigator.openChat(
                        this, groupID, null, false);
            } else {
                // A one-to-one session without a buddy is accepted only when it is the user's own
                // session, that is, when the current user's jid equals the session id. The current
                // user then becomes the chat target.
                ZoomBuddy buddy = session.getSessionBuddy();
                if (buddy == null) {
                    buddy = zoomMessenger.getMyself();
                    if (buddy == null) {
                        return;
                    }
                    if (!TextUtils.equals(buddy.getJid(), session.getSessionId())) {
                        Logger2.error(TAG, "onItemClick, cannot get session buddy");
                        return;
                    }
                }
                ChatNavigator.openChat(
                        this, null, buddy, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.moreBtn) {
            showMenu();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getContext() != null) {
            // onCreateView applies only the tablet-landscape case when the view is built.
            // Rotations after that go through here and set action 2 for tablet landscape and 1 for
            // every other case.
            if (ZmDeviceUtils.isTabletNew(getContext())
                    && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (topBar != null) {
                    topBar.setNavigationAction(2);
                }
            } else {
                if (topBar != null) {
                    topBar.setNavigationAction(1);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment under its result target id. onMenuItemSelected hands the same id
        // to MMFolderEditDialogFragment.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_mm_folder_members, container, false);
        moreButton = root.findViewById(R.id.moreBtn);
        topBar = root.findViewById(R.id.topBar);
        listView = root.findViewById(R.id.zm_mm_folder_members_listView);
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                if (topBar != null) {
                    topBar.setNavigationAction(2);
                }
            }
        }
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    MMFolderMembersFragment.this.dismiss();
                }

                @Override
                public void onCancel() {
                    MMFolderMembersFragment.this.dismiss();
                }
            });
        }
        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
        // All three listeners are added here and removed in onDestroyView, so callbacks arrive
        // only while a view exists. They can still come before onActivityCreated has created the
        // adapter.
        ZoomPersonalFolderUI.getInstance()
                .addListener(personalFolderListener);
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr()
                .addListener(messengerListener);
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().addListener(buddyListListener);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is rebuilt from the folder manager on every start. This is the first load after
        // onActivityCreated has created the adapter.
        loadMembers();
    }

    /**
     * Builds a two-entry menu, edit and then delete in the destructive text colour, and passes the
     * chosen entry to onMenuItemSelected. Without an activity or a fragment manager no menu is
     * shown.
     */
    private void showMenu() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        BaseListAdapter2<FolderMenuItem> adapter =
                new BaseListAdapter2<FolderMenuItem>(activity) {
                    @NonNull
                    @Override
                    public String getItemText(@Nullable Object item) {
                        return AvatarUtils.getMenuText(ZoomMessengerHolder.getInstance(), item);
                    }
                };
        List<FolderMenuItem> items = new ArrayList<>();
        items.add(new FolderMenuItem(FolderMenuItem.ACTION_EDIT,
                getString(R.string.zm_mm_edit_folder_357393)));
        items.add(new FolderMenuItem(FolderMenuItem.ACTION_DELETE,
                getString(R.string.zm_mm_delete_folder_357393),
                getResources().getColor(R.color.zm_v2_txt_desctructive)));
        adapter.addAll(items);
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        SimpleContextMenuDialog.builder(activity).setAdapter(adapter, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The entry is looked up by the clicked position, and a null entry is ignored.
                FolderMenuItem item = adapter.getItem(position);
                if (item != null) {
                    onMenuItemSelected(item);
                }
            }
        }).show(fragmentManager);
    }

    @Override
    public void onDestroyView() {
        ZoomPersonalFolderUI.getInstance()
                .removeListener(personalFolderListener);
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr()
                .removeListener(messengerListener);
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().removeListener(buddyListListener);
        ZmEventBus.getInstance().unregister(this);

        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            zoomMessenger.notifySidebarSectionEvent(2, 3, folderId);
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Deep-link observation is tied to the view lifecycle owner; onPause forwards the same
        // pair.
        DeepLinkHelper.onFragmentResume(deepLinkViewModel, getViewLifecycleOwner());
    }

    @Override
    public void onPause() {
        super.onPause();
        DeepLinkHelper.onFragmentPause(deepLinkViewModel, getViewLifecycleOwner());
    }

    @Override
    public void dismiss() {
        if (ZmDeviceUtils.isTabletNew(getActivity())) {
            FragmentManager fm = getFragmentManagerByType(1);
            if (fm != null) {
                BundleBuilder.setFragmentResult(fm, "route_action",
                        "fragment_route_close",
                        "tablet_chats_fragment_route");
            }
        } else {
            finishFragment(true);
        }
    }

    /**
     * Passed with closeFragment to DeepLinkHelper.bindViewModel in onViewCreated; both return
     * Unit.INSTANCE.
     */
    private Unit showShareLink(
            String groupName,
            String url,
            IMProtos.PrevewGroupInfo previewGroupInfo) {
        // If the manager for type 2 is missing, the link is not shown, but Unit is still returned
        // to the caller.
        FragmentManager fm = getFragmentManagerByType(2);
        if (fm != null) {
            IMWelcomeToZoomShareLinkFragment.show(fm, groupName, url,
                    previewGroupInfo);
        }

        return Unit.INSTANCE;
    }

    private Unit closeFragment() {
        this.dismiss();
        return Unit.INSTANCE;
    }

    @Subscribe
    public void onDraftEvent(@NonNull ZMDraftEvent event) {
        if ((event.type == ZMDraftEvent.EventType.UPDATE_CHAT_LIST
                || event.type == ZMDraftEvent.EventType.UPDATE_CHAT_LIST_FOR_DELETE) && isResumed()) {
            refreshSession(event.sessionId);
        } else if (event.type == ZMDraftEvent.EventType.ERROR_CMK) {
            ToastUtils.showToast(
                    getString(R.string.zm_draft_schedule_error_cmk_568445,
                            event.extra), 1);
        }
    }

    /**
     * Example: for ids [a, b] where only b is listed, a is skipped, b triggers one loadMembers
     * call, and the loop stops. An empty batch or a missing adapter does nothing.
     */
    private void Notify_SessionUnreadMsgCountUpdate(@NonNull List<String> sessionIds) {
        if (sessionIds.isEmpty()) {
            return;
        }

        Logger2.info(TAG, "[Notify_SessionUnreadMsgCountUpdate] size = %d",
                sessionIds.size());

        MembersAdapter adapter = this.adapter;

        if (adapter == null) {
            return;
        }

        // Reload once if any of the updated sessions belongs to this folder
        for (String sessionId : sessionIds) {
            int idx = adapter.indexOfSession(sessionId);
            if (idx <= -1) {
                continue;
            }
            loadMembers();
            break;
        }
    }

    private void updateTitle() {
        if (topBar != null) {
            if (!StringUtils.isEmpty(folderName)) {
                topBar.setTitle(folderName);
            }
        }
    }

    private boolean onIndicateMessageReceived(@Nullable String sessionId, @Nullable String messageId,
            @Nullable String guid) {
        // Calls off the main thread are logged and ignored. The result is always false.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger2.warn(TAG,
                    "onIndicateMessageReceived, called from no UI thread , ignore");
            return false;
        }
        refreshSession(sessionId);
        return false;
    }

    /**
     * Every per-session event goes through this single path, so a change to how one row refreshes
     * only needs to be made in addOrUpdateSession.
     */
    private void refreshSession(@Nullable String sessionId) {
        addOrUpdateSession(sessionId);
    }

    private void onIndicateBuddyListUpdated() {
        // A full rebuild is used because a buddy list change can affect any row.
        loadMembers();
    }

    /**
     * Delete opens a confirmation dialog for this folder's id and name. Edit gathers the listed
     * session ids and the highest row position, then opens the editor. Nothing happens without an
     * activity.
     */
    private void onMenuItemSelected(@NonNull FolderMenuItem item) {
        if (getActivity() == null) {
            return;
        }
        if (item.getAction() == FolderMenuItem.ACTION_DELETE) {
            ZmTrackingHelper.trackDeleteFolder(ZoomMessengerHolder.getInstance());
            DeleteFolderConfirmDialog.newInstance(folderId, folderName)
                    .show(getActivity().getSupportFragmentManager(),
                            DeleteFolderConfirmDialog.class.getName());
        } else if (item.getAction() == FolderMenuItem.ACTION_EDIT) {
            ArrayList<String> sessionIds = new ArrayList<>();
            // maxIndex starts at 0, so an empty folder or all-negative positions pass 0. Example:
            // positions 4, 2 and 7 give a maxIndex of 7.
            int maxIndex = 0;
            if (!CollectionUtils.isEmpty(members)) {
                for (MemberItem member : members) {
                    if (member.getChatItem() != null) {
                        sessionIds.add(member.getChatItem().getSessionId());
                    }
                    if (member.getPosition() > maxIndex) {
                        maxIndex = member.getPosition();
                    }
                }
            }
            ZmTrackingHelper.trackEditFolder(ZoomMessengerHolder.getInstance());
            // Tablets get a dialog on the type-1 manager that carries this fragment's result
            // target id. Other devices start the full editor from this fragment. Both receive the
            // same ids, maximum index and trailing 0.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                MMFolderEditDialogFragment.show(getFragmentManagerByType(1),
                        getFragmentResultTargetId(), folderId, folderName, sessionIds, maxIndex, 0);
            } else {
                MMFolderEditFragment.startFromFragment(this,
                        folderId, folderName, sessionIds, maxIndex, 0);
            }
        }
    }

    /**
     * Folder events are matched against this folder's id before the list changes. Each On_ result
     * callback shows the same failure toast on a non-zero error; for folder deletion this happens
     * only when the id matches.
     */
    @NonNull
    ZoomPersonalFolderUI.IZoomPersonalFolderUIListener personalFolderListener =
            new ZoomPersonalFolderUI.SimpleZoomPersonalFolderUIListener() {
                @Override
                public void Notify_PersonalFolderSyncReady(@Nullable String folderId) {
                    // A sync for another folder is ignored. For this folder the list is rebuilt
                    // from scratch.
                    if (StringUtils.isSameString(
                            folderId, MMFolderMembersFragment.this.folderId)) {
                        loadMembers();
                    }
                }

                @Override
                public void Notify_UpdateFolder(@Nullable List<IMProtos.PersonalFolderInfo> list) {
                    if (!CollectionUtils.isEmpty(list)) {
                        for (int i = 0; i < list.size(); i++) {
                            IMProtos.PersonalFolderInfo folderInfo = list.get(i);
                            if (TextUtils.equals(folderId, folderInfo.getFolderId())) {
                                // sortType is set before the reload, so the final notify in
                                // loadMembers sorts with the new order. Only the first matching
                                // entry is used.
                                sortType = folderInfo.getSortType();
                                loadMembers();
                                return;
                            }
                        }
                    }
                }

                @Override
                public void Notify_UpdateFolderMembers(
                        @Nullable IMProtos.UpdatePersonalFolderMemberParam info) {
                    // The member updates carry folder indexes, and updateMembers turns those into
                    // the rows' new positions.
                    if (info != null && TextUtils.equals(folderId, info.getFolderId())) {
                        updateMembers(info.getMembersListList());
                    }
                }

                @Override
                public void Notify_AddMemberToFolder(
                        @Nullable IMProtos.AddMemberToPersonalFolderParam info) {
                    if (info != null) {
                        List<IMProtos.PersonalFolderItem> addedList = info.getMembersAddedList();
                        List<IMProtos.PersonalFolderRemoveItem> removedList =
                                info.getMembersRemovedList();
                        List<IMProtos.PersonalFolderItem> updatedList =
                                info.getMembersUpdatedList();
                        // Additions and updates apply only when the event names this folder.
                        // Removals are instead checked per remove entry against this folder's id,
                        // independent of the event's own folder, so an event for another folder
                        // can still drop sessions listed here.
                        if (TextUtils.equals(folderId, info.getFolderId())) {
                            if (!CollectionUtils.isEmpty(addedList)) {
                                addMembers(addedList);
                            }
                            if (updatedList != null) {
                                updateMembers(updatedList);
                            }
                        }
                        if (removedList != null && !CollectionUtils.isEmpty(removedList)) {
                            for (IMProtos.PersonalFolderRemoveItem item : removedList) {
                                if (TextUtils.equals(folderId, item.getFolderId())) {
                                    removeMembers(item.getSessionIdsList());
                                }
                            }
                        }
                    }
                }

                @Override
                public void Notify_DeleteMemberFromFolder(@Nullable String folderId,
                        List<String> sessionIds) {
                    // The parameter shadows the field, which is why the field is reached through
                    // MMFolderMembersFragment.this.
                    if (TextUtils.equals(folderId, MMFolderMembersFragment.this.folderId)) {
                        removeMembers(sessionIds);
                    }
                }

                @Override
                public void On_UpdateFolder(@Nullable List<IMProtos.PersonalFolderInfo> list,
                        String reqId, int error) {
                    // On success, only the first entry that matches this folder renames the title.
                    // A null list or a non-zero error shows the failure toast instead.
                    if (list != null && error == 0) {
                        for (IMProtos.PersonalFolderInfo folderInfo : list) {
                            if (TextUtils.equals(folderInfo.getFolderId(),
                                    folderId)) {
                                folderName =
                                        folderInfo.getName();
                                updateTitle();
                                break;
                            }
                        }
                    } else {
                        ToastUtils.showToast(getString(R.string.zm_mm_folder_unknow_failed_409627),
                                1);
                    }
                }

                @Override
                public void On_DeleteFolder(@Nullable String folderId, String guid,
                        int error) {
                    if (TextUtils.equals(MMFolderMembersFragment.this.folderId,
                            folderId)) {
                        // A successful delete of this folder closes the screen. A failure keeps it
                        // open and shows the toast.
                        if (error == 0) {
                            MMFolderMembersFragment.this.dismiss();
                        } else {
                            ToastUtils.showToast(getString(R.string.zm_mm_folder_unknow_failed_409627),
                                    1);
                        }
                    }
                }

                @Override
                public void On_UpdateFolderMembers(
                        @Nullable IMProtos.UpdatePersonalFolderMemberParam result, String reqId,
                        int error) {
                    if (error != 0 || result == null) {
                        ToastUtils.showToast(getString(R.string.zm_mm_folder_unknow_failed_409627),
                                1);
                        return;
                    }
                    if (TextUtils.equals(folderId, result.getFolderId())) {
                        updateMembers(result.getMembersListList());
                    }
                }

                @Override
                public void On_AddMemberToFolder(
                        @Nullable IMProtos.AddMemberToPersonalFolderParam result, String reqId,
                        int error) {
                    if (error != 0 || result == null) {
                        ToastUtils.showToast(getString(R.string.zm_mm_folder_unknow_failed_409627),
                                1);
                        return;
                    }
                    if (TextUtils.equals(folderId, result.getFolderId())) {
                        List<IMProtos.PersonalFolderItem> addedSessionList =
                                result.getMembersAddedList();
                        List<IMProtos.PersonalFolderRemoveItem> removedSessionList =
                                result.getMembersRemovedList();
                        List<IMProtos.PersonalFolderItem> updatedSessionList =
                                result.getMembersUpdatedList();

                        // The order is add, then remove, then update, and each step sorts and
                        // notifies on its own. addMembers and updateMembers are called without an
                        // emptiness check because they check for empty input themselves.
                        addMembers(addedSessionList);
                        if (!CollectionUtils.isEmpty(removedSessionList)) {
                            for (IMProtos.PersonalFolderRemoveItem item : removedSessionList) {
                                if (TextUtils.equals(folderId, item.getFolderId())) {
                                    removeMembers(item.getSessionIdsList());
                                }
                            }
                        }
                        updateMembers(updatedSessionList);
                    }
                }

                @Override
                public void On_DeleteMemberFromFolder(@Nullable String folderId,
                        List<String> sessionIds,
                        String reqId, int error) {
                    if (error == 0) {
                        if (TextUtils.equals(folderId, MMFolderMembersFragment.this.folderId)) {
                            removeMembers(sessionIds);
                        }
                    } else {
                        ToastUtils.showToast(getString(R.string.zm_mm_folder_unknow_failed_409627),
                                1);
                    }
                }
            };

    /**
     * Removes the row for each listed session that is present, then notifies once; ids not in the
     * list are ignored.
     */
    private void removeMembers(@NonNull List<String> sessionIds) {
        if (CollectionUtils.isEmpty(sessionIds) || adapter == null) {
            return;
        }
        for (String sessionId : sessionIds) {
            adapter.removeItem(sessionId);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a row for each added session the messenger knows and appends it unless a row with
     * that session id is already listed. The folder index becomes the row's position. One notify
     * at the end sorts the whole batch.
     */
    private void addMembers(@NonNull List<IMProtos.PersonalFolderItem> addedSessionList) {
        if (CollectionUtils.isEmpty(addedSessionList) || adapter == null) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        for (IMProtos.PersonalFolderItem item : addedSessionList) {
            ZoomChatSession session = zoomMessenger.getSessionById(item.getSessionId());
            if (session != null) {
                ChatListItem2 result =
                        ChatListItem2.fromSession(session, zoomMessenger,
                                getContext(), true,
                                ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance());
                if (result != null) {
                    adapter.addItem(new MemberItem(result, item.getIndex()));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the rows of sessions that are already listed with freshly built items whose
     * position is the folder item's index; sessions not listed are not added. One notify at the
     * end sorts the whole batch.
     */
    private void updateMembers(@NonNull List<IMProtos.PersonalFolderItem> updatedSessionList) {
        if (CollectionUtils.isEmpty(updatedSessionList) || adapter == null) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        for (IMProtos.PersonalFolderItem item : updatedSessionList) {
            ZoomChatSession session = zoomMessenger.getSessionById(item.getSessionId());
            if (session != null) {
                ChatListItem2 result =
                        ChatListItem2.fromSession(session, zoomMessenger,
                                getContext(), true,
                                ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance());
                if (result != null) {
                    adapter.updateItem(new MemberItem(result, item.getIndex()));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only replaces a row that is already listed. updateItem ignores sessions outside the list, so
     * events about chats outside the folder leave it unchanged. The adapter is notified whenever
     * the session is found, even if no row changed, and that notify re-sorts the list.
     */
    private void addOrUpdateSession(@Nullable String jid) {
        if (StringUtils.isEmpty(jid)) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (this.adapter == null) {
            return;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(jid);
        if (session == null) {
            return;
        }
        ChatListItem2 result = ChatListItem2.fromSession(
                session, zoomMessenger, getContext(), true,
                ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance());
        if (result != null) {
            // -1 keeps the position already stored for this session
            this.adapter.updateItem(new MemberItem(result, -1));
        }

        this.adapter.notifyDataSetChanged();
    }

    /**
     * Starts the fragment inside SimpleActivity for a result with requestCode. The folder id, name
     * and sort type become the arguments that onActivityCreated reads back.
     */
    public static void show(@NonNull ZMActivity activity, @Nullable String folderId,
            @Nullable String folderName, int sortType, int requestCode) {
        Bundle args = a.e(ARG_FOLDER_ID, folderId, ARG_FOLDER_NAME, folderName);
        args.putInt(ARG_SORT_TYPE, sortType);
        SimpleActivity.show(activity, MMFolderMembersFragment.class.getName(),
                args, requestCode, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pairs with the unregister call in onDestroyView, so onDraftEvent receives events only in
        // between.
        ZmEventBus.getInstance().register(this);
        // Binding uses the type-1 fragment manager and the view lifecycle owner, so the deep-link
        // observation ends with the view.
        deepLinkViewModel = DeepLinkHelper.createViewModel(this, DeepLinkProvider.getInstance(),
                ZoomMessengerHolder.getInstance());
        DeepLinkHelper.bindViewModel(getContext(), deepLinkViewModel, getViewLifecycleOwner(),
                getFragmentManagerByType(1), this,
                ZoomMessengerHolder.getInstance(), MMFolderMembersFragment.this::showShareLink,
                () -> MMFolderMembersFragment.this.closeFragment());
    }

    /**
     * An inner class, so sortMembers can read the fragment's current sortType. items is the
     * fragment's members list, so every add, remove, set and sort here changes the list the click
     * handler indexes.
     */
    public class MembersAdapter extends BaseAdapter {
        @Nullable
        private Context context;
        @Nullable
        private List<MemberItem> items;

        public MembersAdapter(@Nullable Context context,
                @Nullable List<MemberItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null or empty list counts as zero rows.
            return CollectionUtils.isEmpty(items) ? 0 : items.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are just positions, so they change whenever the list re-sorts.
            return position;
        }

        @Nullable
        @Override
        public Object getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, ViewGroup parent) {
            // Every recycled view comes from this adapter, so the cast to MMChatsListItemView
            // holds.
            if (convertView == null) {
                convertView = new MMChatsListItemView(context);
            }
            Object object = getItem(position);
            if (object instanceof MemberItem) {
                MemberItem item = (MemberItem) object;
                if (item.getChatItem() != null) {
                    ((MMChatsListItemView) convertView).bind(item.getChatItem());
                }
            }
            return convertView;
        }

        /**
         * Appends only when no row has the same session id, so repeated add events leave a single
         * row. Items without a chat item are dropped. The row's place in the list is settled at
         * the next sort.
         */
        public void addItem(@NonNull MemberItem item) {
            ChatListItem2 chatItem = item.getChatItem();
            if (chatItem == null) {
                return;
            }
            int idx = indexOfSession(chatItem.getSessionId());
            if (idx < 0) {
                if (items != null) {
                    items.add(item);
                }
            }
        }

        /**
         * Removes the first row with this session id; an unknown or null id does nothing. Callers
         * notify afterwards, and that notify also sorts.
         */
        public void removeItem(@Nullable String jid) {
            int idx = indexOfSession(jid);
            if (idx >= 0) {
                if (items != null) {
                    items.remove(idx);
                }
            }
        }

        /**
         * Replaces the row with the same session id and returns its index. It returns -1 when no
         * such row exists or the chat item is null, and absent sessions are not added. A negative
         * position on the new item inherits the old row's position; for example, old position 3
         * and new -1 gives 3. A non-negative position overrides the old one.
         */
        public int updateItem(@NonNull MemberItem item) {
            ChatListItem2 chatItem = item.getChatItem();
            if (chatItem == null) {
                return -1;
            }
            int idx = indexOfSession(chatItem.getSessionId());
            if (idx >= 0) {
                if (item.getPosition() < 0) {
                    if (items != null) {
                        item.setPosition(
                                items.get(idx).getPosition());
                    }
                }
                if (items != null) {
                    items.set(idx, item);
                }
            }
            return idx;
        }

        /**
         * Scans the rows in order, comparing session ids with TextUtils.equals and skipping rows
         * whose chat item is null. Returns the first match or -1.
         */
        public int indexOfSession(@Nullable String jid) {
            if (CollectionUtils.isEmpty(items)) {
                return -1;
            }
            for (int i = 0; i < items.size(); i++) {
                ChatListItem2 chatItem = items.get(i).getChatItem();
                if (chatItem == null) {
                    continue;
                }
                if (TextUtils.equals(jid, chatItem.getSessionId())) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Because sorting happens inside notify, every caller that notifies also reorders the
         * rows. An index taken before the call may point to a different row afterwards.
         */
        @Override
        public void notifyDataSetChanged() {
            sortMembers();
            super.notifyDataSetChanged();
        }

        private void sortMembers() {
            if (!CollectionUtils.isEmpty(items)) {
                // A new comparator is built on each sort from the fragment's current sortType.
                Collections.sort(items,
                        new MemberComparator(sortType));
            }
        }

        /**
         * Rebuilds every row's chat item from its session and keeps the rows' positions, then
         * sorts and notifies. A row whose session is not found keeps its old item.
         */
        public void refreshItems() {
            if (CollectionUtils.isEmpty(items)) {
                return;
            }
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            for (MemberItem item : items) {
                ChatListItem2 chatItem = item.getChatItem();
                ZoomChatSession session = zoomMessenger.getSessionById(
                        chatItem != null ? chatItem.getSessionId() : null
                );
                if (session != null) {
                    item.setChatItem(ChatListItem2.fromSession(
                            session, zoomMessenger, MMFolderMembersFragment.this.getContext(), true,
                            ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance()));
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * position is the sort key for the default order and the source of maxIndex for the editor.
     * index keeps its construction value unless setIndex changes it. updateItem may overwrite
     * position but never index.
     */
    public static class MemberItem {
        private int position;
        private int index;
        @Nullable
        private ChatListItem2 chatItem;

        /**
         * Both fields start equal to the given folder index. A value of -1 tells updateItem to
         * keep the position of the existing row.
         */
        public MemberItem(@Nullable ChatListItem2 chatItem, int idx) {
            this.chatItem = chatItem;
            this.position = idx;
            this.index = idx;
        }

        public MemberItem(@Nullable ChatListItem2 chatItem, int pos, int idx) {
            this.chatItem = chatItem;
            this.position = pos;
            this.index = idx;
        }

        @Nullable
        public ChatListItem2 getChatItem() {
            return chatItem;
        }

        public void setPosition(int pos) {
            this.position = pos;
        }

        public void setChatItem(@Nullable ChatListItem2 item) {
            this.chatItem = item;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int newIdx) {
            this.index = newIdx;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * onMenuItemSelected compares the action values. The three-argument form carries a text colour
     * value, which showMenu uses for delete.
     */
    public static class FolderMenuItem extends BaseMenuItem {
        public static final int ACTION_EDIT = 0;
        public static final int ACTION_DELETE = 1;

        public FolderMenuItem(int action, String label) {
            super(action, label);
        }

        public FolderMenuItem(int action, String label, int labelColor) {
            super(action, label, labelColor);
        }
    }

    public static class MemberComparator implements Comparator<MemberItem> {

        private final int sortType;

        /**
         * The constructor is private, so only code inside MMFolderMembersFragment builds
         * comparators.
         */
        private MemberComparator(int sortType) {
            this.sortType = sortType;
        }

        // Sort type 1 orders by locale collation, 2 by title; otherwise by stored position
        @Override
        public int compare(MemberItem left, MemberItem right) {
            if (sortType == 1) {
                ChatListItem2 leftItem = left.getChatItem();
                ChatListItem2 rightItem = right.getChatItem();
                // If either row lacks a chat item, the pair falls back to position order, so such
                // rows still compare consistently.
                if (leftItem == null || rightItem == null) {
                    return left.getPosition() - right.getPosition();
                }
                return collator().compare(leftItem, rightItem);
            } else if (sortType == 2) {
                ChatListItem2 leftItem = left.getChatItem();
                ChatListItem2 rightItem = right.getChatItem();
                if (leftItem == null || rightItem == null) {
                    return left.getPosition() - right.getPosition();
                }
                // Titles are compared ignoring case; for example, "beta" and "Alpha" sort as
                // Alpha, then beta.
                return leftItem.getTitle().compareToIgnoreCase(
                        rightItem.getTitle());
            }
            // Example: positions 5 and 2 give 3, so the row with position 2 sorts first.
            return left.getPosition() - right.getPosition();
        }

        private LocaleCollator collator() {
            // A new collator is created on every call, so each comparison in a sort builds its
            // own.
            return new LocaleCollator(ChatInputFactory.getInstance(), true);
        }
    }
}
