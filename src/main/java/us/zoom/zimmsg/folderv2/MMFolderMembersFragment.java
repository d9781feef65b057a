/*
 * Shows the chats that belong to one personal folder as a sorted list and keeps that list current
 * from messenger, buddy, folder and draft events. The arguments built by instance() carry the
 * folder id, name and sort type. onActivityCreated reads them and builds MembersAdapter, and
 * onStart fills the adapter through refreshAllData, which reads the folder's members from the
 * folder manager. Listeners added in onCreateView and removed in onDestroyView turn events into
 * single-row rebuilds, row removals or full reloads. The top bar menu opens the edit screen or a
 * delete confirmation, a successful delete clears the subpage, and the adapter re-sorts itself
 * through MemberComparator whenever it is notified of a change.
 */
package us.zoom.zimmsg.folderv2;

import org.greenrobot.eventbus.Subscribe;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_common.a;
import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatListItem2;
import us.zoom.proguard.ChatNavigator;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.DeepLinkViewModelFactory;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.FilterViewModel2;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.LocaleCollator;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MenuItemIcon;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.PrismMenuItem;
import us.zoom.proguard.SentMessagesState;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TeamChatViewModel;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.ZmTrackingHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.folder.MMFolderEditDialogFragment;
import us.zoom.zimmsg.folder.MMFolderEditFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.teamchat.pager.SubpageData;
import us.zoom.zimmsg.view.mm.IMWelcomeToZoomShareLinkFragment;
import us.zoom.zimmsg.view.mm.MMChatsListItemView;
import us.zoom.zmsg.deeplink.DeepLinkHelper;
import us.zoom.zmsg.deeplink.DeepLinkViewModel;
import us.zoom.zmsg.eventbus.ZMDraftEvent;
import us.zoom.zmsg.list.AbsSecondaryFragment;
import us.zoom.zmsg.list.ToolbarConfig;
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
 * Secondary list page for one folder; it supplies no filter view model and an empty tab key, and
 * gives the base class its own top bar and end-button menu.
 */
public class MMFolderMembersFragment extends AbsSecondaryFragment<String, SentMessagesState>
{
    /**
     * Buddy sync listener: a full buddy list update becomes a full reload, and each info-changed
     * id becomes a single-row rebuild.
     */
    @NonNull
    private ZMBuddySyncInstance.ZMBuddyListListener mBuddyListLisener;
    /**
     * Messenger listener: nearly every callback passes a session, group or buddy id to
     * onIndicateBuddyInfoUpdatedWithJID, where ids that have no row in this folder change nothing.
     */
    @NonNull
    private IZoomMessengerUIListener mZoomMessengerUIListener;
    /**
     * Created in onActivityCreated, after onCreateView has already registered the listeners, so
     * every callback and helper checks it for null before use.
     */
    @Nullable
    private MembersAdapter membersAdapter;
    /**
     * Folder listener: events are matched against mFolderId, but the error toasts of
     * On_UpdateFolder, On_DeleteMemberFromFolder, On_AddMemberToFolder and On_UpdateFolderMembers
     * are shown before any folder check.
     */
    @NonNull
    ZoomPersonalFolderUI.IZoomPersonalFolderUIListener personalFolderUIListener;
    /**
     * Action codes of the top bar menu, compared in selectItem; MenuItem2.ACTION_DELETE shares the
     * value 1 but is only compared inside the separate delete confirmation menu.
     */
    private static final int MENU_ITEM_EDIT = 1;
    private static final int MENU_ITEM_DELETE = 2;
    @Nullable
    private ZMPrismDefaultTopBar mZMPrismDefaultTopBar;
    /**
     * Bound to the adapter and a linear layout in onActivityCreated; notifyScrollToTheTop scrolls
     * it to position 0.
     */
    @Nullable
    private ZMPrismRecyclerView mMembersListView;
    /**
     * Set in onViewCreated and handed to DeepLinkHelper on every pause and resume.
     */
    @Nullable
    private DeepLinkViewModel mDeepLinkViewModel;
    /**
     * Obtained in onCreate; setting its subpage to null is how this page closes itself.
     */
    @Nullable
    private TeamChatViewModel teamChatViewModel;
    /**
     * Read from the arguments with an empty string as default; mFolderName is replaced when
     * On_UpdateFolder reports this folder.
     */
    @Nullable
    private String mFolderId;
    @Nullable
    private String mFolderName;
    /**
     * Sort type read by MemberComparator: 1 sorts by locale collator, 2 by title ignoring case,
     * any other value by stored index. Notify_UpdateFolder overwrites it.
     */
    private int mFolderMembersSortType;
    public static final String TAG = "MMFolderMembersFragment";
    
    /**
     * All three listeners are built here so they exist before onCreateView registers them; each
     * callback reaches the fragment through MMFolderMembersFragment.this.
     */
    public MMFolderMembersFragment() {
        this.mBuddyListLisener = new ZMBuddySyncInstance.ZMBuddyListListener() {
            @Override
            public void onBuddyListUpdate() {
                onIndicateBuddyListUpdated();
            }
            
            @Override
            public void onBuddyInfoUpdate(final List<String> infoChangedJids, final List<String> presenceChangedJids) {
                if (!CollectionUtils.isEmpty(infoChangedJids)) {
                    final Iterator<String> iterator = infoChangedJids.iterator();
                    while (iterator.hasNext()) {
                        onIndicateBuddyInfoUpdatedWithJID(iterator.next());
                    }
                }
            }
        };
        this.mZoomMessengerUIListener = new SimpleZoomMessengerUIListener() {
            @Override
            public void Indicate_RevokeMessageResult(@Nullable final String s, final String sessionId, final String s3, final String s4, final long n, final long n2, final boolean b, final List<String> list, final Bundle bundle, @NonNull final MessengerInstance messengerInstance) {
                MMFolderMembersFragment.this.onIndicateBuddyInfoUpdatedWithJID(sessionId);
            }
            
            @Override
            public void Indicate_GetContactsPresence(@Nullable final List<String> onlineJids, @Nullable final List<String> offlineJids) {
                if (onlineJids != null) {
                    final Iterator<String> iterator = onlineJids.iterator();
                    while (iterator.hasNext()) {
                        MMFolderMembersFragment.this.onIndicateBuddyInfoUpdatedWithJID(iterator.next());
                    }
                }
                if (offlineJids != null) {
                    final Iterator<String> iterator2 = offlineJids.iterator();
                    while (iterator2.hasNext()) {
                        MMFolderMembersFragment.this.onIndicateBuddyInfoUpdatedWithJID(iterator2.next());
                    }
                }
            }
            
            @Override
            public void Indicate_EditMessageResultIml(@Nullable final String s, final String sessionId, final String s3, final long n, final long n2, final boolean b, @NonNull final MessengerInstance messengerInstance) {
                MMFolderMembersFragment.this.onIndicateBuddyInfoUpdatedWithJID(sessionId);
            }
            
            @Override
            public void Indicate_BuddyGroupMembersUpdated(@Nullable final String groupId, final List<String> jids) {
                if (!CollectionUtils.isEmpty(jids)) {
                    final Iterator<String> iterator = jids.iterator();
                    while (iterator.hasNext()) {
                        MMFolderMembersFragment.this.onIndicateBuddyInfoUpdatedWithJID(iterator.next());
                    }
                }
            }
            
            @Override
            public void Indicate_OnlineBuddies(@Nullable final List<String> jids) {
                if (jids != null) {
                    final Iterator<String> iterator = jids.iterator();
                    while (iterator.hasNext()) {
                        MMFolderMembersFragment.this.onIndicateBuddyInfoUpdatedWithJID(iterator.next());
                    }
                }
            }
            
            @Override
            public void Indicate_BuddyPresenceChanged(@Nullable final String jid) {
                MMFolderMembersFragment.this.onIndicateBuddyInfoUpdatedWithJID(jid);
            }
            
            @Override
            public void notify_ChatSessionResetUnreadCount(@Nullable final String sessionId) {
                MMFolderMembersFragment.this.onIndicateBuddyInfoUpdatedWithJID(sessionId);
            }
            
            @Override
            public void Notify_SessionUnreadMsgCountUpdate(@NonNull final List<String> sessionIds) {
                MMFolderMembersFragment.this.Notify_SessionUnreadMsgCountUpdate(sessionIds);
            }
            
            @Override
            public void Notify_ChatSessionMarkUnreadUpdate(@Nullable final IMProtos.SessionMessageInfoMap sessionMessageInfoMap) {
                if (sessionMessageInfoMap != null) {
                    if (CollectionUtils.isEmpty(sessionMessageInfoMap.getInfosList())) {
                        if (MMFolderMembersFragment.this.membersAdapter != null) {
                            MMFolderMembersFragment.this.membersAdapter.refreshMemberSessions();
                        }
                        return;
                    }
                    final Iterator<IMProtos.SessionMessageInfo> iterator = sessionMessageInfoMap.getInfosList().iterator();
                    while (iterator.hasNext()) {
                        MMFolderMembersFragment.this.onIndicateBuddyInfoUpdatedWithJID(iterator.next().getSession());
                    }
                }
            }
            
            @Override
            public void Notify_MarkSessionsAsRead(@Nullable final List<String> sessionIds) {
                if (sessionIds != null) {
                    final Iterator<String> iterator = sessionIds.iterator();
                    while (iterator.hasNext()) {
                        MMFolderMembersFragment.this.onIndicateBuddyInfoUpdatedWithJID(iterator.next());
                    }
                }
            }
            
            @Override
            public boolean onIndicateMessageReceived(@Nullable final String sessionId, final String s2, final String s3) {
                return MMFolderMembersFragment.this.onIndicateMessageReceived(sessionId, s2, s3);
            }
            
            @Override
            public void onIndicateBuddyListUpdated() {
                MMFolderMembersFragment.this.onIndicateBuddyListUpdated();
            }
            
            @Override
            public void onIndicateInfoUpdatedWithJID(@Nullable final String jid) {
                MMFolderMembersFragment.this.onIndicateBuddyInfoUpdatedWithJID(jid);
            }
            
            @Override
            public void onNotify_ChatSessionUpdate(@Nullable final String sessionId) {
                MMFolderMembersFragment.this.onIndicateBuddyInfoUpdatedWithJID(sessionId);
            }
            
            @Override
            public void onNotify_ChatSessionUnreadUpdate(@Nullable final String sessionId) {
                MMFolderMembersFragment.this.onIndicateBuddyInfoUpdatedWithJID(sessionId);
            }
            
            @Override
            public void onNotify_MUCGroupInfoUpdatedImpl(@Nullable final String groupId) {
                MMFolderMembersFragment.this.onIndicateBuddyInfoUpdatedWithJID(groupId);
            }
            
            @Override
            public void onGroupAction(final int n, @Nullable final GroupAction groupAction, final String s, @NonNull final MessengerInstance messengerInstance) {
                if (groupAction == null) {
                    return;
                }
                if (groupAction.getActionType() == 1 || groupAction.getActionType() == 6 || groupAction.getActionType() == 11) {
                    MMFolderMembersFragment.this.onIndicateBuddyInfoUpdatedWithJID(groupAction.getGroupId());
                }
                if (groupAction.getActionType() == 2 || groupAction.getActionType() == 5) {
                    final ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
                    if (zoomMessenger == null) {
                        return;
                    }
                    final ZoomBuddy myself = zoomMessenger.getMyself();
                    if (myself == null) {
                        return;
                    }
                    // Remove the group from the folder when the current user left or was removed
                    if (StringUtils.isSameString(myself.getJid(), groupAction.getActionOwnerId()) && MMFolderMembersFragment.this.membersAdapter != null) {
                        MMFolderMembersFragment.this.membersAdapter.removeMemberSession(groupAction.getGroupId());
                    }
                }
            }
            
            @Override
            public void On_NotifyGroupDestroy(@Nullable final String groupId, final String s2, final long n) {
                if (MMFolderMembersFragment.this.membersAdapter == null) {
                    return;
                }
                MMFolderMembersFragment.this.membersAdapter.removeMemberSession(groupId);
            }
            
            @Override
            public void On_NotifyGroupDestroyV2(final IMProtos.GroupCallBackInfo groupCallBackInfo) {
                if (MMFolderMembersFragment.this.membersAdapter == null) {
                    return;
                }
                MMFolderMembersFragment.this.membersAdapter.removeMemberSession(groupCallBackInfo.getGroupID());
            }
        };
        this.personalFolderUIListener = new ZoomPersonalFolderUI.SimpleZoomPersonalFolderUIListener() {
            @Override
            public void On_UpdateFolder(@Nullable final List<IMProtos.PersonalFolderInfo> folders, final String reqId, final int error) {
                if (folders == null || error != 0) {
                    ToastUtils.show(MMFolderMembersFragment.this.getString(R.string.zm_mm_folder_unknow_failed_409627), 1);
                    return;
                }
                for (final IMProtos.PersonalFolderInfo personalFolderInfo : folders) {
                    if (TextUtils.equals(personalFolderInfo.getFolderId(), MMFolderMembersFragment.this.mFolderId)) {
                        MMFolderMembersFragment.this.mFolderName = personalFolderInfo.getName();
                        MMFolderMembersFragment.this.updateTitle();
                        break;
                    }
                }
            }
            
            @Override
            public void On_DeleteFolder(@Nullable final String folderId, final String reqId, final int error) {
                if (!TextUtils.equals(MMFolderMembersFragment.this.mFolderId, folderId)) {
                    return;
                }
                if (error != 0) {
                    ToastUtils.show(MMFolderMembersFragment.this.getString(R.string.zm_mm_folder_unknow_failed_409627), 1);
                    return;
                }
                MMFolderMembersFragment.this.onBackPage();
            }
            
            @Override
            public void Notify_DeleteMemberFromFolder(@Nullable final String folderId, final List<String> sessionIds) {
                if (!TextUtils.equals(MMFolderMembersFragment.this.mFolderId, folderId)) {
                    return;
                }
                MMFolderMembersFragment.this.deleteMembers(sessionIds);
            }
            
            @Override
            public void On_DeleteMemberFromFolder(@Nullable final String folderId, final List<String> sessionIds, final String reqId, final int error) {
                if (error != 0) {
                    ToastUtils.show(MMFolderMembersFragment.this.getString(R.string.zm_mm_folder_unknow_failed_409627), 1);
                    return;
                }
                if (TextUtils.equals(folderId, MMFolderMembersFragment.this.mFolderId)) {
                    MMFolderMembersFragment.this.deleteMembers(sessionIds);
                }
            }
            
            @Override
            public void Notify_AddMemberToFolder(@Nullable final IMProtos.AddMemberToPersonalFolderParam addMemberToPersonalFolderParam) {
                if (addMemberToPersonalFolderParam == null) {
                    return;
                }
                final List<IMProtos.PersonalFolderItem> membersAddedList = addMemberToPersonalFolderParam.getMembersAddedList();
                final List<IMProtos.PersonalFolderRemoveItem> membersRemovedList = addMemberToPersonalFolderParam.getMembersRemovedList();
                final List<IMProtos.PersonalFolderItem> membersUpdatedList = addMemberToPersonalFolderParam.getMembersUpdatedList();
                if (TextUtils.equals(MMFolderMembersFragment.this.mFolderId, addMemberToPersonalFolderParam.getFolderId())) {
                    if (!CollectionUtils.isEmpty(membersAddedList)) {
                        MMFolderMembersFragment.this.addMembers(membersAddedList);
                    }
                    if (membersUpdatedList != null) {
                        MMFolderMembersFragment.this.updateMembers(membersUpdatedList);
                    }
                }
                if (membersRemovedList != null && !CollectionUtils.isEmpty(membersRemovedList)) {
                    for (final IMProtos.PersonalFolderRemoveItem personalFolderRemoveItem : membersRemovedList) {
                        if (!TextUtils.equals(MMFolderMembersFragment.this.mFolderId, personalFolderRemoveItem.getFolderId())) {
                            continue;
                        }
                        MMFolderMembersFragment.this.deleteMembers(personalFolderRemoveItem.getSessionIdsList());
                    }
                }
            }
            
            @Override
            public void On_AddMemberToFolder(@Nullable final IMProtos.AddMemberToPersonalFolderParam result, final String reqId, final int error) {
                if (error != 0 || result == null) {
                    ToastUtils.show(MMFolderMembersFragment.this.getString(R.string.zm_mm_folder_unknow_failed_409627), 1);
                    return;
                }
                final List<IMProtos.PersonalFolderRemoveItem> membersRemovedList = result.getMembersRemovedList();
                if (!CollectionUtils.isEmpty(membersRemovedList)) {
                    for (final IMProtos.PersonalFolderRemoveItem personalFolderRemoveItem : membersRemovedList) {
                        if (!TextUtils.equals(MMFolderMembersFragment.this.mFolderId, personalFolderRemoveItem.getFolderId())) {
                            continue;
                        }
                        MMFolderMembersFragment.this.deleteMembers(personalFolderRemoveItem.getSessionIdsList());
                    }
                }
                if (TextUtils.equals(MMFolderMembersFragment.this.mFolderId, result.getFolderId())) {
                    final List<IMProtos.PersonalFolderItem> membersAddedList = result.getMembersAddedList();
                    final List<IMProtos.PersonalFolderItem> membersUpdatedList = result.getMembersUpdatedList();
                    MMFolderMembersFragment.this.addMembers(membersAddedList);
                    MMFolderMembersFragment.this.updateMembers(membersUpdatedList);
                }
            }
            
            @Override
            public void Notify_UpdateFolderMembers(@Nullable final IMProtos.UpdatePersonalFolderMemberParam updatePersonalFolderMemberParam) {
                if (updatePersonalFolderMemberParam == null) {
                    return;
                }
                if (!TextUtils.equals(MMFolderMembersFragment.this.mFolderId, updatePersonalFolderMemberParam.getFolderId())) {
                    return;
                }
                MMFolderMembersFragment.this.updateMembers(updatePersonalFolderMemberParam.getMembersListList());
            }
            
            @Override
            public void On_UpdateFolderMembers(@Nullable final IMProtos.UpdatePersonalFolderMemberParam updatePersonalFolderMemberParam, final String reqId, final int error) {
                if (error != 0 || updatePersonalFolderMemberParam == null) {
                    ToastUtils.show(MMFolderMembersFragment.this.getString(R.string.zm_mm_folder_unknow_failed_409627), 1);
                    return;
                }
                if (!TextUtils.equals(MMFolderMembersFragment.this.mFolderId, updatePersonalFolderMemberParam.getFolderId())) {
                    return;
                }
                MMFolderMembersFragment.this.updateMembers(updatePersonalFolderMemberParam.getMembersListList());
            }
            
            @Override
            public void Notify_PersonalFolderSyncReady(@Nullable final String folderId) {
                if (!StringUtils.isSameString(folderId, MMFolderMembersFragment.this.mFolderId)) {
                    return;
                }
                MMFolderMembersFragment.this.refreshAllData();
            }
            
            @Override
            public void Notify_UpdateFolder(@Nullable final List<IMProtos.PersonalFolderInfo> folders) {
                if (CollectionUtils.isEmpty(folders)) {
                    return;
                }
                for (int i = 0; i < folders.size(); ++i) {
                    final IMProtos.PersonalFolderInfo personalFolderInfo = folders.get(i);
                    if (TextUtils.equals(MMFolderMembersFragment.this.mFolderId, personalFolderInfo.getFolderId())) {
                        MMFolderMembersFragment.this.mFolderMembersSortType = personalFolderInfo.getSortType();
                        MMFolderMembersFragment.this.refreshAllData();
                        return;
                    }
                }
            }
        };
    }
    
    @NonNull
    private PrismMenuItem createMenuItem(@NonNull final int action, @NonNull final String title, @DrawableRes final int iconRes) {
        final PrismMenuItem prismMenuItem = new PrismMenuItem(title);
        prismMenuItem.setAction(action);
        prismMenuItem.getState().setCheckable(false);
        prismMenuItem.getState().setChecked(Boolean.FALSE);
        prismMenuItem.setIcon(new MenuItemIcon(iconRes));
        return prismMenuItem;
    }
    
    @NonNull
    private PrismMenuItem createMenuItem(@NonNull final int action, @StringRes final int titleRes, @DrawableRes final int iconRes) {
        return this.createMenuItem(action, this.getString(titleRes), iconRes);
    }
    
    /**
     * Reloads the whole list at most once: the scan stops at the first id that has a row. For ids
     * [x, y] with only y in the folder, x gives -1, y gives a position, and refreshAllData runs
     * once. An empty list returns before logging.
     */
    private void Notify_SessionUnreadMsgCountUpdate(@NonNull final List<String> sessionIds) {
        if (sessionIds.isEmpty()) {
            return;
        }
        Logger2.info("MMFolderMembersFragment", "[Notify_SessionUnreadMsgCountUpdate] size = %d", Integer.valueOf(sessionIds.size()));
        if (this.membersAdapter == null) {
            return;
        }
        final Iterator<String> iterator = sessionIds.iterator();
        while (iterator.hasNext()) {
            if (this.membersAdapter.indexOfSession(iterator.next()) > -1) {
                this.refreshAllData();
                return;
            }
        }
    }
    
    /**
     * Each item is resolved to a live session and skipped if the session or its list item cannot
     * be built; addMember rejects ids already shown, so repeated events add a row only once. The
     * folder item's index is kept for index sorting.
     */
    private void addMembers(@NonNull final List<IMProtos.PersonalFolderItem> addedSessionList) {
        if (CollectionUtils.isEmpty(addedSessionList)) {
            return;
        }
        if (this.membersAdapter == null) {
            return;
        }
        final ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        for (final IMProtos.PersonalFolderItem personalFolderItem : addedSessionList) {
            final ZoomChatSession sessionById = zoomMessenger.getSessionById(personalFolderItem.getSessionId());
            if (sessionById == null) {
                continue;
            }
            final ChatListItem2 chatListItem2 = ChatListItem2.fromSession(sessionById, zoomMessenger, this.getContext(), true, ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance());
            if (chatListItem2 != null) {
                this.membersAdapter.addMember(new FolderMemberItem(chatListItem2, personalFolderItem.getIndex()));
            }
        }
    }
    
    /**
     * Checks messenger, folder manager and id before logging the confirmation and sending the
     * request; the outcome arrives later in On_DeleteFolder.
     */
    private void deleteFolder(@Nullable final String folderId) {
        final ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        final ZoomPersonalFolderMgr zoomPersonalFolderMgr = zoomMessenger.getZoomPersonalFolderMgr();
        if (zoomPersonalFolderMgr == null) {
            return;
        }
        if (StringUtils.isEmpty(folderId)) {
            return;
        }
        ZmTrackingHelper.logConfirm(ZoomMessengerHolder.getInstance(), 29);
        zoomPersonalFolderMgr.deleteFolder(folderId);
    }
    
    /**
     * Removes each id's row; ids with no row are ignored.
     */
    private void deleteMembers(@NonNull final List<String> sessionIds) {
        if (CollectionUtils.isEmpty(sessionIds)) {
            return;
        }
        if (this.membersAdapter == null) {
            return;
        }
        final Iterator<String> iterator = sessionIds.iterator();
        while (iterator.hasNext()) {
            this.membersAdapter.removeMemberSession(iterator.next());
        }
    }
    
    /**
     * Closes this page by clearing the subpage; nothing happens before onCreate has set the view
     * model.
     */
    private void onBackPage() {
        if (this.teamChatViewModel != null) {
            this.teamChatViewModel.setSubpage((SubpageData)null);
        }
    }
    
    /**
     * Requires a ZMActivity context. Group sessions open by group id; one-to-one sessions open by
     * buddy, falling back to the signed-in user only when the session id is that user's own jid.
     */
    private void onClickChatItem(@Nullable final ChatListItem2 chatListItem2) {
        if (chatListItem2 == null) {
            return;
        }
        if (!(this.getContext() instanceof ZMActivity)) {
            return;
        }
        final ZMActivity zmActivity = (ZMActivity)this.getContext();
        if (zmActivity == null) {
            Logger2.error("MMFolderMembersFragment", "onItemClick, activity is null");
            return;
        }
        final ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            Logger2.error("MMFolderMembersFragment", "onItemClick, cannot get messenger");
            return;
        }
        final ZoomChatSession sessionById = zoomMessenger.getSessionById(chatListItem2.getSessionId());
        if (sessionById == null) {
            Logger2.error("MMFolderMembersFragment", "onItemClick, cannot get session");
            return;
        }
        if (sessionById.isGroup()) {
            final ZoomGroup sessionGroup = sessionById.getSessionGroup();
            if (sessionGroup == null) {
                Logger2.error("MMFolderMembersFragment", "onItemClick, cannot get group");
                return;
            }
            final String groupID = sessionGroup.getGroupID();
            if (StringUtils.isEmpty(groupID)) {
                Logger2.error("MMFolderMembersFragment", "onItemClick, group ID invalid");
                return;
            }
            ChatNavigator.openChat(this, groupID, null, false);
        }
        else {
            ZoomBuddy zoomBuddy;
            if ((zoomBuddy = sessionById.getSessionBuddy()) == null) {
                // A session without a buddy can only be the chat with oneself
                zoomBuddy = zoomMessenger.getMyself();
                if (zoomBuddy == null) {
                    return;
                }
                if (!TextUtils.equals(zoomBuddy.getJid(), sessionById.getSessionId())) {
                    Logger2.error("MMFolderMembersFragment", "onItemClick, cannot get session buddy");
                    return;
                }
            }
            ChatNavigator.openChat(this, null, zoomBuddy, false);
        }
    }
    
    /**
     * The delete is tracked when the menu opens, before confirmation. A one-item menu in the
     * destructive colour is shown under a title view whose message contains the folder name;
     * without a fragment manager nothing is shown.
     */
    private void onClickDeleteMenu() {
        final FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        ZmTrackingHelper.trackDeleteFolder(ZoomMessengerHolder.getInstance());
        final BaseListAdapter2 baseListAdapter2 = new BaseListAdapter2(activity) {
            @NonNull
            @Override
            public String getItemText(@Nullable final Object item) {
                return AvatarUtils.getMenuText(ZoomMessengerHolder.getInstance(), item);
            }
        };
        final ArrayList<MenuItem2> menuItems = new ArrayList<MenuItem2>();
        menuItems.add(new MenuItem2(MenuItem2.ACTION_DELETE, this.getString(R.string.zm_mm_delete_folder_357393), this.getResources().getColor(R.color.zm_v2_txt_desctructive)));
        baseListAdapter2.addAll(menuItems);
        final FragmentManager fragmentManager = this.getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        SimpleContextMenuDialog.builder(activity).setAnchorView(DialogFactory.createTitleView(activity, Collections.EMPTY_LIST, this.getString(R.string.zm_mm_delete_folder_dialog_message_357393, this.mFolderName), 3)).setAdapter(baseListAdapter2, new OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                final MenuItem2 menuItem2 = (MenuItem2)baseListAdapter2.getItem(position);
                if (menuItem2 != null) {
                    MMFolderMembersFragment.this.onSelectMoreOptsMenuItem(menuItem2);
                }
            }
        }).build().showDialog(fragmentManager);
    }
    
    /**
     * Collects the session id of every row and the largest stored index. With rows at index 0, 3
     * and 7 the value passed is 7; an empty folder passes 0. Tablets get the edit dialog, other
     * devices the edit fragment, with the same arguments.
     */
    private void onClickEditMenu() {
        if (this.membersAdapter == null) {
            return;
        }
        final ArrayList<String> sessionIds = new ArrayList<String>();
        int max = 0;
        if (!CollectionUtils.isEmpty(this.membersAdapter.getData())) {
            for (final FolderMemberItem folderMemberItem : this.membersAdapter.getData()) {
                if (folderMemberItem.getSession() != null) {
                    sessionIds.add(folderMemberItem.getSession().getSessionId());
                }
                max = Math.max(folderMemberItem.getIndex(), max);
            }
        }
        ZmTrackingHelper.trackEditFolder(ZoomMessengerHolder.getInstance());
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            MMFolderEditDialogFragment.show(this.getFragmentManagerByType(1), this.getFragmentResultTargetId(), this.mFolderId, this.mFolderName, sessionIds, max, 0);
        }
        else {
            MMFolderEditFragment.startFromFragment(this, this.mFolderId, this.mFolderName, sessionIds, max, 0);
        }
    }
    
    /**
     * Rebuilds one row from the current session state. The new item carries index -1, so
     * updateMember keeps the stored index; an empty id, a missing session or an id with no row
     * changes nothing.
     */
    private void onIndicateBuddyInfoUpdatedWithJID(@Nullable final String jid) {
        if (StringUtils.isEmpty(jid)) {
            return;
        }
        final ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (this.membersAdapter == null) {
            return;
        }
        final ZoomChatSession sessionById = zoomMessenger.getSessionById(jid);
        if (sessionById == null) {
            return;
        }
        final ChatListItem2 chatListItem2 = ChatListItem2.fromSession(sessionById, zoomMessenger, this.getContext(), true, ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance());
        if (chatListItem2 != null) {
            this.membersAdapter.updateMember(new FolderMemberItem(chatListItem2, -1));
        }
    }
    
    /**
     * Any buddy list change reloads the whole folder.
     */
    private void onIndicateBuddyListUpdated() {
        this.refreshAllData();
    }
    
    /**
     * Events off the main thread are logged and ignored; on the main thread the session's row is
     * rebuilt. The result is false in both cases.
     */
    private boolean onIndicateMessageReceived(@Nullable final String sessionId, @Nullable final String s2, @Nullable final String s3) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger2.warn("MMFolderMembersFragment", "onIndicateMessageReceived, called from no UI thread , ignore");
            return false;
        }
        this.refreshSessionNewMessage(sessionId);
        return false;
    }
    
    /**
     * Only the delete action is handled. With a good connection the delete request is sent;
     * otherwise a network-failure dialog is shown under the tag deleteFolderNetwork.
     */
    private void onSelectMoreOptsMenuItem(@NonNull final MenuItem2 menuItem2) {
        if (this.getActivity() == null) {
            return;
        }
        if (menuItem2.getAction() != MenuItem2.ACTION_DELETE) {
            return;
        }
        final ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (zoomMessenger.isConnectionGood()) {
            this.deleteFolder(this.mFolderId);
        }
        else if (this.getActivity() != null) {
            SimpleMessageDialog.newInstance(R.string.zm_mm_folder_network_failed_357393).show(this.getActivity().getSupportFragmentManager(), "deleteFolderNetwork");
        }
    }
    
    /**
     * Rebuilds the whole list from the folder manager, skipping members whose session or list item
     * cannot be built and non-group robots that are not contacts. A null member list still
     * replaces the adapter data with an empty list, while the early returns leave the data
     * untouched.
     */
    private void refreshAllData() {
        if (StringUtils.isEmpty(this.mFolderId)) {
            return;
        }
        final ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        final ZoomPersonalFolderMgr zoomPersonalFolderMgr = zoomMessenger.getZoomPersonalFolderMgr();
        if (zoomPersonalFolderMgr == null) {
            return;
        }
        final ArrayList<FolderMemberItem> memberItems = new ArrayList<FolderMemberItem>();
        final IMProtos.PersonalFolderItemList folderMembers = zoomPersonalFolderMgr.getFolderMembers(this.mFolderId);
        if (folderMembers != null) {
            final List<IMProtos.PersonalFolderItem> foldersList = folderMembers.getFoldersList();
            if (!CollectionUtils.isEmpty(foldersList)) {
                for (final IMProtos.PersonalFolderItem personalFolderItem : foldersList) {
                    final String sessionId = personalFolderItem.getSessionId();
                    final ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
                    if (sessionById == null) {
                        continue;
                    }
                    final ChatListItem2 chatListItem2 = ChatListItem2.fromSession(sessionById, zoomMessenger, this.getContext(), true, ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance());
                    if (chatListItem2 == null) {
                        continue;
                    }
                    if (!sessionById.isGroup()) {
                        // Skip bots that are not in the contact list
                        final ZmBuddyMetaInfo buddyMetaInfo = AppHelper.getBuddyMetaInfo(sessionId);
                        if (buddyMetaInfo != null && buddyMetaInfo.getIsRobot() && !buddyMetaInfo.isMyContact()) {
                            continue;
                        }
                    }
                    memberItems.add(new FolderMemberItem(chatListItem2, personalFolderItem.getIndex()));
                }
            }
        }
        if (this.membersAdapter != null) {
            this.membersAdapter.setData(memberItems);
        }
    }
    
    /**
     * Rebuilds the row of the session that received a message.
     */
    private void refreshSessionNewMessage(@Nullable final String sessionId) {
        this.onIndicateBuddyInfoUpdatedWithJID(sessionId);
    }

    /**
     * An empty name keeps the current title, as does a missing top bar.
     */
    private void updateTitle() {
        if (this.mZMPrismDefaultTopBar == null || StringUtils.isEmpty(this.mFolderName)) {
            return;
        }
        this.mZMPrismDefaultTopBar.setTitle(this.mFolderName);
    }
    
    /**
     * Like addMembers, but updateMember only replaces rows already shown; it carries the folder's
     * index, so index order follows the update.
     */
    private void updateMembers(@NonNull final List<IMProtos.PersonalFolderItem> updatedSessionList) {
        if (CollectionUtils.isEmpty(updatedSessionList)) {
            return;
        }
        if (this.membersAdapter == null) {
            return;
        }
        final ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        for (final IMProtos.PersonalFolderItem personalFolderItem : updatedSessionList) {
            final ZoomChatSession sessionById = zoomMessenger.getSessionById(personalFolderItem.getSessionId());
            if (sessionById == null) {
                continue;
            }
            final ChatListItem2 chatListItem2 = ChatListItem2.fromSession(sessionById, zoomMessenger, this.getContext(), true, ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance());
            if (chatListItem2 != null) {
                this.membersAdapter.updateMember(new FolderMemberItem(chatListItem2, personalFolderItem.getIndex()));
            }
        }
    }
    
    /**
     * The folder id, name and sort type keys are the ones read back in onActivityCreated, and
     * show_sub_topbar is always set to true.
     */
    public static MMFolderMembersFragment instance(@Nullable final String folderId, @Nullable final String folderName, final int sortType) {
        final Bundle args = a.e("folder_id", folderId, "folder_name", folderName);
        args.putInt("folder_sessions_sort_type", sortType);
        args.putBoolean("show_sub_topbar", true);
        final MMFolderMembersFragment mmFolderMembersFragment = new MMFolderMembersFragment();
        mmFolderMembersFragment.setArguments(args);
        return mmFolderMembersFragment;
    }
    
    @Nullable
    @Override
    public FilterViewModel2<SentMessagesState> getFilterViewModel() {
        return null;
    }
    
    @Nullable
    @Override
    public String getTabKey() {
        // The page is not tied to a tab.
        return "";
    }
    
    @Nullable
    @Override
    public ZMPrismDefaultTopBar getTopBar() {
        return this.mZMPrismDefaultTopBar;
    }
    
    @NonNull
    @Override
    public ToolbarConfig getTopBarConfig() {
        final ToolbarConfig toolbarConfig = new ToolbarConfig();
        toolbarConfig.setEndButton(new ToolbarConfig.MenuButtonConfig(0, 0, new ToolbarConfig.MenuProvider() {
            @Nullable
            @Override
            public List<List<PrismMenuItem>> getMenuItems() {
                final ArrayList<List<PrismMenuItem>> menuGroups = new ArrayList<List<PrismMenuItem>>();
                if (ZoomMessengerHolder.getInstance().getZoomMessenger() == null) {
                    return menuGroups;
                }
                final ArrayList<PrismMenuItem> menuItems = new ArrayList<PrismMenuItem>();
                menuItems.add(MMFolderMembersFragment.this.createMenuItem(MENU_ITEM_EDIT, R.string.zm_mm_edit_folder_357393, R.drawable.zm_menu_icon_edit));
                menuItems.add(MMFolderMembersFragment.this.createMenuItem(MENU_ITEM_DELETE, R.string.zm_mm_delete_folder_357393, R.drawable.zm_menu_icon_delete_item));
                menuGroups.add(menuItems);
                return menuGroups;
            }
            
            @Override
            public void selectItem(@NonNull final PrismMenuItem prismMenuItem) {
                final int action = prismMenuItem.getAction();
                if (action != MENU_ITEM_EDIT) {
                    if (action != MENU_ITEM_DELETE) {
                        return;
                    }
                    MMFolderMembersFragment.this.onClickDeleteMenu();
                }
                else {
                    MMFolderMembersFragment.this.onClickEditMenu();
                }
            }
        }));
        return toolbarConfig;
    }
    
    @Override
    public void notifyScrollToTheTop() {
        if (this.mMembersListView != null) {
            this.mMembersListView.scrollToPosition(0);
        }
    }
    
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.mFolderId = arguments.getString("folder_id", "");
            this.mFolderName = arguments.getString("folder_name", "");
            this.mFolderMembersSortType = arguments.getInt("folder_sessions_sort_type", this.mFolderMembersSortType);
        }
        this.updateTitle();
        this.membersAdapter = new MembersAdapter(this.getContext());
        this.membersAdapter.setOnRecyclerViewListener(new ListDataAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                final FolderMemberItem item = MMFolderMembersFragment.this.membersAdapter.getItem(position);
                if (item != null) {
                    MMFolderMembersFragment.this.onClickChatItem(item.getSession());
                }
            }
            
            @Override
            public boolean onItemLongClick(final View view, final int position) {
                return false;
            }
        });
        if (this.mMembersListView != null) {
            this.mMembersListView.setAdapter(this.membersAdapter);
            this.mMembersListView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        }
        final ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            zoomMessenger.notifySidebarSectionEvent(1, 3, this.mFolderId);
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentResultHelper.register(this, this.getFragmentResultTargetId());
        this.teamChatViewModel = TeamChatViewModel.getInstance(this.requireActivity());
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.zm_mm_folder_members2, container, false);
        this.mZMPrismDefaultTopBar = root.findViewById(R.id.top_bar);
        this.mMembersListView = root.findViewById(R.id.zm_mm_folder_members_listView);
        ZoomPersonalFolderUI.getInstance().addListener(this.personalFolderUIListener);
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(this.mZoomMessengerUIListener);
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().addListener(this.mBuddyListLisener);
        return root;
    }
    
    @Override
    public void onDestroyView() {
        ZoomPersonalFolderUI.getInstance().removeListener(this.personalFolderUIListener);
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(this.mZoomMessengerUIListener);
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().removeListener(this.mBuddyListLisener);
        ZmEventBus.getInstance().unregister(this);
        final ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            zoomMessenger.notifySidebarSectionEvent(2, 3, this.mFolderId);
        }
        super.onDestroyView();
    }
    
    @Subscribe
    public void onMessageEvent(@NonNull final ZMDraftEvent zmDraftEvent) {
        if ((zmDraftEvent.type == ZMDraftEvent.EventType.UPDATE_CHAT_LIST || zmDraftEvent.type == ZMDraftEvent.EventType.UPDATE_CHAT_LIST_FOR_DELETE) && this.isResumed()) {
            this.onIndicateBuddyInfoUpdatedWithJID(zmDraftEvent.sessionId);
        }
        else if (zmDraftEvent.type == ZMDraftEvent.EventType.ERROR_CMK) {
            ToastUtils.show(this.getString(R.string.zm_draft_schedule_error_cmk_568445, zmDraftEvent.extra), 1);
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        DeepLinkHelper.onFragmentPause(this.mDeepLinkViewModel, this.getViewLifecycleOwner());
    }
    
    @Override
    public void onResume() {
        super.onResume();
        DeepLinkHelper.onFragmentResume(this.mDeepLinkViewModel, this.getViewLifecycleOwner());
    }
    
    @Override
    public void onStart() {
        super.onStart();
        this.refreshAllData();
    }
    
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZmEventBus.getInstance().register(this);
        this.mDeepLinkViewModel = DeepLinkHelper.createViewModel(this, DeepLinkViewModelFactory.getInstance(), ZoomMessengerHolder.getInstance());
        DeepLinkHelper.bindViewModel(this.getContext(), this.mDeepLinkViewModel, this.getViewLifecycleOwner(), this.getFragmentManagerByType(1), this, ZoomMessengerHolder.getInstance(),
                (s, s1, info) -> this.openWelcomeShareLinkInternal(s, s1, info),
                () -> this.runBackPageActionInternal());
        if (this.mZMPrismDefaultTopBar != null) {
            this.mZMPrismDefaultTopBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    MMFolderMembersFragment.this.onBackPage();
                }
            });
        }
    }
    
    /**
     * Returns Unit so it can serve as a Kotlin callback; nothing is shown when the fragment
     * manager of type 2 is missing.
     */
    private Unit openWelcomeShareLinkInternal(final String s, final String s1, final IMProtos.PrevewGroupInfo info) {
        final FragmentManager fragmentManagerByType = this.getFragmentManagerByType(2);
        if (fragmentManagerByType != null) {
            IMWelcomeToZoomShareLinkFragment.show(fragmentManagerByType, s, s1, info);
        }
        return Unit.INSTANCE;
    }
    
    /**
     * Closes this page and returns Unit for the Kotlin callback.
     */
    private Unit runBackPageActionInternal() {
        this.onBackPage();
        return Unit.INSTANCE;
    }

    /**
     * Rows are identified by session id, kept unique by addMember, and re-sorted after each change
     * notification.
     */
    public class MembersAdapter extends ListDataAdapter<FolderMemberItem>
    {
        /**
         * Scans from the start and returns the first row whose session id matches; rows with a
         * null session are skipped, and an empty list or no match gives -1.
         */
        public int indexOfSession(@Nullable final String sessionId) {
            if (CollectionUtils.isEmpty(this.getData())) {
                return -1;
            }
            for (int i = 0; i < this.getData().size(); ++i) {
                final ChatListItem2 session = this.getData().get(i).getSession();
                if (session != null) {
                    if (TextUtils.equals(sessionId, session.getSessionId())) {
                        return i;
                    }
                }
            }
            return -1;
        }
        
        /**
         * Rebuilds each row's chat item in place and keeps its index; the final
         * notifyDataSetChanged triggers the observer, which re-sorts the data.
         */
        public void refreshMemberSessions() {
            if (CollectionUtils.isEmpty(this.getData())) {
                return;
            }
            final ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            for (final FolderMemberItem folderMemberItem : this.getData()) {
                final ChatListItem2 session = folderMemberItem.getSession();
                final ZoomChatSession sessionById = zoomMessenger.getSessionById((session != null) ? session.getSessionId() : null);
                if (sessionById != null) {
                    folderMemberItem.setSession(ChatListItem2.fromSession(sessionById, zoomMessenger, MMFolderMembersFragment.this.getContext(), true, ZoomMessengerHolder.getInstance(), ChatInputFactory.getInstance()));
                }
            }
            this.notifyDataSetChanged();
        }
        
        /**
         * Does nothing when the id has no row.
         */
        public void removeMemberSession(@Nullable final String sessionId) {
            final int indexOfSession = this.indexOfSession(sessionId);
            if (indexOfSession >= 0) {
                this.removeItem(indexOfSession);
            }
        }
        
        /**
         * Rejects items without a session and ids that already have a row.
         */
        public void addMember(@NonNull final FolderMemberItem folderMemberItem) {
            final ChatListItem2 session = folderMemberItem.getSession();
            if (session == null) {
                return;
            }
            if (this.indexOfSession(session.getSessionId()) < 0) {
                this.addItem(folderMemberItem);
            }
        }
        
        /**
         * Returns the row's position, or -1 when nothing changed. For a row at position 2 with
         * index 4, an update carrying index -1 is given index 4 and then replaces position 2.
         */
        public int updateMember(@NonNull final FolderMemberItem folderMemberItem) {
            final ChatListItem2 session = folderMemberItem.getSession();
            if (session == null) {
                return -1;
            }
            final int indexOfSession = this.indexOfSession(session.getSessionId());
            if (indexOfSession >= 0) {
                // Keep the stored index when the update carries none
                if (folderMemberItem.getIndex() < 0 && this.getItem(indexOfSession) != null) {
                    folderMemberItem.setIndex(this.getItem(indexOfSession).getIndex());
                }
                this.update(indexOfSession, folderMemberItem);
            }
            return indexOfSession;
        }
        
        /**
         * Sorts the backing list in place, reading the fragment's sort type at each call so a new
         * type takes effect on the next change.
         */
        private void sortMembers() {
            if (CollectionUtils.isEmpty(this.getData())) {
                return;
            }
            this.getData().sort(new MemberComparator(MMFolderMembersFragment.this.mFolderMembersSortType));
        }
        
        @Override
        public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, final int position) {
            final FolderMemberItem folderMemberItem = this.getItem(position);
            if (folderMemberItem != null && folderMemberItem.getSession() != null) {
                ((MMChatsListItemView)holder.itemView).bind(folderMemberItem.getSession());
            }
            this.bindClickListener(holder);
        }
        
        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            return new RecyclerViewHolder(new MMChatsListItemView(this.mContext));
        }
        
        /**
         * The observer is registered at construction, so it is in place before the first setData.
         */
        public MembersAdapter(@Nullable final Context context) {
            super(context);
            // Keep the list sorted after every data change
            this.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    MembersAdapter.this.sortMembers();
                }
                
                @Override
                public void onItemRangeChanged(final int positionStart, final int itemCount) {
                    MembersAdapter.this.sortMembers();
                }
                
                @Override
                public void onItemRangeChanged(final int positionStart, final int itemCount, @Nullable final Object payload) {
                    MembersAdapter.this.sortMembers();
                }
                
                @Override
                public void onItemRangeInserted(final int positionStart, final int itemCount) {
                    MembersAdapter.this.sortMembers();
                }
                
                @Override
                public void onItemRangeMoved(final int fromPosition, final int toPosition, final int itemCount) {
                    MembersAdapter.this.sortMembers();
                }
                
                @Override
                public void onItemRangeRemoved(final int positionStart, final int itemCount) {
                    MembersAdapter.this.sortMembers();
                }
            });
        }
    }
    
    /**
     * Orders rows by the folder's sort type.
     */
    public static class MemberComparator implements Comparator<FolderMemberItem>
    {
        private final int sortType;
        
        private MemberComparator(final int sortType) {
            this.sortType = sortType;
        }
        
        @Override
        public int compare(final FolderMemberItem left, final FolderMemberItem right) {
            if (1 == sortType) {
                if (left.getSession() != null && right.getSession() != null) {
                    return this.createCollator().compare(left.getSession(), right.getSession());
                }
            }
            else if (2 == sortType) {
                final ChatListItem2 session = left.getSession();
                if (session != null && right.getSession() != null) {
                    return session.getTitle().compareToIgnoreCase(right.getSession().getTitle());
                }
            }
            return left.getIndex() - right.getIndex();
        }
        
        /**
         * A new collator is built on every compare call.
         */
        private LocaleCollator createCollator() {
            return new LocaleCollator(ChatInputFactory.getInstance(), true);
        }
    }
    
    /**
     * Entry of the delete confirmation menu; its action is compared with ACTION_DELETE in
     * onSelectMoreOptsMenuItem.
     */
    public static class MenuItem2 extends BaseMenuItem
    {
        public static final int ACTION_DELETE = 1;
        
        public MenuItem2(final int action, final String label) {
            super(action, label);
        }
        
        public MenuItem2(final int action, final String label, final int labelColor) {
            super(action, label, labelColor);
        }
    }
    
    /**
     * Pairs a chat row with its position in the folder; an index of -1 means the caller knows no
     * position, and the comparator reads index, never sortIndex.
     */
    public static class FolderMemberItem
    {
        @Nullable
        private ChatListItem2 session;
        private int index;
        private int sortIndex;
        
        @Nullable
        public ChatListItem2 getSession() {
            return this.session;
        }
        
        public int getIndex() {
            return this.index;
        }
        
        public int getSortIndex() {
            return this.sortIndex;
        }
        
        public void setSession(@Nullable final ChatListItem2 session) {
            this.session = session;
        }
        
        public void setIndex(final int index) {
            this.index = index;
        }
        
        public void setSortIndex(final int sortIndex) {
            this.sortIndex = sortIndex;
        }
        
        /**
         * sortIndex starts equal to index.
         */
        public FolderMemberItem(@Nullable final ChatListItem2 session, final int index) {
            this.session = session;
            this.index = index;
            this.sortIndex = index;
        }
        
        public FolderMemberItem(@Nullable final ChatListItem2 session, final int index, final int sortIndex) {
            this.session = session;
            this.index = index;
            this.sortIndex = sortIndex;
        }
    }
}
