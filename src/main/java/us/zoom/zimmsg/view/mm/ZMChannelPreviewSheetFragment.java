/*
 * Shows a bottom sheet that previews a channel the user has not joined. It fills the title and
 * avatar from local public room search data, then fills the description, member avatars and recent
 * messages from two async replies. The static show methods put the group id, optional name,
 * request key and tracking location into the arguments. onViewCreated reads them, registers three
 * listeners and requests preview group info. Its reply, via handleGroupInfo, binds the content and
 * requests thread preview data, whose reply loads recent messages. Joining returns the room to the
 * caller; onDestroyView unregisters the listeners, clears preview groups and posts an empty result
 * under the request key.
 */
package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.IconToastHelper;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.ActivityResultRunner;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.ChannelPreviewHelper;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.MessageInputBuilder;
import us.zoom.proguard.MemberPreviewItem;
import us.zoom.proguard.MemberPreviewAdapter;
import us.zoom.proguard.ThreadDataUIHolder;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.MMZoomXMPPRoom;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.callback.ThreadDataUI;
import us.zoom.proguard.ChatMessage;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/**
 * Views are looked up in onViewCreated and may stay null if the layout lacks them, so every access
 * is null-checked. The sheet dismisses itself in onPause, so it only lives while its host is in
 * the foreground.
 */
public class ZMChannelPreviewSheetFragment extends ZMBaseBottomSheetFragment
        implements View.OnClickListener {

    private static final String TAG = "ZMChannelPreviewSheetFragment";

    private static final String KEY_GROUP_ID = "groupid";
    private static final String KEY_GROUP_NAME = "groupname";
    /**
     * Argument key for the request key; the same string later names the fragment result posted to
     * the parent fragment manager on join and on every close.
     */
    public static final String KEY_REQ_KEY = "req_key";

    /**
     * Upper bound on visible recent messages; loadRecentMessages stops scanning thread ids once
     * this many are collected.
     */
    private static final int MAX_RECENT_MESSAGES = 5;

    /**
     * Cap on avatars built from admins and then members. When the cap is reached and the total
     * exceeds nine, one overflow counter item is appended, so the adapter can hold ten items.
     */
    private static final int MAX_MEMBER_AVATARS = 9;

    @Nullable
    private TextView titleText;
    @Nullable
    private AvatarView avatarView;
    @Nullable
    private TextView infoText;
    @Nullable
    private TextView membersCountText;
    @Nullable
    private Button joinButton;
    @Nullable
    private Button closeButton;
    @Nullable
    private FrameLayout membersLayout;
    @Nullable
    private RecyclerView membersRecyclerView;
    @Nullable
    private MemberPreviewAdapter membersAdapter;
    @Nullable
    private ListView recentMessagesList;
    @Nullable
    private TextView recentMessagesErrorText;
    @Nullable
    private ProgressBar recentMessagesProgress;

    @Nullable
    private LinearLayout infoLayout;
    @Nullable
    private LinearLayout contentLayout;
    @Nullable
    private TextView contentErrorText;
    @Nullable
    private ProgressBar contentProgress;

    @Nullable
    private String groupId;
    @Nullable
    private String groupName;
    @Nullable
    private String reqKey;
    /**
     * Room whose JID matches groupId in the public room search data, or a bare room made in
     * joinChannel for chat joins; this object is what the join result returns.
     */
    @Nullable
    private MMZoomXMPPRoom room = null;
    /**
     * Tracking location from the arguments, passed again to the join tracking event.
     */
    private int eventTrackLoc;

    /**
     * Gets preview group info replies. It is registered in onViewCreated and removed in
     * onDestroyView, and handleGroupInfo drops replies for other groups.
     */
    @NonNull
    private SimpleZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void notify_PreviewGroupInfoReceivedImpl(IMProtos.PrevewGroupInfo groupInfo) {
            handleGroupInfo(groupInfo);
        }
    };

    /**
     * Gets thread preview data, which is requested only after group info succeeds; it has the same
     * registration lifetime as the messenger listener.
     */
    @NonNull
    private ThreadDataUI.SimpleThreadDataUIListener threadDataListener =
            new ThreadDataUI.SimpleThreadDataUIListener() {
                @Override
                public void OnGetThreadData(IMProtos.ThreadDataResult r) {
                    handleThreadData(r);
                }
            };

    /**
     * Both callbacks just redraw the member adapter, so names and avatars can update after the
     * vCard refreshes that bindGroupInfo requests.
     */
    @NonNull
    private ZMBuddySyncInstance.ZMBuddyListListener buddyListListener =
            new ZMBuddySyncInstance.ZMBuddyListListener() {
                @Override
                public void onBuddyListUpdate() {
                    refreshAdapter();
                }

                @Override
                public void onBuddyInfoUpdate(List<String> changedBuddyJids, List<String> myselfJids) {
                    refreshMembers();
                }
            };

    /**
     * Second loading stage, handling the thread preview data that handleGroupInfo requested. After
     * the guards it hides the spinner and shows one of three states: a no-permission message, an
     * empty message, or the recent message list.
     */
    private void handleThreadData(@Nullable IMProtos.ThreadDataResult r) {

        if (r == null) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        // Only a result whose channel id equals the previewed group is handled. An empty groupId
        // means the arguments had no id, so nothing is updated.
        if (TextUtils.isEmpty(groupId)
                || !TextUtils.equals(groupId, r.getChannelId())) {
            return;
        }

        if (recentMessagesProgress != null) {
            recentMessagesProgress.setVisibility(View.GONE);
        }

        // The no-permission case wins even if thread ids are present, so no messages are loaded
        // then.
        if (r.getPreviewNoPermission()) {
            if (recentMessagesErrorText != null) {
                recentMessagesErrorText.setVisibility(View.VISIBLE);
            }
            if (recentMessagesList != null) {
                recentMessagesList.setVisibility(View.GONE);
            }
            if (recentMessagesErrorText != null) {
                recentMessagesErrorText.setText(AppResources.string.zm_mm_channel_previw_recent_message_no_premission_311630);
            }
        } else {
            if (CollectionUtils.isEmpty(r.getThreadIdsList())) {
                if (recentMessagesErrorText != null) {
                    recentMessagesErrorText.setVisibility(View.VISIBLE);
                }
                if (recentMessagesList != null) {
                    recentMessagesList.setVisibility(View.GONE);
                }
                if (recentMessagesErrorText != null) {
                    recentMessagesErrorText.setText(AppResources.string.zm_mm_channel_preview_recent_message_empty_311630);
                }
            } else {
                // Copied into a new list before loadRecentMessages walks it from the end.
                List<String> threadIds = new ArrayList<>(r.getThreadIdsList());
                loadRecentMessages(threadIds);
            }
        }
    }

    /**
     * First loading stage, handling the reply to fetchPreviewGroupInfo. Result 0 binds the content
     * and then requests thread data, so recent messages load only after group info succeeds. Any
     * other result shows the content error and hides the join button.
     */
    private void handleGroupInfo(@Nullable IMProtos.PrevewGroupInfo groupInfo) {

        if (groupInfo == null) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(groupId)
                || !TextUtils.equals(groupId, groupInfo.getGroupID())) {
            return;
        }

        if (contentProgress != null) {
            contentProgress.setVisibility(View.GONE);
        }

        if (groupInfo.getResult() == 0) {

            bindGroupInfo(groupInfo);

            // If the messenger or thread provider is missing, the content stays bound but no
            // thread data is requested, so handleThreadData never runs for this group.
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }

            ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
            if (threadDataProvider == null) {
                return;
            }

            threadDataProvider.getThreadPreviewData(groupId);

        } else {
            if (contentErrorText != null) {
                contentErrorText.setVisibility(View.VISIBLE);
            }
            if (joinButton != null) {
                joinButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Walks thread ids from last to first, fetching each message and building a ChatMessageItem
     * only to ask whether it should be hidden. Visible messages are inserted at the front, so the
     * final list keeps the ids' order. Example: ids a to h with none hidden yield d, e, f, g, h.
     */
    private void loadRecentMessages(@NonNull List<String> threadIds) {

        Context context = getContext();
        if (context == null) {
            return;
        }

        // The list is made visible before the messenger lookups, so if they fail it shows without
        // a new adapter.
        if (recentMessagesErrorText != null) {
            recentMessagesErrorText.setVisibility(View.GONE);
        }
        if (recentMessagesList != null) {
            recentMessagesList.setVisibility(View.VISIBLE);
        }

        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
        if (threadDataProvider == null) {
            return;
        }

        List<ChatMessage> messages = new ArrayList<>();

        for (int i = threadIds.size() - 1; i >= 0; i--) {
            String mid = threadIds.get(i);
            // Ids with no local message are skipped and do not count toward the limit.
            ChatMessage zoomMessage = threadDataProvider.getMessagePtr(groupId, mid);
            if (zoomMessage == null) {
                continue;
            }
            ChatMessageItem item = ChatMessageItem.create(ZoomMessengerHolder.getInstance(),
                    ChatInputFactory.getInstance(), zoomMessage, groupId, zoomMessenger,
                    true, true, context, null, null);
            if (item != null && !item.shouldHide()) {
                messages.add(0, zoomMessage);
            }
            // Checked after every id, but only added messages raise the count, so hidden or
            // missing messages make the loop look further back.
            if (messages.size() >= MAX_RECENT_MESSAGES) {
                break;
            }
        }

        // A new adapter is built on each call, replacing any earlier list contents.
        if (recentMessagesList != null) {
            RecentMessageAdapter recentMessageAdapter = new RecentMessageAdapter(context, messages);
            recentMessagesList.setAdapter(recentMessageAdapter);
        }
    }

    /**
     * @param manager       use to show dialog
     * @param groupId       JID of group to preview
     * @param reqKey        key under which the fragment result is set
     * @param eventTrackLoc track group location
     */
    public static void show(@Nullable FragmentManager manager, @Nullable String groupId,
                              @Nullable String reqKey,
                              int eventTrackLoc) {
        // Passes no room name, so onViewCreated can set a title only from a search data match.
        show(manager, groupId, null, reqKey, eventTrackLoc);
    }

    /**
     * Returns early when the base class check for this tag fails. Otherwise it logs the preview
     * tracking event and then builds and shows the sheet.
     */
    public static void show(@Nullable FragmentManager manager, @Nullable String groupId,
                              @Nullable String roomName, @Nullable String reqKey,
                              int eventTrackLoc) {
        boolean shouldShow = shouldShow(manager, TAG, null);
        if (!shouldShow) {
            return;
        }

        ZoomLogEventTracking.eventTrackPreviewChannel(eventTrackLoc);


        ZMChannelPreviewSheetFragment fragment = new ZMChannelPreviewSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_GROUP_ID, groupId);
        // The room name is stored only when non-empty, so onViewCreated reads null and keeps the
        // layout's title when nothing matches.
        if (!StringUtils.isEmpty(roomName)) {
            bundle.putString(KEY_GROUP_NAME, roomName);
        }
        bundle.putString(KEY_REQ_KEY, reqKey);
        // Stored under a literal key that onViewCreated reads back with the same string.
        bundle.putInt("event_track_loc", eventTrackLoc);
        fragment.setArguments(bundle);
        // showNow commits the transaction synchronously, so the sheet is attached when this method
        // returns.
        fragment.showNow(manager, TAG);
    }

    /**
     * Fills the content area from a successful preview reply: avatar, description, member count,
     * and up to nine member avatars plus an overflow counter.
     */
    private void bindGroupInfo(@NonNull IMProtos.PrevewGroupInfo r) {

        Context context = getContext();
        if (context == null) {
            return;
        }

        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }

        String avatarPath = null;
        // The icon id is used as an avatar path only when the icon type is 0; otherwise the avatar
        // set in onViewCreated stays.
        if (r.getChannelIconType() == 0) {
            avatarPath = r.getChannelIconId();
        }

        if (!StringUtils.isEmpty(avatarPath)) {
            AvatarView.Params params = new AvatarView.ParamsBuilder(0, true)
                    .setPath(avatarPath, ContextCompat.getColor(
                            AppContextHolder.getContext(), AppResources.color.zm_v2_svg_avatar_group2));
            if (avatarView != null) {
                avatarView.show(params);
            }
        }

        String info = r.getDesc();
        // An empty description hides the whole info row instead of showing a blank label.
        if (TextUtils.isEmpty(info)) {
            if (infoLayout != null) {
                infoLayout.setVisibility(View.GONE);
            }
        } else {
            if (infoLayout != null) {
                infoLayout.setVisibility(View.VISIBLE);
            }
            if (infoText != null) {
                infoText.setText(info);
            }
        }

        long totalCount = r.getTotalMemberCount();

        if (membersCountText != null) {
            // getQuantityString needs an int to pick the plural form, so counts above
            // Integer.MAX_VALUE are clamped for that choice only, while the formatted argument
            // keeps the full long.
            membersCountText.setText(getResources().getQuantityString(
                    AppResources.plurals.zm_mm_lbl_group_members_count_519218,
                    totalCount > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int)totalCount,
                    totalCount));
        }

        List<IMProtos.BuddyPreviewInfo> members = r.getMembersList();
        List<IMProtos.BuddyPreviewInfo> admins = r.getAdminsList();
        ArrayList<MemberPreviewItem> buddys = new ArrayList<>();

        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();

        // Admins fill the avatar row first, so they appear ahead of ordinary members. Each listed
        // buddy also gets a vCard refresh request when the messenger exists.
        if (!CollectionUtils.isEmpty(admins)) {
            for (IMProtos.BuddyPreviewInfo buddyPreviewInfo : admins) {
                MemberPreviewItem item = new MemberPreviewItem(buddyPreviewInfo);
                buddys.add(item);

                if (zoomMessenger != null) {
                    zoomMessenger.refreshBuddyVCard(buddyPreviewInfo.getJid());
                }

                if (buddys.size() >= MAX_MEMBER_AVATARS) {
                    break;
                }
            }
        }

        // Members are added only if admins did not already reach the cap; the member loop stops at
        // the same cap.
        if (buddys.size() < MAX_MEMBER_AVATARS) {
            if (!CollectionUtils.isEmpty(members)) {
                for (IMProtos.BuddyPreviewInfo buddyPreviewInfo : members) {
                    MemberPreviewItem item = new MemberPreviewItem(buddyPreviewInfo);
                    buddys.add(item);

                    if (zoomMessenger != null) {
                        zoomMessenger.refreshBuddyVCard(buddyPreviewInfo.getJid());
                    }

                    if (buddys.size() >= MAX_MEMBER_AVATARS) {
                        break;
                    }
                }
            }
        }

        // Extra item showing how many members are not listed
        if (buddys.size() >= MAX_MEMBER_AVATARS
                && (totalCount > 9)) {
            // The overflow count is the total minus nine. Example: 25 members with nine listed
            // gives an item showing 16; with exactly nine members no item is added, because the
            // total must exceed nine.
            MemberPreviewItem subItem = new MemberPreviewItem(totalCount - 9);
            buddys.add(subItem);
        }

        // Empty only when both lists were empty; the recycler view then gets no adapter, and the
        // buddy callbacks do nothing because membersAdapter stays null.
        if (CollectionUtils.isEmpty(buddys)) {
            return;
        }

        if (membersRecyclerView != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            membersRecyclerView.setLayoutManager(linearLayoutManager);
            // A new adapter replaces any earlier one, and the buddy listener callbacks redraw this
            // one.
            membersAdapter = new MemberPreviewAdapter(getContext());
            membersAdapter.addAll(buddys);
            membersRecyclerView.setAdapter(membersAdapter);

            // Builds the member row's accessibility description from listed screen names. The
            // overflow item has no buddy and is skipped, and each name, including the last, is
            // followed by a comma.
            StringBuilder builder = new StringBuilder();
            for (MemberPreviewItem item : buddys) {
                MMBuddyItem item1 = item.getBuddyItem();
                String screenName = item1 != null ? item1.getScreenName() : null;
                if (StringUtils.isEmpty(screenName)) {
                    continue;
                }
                builder.append(screenName);
                builder.append(",");
            }
            if (membersLayout != null) {
                membersLayout.setContentDescription(builder.toString());
            }
        }
    }

    private boolean isConnectionGood() {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // False when no messenger exists, which the join button and onStart treat the same as a
        // bad connection.
        return (zoomMessenger != null) && zoomMessenger.isConnectionGood();
    }

    private void refreshMembers() {
        // Redraws the member adapter; it does nothing until bindGroupInfo has built it.
        if (membersAdapter != null) {
            membersAdapter.notifyDataSetChanged();
        }
    }

    private void refreshAdapter() {
        // Same effect as refreshMembers; the buddy listener calls this one for list updates and
        // the other for info updates.
        if (membersAdapter != null) {
            membersAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Join needs a good connection; otherwise an icon toast reports the network error and the
        // sheet stays open. Close only dismisses.
        int id = v.getId();
        if (id == AppResources.ViewIds.btnJoin) {
            if (isConnectionGood()) {
                joinChannel();
            } else {
                IconToastHelper.show(getActivity(),
                        getResources().getDrawable(
                                AppResources.drawable.zm_image_download_error),
                        getResources().getColor(
                                AppResources.color
                                        .zm_channel_preview_network_error_icon_color),
                        getResources().getString(
                                AppResources.string.zm_preview_network_error_352305));
            }
        } else if (id == AppResources.ViewIds.btnClose) {
            dismiss();
        }
    }

    /**
     * For the join_from_chat request key, a bare room holding only the JID is created when no
     * search match was found. With any other key, an empty key or a still-null room dismisses
     * without posting a join result.
     */
    private void joinChannel() {
        if ("join_from_chat".equals(reqKey)) {
            if (room == null) {
                room = new MMZoomXMPPRoom();
                room.setJid(groupId);
            }
        }

        if (StringUtils.isEmpty(reqKey) || room == null) {
            dismiss();
            return;
        }
        ChannelPreviewHelper.onJoinChannel(
                ZoomMessengerHolder.getInstance());

        ZoomLogEventTracking.eventTrackPreviewJoinChannel(eventTrackLoc);
        Bundle resultBundle = new Bundle();
        resultBundle.putSerializable("room", room);

        // On tablets the room goes to the parent fragment manager under reqKey. Elsewhere it is
        // sent as a one-element list through the activity result runner, and nothing is sent if
        // the runner is unavailable.
        if (reqKey != null) {
            if (ZmDeviceUtils.isTabletNew()) {
                getParentFragmentManager().setFragmentResult(reqKey, resultBundle);
            } else {
                ActivityResultRunner activityResultRunner = ServiceHub.AccountHelper.getInstance().getActivityResultRunner();
                Intent intent = new Intent();
                ArrayList<MMZoomXMPPRoom> items = new ArrayList<>();
                items.add(room);
                intent.putExtra("selectItems", items);
                if (activityResultRunner.isAvailable()) {
                    activityResultRunner.runActivityResult(107, 0, intent);
                }
            }
        }

        // Dismissing leads to onDestroyView, which then sets an empty bundle under the same
        // request key.
        dismiss();
    }

    /**
     * Reverses the three registrations from onViewCreated and deletes the messenger's preview
     * groups. It also posts an empty bundle under the request key, so the caller gets a result on
     * every close, joined or not.
     */
    @Override
    public void onDestroyView() {
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        ThreadDataUIHolder.getInstance().removeListener(threadDataListener);
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().removeListener(buddyListListener);
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            zoomMessenger.deleteAllPreviewGroups();
        }
        if (reqKey != null) {
            getParentFragmentManager().setFragmentResult(reqKey, new Bundle());
        }
        super.onDestroyView();
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(AppResources.layout.zm_channel_preview_bottom_sheet, container, false);
    }

    /**
     * Any pause, such as moving to the background, dismisses the sheet, so it does not survive
     * leaving the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismiss();
    }

    /**
     * Shows the same network toast as the join button; the sheet still opens and its fetch is
     * still requested in onViewCreated.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isConnectionGood()) {
            IconToastHelper.show(getActivity(),
                    getResources().getDrawable(
                            AppResources.drawable.zm_image_download_error),
                    getResources().getColor(
                            AppResources.color
                                    .zm_channel_preview_network_error_icon_color),
                    getResources().getString(
                            AppResources.string.zm_preview_network_error_352305));
        }
    }

    /**
     * Views are bound and listeners registered before the arguments are read, so listeners exist
     * even when the group id is missing; onDestroyView still removes them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText = view.findViewById(AppResources.ViewIds.channel_preview_title);
        avatarView = view.findViewById(AppResources.ViewIds.avatar);
        infoText = view.findViewById(AppResources.ViewIds.channel_preview_info);
        infoLayout = view.findViewById(AppResources.ViewIds.channel_preview_info_linear);
        membersCountText = view.findViewById(AppResources.ViewIds.channel_preview_members);
        joinButton = view.findViewById(AppResources.ViewIds.btnJoin);
        closeButton = view.findViewById(AppResources.ViewIds.btnClose);
        membersLayout = (FrameLayout) view.findViewById(AppResources.ViewIds.channel_preview_members_layout);
        membersRecyclerView = view.findViewById(AppResources.ViewIds.channel_preview_members_listview);

        recentMessagesList = view.findViewById(AppResources.ViewIds.channel_preview_recent_messages);
        recentMessagesErrorText = view.findViewById(AppResources.ViewIds.channel_preview_recent_messages_error);
        recentMessagesProgress = view.findViewById(AppResources.ViewIds.channel_preview_recent_messages_progress);

        contentLayout = view.findViewById(AppResources.ViewIds.channel_preview_content_linear);
        contentErrorText = view.findViewById(AppResources.ViewIds.channel_preview_content_error);
        contentProgress = view.findViewById(AppResources.ViewIds.channel_preview_content_progress);

        if (joinButton != null) {
            joinButton.setOnClickListener(this);
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }

        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        ThreadDataUIHolder.getInstance().addListener(threadDataListener);
        ZoomMessengerHolder.getInstance().getBuddySyncInstance().addListener(buddyListListener);

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        groupId = bundle.getString(KEY_GROUP_ID, null);
        // Without a group id no fetch is made, so the sheet keeps its initial layout state.
        if (StringUtils.isEmpty(groupId)) {
            return;
        }


        groupName = bundle.getString(KEY_GROUP_NAME, null);

        reqKey = bundle.getString(KEY_REQ_KEY, null);

        eventTrackLoc = bundle.getInt("event_track_loc");

        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomPublicRoomSearchData publicRoomSearchData = zoomMessenger.getPublicRoomSearchData();
        if (publicRoomSearchData == null) {
            return;
        }
        // Scans every search result; if several share the JID, the last one becomes the room.
        for (int i = 0; i < publicRoomSearchData.getRoomCount(); i++) {
            MMZoomXMPPRoom xmppRoom = publicRoomSearchData.getZoomXMPPRoomAt(i);
            if (xmppRoom != null && TextUtils.equals(xmppRoom.getJid(), groupId)) {
                room = xmppRoom;
            }
        }

        // Default room icon, replaced by the room's icon path when a matched room supplies one.
        AvatarView.Params params = new AvatarView.ParamsBuilder(0, true)
                .setResource(AppResources.drawable.zm_ic_avatar_room, null);

        String avatarPath = null;
        if (room != null) {
            if (titleText != null) {
                titleText.setText(room.getName());
            }
            if (room.getChannelIconType() == 0) {
                avatarPath = room.getChannelIconId();
            }

            if (!StringUtils.isEmpty(avatarPath)) {
                params.setPath(avatarPath, ContextCompat.getColor(
                        AppContextHolder.getContext(), AppResources.color.zm_v2_svg_avatar_group2));
            }

        } else {
            // The name from the arguments is the title only when no search data room matched.
            if (!StringUtils.isEmpty(groupName)) {
                if (titleText != null) {
                    titleText.setText(groupName);
                }
            }
        }

        if (avatarView != null) {
            avatarView.show(params);
        }

        // Starts the first async stage; the reply arrives through messengerUIListener in
        // handleGroupInfo.
        zoomMessenger.fetchPreviewGroupInfo(groupId);
    }

    /**
     * ListView adapter over the messages chosen by loadRecentMessages. It is an inner class so
     * getView can use the fragment's context and groupId to format each message.
     */
    public class RecentMessageAdapter extends BaseAdapter {

        @NonNull
        private LayoutInflater inflater;

        @Nullable
        private List<ChatMessage> messages = new ArrayList<>();

        public RecentMessageAdapter(Context context, @Nullable List<ChatMessage> items) {
            this.messages = items;
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // A null or empty list gives zero rows, so getItem is called only for positions inside
            // a non-null list.
            return CollectionUtils.isEmpty((java.util.Collection<?>) messages) ? 0 : messages.size();
        }

        @Nullable
        public Object getItem(int position) {
            if (messages != null) {
                return messages.get(position);
            }
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        @NonNull
        public View getView(int position, @Nullable View convertView, ViewGroup parent) {
            // Reuses convertView when the ListView passes one and inflates a row only otherwise.
            if (convertView == null) {
                convertView = inflater.inflate(AppResources.layout.zm_channel_preview_recent_message_item, parent, false);
            }

            TextView tv = convertView.findViewById(AppResources.ViewIds.message);

            Object o = getItem(position);
            if (o instanceof ChatMessage) {
                ChatMessage item = (ChatMessage) o;
                // Text is rebuilt from the message on every bind, with the fragment's current
                // context and groupId.
                tv.setText(
                        MessageInputBuilder.buildMessageText(
                                getContext(), groupId,
                                item, true, false, ZoomMessengerHolder.getInstance(),
                                ChatInputFactory.getInstance()));
            }

            return convertView;
        }
    }
}
