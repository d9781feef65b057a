package us.zoom.zimmsg.chats.session;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.proguard.SelectContactsDataSource;
import us.zoom.proguard.SessionOptions;
import us.zoom.proguard.StringUtils;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.view.mm.MMSelectGroupsListItem;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/**
 * The rows of the recent-session picker: the user's chats, most recent first, as contact and group rows,
 * kept to what the picker may offer (groups, end-to-end encrypted, third-party storage, meeting sub-chats,
 * shared spaces, the user's notes, blocked contacts, information barriers), with their picked and
 * locked state; and the contacts picked so far.
 */
public class RecentSessionDataProvider implements SelectContactsDataSource {

    /** Told whether chats are held back by information barriers (the empty list then explains why). */
    public interface InfoBarriesListener {
        void onInfoBarriesChanged(boolean hasInfoBarriers);
    }

    @NonNull
    public final SessionOptions options;
    @NonNull
    private final List<MMBuddyItem> items = new ArrayList<>();
    @NonNull
    private final List<MMSelectContactsListItem> selectedItems = new ArrayList<>();
    @NonNull
    private final List<String> preSelectedIds = new ArrayList<>();
    private boolean containE2E;
    private boolean containThirdPartyStorage;
    private boolean containGroup = true;
    private boolean containSubCmc;
    private boolean containMyNotes;
    private boolean fromScheduleMultipleRecipients;
    private boolean folderMode;
    private boolean groupContactSelect;
    private boolean sharedSpaceSupport = true;
    private boolean groupSelectionSingle;
    private boolean creatingChannel;
    private boolean canAddExternalUsers = true;
    private boolean waitingSearchResult;
    /** The group whose members are being added (its members show picked and locked). */
    @Nullable
    private String groupId;
    /** The group the picked people go to (it is not offered itself). */
    @Nullable
    private String targetGroupId;
    @Nullable
    private String folderId;
    /** In single-group mode, the group picked (the other groups are locked). */
    @Nullable
    private String selectedGroupId;
    @Nullable
    private MMSelectRecentSessionAndBuddyFragment host;
    @Nullable
    private InfoBarriesListener infoBarriesListener;

    public RecentSessionDataProvider(@NonNull SessionOptions options) {
        this.options = options;
    }

    public void setContainE2E(boolean containE2E) {
        this.containE2E = containE2E;
    }

    public void setContainThirdPartyStorage(boolean containThirdPartyStorage) {
        this.containThirdPartyStorage = containThirdPartyStorage;
    }

    public void setContainGroup(boolean containGroup) {
        this.containGroup = containGroup;
    }

    public void setContainSubCmc(boolean containSubCmc) {
        this.containSubCmc = containSubCmc;
    }

    public void setContainMyNotes(boolean containMyNotes) {
        this.containMyNotes = containMyNotes;
    }

    public void setFromScheduleMultipleRecipients(boolean fromScheduleMultipleRecipients) {
        this.fromScheduleMultipleRecipients = fromScheduleMultipleRecipients;
    }

    public void setFolderMode(boolean folderMode) {
        this.folderMode = folderMode;
    }

    public boolean isFolderMode() {
        return folderMode;
    }

    public void setFolderId(@Nullable String folderId) {
        this.folderId = folderId;
    }

    public void setGroupContactSelect(boolean groupContactSelect) {
        this.groupContactSelect = groupContactSelect;
    }

    public boolean isGroupContactSelect() {
        return groupContactSelect;
    }

    public void setSharedSpaceSupport(boolean sharedSpaceSupport) {
        this.sharedSpaceSupport = sharedSpaceSupport;
    }

    public void setGroupSelectionSingle(boolean groupSelectionSingle) {
        this.groupSelectionSingle = groupSelectionSingle;
    }

    /** A channel name is being typed: a channel is made of people, so groups are not offered. */
    public void setCreatingChannel(boolean creatingChannel) {
        this.creatingChannel = creatingChannel;
    }

    public void setCanAddExternalUsers(boolean canAddExternalUsers) {
        this.canAddExternalUsers = canAddExternalUsers;
    }

    /** A server search for more contacts is running. */
    public void setWaitingSearchResult(boolean waitingSearchResult) {
        this.waitingSearchResult = waitingSearchResult;
    }

    public boolean isWaitingSearchResult() {
        return waitingSearchResult;
    }

    public void setGroupId(@Nullable String groupId) {
        this.groupId = groupId;
    }

    public void setTargetGroupId(@Nullable String targetGroupId) {
        this.targetGroupId = targetGroupId;
    }

    public void setSelectedGroupId(@Nullable String selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
    }

    public void setPreSelectedIds(@Nullable List<String> ids) {
        preSelectedIds.clear();
        if (ids != null) {
            preSelectedIds.addAll(ids);
        }
    }

    public void setHost(@Nullable MMSelectRecentSessionAndBuddyFragment host) {
        this.host = host;
    }

    public void setOnInfoBarriesListener(@Nullable InfoBarriesListener listener) {
        this.infoBarriesListener = listener;
    }

    /** The rows as last built, most recent chat first. */
    @NonNull
    public List<MMBuddyItem> getItems() {
        return Collections.unmodifiableList(items);
    }

    /** Reads the user's chats again. */
    public void rebuild(@NonNull Context context) {
        items.clear();
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (messenger == null) {
            return;
        }
        List<String> sessionIds = new ArrayList<>();
        int count = messenger.getChatSessionCount();
        for (int i = 0; i < count; i++) {
            ZoomChatSession session = messenger.getSessionAt(i);
            if (session != null) {
                sessionIds.add(session.getSessionId());
            }
        }
        List<String> sorted = messenger.sortSessionsByKeyAndMsgTime("", sessionIds);
        boolean heldBack = false;
        for (String sessionId : sorted == null ? sessionIds : sorted) {
            if (isHeldBackByInfoBarrier(messenger, sessionId)) {
                heldBack = true;
                continue;
            }
            MMBuddyItem item = createItem(sessionId);
            if (item != null) {
                items.add(item);
            }
        }
        if (infoBarriesListener != null) {
            infoBarriesListener.onInfoBarriesChanged(heldBack && items.isEmpty());
        }
        if (host != null && ZoomMessengerHolder.getInstance().isLargeGroup(groupId)) {
            host.markExistingMembers(items);
        }
    }

    /**
     * The row of a chat or contact (a session id or a contact's JID) when the picker may offer it, with its
     * picked and locked state; null otherwise.
     */
    @Nullable
    public MMBuddyItem createItem(@Nullable String id) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (messenger == null || StringUtils.isEmpty(id)) {
            return null;
        }
        ZoomGroup group = messenger.getGroupById(id);
        if (group != null) {
            if (!offersGroup(messenger, group)) {
                return null;
            }
            MMSelectGroupsListItem item = new MMSelectGroupsListItem(group);
            applyState(item);
            return item;
        }
        ZoomBuddy buddy = messenger.getBuddyWithJID(id);
        if (buddy == null || !offersBuddy(messenger, buddy)) {
            return null;
        }
        MMSelectContactsListItem item = new MMSelectContactsListItem(
                ZmBuddyMetaInfo.fromZoomBuddy(buddy, ZoomMessengerHolder.getInstance()));
        applyState(item);
        return item;
    }

    /** Sets the row's picked and locked state from the picker's choices. */
    public void applyState(@NonNull MMBuddyItem item) {
        String id = item.getItemId();
        boolean preSelected = id != null && preSelectedIds.contains(id);
        boolean picked = preSelected || (host != null && id != null
                && (host.getSelectedBuddies().contains(id) || host.getSelectedGroups().contains(id)));
        if (item instanceof MMSelectGroupsListItem) {
            MMSelectGroupsListItem groupItem = (MMSelectGroupsListItem) item;
            boolean lockedBySingle = groupSelectionSingle && selectedGroupId != null && !selectedGroupId.equals(id);
            groupItem.setIsChecked(picked || (groupSelectionSingle && id != null && id.equals(selectedGroupId)));
            groupItem.setDisable((preSelected && options.preSelectedDisable) || lockedBySingle);
            return;
        }
        if (!(item instanceof MMSelectContactsListItem)) {
            return;
        }
        MMSelectContactsListItem contact = (MMSelectContactsListItem) item;
        boolean member = isMemberOfGroup(id);
        contact.setIsChecked(picked || member);
        ZmBuddyMetaInfo meta = contact.getAddrBookItem();
        boolean externalLocked = meta != null && meta.isExternalUser() && !externalUsersAllowed();
        contact.setDisable(member || (preSelected && options.preSelectedDisable) || externalLocked);
    }

    public void addSelected(@NonNull MMSelectContactsListItem item) {
        for (MMSelectContactsListItem picked : selectedItems) {
            if (StringUtils.isSameString(picked.getItemId(), item.getItemId())) {
                return;
            }
        }
        selectedItems.add(item);
    }

    public void removeSelected(@NonNull MMSelectContactsListItem item) {
        for (int i = selectedItems.size() - 1; i >= 0; i--) {
            if (StringUtils.isSameString(selectedItems.get(i).getItemId(), item.getItemId())) {
                selectedItems.remove(i);
            }
        }
    }

    @NonNull
    @Override
    public List<MMSelectContactsListItem> getSelectedItems() {
        return new ArrayList<>(selectedItems);
    }

    /**
     * The user searches: the server is asked for more contacts shortly, and in a large group its members
     * matching the text are asked for so they show as members.
     */
    public void onSearch(@NonNull String text) {
        if (host == null || text.isEmpty()) {
            return;
        }
        host.scheduleSearchMore();
        if (ZoomMessengerHolder.getInstance().isLargeGroup(groupId)) {
            host.searchChannelMembers(groupId);
        }
    }

    /** The picker is gone: no more calls to it. */
    public void release() {
        host = null;
        infoBarriesListener = null;
    }

    private boolean offersGroup(@NonNull ZoomMessenger messenger, @NonNull ZoomGroup group) {
        String id = group.getGroupID();
        if (!containGroup || creatingChannel || id.equals(targetGroupId) || group.isArchiveChannel()) {
            return false;
        }
        if (!containE2E && (group.isForceE2EGroup() || messenger.e2eIsE2ESession(id))) {
            return false;
        }
        if (!containSubCmc && group.isSubCmc()) {
            return false;
        }
        if (!sharedSpaceSupport && group.isSharedSpaceChannel()) {
            return false;
        }
        return containThirdPartyStorage || !messenger.isThirdPartyStorageSession(id);
    }

    private boolean offersBuddy(@NonNull ZoomMessenger messenger, @NonNull ZoomBuddy buddy) {
        String jid = buddy.getJid();
        if (StringUtils.isEmpty(jid)) {
            return false;
        }
        ZoomBuddy myself = messenger.getMyself();
        if (myself != null && jid.equals(myself.getJid()) && (!containMyNotes || groupId != null && !groupId.isEmpty())) {
            return false;
        }
        if (!options.containBlock && messenger.blockUserIsBlocked(jid)) {
            return false;
        }
        if (!containE2E && messenger.e2eIsE2ESession(jid)) {
            return false;
        }
        if (fromScheduleMultipleRecipients && buddy.isRobot()) {
            return false;
        }
        return containThirdPartyStorage || !messenger.isThirdPartyStorageSession(jid);
    }

    private boolean isHeldBackByInfoBarrier(@NonNull ZoomMessenger messenger, @NonNull String sessionId) {
        if (messenger.getGroupById(sessionId) != null) {
            return false;
        }
        ZoomBuddy buddy = messenger.getBuddyWithJID(sessionId);
        return buddy != null && buddy.isIMBlockedByIB();
    }

    /** Whether the contact is already in the group people are added to (a large group is asked by the host). */
    private boolean isMemberOfGroup(@Nullable String jid) {
        if (jid == null || StringUtils.isEmpty(groupId) || ZoomMessengerHolder.getInstance().isLargeGroup(groupId)) {
            return false;
        }
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(groupId);
        return group != null && group.isJidInGroup(jid);
    }

    /**
     * External users may be picked unless the group restricts to the organization or the account and group
     * settings forbid adding them.
     */
    private boolean externalUsersAllowed() {
        if (!canAddExternalUsers || !options.externalCollabCanAddExternal || options.externalCollabCanOnlySameOrg
                || options.onlyAccountAdminCanAddExternalUsersInAdminPortal) {
            return false;
        }
        if (!StringUtils.isEmpty(groupId)) {
            return !options.onlySameOrg && options.externalOwnerExternalCollabAccountSetting == 0;
        }
        return true;
    }
}
