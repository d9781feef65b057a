/*
 * Adds subgroup chats to the meeting threads screen: a horizontal subgroup list inserted into the
 * footer's bottom container, header buttons that toggle that list and open group options, and a
 * placeholder panel that takes the composer's place when subchat is off and no subgroup is joined.
 * A SubgroupThreadsModel presenter is built in initThreadsPresenter around a ThreadSessionModel
 * that the fragment also reads. The presenter publishes live-data items, and the observers added
 * in registerLiveDataObservers route them to the onSubgroup handlers, which update the list, the
 * title and the header buttons. Taps flow from onClickView and onClickSubgroup into switchSubgroup
 * and selectSubgroup, which ask the presenter to switch groups. The list can be inflated before
 * the presenter exists, so onViewCreated loads it again and then chooses the first session from
 * the arguments, the saved state or the main session.
 */
package us.zoom.zmeetingmsg.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.conference.model.data.BaseAttendeeItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ActivityLocaleHelper;
import us.zoom.proguard.ActivityThemeHelper;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.ChatMessageItem2;
import us.zoom.proguard.ChatRestrictionInfo;
import us.zoom.proguard.ChatStringIds;
import us.zoom.proguard.ChatSubgroupModel;
import us.zoom.proguard.ConfChatUserListener;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfStatusEvent;
import us.zoom.proguard.FteUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.SessionController;
import us.zoom.proguard.SessionLiveDataItem;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.SubchatStatusItem;
import us.zoom.proguard.SubgroupListChangeItem;
import us.zoom.proguard.SubgroupActionListener;
import us.zoom.proguard.SubgroupMoreOptTip;
import us.zoom.proguard.SubgroupNameChangeItem;
import us.zoom.proguard.SubgroupSwitchItem;
import us.zoom.proguard.SubgroupThreadsModel;
import us.zoom.proguard.ThreadSessionModel;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmeetingmsg.view.mm.MeetingSubgroupRecyclerView;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.thread.model.modelData.SessionLiveDataType;

public class MeetingSubgroupThreadsFragment extends MeetingThreadsFragment
        implements SubgroupActionListener {
    /**
     * Tag for the debug and error log lines written by onUserEventsReceived and
     * onConfStatusChanged.
     */
    private static final String LOG_TAG3 = "MeetingSubgroupThreadsFragment";

    /**
     * Bundle key that onSaveInstanceState writes the opened session id under; onViewCreated reads
     * it back so a recreated fragment reselects the same session.
     */
    public static final String OPENED_SESSION_ID = "openedSessionId";

    /**
     * Request code for the show-all-groups activity; onActivityResult accepts it and request code
     * 2, the one used for creating a group.
     */
    private static final int SHOW_ALL_REQUEST_CODE = 9;

    /**
     * Root of the inflated subgroup list layout, set by createSubgroupListView. Its visibility is
     * what the show button's checked state and content description report, and it stays null when
     * subchat is not supported.
     */
    @Nullable
    protected View subgroupListView;

    /**
     * Enabled state, icon and "disabled" description suffix are all set by updateCreateGroupButton
     * from presenter.canCreateGroup(); a click opens the create activity only while that check
     * still passes.
     */
    @Nullable
    protected ImageView createGroupButton;
    /**
     * Opens the full group list with request code SHOW_ALL_REQUEST_CODE; its click listener is
     * attached in attachSubgroupView.
     */
    @Nullable
    protected ImageView showAllGroupsButton;
    /**
     * Container of the show-all button. updateCreateGroupBtnPosition shows it only when the list
     * holds more than groupCountLimit items, and subtracts its width from the list's cap while it
     * is visible.
     */
    @Nullable
    protected View showAllGroupsView;

    /**
     * Header toggle for the subgroup list. setSubgroupListVisibility keeps its checked state
     * matching the list, and updateShowButtonState swaps its drawable when unread subgroup
     * messages exist.
     */
    @Nullable
    private ZMCheckedTextView showSubgroupButton;

    /**
     * Header button that opens the group options popup; updateHeaderButtons shows it only for a
     * real subgroup while subchat is enabled.
     */
    @Nullable
    private ImageView modifySubgroupButton;

    // fake view
    @Nullable
    View fakeSessionView;

    /**
     * Horizontal list of subgroup sessions inside subgroupListView; every list update in this
     * class first checks it for null, since it exists only after createSubgroupListView found it.
     */
    @Nullable
    protected MeetingSubgroupRecyclerView subgroupRecyclerView;

    /**
     * Create-group area next to the list; its width is reserved on screen when the list's maximum
     * width is computed.
     */
    @Nullable
    protected View createGroupView;

    /**
     * Read from the "isSubGroup" argument in onViewCreated.
     */
    protected boolean isSubGroup = false;
    /**
     * Session from the "sessionId_subchat" argument; when it is non-null it is selected ahead of
     * the attendee item, the last opened session and the main session.
     */
    @Nullable
    protected String subchatSessionId;

    /**
     * Last subchat-enabled value that updateSubgroupState acted on. An unforced call whose current
     * value matches this one returns without touching the UI.
     */
    protected boolean isSubchatEnabled;

    @Nullable
    SessionController sessionController;

    private BaseAttendeeItem pendingChatItem;

    /**
     * Fragment manager tag used both to show the group options popup and to find it again for
     * dismissal.
     */
    private final String subgroupFragmentTag = "SUBGROUP";

    private boolean isFirstLoad = false;

    /**
     * Visible-group thresholds before the show-all view appears: 10 on phones and 20 on tablets,
     * chosen in onCreateView.
     */
    private final int minGroupCount = 10;
    private final int maxGroupCount = 20;
    // changes depends on real device, default value is 10
    private int groupCountLimit = minGroupCount;

    /**
     * Binds the show-list and modify-group buttons from the header built by the superclass, with
     * this fragment as their click listener so taps reach onClickView. If the subgroup list is not
     * inflated yet, updateShowButtonDescription only sets the toggle's visibility and leaves its
     * description for later calls.
     */
    @Nullable
    @Override
    public View createHeaderView(@Nullable ViewGroup container) {
        View headerView = super.createHeaderView(container);
        if (headerView != null) {
            showSubgroupButton = headerView.findViewById(AppResources.ViewIds.btnShowSubgroup);
            modifySubgroupButton = headerView.findViewById(AppResources.ViewIds.btnModifySubgroup);
            if (modifySubgroupButton != null) {
                modifySubgroupButton.setOnClickListener(this);
            }

            if (showSubgroupButton != null) {
                showSubgroupButton.setOnClickListener(this);
            }
            updateShowButtonDescription();
        }

        return headerView;
    }

    /**
     * Builds the superclass footer first so bottomContainer exists, then inserts the subgroup list
     * into it. updateEveryoneLabel does nothing while threadsPresenter is not a ChatSubgroupModel,
     * for example before the presenter is created.
     */
    @Override
    public void createFooterView(@Nullable ViewGroup container) {
        super.createFooterView(container);
        attachSubgroupView(container);
        updateEveryoneLabel();
    }

    /**
     * Inflates the placeholder session view without a parent and hides it; it joins
     * bottomContainer only when setSubgroupPanelVisible(true) adds it with its own layout params.
     */
    public void createFakeSessionView(@Nullable ViewGroup container) {
        fakeSessionView = LayoutInflater.from(getContext())
                .inflate(AppResources.layout.zm_mm_thread_meeting_fake_session_view, null);
        if (fakeSessionView != null) {
            fakeSessionView.setVisibility(View.GONE);
        }
    }

    /**
     * Reacts only when subchat is supported. For status event 1, when the target user is the local
     * user (matched by unique join index), the create-group button is re-evaluated; every other
     * event, or a user that cannot be found, changes nothing.
     */
    @Override
    public void onUserStatusEvent(int statusEvent,
                                  int userStatus,
                                  long targetUserId,
                                  int shareStatus) {

        if (!getMessengerInst().isSubchatSupported()) {
            return;
        }

        CmmUser user = ConfContext2.getInstance().getUserList().getMyself();

        CmmUser targetUser = ConfContext2.getInstance().getUserList().getUserById(targetUserId);

        switch (statusEvent) {
            case 1: {
                if (user != null && targetUser != null) {
                    if (user.getUniqueJoinIndex() == targetUser.getUniqueJoinIndex()) {
                        updateCreateGroupButton();
                    }
                }
                break;
            }
        }
    }

    /**
     * If the user does not support private chat messages, a long toast is shown (only while
     * attached, since getString needs a context) and no chat is opened. Otherwise the presenter
     * opens the private chat, provided it is a SubgroupThreadsModel.
     */
    public void ensurePrivateChatAllowed(@NonNull final CmmUser userItem) {
        if (!userItem.isSupportPrivateChatMsg()) {
            if (isAdded()) {
                ToastUtils.show(getString(
                        AppResources.string.zm_webinar_msg_chat_restricted_391575, getString(
                                AppResources.string.zm_thread_apps_owner_yourself_543139)), Toast.LENGTH_LONG);
            }
            return;
        }

        if (threadsPresenter instanceof SubgroupThreadsModel) {
            SubgroupThreadsModel presenter = (SubgroupThreadsModel) threadsPresenter;
            presenter.openPrivateChat(userItem);
        }
    }

    /**
     * The fake DM session id has no real session behind it, so the placeholder panel is shown
     * instead of calling openSession.
     */
    private void openSubgroupSession(@NonNull String groupId) {
        if (StringUtils.isSameString(groupId, "FAKE_DM_SESSION_ID")) {
            setSubgroupPanelVisible(true);
        } else {
            openSession(groupId, true);
        }
    }

    /**
     * Without a loadingHelper no presenter is created here. The same ThreadSessionModel instance
     * becomes both sessionModel and the presenter's session model, so isSessionLoaded and
     * isSessionActive checks in this fragment see the presenter's state.
     */
    @Override
    public void initThreadsPresenter(@NonNull Context context,
                              @NonNull SessionController sessionController,
                              @Nullable String sessionId,
                              boolean supportEmoji2,
                              @Nullable String meetPreSubscribeSessionId,
                              @Nullable String openSessionId,
                              @Nullable String customEmojiPosition,
                              @Nullable String stickerPosition) {
        if (loadingHelper == null) return;

        threadSessionModel = new ThreadSessionModel();
        sessionModel = threadSessionModel;
        ChatSubgroupModel presenter = new SubgroupThreadsModel(threadSessionModel,
                context, loadingHelper);
        threadsPresenter = presenter;
        presenter.init(sessionId, supportEmoji2, meetPreSubscribeSessionId, openSessionId, customEmojiPosition, stickerPosition);
    }

    /**
     * Fills the extras for the chat input. The subgroup keys are written only for a
     * SubgroupThreadsModel presenter, with "isSubgoup" true whenever the current group is not
     * Everyone; the key strings must match the ones the reader looks up.
     */
    @Override
    public void putChatExtras(@NonNull Bundle bundle, @Nullable BaseAttendeeItem chatItem,
                                   @Nullable String sessionId) {
        bundle.putBoolean("chat_send_enable", chatSendEnabled);
        bundle.putString("sessionId", sessionId);
        bundle.putBoolean("isAnnounceMent", getMessengerInst().isAnnouncement(sessionId));
        if (threadsPresenter instanceof SubgroupThreadsModel) {
            ChatSubgroupModel presenter = (SubgroupThreadsModel) threadsPresenter;
            bundle.putBoolean("isSubgoup", !presenter.isEveryone());
            bundle.putString("subgroupId", presenter.getCurrentGroupId());
        }
    }

    /**
     * Used by the tip layer's touch listener; the returned flag says whether an options popup was
     * closed, and it becomes the touch event's consumed result.
     */
    public static boolean dismissSubgroupOpt(MeetingSubgroupThreadsFragment fragment) {
        return fragment.dismissSubgroupOptFragment();
    }

    /**
     * Callers pass true for the Everyone group. Example: showIcon false with "FAKE_DM_GROUP_ID"
     * hides group info, modify and mute, so only the title is set; showIcon false with a real
     * group while subchat is enabled shows only the modify button.
     */
    private void updateHeaderButtons(boolean showIcon, @Nullable String name, @Nullable String groupId) {
        if (groupInfoButton != null) {
            groupInfoButton.setVisibility(
                    showIcon && ChatStringIds.isGroupInfoEnabled() ? View.VISIBLE : View.GONE);
        }
        if (modifySubgroupButton != null) {
            boolean hideModify = showIcon || StringUtils.isSameString(groupId, "FAKE_DM_GROUP_ID")
                    || !ChatStringIds.isSubchatEnabled();
            modifySubgroupButton.setVisibility(hideModify ? View.GONE : View.VISIBLE);
        }
        if (muteIcon != null) {
            muteIcon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        }
        setTitleText(name);
    }

    /**
     * Closes any open options popup, then moves the selection back to the main session with
     * closeNotAjoin true; does nothing without a SubgroupThreadsModel presenter.
     */
    private void refreshSubgroupOptions() {
        if (threadsPresenter instanceof SubgroupThreadsModel) {
            SubgroupThreadsModel subPresenter = (SubgroupThreadsModel) threadsPresenter;
            dismissSubgroupOptFragment();
            selectSubgroup(subPresenter.getSessionInfo().getMainSessionId(), true);
        }
    }

    /**
     * Only GONE counts as hidden, so a list that is INVISIBLE is made GONE by a tap rather than
     * shown.
     */
    private void toggleSubgroupList() {
        if (subgroupListView != null) {
            if (subgroupListView.getVisibility() == View.GONE) {
                setSubgroupListVisibility(View.VISIBLE);
            } else {
                setSubgroupListVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks the popup up by subgroupFragmentTag in the activity's fragment manager; returns false
     * when detached or when no options fragment is showing under that tag.
     */
    private boolean dismissSubgroupOptFragment() {
        if (getActivity() == null) return false;

        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(subgroupFragmentTag);
        if (fragment instanceof MeetingSubgroupOptFragment) {
            ((MeetingSubgroupOptFragment) fragment).dismiss();
            return true;
        }
        return false;
    }

    /**
     * Shows the toggle only when subchat is supported. The description reads "<show text>
     * <expanded or collapsed>, <unread label> <count>", with the state taken from the list's
     * current visibility; without an inflated list only the visibility is updated.
     */
    private void updateShowButtonDescription() {
        boolean isSubgroupSupported = getMessengerInst().isSubchatSupported();
        if (showSubgroupButton != null) {
            showSubgroupButton.setVisibility(isSubgroupSupported ? View.VISIBLE : View.GONE);

            if (subgroupListView != null) {
                int stringID = subgroupListView.getVisibility() == View.VISIBLE
                        ? AppResources.string.zm_wb_shape_ax_expanded_401903
                        : AppResources.string.zm_wb_shape_ax_collapsed_401903;
                showSubgroupButton.setContentDescription(
                        getString(AppResources.string.zm_subgroup_show_description_687352)
                                + " " + getString(stringID) + ", "
                                + getString(AppResources.string.zm_lbl_unread_msg_count_58475)
                                + " " + ChatStringIds.getUnreadSubgroupCount());
            }
        }
    }

    /**
     * Sets the title to the Everyone label only while the presenter is on the Everyone group; for
     * any other group the title is left as it is.
     */
    private void updateEveryoneLabel() {
        if (threadsPresenter instanceof ChatSubgroupModel) {
            ChatSubgroupModel presenter = (ChatSubgroupModel) threadsPresenter;
            if (titleView2 != null && presenter.isEveryone()) {
                titleView2.setText(AppResources.string.zm_mi_everyone_122046);
            }
        }
    }

    /**
     * Builds a tip anchored to the tapped view and hands it to MeetingSubgroupOptFragment, which
     * shows it under fragmentTag in the tipMoreGroupOpt layer for the current group. Nothing
     * happens when detached or without a SubgroupThreadsModel presenter.
     */
    private void showMoreOptTip(int triggerId, @NonNull String fragmentTag){
        if (getActivity() == null) {
            return;
        }

        final SubgroupMoreOptTip confirm = new SubgroupMoreOptTip.Builder(fragmentTag, 0L)
                .setAnchorId(triggerId).build();

        if (threadsPresenter instanceof SubgroupThreadsModel) {
            SubgroupThreadsModel presenter = (SubgroupThreadsModel)threadsPresenter;

            MeetingSubgroupOptFragment.showSubgroupMoreOptTip(getActivity().getSupportFragmentManager(),
                    fragmentTag,
                    confirm,
                    AppResources.ViewIds.tipMoreGroupOpt,
                    presenter.getCurrentGroupId());
        }
    }

    // get user from event
    private void updateUsersFromEvent(@NonNull List<ChatMessageItem2> items) {
        // Resolves the users behind the event items, groups them by subgroup and refreshes each
        // subgroup's status in the list with status 2. If the current group is among them, the
        // title becomes that group's user's screen name and the composer is refreshed. Returns
        // early without a user list, list view or messenger.
        @Nullable CmmUserList obtainList = ConfContext2.getInstance().getUserList();
        @Nullable ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
        if (obtainList == null || subgroupRecyclerView == null || messenger == null) {
            return;
        }

        // Keyed by unique join index, so several items from one user collapse into one entry; for
        // example three items from two users give two entries.
        HashMap<Long, CmmUser> users = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            ChatMessageItem2 item = items.get(i);
            if (item != null) {
                CmmUser cmmUser = obtainList.getUserByUniqueUserId(item.getUniqueUserId());
                if (cmmUser != null) {
                    users.put(cmmUser.getUniqueJoinIndex(), cmmUser);
                }
            }
        }

        // No item resolved to a known user, so neither the list nor the header changes.
        if (users.isEmpty()) return;
        HashMap<String, CmmUser> result = ChatStringIds.groupUsersBySubgroup(users);
        for (String groupId : result.keySet()) {
            // The groups come back as group ids, while the list is keyed by session id, so each
            // one is converted through the messenger first.
            String sessionId =  messenger.getMeetChatSubChatJidFromGroupId(groupId);
            subgroupRecyclerView.updateSubgroupStatus(sessionId, 2, result.get(groupId));
        }

        if (threadsPresenter instanceof SubgroupThreadsModel) {
            SubgroupThreadsModel presenter = (SubgroupThreadsModel) threadsPresenter;
            // Only a change touching the group on screen needs the title and input refreshed.
            if (!result.containsKey(presenter.getCurrentGroupId())) {
                return;
            }

            CmmUser cmmUser = result.get(presenter.getCurrentGroupId());
            if (cmmUser == null) return;

            setTitleText(cmmUser.getScreenName());
            onSubgroupSelected(presenter.isEveryone(), presenter.getCurrentGroupId());
            if (chatInputFragment != null) {
                chatInputFragment.refreshInputState();
            }
        }
    }

    /**
     * Only event type 2 is treated as handled, by refreshing users and their subgroup status;
     * every other type triggers an unforced updateSubgroupState, which returns early unless the
     * subchat-enabled flag changed, and the event is reported as not handled.
     */
    @Override
    public boolean onUserEventsReceived(int i,
            boolean z,
            int i2,
            @NonNull List<ChatMessageItem2> items) {
        Logger2.debug(LOG_TAG3, "onUserEvents, eventType = " + i2);
        switch (i2) {
            case 2:
                updateUsersFromEvent(items);
                return true;
            default:
                updateSubgroupState(false);
                return false;
        }
    }

    private void onSubgroupListStateChanged(@Nullable SubgroupListChangeItem changeItem) {
        if (changeItem == null) return;

        if (changeItem.isSubgroupSupported()) {
            if (subgroupListView == null && contentView != null) {
                subgroupListView = createSubgroupListView(bottomContainer, contentView);
                attachSubgroupView(bottomContainer);
                if (subgroupListView != null && bottomContainer != null) {
                    bottomContainer.addView(subgroupListView, 1);
                    setSubgroupListVisibility(View.GONE);
                }
            }
            updateCreateGroupButton();
            onSubgroupReady();
        } else {
            dismissSubgroupOptFragment();
            switchSubgroup("MAIN_GROUP_EVERYONE", false, false);
            setSubgroupListVisibility(View.GONE);
            if (bottomContainer != null) {
                bottomContainer.removeView(subgroupListView);
            }
            onSubgroupCleanup();
        }
        updateShowButtonDescription();
    }

    /**
     * The state check runs first (forced when the item asks for it), then the new groups and the
     * selected item are added, and the width cap is recomputed because the item count changed.
     */
    public void onSubgroupAdded(@Nullable SubgroupListChangeItem changeItem) {
        if (changeItem == null) return;

        updateSubgroupState(changeItem.needForceUpdate());
        if (subgroupRecyclerView != null) {
            subgroupRecyclerView.addSubgroups(changeItem.getAddedItems(), changeItem.getSelectedItem());
        }

        updateCreateGroupBtnPosition();
    }

    /**
     * Any options refresh runs before the removed sessions leave the list, then the width cap is
     * recomputed for the smaller list.
     */
    public void onSubgroupListChanged(@Nullable SubgroupListChangeItem changeItem) {
        if (changeItem == null) return;

        if (changeItem.needRefreshOptions()) {
            refreshSubgroupOptions();
        }

        if (subgroupRecyclerView != null) {
            subgroupRecyclerView.removeSubgroups(changeItem.getRemovedSessionIds());
        }
        updateCreateGroupBtnPosition();
    }

    /**
     * Serves both the leave-group and the subchat-enabled-status live-data types. The item's
     * session id is removed from the list as a one-element list, after an options refresh when the
     * item asks for it.
     */
    public void onSubgroupMembershipChanged(@Nullable SubgroupNameChangeItem changeItem) {
        if (changeItem == null || threadsPresenter == null) return;

        String groupId = changeItem.getSessionId();
        if (changeItem.needRefreshOptions()) {
            //refresh list
            refreshSubgroupOptions();
        }

        if (subgroupRecyclerView != null && groupId != null) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(groupId);
            subgroupRecyclerView.removeSubgroups(arrayList);
        }
    }


    /**
     * Empty hook that subclasses can override; it is called at the end of onDestroyView.
     */
    public void onSubgroupCleanup() {
    }

    /**
     * Renames the entry in the list. When the item's id equals the presenter's current group id,
     * the title and the selection hook are updated as well. The composer's input state is
     * refreshed in every case where the item and presenter are present.
     */
    public void onSubgroupNameUpdated(@Nullable SubgroupNameChangeItem changeItem) {
        if (changeItem == null || threadsPresenter == null) return;

        String groupSessionId = changeItem.getSessionId();
        if (subgroupRecyclerView != null) {
            subgroupRecyclerView.updateSubgroupName(groupSessionId, changeItem.getName());
        }
        if (threadsPresenter instanceof ChatSubgroupModel) {
            ChatSubgroupModel presenter = (ChatSubgroupModel) threadsPresenter;
            if (StringUtils.isSameString(groupSessionId, presenter.getCurrentGroupId())) {
                //update composer panel
                setTitleText(changeItem.getName());
                onSubgroupSelected(changeItem.isEveryone(), groupSessionId);
            }
        }

        if (chatInputFragment != null) {
            chatInputFragment.refreshInputState();
        }
    }

    /**
     * Only re-evaluates the subchat state without forcing, so nothing changes unless the enabled
     * flag flipped since the last check.
     */
    public void onSubgroupOperateResult(@Nullable SubgroupNameChangeItem changeItem) {
        if (changeItem == null) return;

        updateSubgroupState(false);
    }

    /**
     * Header buttons and title are updated for every switch item. Opening the session, moving the
     * list selection and the selection hook need both the list view and a session id; the
     * selection moves only when the item asks for it.
     */
    public void onSubgroupSwitched(@Nullable SubgroupSwitchItem switchItem) {
        if (switchItem == null) return;

        updateHeaderButtons(switchItem.isEveryone(), switchItem.getTitle(), switchItem.getGroupId());

        if (subgroupRecyclerView != null && switchItem.getSessionId() != null) {
            openSubgroupSession(switchItem.getSessionId());
            if (switchItem.needUpdateSelection()) {
                subgroupRecyclerView.selectSession(switchItem.getSessionId(), switchItem.isCloseNotJoin());
            }
            onSubgroupSelected(switchItem.isEveryone(), switchItem.getGroupId());
        }
    }

    /**
     * Stops any pull-to-refresh spinner first. Example: current group "A" and target "A" with the
     * placeholder hidden returns at once; with the placeholder visible and a target other than the
     * fake DM group, the placeholder is hidden and the switch is requested even when the target
     * equals the current group.
     */
    private void switchSubgroup(@Nullable String groupId, boolean isMainGroup,
            boolean closeNotAjoin) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (threadsPresenter instanceof SubgroupThreadsModel) {
            SubgroupThreadsModel presenter = (SubgroupThreadsModel) threadsPresenter;
            if (isFakeSessionShown() && !StringUtils.isSameString(groupId, "FAKE_DM_GROUP_ID")) {
                setSubgroupPanelVisible(false);
            } else {
                if (StringUtils.isSameString(presenter.getCurrentGroupId(), groupId)) {
                    return;
                }
            }

            presenter.switchSubgroup(groupId, isMainGroup, closeNotAjoin);
        }
    }

    /**
     * needStatusUpdate works out to "session not loaded yet, or the jump-to-bottom or mention
     * button is visible". Example: a loaded session with both buttons hidden is not refreshed;
     * refreshSubgroupItem then also requires the session to be active.
     */
    @Override
    public void onSubchatStatusChanged(@Nullable SubchatStatusItem statusItem) {
        if (statusItem == null ||
                StringUtils.isEmpty(statusItem.getSessionId())
                || subgroupRecyclerView == null ||
                threadsPresenter == null) return;
        //disable or enable case
        boolean needStatusUpdate = !threadSessionModel.isSessionLoaded(statusItem.getSessionId());
        boolean shown =
                (bottomButton != null && bottomButton.getVisibility() == View.VISIBLE) ||
                        (mentionButton != null && mentionButton.getVisibility() == View.VISIBLE);
        needStatusUpdate = needStatusUpdate
                || (threadSessionModel.isSessionLoaded(statusItem.getSessionId()) && shown);

        if (needStatusUpdate) {
            refreshSubgroupItem(statusItem.getSessionId());
        }
    }

    /**
     * Refreshes the list entry only for a non-empty session id that the session model reports as
     * active.
     */
    public void refreshSubgroupItem(@Nullable String sessionId) {
        if (subgroupRecyclerView != null && !StringUtils.isEmpty(sessionId)) {
            if (threadSessionModel.isSessionActive(sessionId)) {
                subgroupRecyclerView.refreshItem(sessionId);
            }
        }
    }

    /**
     * Builds the message listener for this fragment. A click is ignored without a
     * SubgroupThreadsModel presenter, without any of the message, user list, messenger or local
     * user, in a direct-message group, or when the sender cannot be found. One click can both
     * start the private-chat check and forward the message to the input.
     */
    @NonNull
    @Override
    public ConfChatUserListener createMessageFilter() {
        return new ConfChatUserListener(this) {
            @Override
            public void onMessageClicked(@Nullable ChatMessageItem msg) {
                if (threadsPresenter instanceof SubgroupThreadsModel) {
                    final SubgroupThreadsModel presenter = (SubgroupThreadsModel) threadsPresenter;
                    //get users
                    @Nullable CmmUserList obtainList = ConfContext2.getInstance().getUserList();
                    @Nullable ZoomMessenger messenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
                    @Nullable CmmUser myself = obtainList != null ? obtainList.getMyself() : null;

                    if (msg == null || obtainList == null || messenger == null || myself == null) return;
                    if (ChatStringIds.isDirectMessageGroup(presenter.getCurrentGroupId())) {
                        return;
                    }
                    CmmUser cmmUser = ChatStringIds.findUser(msg.fromJid);

                    if (cmmUser == null) return;

                    // Clicking one's own message, detected by equal unique join index, never
                    // starts a private chat.
                    if ((myself.getUniqueJoinIndex() != cmmUser.getUniqueJoinIndex())
                            && ChatStringIds.isPrivateChatUser(cmmUser)) {
                        MeetingSubgroupThreadsFragment.this.ensurePrivateChatAllowed(cmmUser);
                    }

                    // A silent-mode sender's message is forwarded to the input only while Everyone
                    // is shown.
                    if (cmmUser != null && cmmUser.inSilentMode() && presenter.isEveryone()) {
                        MeetingSubgroupThreadsFragment.this.forwardToInput(msg);
                    }
                }
            }
        };
    }

    /**
     * Does nothing before the title view exists.
     */
    public void setTitleText(@Nullable String title) {
        if (titleView2 != null) {
            titleView2.setText(title);
        }
    }

    /**
     * Updates the entry and then recomputes the width cap, since the entry's text width can change
     * the list's total width.
     */
    public void updateSubgroupItem(@Nullable String sessionId, @Nullable String name) {
        if (subgroupRecyclerView != null) {
            //update item
            subgroupRecyclerView.updateItem(sessionId, name);
            updateCreateGroupBtnPosition();
        }
    }

    /**
     * Acts only with a ChatSubgroupModel presenter and while subchat is available, and only when
     * forced or when the enabled flag changed since the last run. isSubchatEnabled starts false,
     * so the forced call from onViewCreated always runs, and a later unforced call with subchat
     * still disabled returns early. Disabled: hides the list and toggle, then shows the
     * placeholder or selects the joined subgroup. Enabled: shows both, hides the placeholder, and
     * sets the title and header for the current group.
     */
    public void updateSubgroupState(boolean isListEmpty) {
        if (threadsPresenter instanceof ChatSubgroupModel) {
            ChatSubgroupModel presenter = (ChatSubgroupModel) threadsPresenter;
            if (!ChatStringIds.isSubchatAvailable() ) {
                return;
            }

            boolean isEnable = ChatStringIds.isSubchatEnabled();
            if (isListEmpty || isSubchatEnabled != isEnable) {
                isSubchatEnabled = isEnable;
            } else {
                return;
            }

            if (!isSubchatEnabled) {
                setSubgroupListVisibility(View.GONE);
                if (showSubgroupButton != null) {
                    showSubgroupButton.setVisibility(View.GONE);
                }
                // With no joined subgroup there is no session to show, so the placeholder takes
                // over with the meeting chat title, or the default title when that is empty.
                String groupID = ChatStringIds.getJoinedSubgroupSessionId();
                boolean isEmpty = StringUtils.isEmpty(groupID);
                if (isEmpty) {
                    setSubgroupPanelVisible(true);
                    String textContent = ChatStringIds.getMeetingChatTitle();
                    if (StringUtils.isEmpty(textContent)) {
                        textContent = getResources().getString(AppResources.string.zm_title_meeting_chat_419060);
                    }
                    updateHeaderButtons(false, textContent, "FAKE_DM_GROUP_ID");
                } else {
                    setSubgroupPanelVisible(false);
                    selectSubgroup(groupID, true);
                }
            } else {
                setSubgroupListVisibility(View.VISIBLE);
                if (showSubgroupButton != null) {
                    showSubgroupButton.setVisibility(View.VISIBLE);
                }
                setSubgroupPanelVisible(false);
                boolean isEveryone = presenter.isEveryone();
                String content;
                if (isEveryone) {
                    content = getResources().getString(AppResources.string.zm_mi_everyone_122046);
                } else {
                    String groupId = presenter.getCurrentGroupId();
                    String groupName = ChatStringIds.getSubgroupName(groupId);
                    content = ChatStringIds.formatSubgroupName(groupId, groupName);
                }
                updateHeaderButtons(isEveryone, content, presenter.getCurrentGroupId());
                if (subgroupRecyclerView != null) {
                    subgroupRecyclerView.refreshList();
                }
            }
        }
    }

    /**
     * Does nothing unless fake sessions are supported and the footer, bottom container,
     * placeholder, anchor and actions panel all exist. Showing hides the footer, anchor and
     * actions panel. Hiding brings them back and removes the placeholder from the container.
     */
    public void setSubgroupPanelVisible(boolean visible) {
        if (!ChatStringIds.isFakeSessionSupported()) {
            return;
        }
        if (footerLayout != null && bottomContainer != null
                && fakeSessionView != null &&
                anchorView != null && actionsPanel != null) {
            if (visible) {
                footerLayout.setVisibility(View.GONE);
                anchorView.setVisibility(View.GONE);
                actionsPanel.setVisibility(View.GONE);

                fakeSessionView.setVisibility(View.VISIBLE);
                // addView fails for a child that still has a parent, so the placeholder is removed
                // first; repeated show calls re-insert it instead of failing.
                bottomContainer.removeView(fakeSessionView);
                // Zero height with weight 1.0 lets a vertical LinearLayout give the placeholder
                // the height its siblings leave free.
                LinearLayout.LayoutParams parentLp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0,
                        1.0f);
                fakeSessionView.setLayoutParams(parentLp);
                // Index 2 places it after the subgroup list, which attachSubgroupView puts at
                // index 1.
                bottomContainer.addView(fakeSessionView, 2);

            } else {
                fakeSessionView.setVisibility(View.GONE);
                anchorView.setVisibility(View.VISIBLE);
                actionsPanel.setVisibility(View.VISIBLE);

                bottomContainer.removeView(fakeSessionView);
                footerLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Empty hook for subclasses, called after switches, renames, user updates and create-button
     * refreshes with the current Everyone flag and group id.
     */
    public void onSubgroupSelected(boolean isEveryone, @Nullable String subgroupID) {
    }

    /**
     * The placeholder's own visibility is the only record of whether it is shown; switchSubgroup
     * relies on it to hide the placeholder before switching.
     */
    public boolean isFakeSessionShown() {
        return fakeSessionView != null && fakeSessionView.getVisibility() == View.VISIBLE;
    }

    /**
     * Adds one observer per subgroup live-data type to liveDataObservers, each ignoring items of
     * the wrong class. Without a presenter the method returns before adding anything and before
     * calling the superclass. The superclass call comes after all subgroup entries are in the map.
     */
    @Override
    public void registerLiveDataObservers() {
        if (threadsPresenter == null) return;

        liveDataObservers.put(SessionLiveDataType.ADD_SUBGROUPS_TYPE, new Observer<SessionLiveDataItem>() {
            @Override
            public void onChanged(SessionLiveDataItem sessionLiveDataItem) {
                if(sessionLiveDataItem instanceof SubgroupListChangeItem) {
                    SubgroupListChangeItem data = (SubgroupListChangeItem)sessionLiveDataItem;
                    onSubgroupAdded(data);
                }
            }
        });

        liveDataObservers.put(SessionLiveDataType.REMOVE_SUBGROUPS_TYPE, new Observer<SessionLiveDataItem>() {
            @Override
            public void onChanged(SessionLiveDataItem sessionLiveDataItem) {
                if(sessionLiveDataItem instanceof SubgroupListChangeItem) {
                    SubgroupListChangeItem data = (SubgroupListChangeItem)sessionLiveDataItem;
                    onSubgroupListChanged(data);
                }
            }
        });

        liveDataObservers.put(SessionLiveDataType.UPDATE_SUBGROUP_NAME_TYPE, new Observer<SessionLiveDataItem>() {
            @Override
            public void onChanged(SessionLiveDataItem sessionLiveDataItem) {
                if(sessionLiveDataItem instanceof SubgroupNameChangeItem) {
                    SubgroupNameChangeItem data = (SubgroupNameChangeItem)sessionLiveDataItem;
                    onSubgroupNameUpdated(data);
                }
            }
        });

        liveDataObservers.put(SessionLiveDataType.MYSELF_LEAVE_GROUP_TYPE, new Observer<SessionLiveDataItem>() {
            @Override
            public void onChanged(SessionLiveDataItem sessionLiveDataItem) {
                if(sessionLiveDataItem instanceof SubgroupNameChangeItem) {
                    SubgroupNameChangeItem data = (SubgroupNameChangeItem)sessionLiveDataItem;
                    onSubgroupMembershipChanged(data);
                }
            }
        });

        liveDataObservers.put(SessionLiveDataType.UPDATE_SUBCHAT_ENABLED_STATUS_TYPE, new Observer<SessionLiveDataItem>() {
            @Override
            public void onChanged(SessionLiveDataItem sessionLiveDataItem) {
                if(sessionLiveDataItem instanceof SubgroupNameChangeItem) {
                    SubgroupNameChangeItem data = (SubgroupNameChangeItem)sessionLiveDataItem;
                    onSubgroupMembershipChanged(data);
                }
            }
        });

        liveDataObservers.put(SessionLiveDataType.RECEIVE_OPERATE_RESULT_TYPE, new Observer<SessionLiveDataItem>() {
            @Override
            public void onChanged(SessionLiveDataItem sessionLiveDataItem) {
                if(sessionLiveDataItem instanceof SubgroupNameChangeItem) {
                    SubgroupNameChangeItem data = (SubgroupNameChangeItem)sessionLiveDataItem;
                    onSubgroupOperateResult(data);
                }
            }
        });

        liveDataObservers.put(SessionLiveDataType.SWITCH_SUBGROUP, new Observer<SessionLiveDataItem>() {
            @Override
            public void onChanged(SessionLiveDataItem sessionLiveDataItem) {
                if(sessionLiveDataItem instanceof SubgroupSwitchItem) {
                    SubgroupSwitchItem data = (SubgroupSwitchItem)sessionLiveDataItem;
                    onSubgroupSwitched(data);
                }
            }
        });

        super.registerLiveDataObservers();
    }

    /**
     * The superclass handles the event first and a handled event stops here. Commands 30, 31 and
     * 318 re-evaluate the create-group button and command 156 reloads the list data; any other
     * command is reported as not handled.
     */
    @Override
    public boolean onConfStatusChanged(@NonNull ConfStatusEvent event) {

        Logger2.error(LOG_TAG3, "onConfStatusChanged2 result == " + event);

        if (super.onConfStatusChanged(event)) {
            return true;
        }
        int type = event.getCmd();
        switch (type) {
            case 30:
            case 31:
            case 318: {
                updateCreateGroupButton();
                return true;
            }
            case 156:
                onConfStatusRefresh();
                return true;
            default:
                break;
        }

        return false;
    }

    /**
     * Reloads the subgroup list along with the thread list, so unread state shown in both stays
     * consistent.
     */
    @Override
    public void refreshThreadList() {
        super.refreshThreadList();
        if (subgroupRecyclerView != null) {
            subgroupRecyclerView.refreshData();
        }
    }

    /**
     * Only the toggle's drawable and description are refreshed, since new messages can change the
     * unread subgroup count they show.
     */
    @Override
    public void onChatMessagesUpdated() {
        updateShowButtonState();
    }

    /**
     * Empty hook for subclasses, called from onViewCreated when subchat is supported.
     */
    public void onSubgroupReady() {
    }

    /**
     * Inflates a fresh list through createSubgroupListView and inserts it at index 1 of
     * bottomContainer; removeView before addView keeps addView from failing on a view that already
     * has a parent. The create and show-all buttons bound by that inflation get this fragment as
     * click listener.
     */
    public void attachSubgroupView(@Nullable ViewGroup container) {
        if (container != null && getMessengerInst().isSubchatSupported()) {
            View factory = createSubgroupListView(container, contentView);
            if (factory != null) {
                if (bottomContainer != null) {
                    bottomContainer.removeView(factory);
                    bottomContainer.addView(factory, 1);
                }
            }
            if (createGroupButton != null) {
                createGroupButton.setOnClickListener(this);
            }
            if (showAllGroupsButton != null) {
                showAllGroupsButton.setOnClickListener(this);
            }
        }
    }

    /**
     * Returns null when the head view, container or context is missing or subchat is unsupported.
     * Each call inflates a new list and rebinds the list, button and recycler fields to it,
     * updates the create button, wires the options tip layer, loads the groups and recomputes the
     * width cap.
     */
    @Nullable
    public View createSubgroupListView(@Nullable ViewGroup container,
            @Nullable View headView) {
        if (headView == null || container == null || !getMessengerInst().isSubchatSupported() || getContext() == null) return null;

        subgroupListView = LayoutInflater.from(getContext())
                .inflate(AppResources.layout.zm_meeting_subgroup_list_view, null);
        if (subgroupListView == null) {
            return null;
        }

        createGroupView = subgroupListView.findViewById(AppResources.ViewIds.createGroup);

        createGroupButton = subgroupListView.findViewById(AppResources.ViewIds.btnCreateGroup);
        showAllGroupsButton = subgroupListView.findViewById(AppResources.ViewIds.btnShowAllGroups);
        showAllGroupsView = subgroupListView.findViewById(AppResources.ViewIds.showAllGroups);

        updateCreateGroupButton();

        subgroupRecyclerView = subgroupListView.findViewById(
                AppResources.ViewIds.subgroupRecyclerView);

        // The tip layer is looked up in headView, not in the inflated list.
        ZMTipLayer moreOptTipLayer = headView.findViewById(AppResources.ViewIds.tipMoreGroupOpt);
        if (moreOptTipLayer != null) {
            moreOptTipLayer.setVisibility(View.VISIBLE);
            // The touch counts as consumed only when a popup was actually dismissed, so other
            // touches on the layer pass through.
            moreOptTipLayer.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return dismissSubgroupOpt(MeetingSubgroupThreadsFragment.this);
                }
            });
        }

        loadSubgroupList();
        updateCreateGroupBtnPosition();

        return subgroupListView;
    }

    /** The list shows the presenter's groups (once both the list and the presenter are there). */
    private void loadSubgroupList() {
        // Needs the list, a SubgroupThreadsModel presenter and a main session id; called before
        // the presenter exists it does nothing, which is why onViewCreated calls it again. Each
        // non-empty id the list returns is converted with getSessionIdByGroupId and added to the
        // session model when the result is non-empty.
        if (subgroupRecyclerView != null && threadsPresenter instanceof SubgroupThreadsModel
                && ((SubgroupThreadsModel) threadsPresenter).getSessionInfo().getMainSessionId() != null) {
            subgroupRecyclerView.init(this, getMessengerInst());
            List<String> list = subgroupRecyclerView.loadSubgroups(
                    ((SubgroupThreadsModel) threadsPresenter).getSessionInfo().getMainSessionId());
            if (!list.isEmpty()) {
                for (String sessionId : list) {
                    String groupId = StringUtils.isEmpty(sessionId) ? null :
                            ChatStringIds.getSessionIdByGroupId(sessionId);
                    if (!StringUtils.isEmpty(groupId)) {
                        threadSessionModel.addGroup(groupId);
                    }
                }
            }
        }
    }

    /**
     * The button's checked state is derived from the requested visibility, so it stays in step
     * with the list even when a call does not change the list's visibility.
     */
    public void setSubgroupListVisibility(int visibility) {
        if (subgroupListView != null) {
            subgroupListView.setVisibility(visibility);
        }

        if (showSubgroupButton != null) {
            showSubgroupButton.setChecked(visibility == View.VISIBLE);
            // The description is built from the list's actual visibility after the set above;
            // without a list only the checked state changes.
            if (subgroupListView != null) {
                int stringID = subgroupListView.getVisibility() == View.VISIBLE
                        ? AppResources.string.zm_wb_shape_ax_expanded_401903
                        : AppResources.string.zm_wb_shape_ax_collapsed_401903;
                showSubgroupButton.setContentDescription(
                        getString(AppResources.string.zm_subgroup_show_description_687352)
                                + " " + getString(stringID) + ", "
                                + getString(AppResources.string.zm_lbl_unread_msg_count_58475)
                                + " " + ChatStringIds.getUnreadSubgroupCount());
            }
        }
    }

    /**
     * Picks the drawable by unread count: for example 3 unread messages give the with-unread
     * variant and 0 gives the plain one. The description is rebuilt only when the list exists.
     */
    public void updateShowButtonState() {
        if (showSubgroupButton == null || getContext() == null) return;
        int count = ChatStringIds.getUnreadSubgroupCount();

        showSubgroupButton.setCheckMarkDrawable(
                getContext().getDrawable(count > 0
                        ? AppResources.drawable.zm_subchat_list_shown_checked_with_unread_msg
                        : AppResources.drawable.zm_subchat_list_shown_checked));

        if (subgroupListView != null) {
            int stringID = subgroupListView.getVisibility() == View.VISIBLE
                    ? AppResources.string.zm_wb_shape_ax_expanded_401903
                    : AppResources.string.zm_wb_shape_ax_collapsed_401903;
            showSubgroupButton.setContentDescription(
                    getString(AppResources.string.zm_subgroup_show_description_687352)
                            + " " + getString(stringID) + ", "
                            + getString(AppResources.string.zm_lbl_unread_msg_count_58475)
                            + " " + ChatStringIds.getUnreadSubgroupCount());
        }
    }

    /**
     * Returns null when the presenter is not a SubgroupThreadsModel.
     */
    @Nullable
    public String getGroupIdForSession(@NonNull String sessionId) {
        if (threadsPresenter instanceof SubgroupThreadsModel) {
            SubgroupThreadsModel presenter = (SubgroupThreadsModel) threadsPresenter;
            return presenter.getGroupIdBySessionId(sessionId);
        }
        return null;
    }

    /**
     * Ignores an empty id or a missing list. The entry is updated first, and the main session maps
     * to "MAIN_GROUP_EVERYONE". Example: with the main session id not yet opened, this calls
     * switchSubgroup("MAIN_GROUP_EVERYONE", true, closeNotAjoin); if it was already opened only
     * the list selection moves. isMainGroup is passed as true for every group.
     */
    public void selectSubgroup(@Nullable String sessionId, boolean closeNotAjoin) {
        if (!StringUtils.isEmpty(sessionId) && subgroupRecyclerView != null) {
            if (threadsPresenter instanceof SubgroupThreadsModel) {
                SubgroupThreadsModel presenter = (SubgroupThreadsModel) threadsPresenter;
                String groupId = getGroupIdForSession(sessionId);
                updateSubgroupItem(sessionId, groupId);
                if (StringUtils.isSameString(sessionId, presenter.getSessionInfo().getMainSessionId())) {
                    groupId = "MAIN_GROUP_EVERYONE";
                }
                // the session is already open, only the list selection needs to follow
                if (StringUtils.isSameString(sessionId, presenter.getOpenedSessionId())) {
                    subgroupRecyclerView.selectSession(sessionId, closeNotAjoin);
                    return;
                }
                switchSubgroup(groupId, true, closeNotAjoin);
            }
        }
    }

    /**
     * Returns the create-group tip flag; showCreateGroupTip and onCreateView use it to decide
     * whether to show the tip.
     */
    @Override
    public boolean isStickerPickerEnabled() {
        return ChatStringIds.shouldShowCreateGroupTip();
    }

    /**
     * After the superclass switches sessions, the subchat state is re-checked without forcing, the
     * toggle badge is refreshed and the entry for the new session is refreshed if it is active.
     */
    @Override
    public void setCurrentSession(@Nullable String sessionId) {
        super.setCurrentSession(sessionId);
        updateSubgroupState(false);
        updateShowButtonState();
        refreshSubgroupItem(sessionId);
    }

    /**
     * The superclass handles the click first. Create group opens type 3 with request code 2, only
     * when canCreateGroup passes; group info opens type 5 with request code 4; show-all opens type
     * 8 with request code 9. Only requests 2 and 9 are read back in onActivityResult.
     */
    @Override
    public void onClickView(@NonNull View view) {
        super.onClickView(view);

        int id = view.getId();
        if (id == AppResources.ViewIds.btnShowSubgroup) {
            toggleSubgroupList();
        } else if (id ==  AppResources.ViewIds.btnModifySubgroup) {
            showMoreOptTip(AppResources.ViewIds.btnModifySubgroup, subgroupFragmentTag);
        } else if (id ==  AppResources.ViewIds.btnCreateGroup) {
            if (threadsPresenter instanceof SubgroupThreadsModel
                    && ((SubgroupThreadsModel)threadsPresenter).canCreateGroup()) {
                showSubgroupActivity(3, 2);
            }
        } else if (id ==  AppResources.ViewIds.btnGroupInfo) {
            showSubgroupActivity(5, 4);
        } else if (id ==  AppResources.ViewIds.btnShowAllGroups) {
            showSubgroupActivity(8, SHOW_ALL_REQUEST_CODE);
        }
    }

    /**
     * List callback passed straight to switchSubgroup, so the same-group and placeholder rules
     * apply to taps in the list.
     */
    @Override
    public void onClickSubgroup(@Nullable String sessionId, boolean isMainGroup,
                                boolean closeNotAjoin) {
        switchSubgroup(sessionId, isMainGroup, closeNotAjoin);
    }

    /**
     * Long presses on list entries are ignored.
     */
    @Override
    public void onLongClickSubgroup(@Nullable String sessionId) {
    }

    /**
     * Pushes the user's screen name into the list entries, keyed by unique join index; an unknown
     * user id or a missing list changes nothing.
     */
    @Override
    public void onUserEventLong(long usernodeId) {
        if (subgroupRecyclerView != null) {
            CmmUser cmmUser = ConfContext2.getInstance().getUserList().getUserById(usernodeId);
            if (cmmUser != null) {
                subgroupRecyclerView.updateUserName(cmmUser.getUniqueJoinIndex(),
                        cmmUser.getScreenName());
            }
        }
    }

    /**
     * Needs a SubgroupThreadsModel presenter. The button's enabled state, icon and description
     * follow canCreateGroup when the button and context exist, and the selection hook runs even
     * when they do not.
     */
    public void updateCreateGroupButton() {
        if (!(threadsPresenter instanceof SubgroupThreadsModel)) {
            return;
        }

        SubgroupThreadsModel presenter = (SubgroupThreadsModel) threadsPresenter;

        if (createGroupButton != null && getContext() != null) {

            boolean enableCreate = presenter.canCreateGroup();

            createGroupButton.setEnabled(enableCreate);

            createGroupButton.setImageDrawable(getContext().getDrawable(enableCreate ?
                    AppResources.drawable.zm_ic_subgroup_new_group_btn :
                    AppResources.drawable.zm_ic_subgroup_new_group_disable_btn));

            // Any earlier disabled suffix is stripped before one is added back. Example:
            // description D with suffix S gives D+S on a disabled call; a second disabled call
            // strips S first and yields D+S again instead of D+S+S, and an enabled call restores
            // D.
            CharSequence currentDesc = createGroupButton.getContentDescription();
            String baseDesc = currentDesc == null ? "" : currentDesc.toString();
            String disabledSuffix = ", " + getContext().getString(
                    AppResources.string.zm_accessbility_btn_disabled_453189);
            if (baseDesc.endsWith(disabledSuffix)) {
                baseDesc = baseDesc.substring(0, baseDesc.length() - disabledSuffix.length());
            }
            createGroupButton.setContentDescription(baseDesc + (enableCreate ? "" : disabledSuffix));
        }

        onSubgroupSelected(presenter.isEveryone(), presenter.getCurrentGroupId());
    }

    /**
     * Caps the subgroup list's width so the create-group view stays on screen. Each call adds a
     * fresh one-shot layout listener, which removes itself on its first pass. For example, with a
     * 1080 px window, the list starting at x=40, 900 px of content and a 120 px create view,
     * 40+900+120=1060 fits, so there is no cap. With 1000 px of content, 1160 exceeds 1080, so the
     * cap is 1080 minus the 40 px offset, minus 100 for a visible show-all view and minus 120,
     * giving 820.
     */
    @Override
    public void updateCreateGroupBtnPosition() {

        if (subgroupRecyclerView == null  || createGroupView == null ||
                showAllGroupsView == null) return;

        int groupCount = subgroupRecyclerView.getItemCount();

        // Example: with the phone limit of 10, 11 groups show the show-all view and 10 hide it.
        showAllGroupsView.setVisibility(groupCount > groupCountLimit ? View.VISIBLE :
                View.GONE);
        // limit the list width so the create button stays on screen
        subgroupRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed on its first run because setLayoutParams below requests
                // another layout pass that would fire it again.
                subgroupRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams =
                        subgroupRecyclerView.getLayoutParams();
                // matchConstraintMaxWidth exists only on ConstraintLayout params, so any other
                // parent leaves the width untouched.
                if (getContext() == null || layoutParams == null ||
                        !(layoutParams instanceof ConstraintLayout.LayoutParams)) return;

                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) layoutParams;

                // The scroll range is the width of all items, including those scrolled off screen,
                // not just the visible part.
                int totalWidth = subgroupRecyclerView.computeHorizontalScrollRange();
                int[] location = new int[2];
                subgroupRecyclerView.getLocationOnScreen(location);
                int marginLeft = location[0];
                int windowWidth = getResources().getDisplayMetrics().widthPixels;

                if (marginLeft + totalWidth + createGroupView.getWidth() > windowWidth) {

                  lp.matchConstraintMaxWidth = windowWidth - marginLeft -
                          (showAllGroupsView.getVisibility() == View.VISIBLE ?
                          showAllGroupsView.getWidth() : 0)
                          - createGroupView.getWidth();
                } else {
                    // Integer.MAX_VALUE removes any earlier cap once the content fits again.
                    lp.matchConstraintMaxWidth = Integer.MAX_VALUE;
                }

                subgroupRecyclerView.setLayoutParams(lp);
                subgroupRecyclerView.applyLayout();
            }
        });
    }

    /**
     * The count argument is not used; the width and show-all visibility are recomputed from the
     * list's own item count.
     */
    public void onGroupCountChanged(int groupCount) {
        updateCreateGroupBtnPosition();
    }

    /**
     * Opens the subgroup activity for the current group and main session through the chat
     * restriction service, passing this fragment so the result returns to onActivityResult.
     * Nothing opens without a SubgroupThreadsModel presenter or when the service is absent.
     */
    public void showSubgroupActivity(int type, int requestCode) {
        if (!(threadsPresenter instanceof SubgroupThreadsModel)) {
            return;
        }
        SubgroupThreadsModel model = (SubgroupThreadsModel) threadsPresenter;
        ChatRestrictionInfo instance = ServiceHub.getInstance().getChatRestrictionInfo();
        if (instance != null){
            instance.showAsActivityNormal(this, type, requestCode, model.getCurrentGroupId(),
                    model.getSessionInfo().getMainSessionId());
        }
    }

    /**
     * A chosen group from the show-all list (request 9) or a new group chat (request 2) is turned
     * into a session id and selected. An empty or missing extra is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == SHOW_ALL_REQUEST_CODE || requestCode == 2) && resultCode == Activity.RESULT_OK
                && data != null) {
            String groupName = data.getStringExtra("EXTRA_CHOOSE_GROUP");
            if (!StringUtils.isEmpty(groupName)) {
                // selectSubgroup returns early itself if the converted session id is empty.
                String session = ChatStringIds.getSessionIdByGroupId(groupName);
                selectSubgroup(session, true);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: the superclass must run first so the presenter exists before the groups
        // are loaded and the width cap is computed.
        super.onViewCreated(view, savedInstanceState);
        // The presenter is made in super.onViewCreated, after the list was made with the footer.
        loadSubgroupList();
        updateCreateGroupBtnPosition();

        BaseAttendeeItem baseAttendeeItem = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            isSubGroup = arguments.getBoolean("isSubGroup");
            subchatSessionId = arguments.getString("sessionId_subchat");
            baseAttendeeItem =
                    (BaseAttendeeItem) arguments.getSerializable("EXTRA_CHAT_ITEM");
        }

        // The last opened session from the stored chat state is the default; a saved instance
        // state replaces it, and a saved state without the key leaves it null, so the main session
        // is chosen further down.
        String lastDmSessionId = ChatStringIds.getLastOpenedSessionId();

        if (savedInstanceState != null) {
            lastDmSessionId = savedInstanceState.getString(OPENED_SESSION_ID);
        }

        boolean subchatEnabled = ChatStringIds.isSubchatAvailable();

        // Forced so the first run always applies the list, toggle and placeholder visibility for
        // the current subchat state.
        updateSubgroupState(true);

        if (threadsPresenter instanceof SubgroupThreadsModel) {
            SubgroupThreadsModel model = (SubgroupThreadsModel) threadsPresenter;

            // Subchat available but disabled: only the joined subgroup can be shown, and with none
            // joined nothing is selected because updateSubgroupState already showed the
            // placeholder.
            if (subchatEnabled && !ChatStringIds.isSubchatEnabled()) {
                String groupId = ChatStringIds.getJoinedSubgroupSessionId();
                if (!StringUtils.isEmpty(groupId)) {
                    selectSubgroup(groupId, true);
                }
            } else {
                // Priority when subchat is enabled: the subchat session argument, then a
                // conference attendee item (private-chat check), then the last opened session if
                // the presenter still knows it, and finally the main session with closeNotAjoin
                // false.
                if (subchatSessionId != null) {
                    selectSubgroup(subchatSessionId, true);
                } else if (baseAttendeeItem instanceof ConfChatAttendeeItem) {
                    pendingChatItem = baseAttendeeItem;
                    CmmUser cmmUser = ConfContext2.getInstance().getUserList().getUserById(((ConfChatAttendeeItem) baseAttendeeItem).nodeID);
                    if (cmmUser != null) {
                        ensurePrivateChatAllowed(cmmUser);
                    }

                } else if (!StringUtils.isEmpty(lastDmSessionId) &&
                        model.getSessionInfo().hasSession(lastDmSessionId)) {
                    selectSubgroup(lastDmSessionId, true);
                } else {
                    selectSubgroup(model.getSessionInfo().getMainSessionId(), false);
                }
            }

            if (getMessengerInst().isSubchatSupported()) {
                onSubgroupReady();
            }
        }
        updateShowButtonState();
    }

    /**
     * Reloads the list data; called for conference status command 156.
     */
    public void onConfStatusRefresh() {
        if (subgroupRecyclerView != null) {
            subgroupRecyclerView.refreshData();
        }
    }

    /**
     * Stores the presenter's opened session under OPENED_SESSION_ID so onViewCreated can reselect
     * it after recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // for restore
        if(threadsPresenter instanceof SubgroupThreadsModel) {
            outState.putString(OPENED_SESSION_ID, ((SubgroupThreadsModel) threadsPresenter).getOpenedSessionId());
        }
    }

    /**
     * The presenter is released after the superclass tears down the view, then the cleanup hook
     * runs.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (threadsPresenter instanceof SubgroupThreadsModel) {
            ((SubgroupThreadsModel) threadsPresenter).release();
        }
        onSubgroupCleanup();
    }

    /**
     * Returns the same text as LOG_TAG3.
     */
    @NonNull
    @Override
    public String getLogTag() {
        return "MeetingSubgroupThreadsFragment";
    }

    /**
     * Forwards the event to the chat input only while the fragment is attached and the input
     * fragment exists.
     */
    @Override
    public void onKeyboardClosed() {
        if (isAdded() && chatInputFragment != null) {
            chatInputFragment.onKeyboardClosed();
        }
    }

    /**
     * Needs the tip flag, a context and a visible create button. The "subchat_create_new_chat_fte"
     * flag is stored as true before the tip anchored to the create button is shown.
     */
    public void showCreateGroupTip() {
        if (!isStickerPickerEnabled() || getContext() == null) return;

        if (createGroupButton == null ||
                createGroupButton.getVisibility() != View.VISIBLE) {
            return;
        }
        FteUtils.putBoolean("subchat_create_new_chat_fte", true);

        showStickerTip(createGroupButton,
                AppResources.string.zm_mm_title_new_chat,
                AppResources.string.zm_subgroup_start_group_chat_tip_795398, Boolean.TRUE, false);
    }

    /**
     * Applies the theme to the activity resolved from the context; requireContext throws if the
     * fragment is not attached.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityThemeHelper.apply(ActivityLocaleHelper.getActivity(requireContext()), true, true);
    }

    /**
     * groupCountLimit is set before super.onCreateView so any width update during view creation
     * compares against this device's limit. The placeholder is inflated after the superclass view.
     * The create-group tip waits for the button's first layout and shows once, and only when the
     * flag is on and the button is already visible.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        groupCountLimit = ZmDeviceUtils.isTabletNew() ? maxGroupCount : minGroupCount;
        View root = super.onCreateView(inflater, container, savedInstanceState);
        createFakeSessionView(container);

        if (isStickerPickerEnabled()
                && createGroupButton != null
                && createGroupButton.getVisibility() == View.VISIBLE
                ) {
            createGroupButton.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            createGroupButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            showCreateGroupTip();
                        }
                    }
            );
        }
        return root;
    }
}
