/*
 * Hosts the meeting threads view inside a multitasking container whose state reaches it through
 * notifyContainerStateChanged, and shows contentView and anchorView only at half or full screen. A
 * team-chat check-in result that arrives while the container is in any other state is wrapped in a
 * OneShotRunnable kept in pendingRunnable. That result is replayed on the next visible state.
 * Applying a result stores the group id and membership, updates the topbar's open-team-chat flag,
 * reloads threads and may ask the messenger to refresh thread data. The container must call
 * setCallback first: while callback is null, check-in results are dropped and the chat input gets
 * no container state.
 */
package us.zoom.zmeetingmsg.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;

import us.zoom.proguard.AbstractResultBase;
import us.zoom.proguard.ChatStringIds;
import us.zoom.proguard.ConfContextHolder;
import us.zoom.proguard.ContentContainerCallback;
import us.zoom.proguard.MeetingChatModelListener;
import us.zoom.proguard.ChatRestrictionInfo;
import us.zoom.proguard.MessageActionMenu;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MultitaskTopbarView;
import us.zoom.proguard.MultitaskingContent;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.TopbarCallback;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.sticker.StickerPickerView;

public class MeetingThreadsMultiTaskFragment extends MeetingThreadsFragment
    implements MultitaskingContent {
    private static final String TAG = "MeetingThreadsMultiTaskFragment";
    /**
     * Set only through setCallback and read for the container's current state; null until the
     * container supplies it.
     */
    @Nullable
    ContentContainerCallback callback;
    /**
     * Holds at most one deferred check-in result. A second deferral before the container turns
     * visible replaces the first, so only the newest result is replayed.
     */
    @Nullable
    private OneShotRunnable pendingRunnable = null;
    /**
     * Created lazily by onGetTopbarView and reused after that. Results applied before it exists
     * only update isShowOpenTeamChat, which onGetTopbarView copies onto the new topbar.
     */
    @Nullable
    private ZmChatMultitaskingTopbar topbar = null;
    /**
     * Last value read from ChatStringIds.isShowOpenTeamChat when a result was applied; false until
     * then.
     */
    private boolean isShowOpenTeamChat;
    @Nullable
    private TopbarCallback stateListener;

    /**
     * Added and removed by the UI command listener methods, and only while the chat restriction
     * service is enabled. Status events go to the inherited handlers; onUserEventsReceived does
     * nothing.
     */
    private MeetingChatModelListener meetingChatModelListener = new MeetingChatModelListener() {
        @Override
        public void onUserEventsReceived(int i, boolean b, int j, @NonNull List<Object> list) {

        }

        @Override
        public void onUserStatusEvent(int i, int j, long l, int count) {
            MeetingThreadsMultiTaskFragment.this.onUserStatusChanged(i, j, l, count);
        }

        @Override
        public void onUsersStatusChanged(int i, boolean b, int j, @NonNull List<Long> list) {
            MeetingThreadsMultiTaskFragment.this.handleUsersStatusChanged(i, b, j, list);
        }
    };

    /**
     * Steps run in this order: null checks, the visibility gate, state updates, then the context
     * check before any reload. Example: a result that arrives while the container is hidden is
     * parked. When notifyContainerStateChanged later reports FULL_SCREEN, the same result
     * re-enters here and is applied.
     */
    @Override
    public void onCheckInTeamChatResult(@Nullable ZMsgProtos.PMCCheckInTeamChatRespResult result) {
        Logger2.e(getLogTag(),"NotifyCheckInTeamChatFromMeetingChatResult");
        if (result == null) {
            return;
        }
        ContentContainerCallback containerCallback = this.callback;
        if (containerCallback == null) {
            return;
        }

        ZmMultitaskingContainerStateEnum state = containerCallback.getMultitaskingState();
        if (state != ZmMultitaskingContainerStateEnum.HALF_SCREEN
                && state != ZmMultitaskingContainerStateEnum.FULL_SCREEN) {
            // Defer until the container becomes visible.
            this.pendingRunnable = new OneShotRunnable(() -> onCheckInTeamChatResult(result));
            return;
        }
        ConfContextHolder confContextHolder = ConfContextHolder.INSTANCE;
        confContextHolder.a().f().a(result.getGroupId());
        confContextHolder.a().f().a(result.getIsBelongTo());
        // The flag is cached even when no topbar exists yet, so a topbar created later still gets
        // it.
        this.isShowOpenTeamChat = ChatStringIds.isShowOpenTeamChat();
        if (null != this.topbar) {
            this.topbar.setIsShowOpenTeamChat(this.isShowOpenTeamChat);
            this.topbar.getMoreButtonView();
            this.topbar.getTitleView();
        }

        // Group state and the topbar are updated even for a detached fragment; only the reload and
        // the messenger refresh need a context.
        if (getContext() == null) {
            return;
        }
        if (this.threadsPresenter != null) {
            this.threadsPresenter.reloadThreads();
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null) {
            // History is refreshed only when the response allows seeing history and sync is
            // enabled; if either is false, the refresh is skipped.
            if (result.getCanSeeHistory() &&
                    (ChatStringIds.isSyncHistoryEnabled())) {
                zoomMessenger.refreshThreadDataInMeeting(result.getIsBelongTo());
            }
        }
    }

    /**
     * Called from onResume. It does nothing while the restriction service is disabled or the
     * fragment has no activity.
     */
    private void refreshTopbar() {
        FragmentActivity activity = getActivity();
        ChatRestrictionInfo meetingChatService = ServiceHub.getInstance().getChatRestrictionInfo();
        if (meetingChatService.isEnabled()
                && activity != null) {
            meetingChatService.refreshToolBar(activity);
        }
    }

    @Override
    public void registerUiCommandListener() {
        ChatRestrictionInfo meetingChatService = ServiceHub.getInstance().getChatRestrictionInfo();
        if (meetingChatService.isEnabled()) {
            meetingChatService.addMeetingChatModelListener(this.meetingChatModelListener);
        }
    }

    /**
     * Builds only the sticker picker, and only when the ServiceHub check passes.
     */
    @Override
    public void createFooterView(@Nullable ViewGroup viewGroup) {
        if (AbstractResultBase.m(ServiceHub.INSTANCE)) {
            stickerPicker = new StickerPickerView(getContext());
        }
    }

    @Override
    public void unregisterUiCommandListener() {
        ChatRestrictionInfo meetingChatService = ServiceHub.getInstance().getChatRestrictionInfo();
        if (meetingChatService.isEnabled()) {
            meetingChatService.removeMeetingChatModelListener(this.meetingChatModelListener);
        }
    }

    /**
     * The container state is pushed after the base class opens the session. It is skipped when
     * there is no callback or no chat input fragment.
     */
    @Override
    public void openSession(@Nullable String sessionId, boolean b) {
        super.openSession(sessionId, b);
        if (this.callback != null && this.chatInputFragment != null) {
            this.chatInputFragment.setContainerState(this.callback.getMultitaskingState());
        }
    }

    /**
     * Returns true only when chat, private chat and threads are all allowed and b is true. Any
     * other case shows an error tip anchored to the topbar title, or to null when no topbar
     * exists, and returns false.
     */
    @Override
    public boolean handleDeepLink(@Nullable String deeplink, boolean b) {
        if (!ChatStringIds.isChatDisabled()
                && !ChatStringIds.isPrivateChatDisabled()
                && ChatStringIds.isThreadEnabled()
                && b) {
            return true;
        }
        showStickerTipText((this.topbar != null ? this.topbar.getTitleView() : null), null, this.getResources().getString(AppResources.string.zm_deeplink_error_no_message_314719), false, true);
        return false;
    }

    @NonNull
    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onPopupShown(View anchorView, View contentView,
                             MessageActionMenu.PopupCallback callback) {
    }

    /**
     * Returns at once when either view is missing, so a pending result is not replayed then and
     * waits for a later call. Views are made visible before the replay runs.
     */
    @Override
    public void notifyContainerStateChanged(ZmMultitaskingContainerStateEnum state) {
        Logger2.e("MeetingThreadsMultiTaskFragment", "screenState == "+state);
        if (this.contentView == null || this.anchorView == null) {
            return;
        }
        if (state == ZmMultitaskingContainerStateEnum.HALF_SCREEN
                || state == ZmMultitaskingContainerStateEnum.FULL_SCREEN) {
            this.contentView.setVisibility(View.VISIBLE);
            this.anchorView.setVisibility(View.VISIBLE);
            // Replay happens only on a visible state and is cleared just before it runs. Because the
            // replay re-checks the callback's state, it can defer itself again.
            if (this.pendingRunnable != null) {
                OneShotRunnable runnable = this.pendingRunnable;
                this.pendingRunnable = null;
                runnable.run();
            }
        } else {
            this.contentView.setVisibility(View.GONE);
            this.anchorView.setVisibility(View.GONE);
        }

        // The chat input receives the callback's current state, not the state passed in.
        if (this.callback != null && this.chatInputFragment != null) {
            this.chatInputFragment.setContainerState(this.callback.getMultitaskingState());
        }
    }

    @Nullable
    @Override
    public View createHeaderView(@Nullable ViewGroup viewGroup) {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater layoutInflater,
        @Nullable ViewGroup viewGroup,
        @Nullable Bundle savedInstanceState) {
        return super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each call re-applies the cached open-team-chat flag, so the returned topbar matches the
     * latest applied result.
     */
    @Override
    @Nullable
    public MultitaskTopbarView onGetTopbarView(@NonNull Context context) {
        Logger2.e("MeetingThreadsMultiTaskFragment","onGetTopbarView ");
        if (this.topbar == null) {
            this.topbar = new ZmChatMultitaskingTopbar(context);
        }
        this.topbar.setIsShowOpenTeamChat(this.isShowOpenTeamChat);
        return this.topbar;
    }

    /**
     * Refreshes the toolbar before telling the container that the fragment is ready for
     * interaction.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshTopbar();
        if (this.callback != null) {
            this.callback.onFragmentInteractionReady();
        }
    }

    @Override
    public void onSofKeyboardOpen() {
        Logger2.a(TAG, "onKeyboardOpen: " );
        super.onKeyboardOpen();
    }

    @Override
    public void onSoftKeyboardClosed() {
        Logger2.a(TAG, "onSoftKeyboardClosed: " );
        super.onKeyboardClosed();
    }

    /**
     * checkInTeamChat and updateModerationVisibility run before super.onViewCreated.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.e(getLogTag(), "onViewCreated");
        checkInTeamChat();
        updateModerationVisibility();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Replaces any earlier callback; passing null makes later check-in results return early.
     */
    @Override
    public void setCallback(@Nullable ContentContainerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClickEmojiButton() {
        Logger2.a(TAG, "onClickBtnEmoji: ");
    }

    /**
     * Runs the wrapped task at most once.
     */
    public static class OneShotRunnable implements Runnable {
        /**
         * Null once the task has run or been cancelled, which is what stops a second run.
         */
        @Nullable
        private Runnable runnable;

        public OneShotRunnable(@NonNull Runnable runnable) {
            this.runnable = runnable;
        }

        /**
         * Drops the task without running it, so later run calls do nothing.
         */
        public void cancel() {
            this.runnable = null;
        }

        /**
         * The task is cleared only after it returns, so a task that throws stays set.
         */
        @Override
        public void run() {
            if (this.runnable != null) {
                this.runnable.run();
                this.runnable = null;
            }
        }
    }

}
