package us.zoom.proguard;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMSlashCommandPopupView;

/**
 * The team chat's "@" (people, mention groups) and "#" (channels) popup over a chat or note field. In a
 * group chat the channel's mention groups lead the list, then its members matching the filter (a large
 * channel's members are searched on the server); longer filters search all contacts on the server, and
 * "#" also searches the server's channels.
 */
public class IMMentionPopupView extends MMSlashCommandPopupView {

    private static final int MAX_RESULTS = 500;

    public IMMentionPopupView(@NonNull Context context, @Nullable View anchorView, int commandType,
            @Nullable String channelId, @Nullable String secondaryJid, boolean isGroup, boolean isLimited,
            @Nullable List<String> allowedJids, @NonNull MessengerInstance messengerProvider,
            @NonNull NavContext navContext) {
        super(context, anchorView, commandType, channelId, secondaryJid, isGroup, isLimited, allowedJids,
                messengerProvider, navContext);
    }

    public IMMentionPopupView(@NonNull Context context, @Nullable View anchorView, int commandType,
            @Nullable String channelId, @Nullable String secondaryJid, boolean isGroup,
            @NonNull MessengerInstance messengerProvider, @NonNull NavContext navContext) {
        super(context, anchorView, commandType, channelId, secondaryJid, isGroup, false, messengerProvider,
                navContext);
    }

    public IMMentionPopupView(@NonNull Context context, @Nullable View anchorView, int commandType,
            @Nullable String channelId, boolean isGroup, @NonNull MessengerInstance messengerProvider,
            @NonNull NavContext navContext) {
        super(context, anchorView, commandType, channelId, isGroup, messengerProvider, navContext);
    }

    /** The team chat ranks its mention candidates in the core (filterMentions). */
    @Override
    public boolean supportsMentionFilter() {
        return true;
    }

    /** People rows show their presence; mention groups and bots have none. */
    @Override
    public boolean acceptsBuddy(@NonNull ZmBuddyMetaInfo buddyItem) {
        return !buddyItem.isMentionGroup() && !buddyItem.getIsRobot();
    }

    /** "#": the server's channels matching filter, beside the device's own (searchLocalContacts). */
    @Override
    public void queryLocalSearch(@NonNull SearchMgr searchMgr, @NonNull ZoomMessenger zoomMessenger,
            @NonNull String filter) {
        String searchId = searchMgr.searchChannel(filter, MAX_RESULTS);
        if (!StringUtils.isEmpty(searchId)) {
            pendingSearchFilters.put(searchId, filter);
            lastSearchTime = System.currentTimeMillis();
        }
    }

    /** The channel's mention groups whose name starts with key (all for ""). */
    @NonNull
    @Override
    public List<ZmBuddyMetaInfo> queryAtBuddies(@NonNull String key) {
        List<ZmBuddyMetaInfo> groups = new ArrayList<>();
        ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
        MentionGroupMgr mgr = zoomMessenger == null ? null : zoomMessenger.getMentionGroupMgr();
        if (mgr == null || !isGroupChat || StringUtils.isEmpty(channelId)) {
            return groups;
        }
        List<IMProtos.MentionGroupInfo> infos = mgr.getMentionGroupsForChannel(channelId);
        if (infos == null) {
            return groups;
        }
        String lowerKey = key.toLowerCase();
        for (IMProtos.MentionGroupInfo info : infos) {
            String name = info.getName();
            if (StringUtils.isEmpty(name) || !name.toLowerCase().startsWith(lowerKey)) {
                continue;
            }
            ZmBuddyMetaInfo group = new ZmBuddyMetaInfo(messengerProvider);
            group.setJid(info.getId());
            group.setScreenName(name);
            group.setMentionGroup(true);
            groups.add(group);
        }
        return groups;
    }

    @NonNull
    @Override
    public List<ZmBuddyMetaInfo> queryGroupBuddies(@NonNull String keyword) {
        return queryBuddies(keyword);
    }

    /**
     * The group chat's members matching key, as the core filters them; in a large channel a typed key
     * is searched on the server instead (onChannelMemberSearchResponse fills the list).
     */
    @NonNull
    @Override
    public List<ZmBuddyMetaInfo> queryBuddies(@NonNull String key) {
        List<ZmBuddyMetaInfo> buddies = new ArrayList<>();
        ZoomMessenger zoomMessenger = messengerProvider.getZoomMessenger();
        if (zoomMessenger == null || !isGroupChat || StringUtils.isEmpty(channelId)) {
            return buddies;
        }
        if (!StringUtils.isEmpty(key) && messengerProvider.isLargeGroup(channelId)) {
            searchChannelMembers(key);
            return buddies;
        }
        ZoomGroup group = zoomMessenger.getGroupById(channelId);
        List<String> jids = group == null ? null : group.getGroupMembersByFilter(key, MAX_RESULTS);
        if (jids == null) {
            return buddies;
        }
        String myJid = zoomMessenger.getMyself() == null ? null : zoomMessenger.getMyself().getJid();
        ZMBuddySyncInstance buddySyncInstance = messengerProvider.getBuddySyncInstance();
        for (String jid : jids) {
            if (StringUtils.isEmpty(jid) || StringUtils.isSameString(jid, myJid)) {
                continue;
            }
            ZmBuddyMetaInfo buddy = buddySyncInstance.getBuddyByJid(jid, true);
            if (buddy != null && buddy.getJid() != null) {
                buddy.setNotInChannelMember(false);
                buddy.setMetaInfoFromMention(true);
                buddies.add(buddy);
            }
        }
        return buddies;
    }

    /** Searches all contacts on the server for filter; onSearchResult applies the answer. */
    @Override
    public void searchMentions(@Nullable String filter) {
        if (StringUtils.isEmpty(filter)) {
            return;
        }
        lastMentionKeyword = filter;
        showProgress();
        startExhaustiveSearch(channelId, filter);
    }

    /** A server search is out (placeholder rows stand in for its answer). */
    @Override
    public boolean isLoading() {
        return !StringUtils.isEmpty(lastSearchId) || !pendingSearchFilters.isEmpty();
    }

    /** The team chat popup shows the base layout as it is. */
    @Override
    public void setupViews() {
    }
}
