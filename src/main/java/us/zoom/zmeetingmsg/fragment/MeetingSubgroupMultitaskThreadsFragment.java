/*
 * Shows a meeting's subgroup chat threads inside a multitasking container that can be collapsed,
 * half screen or full screen, and keeps a topbar in step with the subgroup list and the selected
 * group. Some work needs the container to be expanded (HALF_SCREEN or FULL_SCREEN). When it is
 * not, the team-chat check-in result and the create-group tip are wrapped in DeferredTask objects.
 * notifyContainerStateChanged runs them once the container expands. Topbar taps come in through a
 * TopbarCallback and reach private handlers through static helpers. Conference UI commands and
 * live data are observed under one owner object, and onDestroyView removes them all at once.
 */
package us.zoom.zmeetingmsg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.view.AbsMultitaskingTopbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.proguard.AbstractResultBase;
import us.zoom.proguard.AccountHelper;
import us.zoom.proguard.ChatRestrictionInfo;
import us.zoom.proguard.ChatStringIds;
import us.zoom.proguard.ConfContextHolder;
import us.zoom.proguard.ConfStatusEvent;
import us.zoom.proguard.ContentContainerCallback;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.FteUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingChatModelListener;
import us.zoom.proguard.MessageActionMenu;
import us.zoom.proguard.MultitaskingContent;
import us.zoom.proguard.MultitaskTopbarView;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.SubgroupThreadsModel;
import us.zoom.proguard.SubgroupThreadsPresenter;
import us.zoom.proguard.TopbarCallback;
import us.zoom.proguard.UserEvent;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.view.mm.MeetingSubgroupRecyclerView;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.sticker.StickerPickerView;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

public class MeetingSubgroupMultitaskThreadsFragment extends MeetingSubgroupThreadsFragment implements MultitaskingContent {
    private static final String TAG = "MeetingSubgroupMultitaskThreadsFragment";
    
    @Nullable
    private TopbarCallback topbarClickListener;
    @Nullable
    ContentContainerCallback containerCallback;
    /**
     * Holds the latest check-in result that arrived while the container was not expanded; each new
     * deferral replaces the previous one, so only the most recent result is applied.
     */
    @Nullable
    private DeferredTask pendingTeamChatTask = null;
    /**
     * Pending create-group tip, queued while collapsed; it is run on expansion and also cancelled
     * on the main handler when the tip shows or the view is destroyed.
     */
    @Nullable
    private DeferredTask pendingFteTask = null;
    @NonNull
    protected final Object liveDataOwner = AccountHelper.INSTANCE.get().getConfLiveDataHelper().createOwner();
    
    /**
     * Cached so that a topbar built later by onGetTopbarView gets the open-team-chat flag that a
     * check-in result already computed.
     */
    private boolean isTeamChatOpen;

    @Nullable
    private ZmChatMultitaskingTopbar topbar = null;
    
    private MeetingChatModelListener chatModelListener = new MeetingChatModelListener() {
        @Override
        public void onUserStatusEvent(final int status, final int packetSequence, final long userID, final int code) {
            MeetingSubgroupMultitaskThreadsFragment.this.handleUserStatusEvent(status, packetSequence, userID, code);
        }

        @Override
        public void onUsersStatusChanged(final int type, final boolean notifyUser, final int responseResult, @NonNull final List<Long> users) {
            MeetingSubgroupMultitaskThreadsFragment.this.handleUsersStatusChanged(type, notifyUser, responseResult, users);
        }

        // Only UserEvent instances are forwarded and any other element is dropped; if none match,
        // an empty list is still passed on.
        @Override
        public void onUserEventsReceived(final int code, final boolean isRestRequest, final int events, @NonNull final List<Object> userEventList) {
            final ArrayList<UserEvent> newUserEventList = new ArrayList<>();
            for (final Object o : userEventList) {
                if (!(o instanceof UserEvent)) {
                    continue;
                }
                newUserEventList.add((UserEvent)o);
            }
            MeetingSubgroupMultitaskThreadsFragment.this.handleUserEvents(code, isRestRequest, events, newUserEventList);
        }
    };



    @Override
    public void onCheckInTeamChatResult(@Nullable final ZMsgProtos.PMCCheckInTeamChatRespResult result) {
        Logger2.info(getLogTag(), "NotifyCheckInTeamChatFromMeetingChatResult");
        if (result == null) {
            return;
        }

        final ContentContainerCallback callback = containerCallback;
        if (callback == null) {
            return;
        }

        final ZmMultitaskingContainerStateEnum state = callback.getContainerState();
        if (state != ZmMultitaskingContainerStateEnum.HALF_SCREEN && state != ZmMultitaskingContainerStateEnum.FULL_SCREEN) {
            pendingTeamChatTask = new DeferredTask(new Runnable() {
                @Override
                public void run() {
                    onCheckInTeamChatResult(result);
                }
            });
            return;
        }

        // Stores the group id and membership in the shared conference context before the topbar
        // and threads are refreshed, so that they read the new values.
        ConfContextHolder holder = ConfContextHolder.INSTANCE;
        holder.get().getTeamChatInfo().setGroupId(result.getGroupId());
        holder.get().getTeamChatInfo().setBelongTo(result.getIsBelongTo());

        isTeamChatOpen = ChatStringIds.isShowOpenTeamChat();

        final ZmChatMultitaskingTopbar topbar = this.topbar;
        if (topbar != null) {
            topbar.setIsShowOpenTeamChat(isTeamChatOpen);
            topbar.getMoreButtonView();
            topbar.getTitleView();
        }

        if (getContext() != null) {
            ThreadsBodyPresenter presenter = this.threadsPresenter;
            if (presenter != null) {
                presenter.reloadThreads();
            }

            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger != null) {
                // Thread history is refreshed only when the result allows seeing history and
                // history sync is enabled; both must be true.
                if (result.getCanSeeHistory() && ChatStringIds.isSyncHistoryEnabled()) {
                    zoomMessenger.refreshThreadDataInMeeting(result.getIsBelongTo());
                }
            }
        }
    }

    /**
     * Does nothing while chat restriction is disabled or while the fragment has no activity
     * attached.
     */
    private void refreshToolBar() {
        final FragmentActivity activity = this.getActivity();
        final ChatRestrictionInfo chatRestrictionInfo = AccountHelper.INSTANCE.get().getChatRestrictionInfo();

        if (!chatRestrictionInfo.isEnabled()) {
            return;
        }
        if (activity != null) {
            chatRestrictionInfo.refreshToolBar(activity);
        }
    }

    /**
     * Treats the list as shown only when it is VISIBLE; INVISIBLE and GONE, or no list view at
     * all, report it as hidden to the topbar.
     */
    private void updateTopbarVisibility() {
        final AbsMultitaskingTopbar topbar = this.topbar;
        if (topbar != null) {
            topbar.setSubgroupListShown(this.isThreadsViewVisible());
        }
    }

    /**
     * Topbar subgroup info is updated only when the presenter is a subgroup presenter; other
     * presenters leave the topbar unchanged.
     */
    private void updateSubgroupTopbarState() {
        ThreadsBodyPresenter presenter = this.threadsPresenter;
        if (presenter instanceof SubgroupThreadsPresenter) {
            SubgroupThreadsModel model = (SubgroupThreadsPresenter) presenter;
            final ZmChatMultitaskingTopbar topbar = this.topbar;
            if (topbar != null) {
                topbar.setIsSubgroupSupported(getMessengerInst().isSubgroupEnabled());
                topbar.updateSubgroupInfo(model.isMainGroup(), model.getGroupId());
            }
        }
    }

    /**
     * Static entry points used by the topbar callback to reach the private handlers of the
     * enclosing fragment.
     */
    public static void callOpenChatWindow(final MeetingSubgroupMultitaskThreadsFragment fragment) {
        fragment.openSubgroupChatWindow();
    }

    public static void callNavigateToThreads(final MeetingSubgroupMultitaskThreadsFragment fragment) {
        fragment.navigateToSubgroupThreads();
    }

    public static void callChangeSubgroupName(final MeetingSubgroupMultitaskThreadsFragment fragment) {
        fragment.showChangeSubgroupNameDialog();
    }

    public static void callToggleThreadsView(final MeetingSubgroupMultitaskThreadsFragment fragment) {
        fragment.toggleThreadsView();
    }

    /**
     * Maps topbar button codes to actions: 3 toggles the thread list, 4 renames the subgroup, 6
     * opens the subgroup threads, 5 opens the chat window; any other code is ignored. Each call
     * replaces the previous listener.
     */
    private void initTopbarListener() {
        this.topbarClickListener = new TopbarCallback() {
            @Override
            public void onClick(int singleTapButton) {
                if (singleTapButton == 3){
                    MeetingSubgroupMultitaskThreadsFragment.callToggleThreadsView(MeetingSubgroupMultitaskThreadsFragment.this);
                }
                else if (singleTapButton == 4){
                    MeetingSubgroupMultitaskThreadsFragment.callChangeSubgroupName(MeetingSubgroupMultitaskThreadsFragment.this);
                }
                else if (singleTapButton == 6){
                    MeetingSubgroupMultitaskThreadsFragment.callNavigateToThreads(MeetingSubgroupMultitaskThreadsFragment.this);
                }
                else if (singleTapButton == 5){
                    MeetingSubgroupMultitaskThreadsFragment.callOpenChatWindow(MeetingSubgroupMultitaskThreadsFragment.this);
                }
            }
        };
    }

    /**
     * Registers a CONF_CMD_STATUS_CHANGED observer and a REFRESH_SUBCHAT_UNREAD_MSG observer, both
     * under liveDataOwner and tied to this fragment's lifecycle owner.
     */
    private void registerLiveDataObservers2() {
        HashMap confObservers = com.google.android.gms.internal.mlkit_common.a.r("MeetingSubgroupMultitaskThreadsFragment", "initConfUICmdLiveData: ", new Object[0]);
        confObservers.put(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED, new Observer<ConfStatusEvent>() {
            @Override
            public void onChanged(ConfStatusEvent event) {
                Logger2.debug("MeetingSubgroupMultitaskThreadsFragment", "CONF_CMD_STATUS_CHANGED onChange");
                onConfStatusChanged(event);
            }
        });

        AccountHelper helper = AccountHelper.INSTANCE;
        helper.get().getConfLiveDataHelper().addConfUICmdObservers(liveDataOwner, getActivity(), DisplayUtils.getLifecycleOwner(this), confObservers);

        HashMap<ZmConfLiveDataType, Observer> liveDatas = new HashMap<>();
        liveDatas.put(ZmConfLiveDataType.REFRESH_SUBCHAT_UNREAD_MSG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean needRefresh) {
                // A null value is reported and skipped. Both true and false trigger a refresh, and
                // the refresh passes false, so subgroup layout is reapplied only when the
                // list-enabled setting has changed.
                if (needRefresh == null) {
                    ErrorReporter.report("REFRESH_TOOLBAR");
                    return;
                }
                MeetingSubgroupMultitaskThreadsFragment.this.updateSubgroupState(false);
                MeetingSubgroupMultitaskThreadsFragment.this.updateShowButtonState();
            }
        });

        helper.get().getConfLiveDataHelper().addConfLiveDataObservers(liveDataOwner, getActivity(), DisplayUtils.getLifecycleOwner(this), liveDatas);
    }

    private void setupLiveData() {
        registerLiveDataObservers2();
    }

    private boolean isThreadsViewVisible() {
        View view = this.subgroupListView;
        if (view == null) {
            return false;
        }
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Opens the chat window only for a non-main subgroup with a known group id and available
     * chat-restriction info; otherwise it returns silently.
     */
    private void openSubgroupChatWindow() {
        ThreadsBodyPresenter presenter = this.threadsPresenter;
        if (presenter instanceof SubgroupThreadsPresenter) {
            SubgroupThreadsModel model = (SubgroupThreadsPresenter) presenter;
            final ChatRestrictionInfo chatRestrictionInfo = AccountHelper.INSTANCE.get().getChatRestrictionInfo();
            getMessengerInst().getZoomMessenger();
            
            if (chatRestrictionInfo == null || model.getGroupId() == null || model.isMainGroup()) {
                return;
            }

            chatRestrictionInfo.showAsActivityNormal(this, 7, 6, model.getGroupId(), null);
        }
    }

    private void navigateToSubgroupThreads() {
        ThreadsBodyPresenter presenter = this.threadsPresenter;
        if (presenter instanceof SubgroupThreadsPresenter) {
            SubgroupThreadsModel model = (SubgroupThreadsPresenter) presenter;
            // The main group and an unknown group id are both ignored, so only a concrete subgroup
            // can be navigated to.
            if (model.getGroupId() == null || model.isMainGroup()) {
                return;
            }
            this.showSubgroupActivity(5, 4);
        }
    }

    private void showChangeSubgroupNameDialog() {
        ThreadsBodyPresenter presenter = this.threadsPresenter;
        if (presenter instanceof SubgroupThreadsPresenter) {
            SubgroupThreadsModel model = (SubgroupThreadsPresenter) presenter;
            final String groupId = model.getGroupId();

            // Needs a non-main group, an attached activity with a fragment manager and a group id
            // before the dialog can be shown.
            if (model.isMainGroup() || getActivity() == null || getActivity().getSupportFragmentManager() == null || groupId == null) {
                return;
            }

            final ConfAppProtos.CmmSubChatGroupInfo groupInfo = SubChatMgr.getInstance().getSubChatGroupById(groupId);
            // Falls back to an empty name when no group info exists for the id, so the dialog
            // still opens.
            String groupName = "";
            if (groupInfo != null) {
                groupName = ChatStringIds.getSubgroupDisplayName(groupId, groupInfo.getGroupName());
            }
            
            MeetingChangeSubgroupNameDialog.showChangeDialog(getActivity().getSupportFragmentManager(), groupId, groupName);
        }
    }

    /**
     * GONE becomes VISIBLE and shows the create-group tip; VISIBLE or INVISIBLE becomes GONE. The
     * topbar is updated even when no list view exists.
     */
    private void toggleThreadsView() {
        View view = this.subgroupListView;
        if (view != null) {
            if (view.getVisibility() == View.GONE) {
                this.subgroupListView.setVisibility(View.VISIBLE);
                this.showCreateGroupTip();
            } else {
                this.subgroupListView.setVisibility(View.GONE);
            }
        }
        updateTopbarVisibility();
    }

    @Override
    public void setTitleText(@Nullable String title) {
        TextView textView = titleView2;
        if (textView != null) {
            textView.setText(title);
        }
    }

    @Override
    public void registerUiCommandListener() {
        final ChatRestrictionInfo chatRestrictionInfo = AccountHelper.INSTANCE.get().getChatRestrictionInfo();
        if (!chatRestrictionInfo.isEnabled()) {
            return;
        }
        chatRestrictionInfo.addMeetingChatModelListener(this.chatModelListener);
    }

    @Override
    public void updateSubgroupState(final boolean b) {
        if (!ChatStringIds.isSubchatSupported()) {
            return;
        }
        ThreadsBodyPresenter presenter = this.threadsPresenter;
        if (presenter instanceof SubgroupThreadsPresenter) {
            SubgroupThreadsModel model = (SubgroupThreadsPresenter) presenter;
            boolean supported = ChatStringIds.isSubchatListEnabled();
            if (b || isSubchatEnabled != supported) {
                isSubchatEnabled = supported;
                if (ChatStringIds.isSubchatListEnabled()) {
                    this.setSubgroupListVisibility( View.VISIBLE);
                    this.setSubgroupPanelVisible(false);
                    this.onSubgroupSelected(model.isMainGroup(), model.getGroupId());
                    final MeetingSubgroupRecyclerView subgroupRecyclerView = this.subgroupRecyclerView;
                    if (subgroupRecyclerView != null) {
                        subgroupRecyclerView.refreshData();
                    }
                } else {
                    this.setSubgroupListVisibility(View.GONE);
                    // A pending subgroup id takes priority: it is selected directly and the panel
                    // stays hidden; with no pending id, the panel is shown and the current group
                    // is reported to the topbar.
                    final String threadName = ChatStringIds.getPendingSubgroupId();
                    if (StringUtils.isEmptyOrNull(threadName)) {
                        this.setSubgroupPanelVisible(true);
                        this.onSubgroupSelected(model.isMainGroup(), model.getGroupId());
                    } else {
                        this.setSubgroupPanelVisible(false);
                        this.selectSubgroup(threadName, true);
                    }
                }
            }
        }
    }

    @Override
    public void setupBottomPanel(@Nullable ViewGroup root) {
        // The sticker picker is created when stickers are supported or enabled, before the
        // subgroup view is attached to the same root.
        if (AbstractResultBase.isStickerSupported(AccountHelper.INSTANCE) || this.isStickerEnabled()) {
            this.stickerPicker = new StickerPickerView(this.getContext());
        }
        this.attachSubgroupView(root);
    }

    @Override
    public void attachSubgroupView(@Nullable ViewGroup root) {
        if (root == null || !this.getMessengerInst().isSubgroupEnabled()) {
            return;
        }
        // Removing the view first ensures it is not already a child of bottomContainer, so it can
        // be re-added at index 0 as the first child without addView rejecting a view that already
        // has a parent.
        final View subgroupListViewInner = createSubgroupListView(root, contentView);
        if (subgroupListViewInner != null && bottomContainer != null) {
            bottomContainer.removeView(subgroupListViewInner);
            bottomContainer.addView(subgroupListViewInner, 0);
        }
        if (createGroupButton != null) {
            createGroupButton.setOnClickListener(this);
        }
        if (showAllGroupsButton != null) {
            showAllGroupsButton.setOnClickListener(this);
        }
    }

    @Override
    public void unregisterUiCommandListener() {
        final ChatRestrictionInfo chatRestrictionInfo = AccountHelper.INSTANCE.get().getChatRestrictionInfo();
        if (!chatRestrictionInfo.isEnabled()) {
            return;
        }
        chatRestrictionInfo.removeMeetingChatModelListener(this.chatModelListener);
    }

    @Override
    public void setSubgroupListVisibility(int visibility) {
        // Every visibility change also refreshes the topbar so its subgroup-list state matches the
        // view.
        super.setSubgroupListVisibility(visibility);
        this.updateTopbarVisibility();
    }

    @Override
    public void showCreateGroupTip() {
        if (this.containerCallback == null) {
            return;
        }
        if (this.isStickerEnabled() && getContext() != null) {
            final ZmMultitaskingContainerStateEnum state = this.containerCallback.getContainerState();
            if (state == ZmMultitaskingContainerStateEnum.HALF_SCREEN || state == ZmMultitaskingContainerStateEnum.FULL_SCREEN) {
                if (createGroupButton != null && createGroupButton.getVisibility() == View.VISIBLE) {
                    FteUtils.putBoolean("subchat_create_new_chat_fte", true);
                    this.showStickerTip(createGroupButton, R.string.zm_mm_title_new_chat, R.string.zm_subgroup_start_group_chat_tip_795398, true, false);
                }
                
                // Cancels any copy still posted to the main handler, so a tip already shown is not
                // shown again by an older task.
                if (this.pendingFteTask != null) {
                    mainHandler.removeCallbacks(this.pendingFteTask);
                    this.pendingFteTask = null;
                }
            } else {
                // Show the tip once the container is expanded
                this.pendingFteTask = new DeferredTask(new Runnable() {
                    @Override
                    public void run() {
                        showCreateGroupTip();
                    }
                });
            } 
        }
    }

    @Override
    public void openSession(@Nullable String sessionId, boolean isActive) {
        super.openSession(sessionId, isActive);
        
        // A newly opened session's input is told the current container state right away, instead
        // of waiting for the next state change.
        if (this.containerCallback != null && chatInputFragment != null) {
            chatInputFragment.onContainerStateChanged(this.containerCallback.getContainerState());
        }
    }

    @Override
    public void onSubgroupSelected(boolean isActive, @Nullable String sessionId) {
        final ZmChatMultitaskingTopbar topbar = this.topbar;
        if (topbar != null) {
            topbar.updateSubgroupInfo(isActive, sessionId);
        }
    }
    @Override
    public boolean handleDeepLink(@Nullable String remoteMessageId, boolean isSend) {
        // Returns true only for a send request while chat, private chat and threads are all
        // allowed; every other case shows an error near the topbar title (or with no anchor when
        // there is no topbar) and returns false.
        if (!ChatStringIds.isChatDisabled() && !ChatStringIds.isPrivateChatDisabled() && ChatStringIds.isThreadEnabled()) {
            if (isSend) {
                return true;
            }
        }

        ZmChatMultitaskingTopbar topbar = this.topbar;
        showStickerTipText(topbar != null ? topbar.getTitleView() : null, null, getResources().getString(R.string.zm_deeplink_error_no_message_314719), false, true);
        return false;
    }

    @NonNull
    @Override
    public String getLogTag() {
        return "MeetingSubgroupMultitaskThreadsFragment";
    }

    @Override
    public void onSubgroupReady() {
        // Topbar subgroup info is refreshed before a fresh click listener is built and handed to
        // the topbar.
        updateSubgroupTopbarState();
        initTopbarListener();
        final AbsMultitaskingTopbar topbar = this.topbar;
        if (topbar != null) {
            topbar.updateTopbarCallback(topbarClickListener);
        }
    }

    @Override
    public void onPopupShown(View view, View content, MessageActionMenu.PopupCallback popupCallback) {
    }

    @Override
    public void onLongClickSubgroup(@Nullable String sessionId) {
    }

    @Nullable
    @Override
    public View createHeaderView(@Nullable ViewGroup parent) {
        return null;
    }

    @Override
    public void notifyContainerStateChanged(ZmMultitaskingContainerStateEnum screenState) {
        Logger2.info(TAG, "screenState == " + screenState);
        if (statusPanel == null || overlayView == null) {
            return;
        }

        // Expanded means HALF_SCREEN or FULL_SCREEN; any other state hides both panels.
        boolean varThWhenMMIsFS = screenState == ZmMultitaskingContainerStateEnum.HALF_SCREEN || screenState == ZmMultitaskingContainerStateEnum.FULL_SCREEN;
        if (!varThWhenMMIsFS) {
            statusPanel.setVisibility(View.GONE);
            overlayView.setVisibility(View.GONE);
        } else  {
            // Panels stay hidden while a fake session is shown, even when the container is
            // expanded.
            if (!isFakeSessionShown()) {
                statusPanel.setVisibility(View.VISIBLE);
                overlayView.setVisibility(View.VISIBLE);
            }
            // The team-chat task is run and then dropped; the tip task is only run, and
            // DeferredTask clears its own runnable, so a later run of it does nothing.
            if (pendingTeamChatTask != null) {
                pendingTeamChatTask.run();
                pendingTeamChatTask = null;
            }
            if (pendingFteTask != null) {
                pendingFteTask.run();
            }
        }

        // Forwards the state reported by the container callback, not the screenState argument, to
        // the chat input.
        if (this.containerCallback != null && chatInputFragment != null) {
            chatInputFragment.onContainerStateChanged(this.containerCallback.getContainerState());
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Observers are registered after the activity is created, because the registration passes
        // getActivity().
        setupLiveData();
    }

    @Override
    public void onDestroyView()
    {
        // Cancels any posted tip task before the view goes away, so it cannot run against a
        // destroyed view.
        if (mainHandler != null)
        {
            if (pendingFteTask != null)
            {
                mainHandler.removeCallbacks(pendingFteTask);
            }
        }
        if (topbar != null)
        {
            topbar.setSubgroupListShown(false);
            topbar.setSubgroupThreadsInitilaized(false);
        }

        // Observers are removed by owner before the superclass tears down the view.
        AccountHelper.INSTANCE.get().getConfLiveDataHelper().removeObservers(liveDataOwner);
        super.onDestroyView();
    }

    @Nullable
    @Override
    public MultitaskTopbarView onGetTopbarView(@NonNull Context context) {
        Logger2.info(TAG, "onGetTopbarView ");
        // The topbar is created once and reused; each call reapplies the cached team-chat flag and
        // attaches a newly built listener.
        if (topbar == null) {
            topbar = new ZmSubchatMultitaskingTopbar(context);
        }

        topbar.setIsShowOpenTeamChat(isTeamChatOpen);
        initTopbarListener();
        topbar.setTopbarCallback(topbarClickListener);
        return topbar;
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        refreshToolBar();
        if (containerCallback != null) {
            containerCallback.onContentResumed();
        }
    }

    @Override
    public void onSofKeyboardOpen() {
        Logger2.debug(MeetingSubgroupMultitaskThreadsFragment.TAG, "onKeyboardOpen: ");
        // In FULL_SCREEN the subgroup list is left as it is; in any other state, or with no
        // callback, the keyboard handling in the superclass still runs first.
        super.onKeyboardOpen();

        if (containerCallback == null) {
            return;
        }

        if (containerCallback.getContainerState() == ZmMultitaskingContainerStateEnum.FULL_SCREEN) {
            return;
        }

        if (subgroupListView != null) {
            setSubgroupListVisibility(View.GONE);
            updateTopbarVisibility();
        }
    }

    @Override
    public void onSoftKeyboardClosed() {
        Logger2.debug(MeetingSubgroupMultitaskThreadsFragment.TAG, "onSoftKeyboardClosed: ");
        super.onKeyboardClosed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.info(getLogTag(), "onViewCreated");
        // The team-chat check-in and moderation visibility are started before the superclass
        // builds the view; the topbar is marked initialized afterwards.
        checkInTeamChat();
        updateModerationVisibility();
        super.onViewCreated(view, savedInstanceState);

        final AbsMultitaskingTopbar topbar = this.topbar;
        if (topbar != null) {
            topbar.setSubgroupThreadsInitilaized(true);
        }
        updateTopbarVisibility();
    }

    @Override
    public void onSubgroupCleanup() {
        final AbsMultitaskingTopbar topbar = this.topbar;
        if (topbar != null) {
            topbar.updateTopbarCallback(topbarClickListener);
        }
        // The listener is cleared here and rebuilt by onSubgroupReady or onGetTopbarView.
        topbarClickListener = null;
    }
    @Override
    public void updateShowButtonState() {
        updateTopbarVisibility();
    }

    @Override
    public void setCallback(@Nullable ContentContainerCallback callback) {
        // While this is null, check-in results return early, the create-group tip is skipped and
        // keyboard handling stops after the superclass call.
        this.containerCallback = callback;
    }

    @Override
    public void onEmojiButtonClick() {
        Logger2.debug(MeetingSubgroupMultitaskThreadsFragment.TAG, "onClickBtnEmoji: ");
    }

    /** Runs the wrapped task at most once. */
    public static class DeferredTask implements Runnable {
        /**
         * Set to null after a successful run or by clear, so any later run does nothing.
         */
        @Nullable
        private Runnable task;

        public DeferredTask(@NonNull Runnable task) {
            this.task = task;
        }

        /**
         * Cancels a task that has not run yet; a task that has already run is unaffected.
         */
        public void clear() {
            this.task = null;
        }

        @Override
        public void run() {
            // The reference is cleared only after the task returns, so if the task throws it stays
            // set and a later run tries it again.
            if (this.task != null) {
                this.task.run();
                this.task = null;
            }
        }
    }
}
