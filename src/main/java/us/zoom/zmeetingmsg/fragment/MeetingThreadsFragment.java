/*
 * Meeting-chat form of the threads page. It builds a header with title, mute, back and team-chat
 * buttons, places a chat input fragment in the actions panel, and fills the long-press and file
 * menus for messages. initThreadsPresenter installs a MeetingSessionModel and a ChatSubgroupModel
 * presenter, which later methods reach through the inherited sessionModel and threadsPresenter
 * fields; most of them do nothing while the presenter is null. onViewCreated subscribes a
 * conference UI-command listener, and its nested MeetingThreadsUiListener sends conference status,
 * user and message events back into the fragment; onDestroyView unsubscribes it. Reactions, edits,
 * quotes, team-chat check-in and deep links go through the ZoomMessenger from
 * MeetingMessengerHolder and give up quietly when it or its ThreadDataProvider is missing.
 */
package us.zoom.zmeetingmsg.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.BaseAttendeeItem;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.AbstractResultBase;
import us.zoom.proguard.ItemViewState;
import us.zoom.proguard.OnChatInputListener;
import us.zoom.proguard.ConfChatUserListener;
import us.zoom.proguard.ChatNotificationSettings;
import us.zoom.proguard.ThreadMenuHelperBase;
import us.zoom.proguard.BackPressHandler;
import us.zoom.proguard.ActivityLocaleHelper;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.ChatMessageInfo;
import us.zoom.proguard.ConfStatusInfo;
import us.zoom.proguard.ConfStatusEvent;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ChatSubgroupModel;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageItemActionParam;
import us.zoom.proguard.ChatOptionProvider;
import us.zoom.proguard.MeetingSessionModel;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ChatItemExtra;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.ReminderViewModel;
import us.zoom.proguard.ChannelConvertHelper;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.InnerMsgRegistrar;
import us.zoom.proguard.PinEvent;
import us.zoom.proguard.MessageItemActionHandler;
import us.zoom.proguard.ChatInputMessageHandler;
import us.zoom.proguard.ChatStringIds;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ConfContextHolder;
import us.zoom.proguard.MenuBuilderFactory;
import us.zoom.proguard.NavContextProvider;
import us.zoom.proguard.ContextMenuItem;
import us.zoom.proguard.ChatRestrictionInfo;
import us.zoom.proguard.ChatSessionNavigator;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.UICommand;
import us.zoom.proguard.MessageActionMenu;
import us.zoom.proguard.FragmentReactionPolicy;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.SessionController;
import us.zoom.proguard.AppContextBuilder;
import us.zoom.proguard.MessageStatusListener;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.FileMenuItem;
import us.zoom.proguard.ChatappDataBinder;
import us.zoom.proguard.TextFormatUtils;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.MenuBuilder;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.ReactionListener2;
import us.zoom.proguard.ChatMessageItem2;
import us.zoom.proguard.UICmdListenerBase;
import us.zoom.proguard.ReminderListener;
import us.zoom.proguard.ChatHelper;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.ActivityThemeHelper;
import us.zoom.proguard.ConfChatUserListener;
import us.zoom.proguard.MenuConfig;
import us.zoom.proguard.SessionLiveDataItem;
import us.zoom.proguard.SubchatStatusItem;
import us.zoom.proguard.ThreadSessionModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmeetingmsg.view.mm.MeetingRemindMeSheetFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.component.features.chat.UI.fragment.MMChatInputFragment;
import us.zoom.zmsg.fragment.MMThreadsFragment;
import us.zoom.component.features.chat.UI.thread.MMContentMessageAnchorInfo;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.component.features.chat.UI.model.ThreadUnreadInfo;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.proguard.ChatMessage;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.component.features.chat.UI.message.action.MessageItemAction;
import us.zoom.zmsg.view.mm.ZMScheduledMessageBannerView;
import us.zoom.zmsg.view.mm.message.menus.MenuArgs;
import us.zoom.zmsg.view.mm.sticker.PMCStickerView;
import us.zoom.zmsg.view.mm.sticker.StickerPickerView;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.mm.thread.model.modelData.SessionLiveDataType;

/**
 * Header views found in createHeaderView are kept in the nullable fields below. If the inflated
 * title bar lacks one of them, the field stays null, and every later use here except the team-chat
 * icon in createHeaderView checks for that first.
 */
public class MeetingThreadsFragment extends MMThreadsFragment {

    /**
     * Every log call in this file uses this tag, either directly, through getLogTag(), or from the
     * nested listener, so one tag filters all of this page's output.
     */
    private static final String LOG_TAG = "MeetingThreadsFragment";

    /**
     * Static set, so all instances share it. The static block fills it once, and
     * registerUiCommandListener and unregisterUiCommandListener pass the same set, so subscribing
     * and unsubscribing always cover the same five command types.
     */
    private static final HashSet<ZmConfUICmdType> uiCommandTypes = new HashSet<>();
    /**
     * Created on the first registerUiCommandListener call and retargeted with setTarget on later
     * calls. unregisterUiCommandListener sets it back to null, so a register after an unregister
     * builds a fresh listener.
     */
    @Nullable
    private MeetingThreadsUiListener uiCommandListener;
    /**
     * Taps on this icon open showMuteDialog through onClickView. updateMuteIcon keeps its image
     * and content description in step with ChatNotificationSettings.
     */
    @Nullable
    protected ImageView muteIcon;
    /**
     * Shows the page title chosen in createFooterView. handleDeepLink also uses it as the anchor
     * for the deep-link error tip.
     */
    @Nullable
    protected TextView titleView2;
    /**
     * Shown only while ConfStatusInfo.isMyDlpEnabled() holds. createHeaderView and
     * updateModerationVisibility both apply that rule.
     */
    @Nullable
    private TextView moderationView;
    /**
     * A tap reaches onClickView, which calls onInitialDataLoaded and so closes the page.
     */
    @Nullable
    private Button backButton;
    /**
     * Its visibility is first decided in onCheckInTeamChatResult, once a check-in answer arrives.
     * A tap passes the messenger to ChatStringIds.a through onClickView.
     */
    @Nullable
    protected ImageView jumpToTeamChatIcon;

    /**
     * openSession reads this again from the "chat_send_enable" argument before putChatExtras
     * copies it into the input fragment's bundle. It is true when there are no arguments or the
     * key is absent.
     */
    protected boolean chatSendEnabled = true;
    private ChatHelper chatHelper;
    /** The page's column (header, list, message box), which subclasses add their panels to. */
    @Nullable
    protected ViewGroup bottomContainer;
    /** The message box's container (panelActions), as the footer and the actions panel. */
    @Nullable
    protected View footerLayout;
    @Nullable
    protected View actionsPanel;
    /** The page has no pull-to-refresh, group info, jump-to-bottom or mention buttons: these stay null. */
    @Nullable
    protected SwipeRefreshLayout swipeRefreshLayout;
    @Nullable
    protected View groupInfoButton;
    @Nullable
    protected View bottomButton;
    @Nullable
    protected View mentionButton;
    /** The sessions of a subgroup page's presenter (set by the page that makes one). */
    @Nullable
    protected ThreadSessionModel threadSessionModel;
    /** What the page observes of its presenter's events (ChatSubgroupModel.getLiveData), by event type. */
    @NonNull
    protected final Map<SessionLiveDataType, Observer<SessionLiveDataItem>> liveDataObservers = new HashMap<>();

    static {
        // Of these five types, handleUICommand in MeetingThreadsUiListener acts only on
        // CONF_CMD_STATUS_CHANGED, and only when the command carries a ConfStatusEvent.
        uiCommandTypes.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        uiCommandTypes.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        uiCommandTypes.add(ZmConfUICmdType.USER_EVENTS);
        uiCommandTypes.add(ZmConfUICmdType.USERS_STATUS_CHANGED);
        uiCommandTypes.add(ZmConfUICmdType.CHAT_MESSAGES_RECEIVED);
    }

    /**
     * Title priority: a connected webinar gets the webinar title. Otherwise, when
     * ChatStringIds.r() holds, the string named at the next branch is used. Failing both, the
     * meeting-chat title is set and then replaced by the meeting topic if
     * AbstractResultBase.m(ServiceHub.AccountHelper) holds. The title, mute and back views come
     * from createHeaderView; when that has not run, the null checks here leave them untouched.
     */
    @Override
    public void createFooterView(@Nullable ViewGroup viewGroup) {
        // footerLayout and actionsPanel both point at panelActions, the container that
        // configurePanel later fills with the chat input fragment.
        bottomContainer = viewGroup;
        footerLayout = panelActions;
        actionsPanel = panelActions;
        ConfContextHolder confContext = ConfContextHolder.INSTANCE;
        ConfStatusInfo dataModel = confContext.a().f().h();
        IDefaultConfContext defaultConfContext;
        // getConfContext() is consulted only once the conference reports connected. A null context
        // falls through to the non-webinar titles.
        if (dataModel.isConfConnected() && (defaultConfContext = confContext.getConfContext()) != null && defaultConfContext.isWebinar()) {
            if (titleView2 != null) {
                titleView2.setText(AppResources.string.zm_title_webinar_chat_419060);
            }
        } else {
            if (ChatStringIds.r()) {
                if (titleView2 != null) {
                    titleView2.setText(AppResources.string.zm_lbl_in_meeting_settings_enable_waiting_room_150183);
                }
            } else {
                if (titleView2 != null) {
                    titleView2.setText(AppResources.string.zm_title_meeting_chat_419060);
                }

                // This second check runs after the meeting-chat title has been set, so when it
                // holds the meeting topic replaces that title.
                if (AbstractResultBase.m(ServiceHub.AccountHelper)) {
                    String meetingTopic = dataModel.getMeetingTopic();
                    if (titleView2 != null) {
                        titleView2.setText(meetingTopic);
                    }
                }
            }
        }

        if (muteIcon != null) {
            muteIcon.setOnClickListener(this);
        }
        if (muteIcon != null) {
            // The mute icon is hidden while AbstractResultBase.n(confContext) holds and shown
            // otherwise. updateMuteIcon then picks its image.
            muteIcon.setVisibility(AbstractResultBase.n(confContext) ? View.GONE : View.VISIBLE);
        }

        updateMuteIcon();

        // isStickerPickerEnabled() returns false in this class, so the account check decides
        // unless a subclass overrides it. Without a picker, showStickerTip and showStickerTipText
        // return at once, and the deep-link error tip is not shown.
        if (AbstractResultBase.m(ServiceHub.AccountHelper) || isStickerPickerEnabled()) {
            stickerPicker = new StickerPickerView(getContext());
        }
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
    }

    @Override
    public void onPreviewGroupInfo(@NonNull String sessionId, @NonNull String bizDeepLink, @NonNull IMProtos.PrevewGroupInfo groupInfo) {
    }

    @Override
    public void updateScrollHint(@Nullable PinEvent pinEvent) {

    }

    /**
     * The answer comes entirely from FragmentReactionPolicy.handleReaction, given this fragment,
     * the item and its extra.
     */
    @Override
    public boolean canHandleItemAction(@Nullable ChatMessageItem item, @Nullable ChatItemExtra chatItemExtra) {
        return FragmentReactionPolicy.handleReaction(this, item, chatItemExtra);
    }

    /**
     * When loadingHelper is null this returns before creating anything, and threadsPresenter and
     * sessionModel keep their earlier values. The many null checks on threadsPresenter below cover
     * that case.
     */
    @Override
    public void initThreadsPresenter(@NonNull Context context, @NonNull SessionController sessionController, @Nullable String threadId, boolean messageInMeetingChat, @Nullable String targetSessionId, @Nullable String loadType, @Nullable String dateRangeStart, @Nullable String dateRangeEnd) {
        if (loadingHelper == null) {
            return;
        }

        // The new MeetingSessionModel goes both into the inherited sessionModel field and to the
        // presenter. Later instanceof MeetingSessionModel checks therefore succeed, and
        // sessionModel is set whenever this method creates a presenter.
        MeetingSessionModel meetingSessionModel = (MeetingSessionModel) (sessionModel = new MeetingSessionModel());
        ChatSubgroupModel presenter = new ChatSubgroupModel(meetingSessionModel, context, loadingHelper);
        threadsPresenter = presenter;
        // init runs only after threadsPresenter is assigned, so anything init triggers already
        // finds the presenter on the fragment.
        presenter.init(threadId, messageInMeetingChat, targetSessionId, loadType, dateRangeStart, dateRangeEnd);
    }

    /**
     * Returns false here. MeetingThreadsUiListener.onUserEvents passes this value back as its own
     * result.
     */
    public boolean onUserEventsReceived(int confInstType, boolean isLargeGroup, int eventType, @NonNull List<ChatMessageItem2> users) {
        return false;
    }

    public void onOpenTeamChatInfo(IMProtos.PMCOpenTeamChatInfo pMCOpenTeamChatInfo) {
    }

    public void onOpenTeamChatResult(ZMsgProtos.PMCOpenTeamChatRespResult pMCOpenTeamChatRespResult) {
    }

    private static void ignoreDialogClick(DialogInterface dialogInterface, int which) {
    }

    /**
     * Handler for the cancel button of showMuteDialog. It leaves the notification setting and the
     * icon unchanged.
     */
    public static void onCancelDialogClick(DialogInterface dialogInterface, int which) {
        ignoreDialogClick(dialogInterface, which);
    }

    @Override
    public void onChatConfigurationChanged(Configuration configuration) {

    }

    /**
     * A null result does nothing. Otherwise the result's group id and isBelongTo flag are handed
     * to ConfContextHolder.INSTANCE.a().f().a(...); onViewCreated resets the same two setters to
     * false and null. Then the team-chat icon is updated, the thread list reloaded, and thread
     * data refreshed under the conditions below.
     */
    public void onCheckInTeamChatResult(@Nullable ZMsgProtos.PMCCheckInTeamChatRespResult pMCCheckInTeamChatRespResult) {
        if (pMCCheckInTeamChatRespResult != null) {
            ConfContextHolder.INSTANCE.a().f().a(pMCCheckInTeamChatRespResult.getGroupId());
            ConfContextHolder.INSTANCE.a().f().a(pMCCheckInTeamChatRespResult.getIsBelongTo());
            SessionModel sessionModel = this.sessionModel;
            // The icon's visibility changes only for a MeetingSessionModel whose g() holds. It is
            // then visible exactly when ChatStringIds.isShowOpenTeamChat() is true.
            if ((sessionModel instanceof MeetingSessionModel)) {
                MeetingSessionModel sessionModelImpl = (MeetingSessionModel) sessionModel;
                ImageView imageView = this.jumpToTeamChatIcon;
                if (imageView != null && sessionModelImpl.g()) {
                    this.jumpToTeamChatIcon.setVisibility(ChatStringIds.isShowOpenTeamChat() ? View.VISIBLE : View.GONE);
                }
            }

            // The reload runs before the context check below, so it happens even when the fragment
            // has no context.
            if (this.threadsPresenter != null) {
                this.threadsPresenter.reloadThreads();
            }

            Context context = getContext();
            MessengerInstance messengerInst = getMessengerInst();
            ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
            // The messenger is fetched before this check, but a detached fragment (null context)
            // returns before using it.
            if (context == null) {
                return;
            }
            if (zoomMessenger != null) {
                // History is refreshed only if the result allows history to be seen and
                // ChatStringIds.isSyncHistoryEnabled() holds.
                if (pMCCheckInTeamChatRespResult.getCanSeeHistory()) {
                    if (ChatStringIds.isSyncHistoryEnabled()) {
                        zoomMessenger.refreshThreadDataInMeeting(pMCCheckInTeamChatRespResult.getIsBelongTo());
                    }
                }
            }
        }
    }

    /**
     * The keyboard detector switches to its edge-to-edge listener before the action menu is
     * created, given the callback and bound to the anchor view.
     */
    @Override
    public void onPopupShown(View anchor, View parent, MessageActionMenu.PopupCallback callback) {
        if (keyboardDetector != null) {
            keyboardDetector.setUseEdgeToEdgeListener(true);

        }
        new MessageActionMenu().create().a(callback).bindTo(anchor);
    }

    /**
     * allowStateLoss and commitNow make the input fragment replace whatever sits in panelActions
     * straight away, even after the host's state is saved. openSession reaches this through
     * applyPanelActions in its transaction lambda.
     */
    private void configurePanel(FragmentTransactionHelper ft) {
        ft.setAllowStateLoss(true);
        ft.setCommitNow(true);
        ft.replace(AppResources.ViewIds.panelActions, chatInputFragment);
    }

    public static void applyPanelActions(MeetingThreadsFragment fragment, FragmentTransactionHelper ft) {
        fragment.configurePanel(ft);
    }

    /**
     * When the view has no measured height yet (for example 0 just after inflation), the tip waits
     * for the next layout pass. The listener removes itself after its first call, so the tip is
     * shown at most once per request.
     */
    public void showStickerTip(@Nullable View view, @StringRes int title, @StringRes int message, @NonNull Boolean focusArrowLeft, boolean isForceLayout) {
        if (!isAdded() || stickerPicker == null || view == null) {
            return;
        }
        if (view.getMeasuredHeight() > 0) {
            stickerPicker.show(view, title, message, null, PMCStickerView.StickerDirection.UP, focusArrowLeft, isForceLayout);
        } else {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The picker is checked again inside the listener because the field is read
                    // when the layout happens, not when the request was made. Both static
                    // accessors return the same stickerPicker field.
                    if (getStickerViewMain(MeetingThreadsFragment.this) != null) {
                        getStickerViewCopy(MeetingThreadsFragment.this).show(view, title, message, null, PMCStickerView.StickerDirection.UP, focusArrowLeft, isForceLayout);
                    }
                    view.removeOnLayoutChangeListener(this);
                }
            });
        }
    }

    /**
     * This and the three other static sticker accessors below return the same field. The anonymous
     * layout listeners read the picker through them.
     */
    public static StickerPickerView getStickerViewMain(MeetingThreadsFragment fragment) {
        return fragment.stickerPicker;
    }

    /**
     * Despite the name, this passes the height to setHeaderHeight. The input listener's a(int)
     * callback in openSession forwards its scrollHeight here.
     */
    public static void scrollToPosition(MeetingThreadsFragment fragment, int height) {
        fragment.setHeaderHeight(height);
    }

    /**
     * Returns the inherited anchorView. The input listener's a() callback in openSession hands it
     * to the chat input fragment.
     */
    public static View getBannerView(MeetingThreadsFragment fragment) {
        return fragment.anchorView;
    }

    @NonNull
    private ArrayList<ContextMenuItem> buildEmptyMenuItems(@NonNull FragmentActivity activity, @Nullable ChatMessageItem item) {
        return new ArrayList<>();
    }

    /**
     * Same deferral as showStickerTip, but with ready-made CharSequence texts. handleDeepLink
     * calls it with a null title and only a message.
     */
    public void showStickerTipText(@Nullable View view, CharSequence title, CharSequence message, Boolean focusArrowLeft, boolean isForceLayout) {
        if (!isAdded() || stickerPicker == null || view == null) {
            return;
        }
        if (view.getMeasuredHeight() > 0) {
            stickerPicker.show(view, title, message, null, PMCStickerView.StickerDirection.UP, focusArrowLeft, isForceLayout);
        } else {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (getStickerViewAlt(MeetingThreadsFragment.this) != null) {
                        getStickerView(MeetingThreadsFragment.this).show(view, title, message, null, PMCStickerView.StickerDirection.UP, focusArrowLeft, isForceLayout);
                    }
                    view.removeOnLayoutChangeListener(this);
                }
            });
        }
    }

    public static StickerPickerView getStickerViewAlt(MeetingThreadsFragment fragment) {
        return fragment.stickerPicker;
    }

    public static StickerPickerView getStickerViewCopy(MeetingThreadsFragment fragment) {
        return fragment.stickerPicker;
    }

    public static StickerPickerView getStickerView(MeetingThreadsFragment fragment) {
        return fragment.stickerPicker;
    }

    /**
     * The title bar is inflated with a null parent, so the viewGroup argument is not used. The
     * content description joins two strings with a single space. After the views are found,
     * checkInTeamChat sends the check-in request and updateModerationVisibility applies the DLP
     * rule to the moderation label.
     */
    @Override
    @Nullable
    public View createHeaderView(@Nullable ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View headerView = inflater.inflate(AppResources.layout.zm_mm_thread_titlebar_meeting, null);
        muteIcon = headerView.findViewById(AppResources.ViewIds.btnChatMute);
        this.titleView2 = headerView.findViewById(AppResources.ViewIds.txtTitle);
        this.backButton = headerView.findViewById(AppResources.ViewIds.btnBack);


        this.jumpToTeamChatIcon = headerView.findViewById(AppResources.ViewIds.btnChatJumpToTeamChat);
        this.jumpToTeamChatIcon.setOnClickListener(this);
        String contentDescription = getString(AppResources.string.zm_tab_content_team_chat_419860) + " " + getString(AppResources.string.zm_sip_sms_session_member_item_detail_desc_137657);
        this.jumpToTeamChatIcon.setContentDescription(contentDescription);
        this.moderationView = headerView.findViewById(AppResources.ViewIds.txtModeration);
        if (this.moderationView != null) {
            this.moderationView.setVisibility(ConfContextHolder.INSTANCE.a().f().h().isMyDlpEnabled() ? View.VISIBLE : View.GONE);
        }
        checkInTeamChat();
        updateModerationVisibility();
        return headerView;
    }

    @Override
    public void bindItemViewHolder(@Nullable ChatMessageItem item, @NonNull ItemViewState itemViewState) {
        // When ChatStringIds.a(context, item) holds, binding stops here and the thread is not
        // opened.
        if (ChatStringIds.a(getContext(), item)) {
            return;
        }

        // Only thread items continue, and only while a presenter exists. sessionModel is set
        // together with the presenter in initThreadsPresenter, so it is non-null on this path.
        if (item != null && item.isThread) {
            if (this.threadsPresenter != null) {
                String sessionId = item.sessionId;
                // Unread info is taken from the presenter with the item's session, message id and
                // server time. The chatInputFragment.m5() call runs before the thread is opened.
                ThreadUnreadInfo threadUnreadInfo = threadsPresenter.getUnreadInfo(item.sessionId, item.messageId, item.serverSideTime);

                if (this.chatInputFragment != null) {
                    this.chatInputFragment.m5();
                }

                Intent data = new Intent();
                // FragmentReactionPolicy.a receives the session, message id, a zero time, an empty
                // Intent, the unread info and the request code 121. It is called only when
                // sessionModel.f(sessionId) holds.
                if (this.sessionModel.f(new String[]{sessionId})) {
                    FragmentReactionPolicy.a(this, sessionId, item.messageId, 0L, data, threadUnreadInfo, 121);
                }
            }
        }
    }

    /**
     * A null item is ignored. Any other item goes to the inherited onLongClickAddReaction with the
     * pressed view.
     */
    @Override
    public void onItemActionRequested(View v, @Nullable ChatMessageItem item) {
        if (item == null) {
            return;
        }
        onLongClickAddReaction(v, item);
    }

    /**
     * Route from the positive button of showMuteDialog into the private toggleNotification.
     */
    public static void toggleMuteFromDialog(MeetingThreadsFragment fragment, DialogInterface dialogInterface, int which) {
        fragment.toggleNotification(dialogInterface, which);
    }

    /**
     * Returns null, not an empty list, when there is no messenger, presenter or own buddy, when
     * the item is null, when menus are disabled, or when the session is unavailable. Example: a
     * type-0 message in state 2 that is not read-only, with a non-empty body and every flag
     * permitting, gets copy 21, quote 22, reply 6, edit 24 and coloured delete 75, then possible
     * chatapp entries, then bookmark 51 or 54, then task 69.
     */
    @Override
    @Nullable
    public ArrayList<ContextMenuItem> getContextMenuItems(@NonNull FragmentActivity ctx, @Nullable ChatMessageItem messageItem) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null || this.threadsPresenter == null) {
            return null;
        }
        ZoomBuddy zoomBuddy = zoomMessenger.getMyself();
        if (zoomBuddy == null) {
            return null;
        }

        if (messageItem == null) {
            return null;
        }

        if (!ChatStringIds.isMenuEnabled()) {
            return null;
        }

        if (!getMessengerInst().isSessionAvailable(messageItem.sessionId)) {
            return null;
        }

        String sessionId = messageItem.sessionId;
        // The list keeps the order of the add calls. So resend (72) always comes first when
        // present, and the bookmark and task entries always come after the type-specific ones.
        ArrayList<ContextMenuItem> menuItems = new ArrayList<>();
        // These three flags come from messageItem.messageState values 4, 1 and 6. While any of them is set,
        // each type branch below offers only the plain delete entry (id 78). Reply, edit and the
        // coloured delete (id 75) are left out.
        boolean isSendFailed = messageItem.messageState == 4;
        boolean isSending = messageItem.messageState == 1;
        boolean isSendPending = messageItem.messageState == 6;

        // Resend is offered for failed messages of any type except 44 and 91. Those two types fall
        // to the default case of the switch below, so a failed message of either type gets neither
        // resend nor delete.
        if (isSendFailed) {
            if (messageItem.messageType != 44 && messageItem.messageType != 91) {
                menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_mm_lbl_resend_message), 72));
            }
        }

        boolean canDelete = ChatStringIds.canDeleteMessage(messageItem, getMessengerInst());
        boolean canQuote = !messageItem.isQuoteDisabled();
        boolean canCopy = ChatStringIds.isCopyTextEnabled();
        boolean canOperate = ChatOptionProvider.getChatOption().isReplyAllowed(messageItem.senderJid);

        // isE2E is true for an encrypted message or when e2eGetMyOption() returns 2. This local
        // flag only shapes the edit rule. The bookmark check further down reads messageItem.isE2E
        // directly.
        boolean isE2E = messageItem.isE2E || zoomMessenger.e2eGetMyOption() == 2;

        boolean canEdit = ChatStringIds.canEditMessage(messageItem);

        switch (messageItem.messageType) {
            case 0:
            case 1:
            case 34:
            case 35:
            case 59:
            case 60:
                // Quote sits inside the copy check. Without copy permission or with an empty body,
                // neither copy nor quote is offered.
                if (canCopy && !TextUtils.isEmpty(messageItem.getMessageBody())) {
                    menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_mm_lbl_copy_text_137127), 21));
                    // A non-null anchor from getAnchorInfo for this session blocks quote here and
                    // edit below.
                    if (canQuote && MeetingMessengerHolder.getInstance().isRichTextEnable()
                            && this.threadsPresenter.getAnchorInfo(new String[]{sessionId}) == null
                            && MeetingMessengerHolder.getInstance().isCanPost(sessionId)) {
                        menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_mm_lbl_quote_text_268214), 22));
                    }
                }
                // If isReadOnly() is true, the message gets no delete, reply or edit entries, but copy,
                // quote and the chatapp entries can still be added.
                if (!messageItem.isReadOnly()) {
                    if (isSendFailed || isSending || isSendPending) {
                        menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_lbl_delete), 78));
                    } else {
                        if (canOperate && messageItem.isThread) {
                            menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_lbl_add_reply_88133), 6));
                        }
                        if (canEdit) {
                            // encrypted messages are editable only in some states
                            boolean isE2EModifyValid = isE2E && zoomMessenger.e2eGetCanEditMessage()
                                    && (messageItem.messageState == 7 || messageItem.messageState == 2 || messageItem.messageState == 3);
                            // Example: a non-encrypted message passes the first part of this test
                            // whatever its state. An E2E message in state 3 passes only when
                            // e2eGetCanEditMessage() is true; the same message in state 5 fails.
                            // Both also need no anchor for the session.
                            if ((!isE2E || isE2EModifyValid) && this.threadsPresenter.getAnchorInfo(new String[]{sessionId}) == null) {
                                menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_mm_lbl_edit_message_19884), 24));
                            }
                        }
                        if (canDelete) {
                            menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_lbl_delete), 75, getResources().getColor(AppResources.color.zm_v2_txt_desctructive)));
                        }
                    }
                }

                // Chatapp entries are added even for read-only and failed messages. They need a
                // MeetingSessionModel whose g() holds and an item that
                // ChatStringIds.supportsChatapp accepts.
                if (this.sessionModel instanceof MeetingSessionModel) {
                    MeetingSessionModel meetingSessionModel = (MeetingSessionModel) this.sessionModel;
                    if (ChatStringIds.supportsChatapp(messageItem) && meetingSessionModel.g()) {
                        appendChatappMenu(menuItems, messageItem);
                    }
                }
                break;
            // For this group, save (27) does not depend on isReadOnly(). It is added whenever the
            // message is not failed, sending or pending and a conference context exists.
            case 4:
            case 5:
            case 27:
            case 28:
            case 32:
            case 33:
                if (!isSendFailed && !isSending && !isSendPending) {
                    if (!messageItem.isReadOnly()) {
                        if (canOperate && messageItem.isThread) {
                            menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_lbl_add_reply_88133), 6));
                        }
                        if (canDelete) {
                            menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_lbl_delete), 75, getResources().getColor(AppResources.color.zm_v2_txt_desctructive)));
                        }
                    }
                    if (ConfContextHolder.INSTANCE.getConfContext() != null) {
                        menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_mm_btn_save_image), 27));
                    }
                } else if (!messageItem.isReadOnly()) {
                    menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_lbl_delete), 78));
                }
                break;
            // This group offers no copy, quote or edit. Otherwise it follows the text group's
            // reply/delete rules.
            case 2:
            case 3:
            case 10:
            case 11:
            case 45:
            case 46:
            case 56:
            case 57:
            case 76:
            case 77:
                // In this group, isReadOnly() ends the branch with no entries at all.
                if (messageItem.isReadOnly()) {
                    break;
                }
                if (isSendFailed || isSending || isSendPending) {
                    menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_lbl_delete), 78));
                } else {
                    if (canOperate && messageItem.isThread) {
                        menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_lbl_add_reply_88133), 6));
                    }
                    if (canDelete) {
                        menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_lbl_delete), 75, getResources().getColor(AppResources.color.zm_v2_txt_desctructive)));
                    }
                }
                break;
            // Types 83 and 84 never get reply. Only delete (78 or 75) can appear.
            case 83:
            case 84:
                if (messageItem.isReadOnly()) {
                    break;
                }
                if (isSendFailed || isSending || isSendPending) {
                    menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_lbl_delete), 78));
                } else {
                    if (canDelete) {
                        menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_lbl_delete), 75, getResources().getColor(AppResources.color.zm_v2_txt_desctructive)));
                    }
                }
                break;
            // Types 80 and 81 get at most a reply entry. The failed, sending and pending states
            // are not tested, and no delete is added.
            case 80:
            case 81:
                if (!messageItem.isReadOnly()) {

                    if (canOperate && messageItem.isThread) {
                        menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_lbl_add_reply_88133), 6));
                    }
                }

                break;
            default:
                break;
        }

        // The bookmark check uses the item's own isE2E flag, so the user's E2E option alone does
        // not hide it. threadsPresenter.h(item) chooses between remove-bookmark (54) and bookmark
        // (51).
        if (ChatStringIds.canBookmark(messageItem, getMessengerInst()) && !messageItem.isE2E) {
            if (this.threadsPresenter != null) {
                if (this.threadsPresenter.h(messageItem)) {
                    menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_mme_menu_bookmark_remove_274700), 54));
                } else {
                    menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_mme_menu_bookmark_274700), 51));
                }
            }
        }

        if (ChatStringIds.canCreateTask(messageItem.sessionId, messageItem.messageId)) {
            menuItems.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_mm_lbl_create_task_1001422), 69));
        }

        return menuItems;
    }

    /**
     * Returns null when there is no messenger, presenter or own buddy, or when the activity is not
     * a ZMActivity. Otherwise the MenuBuilder lists the file entries from the config built below.
     */
    @Override
    @Nullable
    public List<FileMenuItem> getFileContextMenuItems(@NonNull ChatMessageItem item, FragmentActivity fragmentActivity, @NonNull MMZoomFile zoomFile) {
        ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null || this.threadsPresenter == null) {
            return null;
        }

        ZoomBuddy myself = zoomMessenger.getMyself();

        if (myself == null) {
            return null;
        }
        String sessionId = item.sessionId;
        // When threadsPresenter.w().f(sessionId) holds, the buddy counts as active and the block
        // check is skipped. Otherwise a buddy that is not found, or whose account status is 0,
        // counts as active. Example: a known buddy with status 1 is inactive, so share to team
        // chat is off.
        boolean isMyFriend = this.threadsPresenter.w().f(new String[]{sessionId});
        boolean isBuddyActive;
        if (isMyFriend) {
            isBuddyActive = true;
        } else {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(sessionId);
            isBuddyActive = buddy == null || buddy.getAccountStatus() == 0;
        }

        boolean isBuddyBlocked = !isMyFriend && zoomMessenger.blockUserIsBlocked(sessionId);
        boolean canChat = getChatOption().getSessionOption(sessionId, isMyFriend).isForwardEnabled();
        // Share to team chat needs all four: an active buddy, not blocked, item.canForward(), and a chat
        // option that permits the session.
        boolean showShareToTeams = isBuddyActive && !isBuddyBlocked && item.canForward() && canChat;
        // Edit permission comes from sessionModel.h(), the starred and pinned flags from the
        // presenter's h and g, and the no-anchor flag from getAnchorInfo with an empty array.
        MenuConfig menuConfig = new MenuBuilderFactory(sessionId, this, item).setGroupChat(isMyFriend)
                .setCanEdit(this.sessionModel.h())
                .setStarred(this.threadsPresenter.h(item))
                .setPinned(this.threadsPresenter.g(item))
                .setWithoutAnchor(this.threadsPresenter.getAnchorInfo(new String[0]) == null)
                .setActionFilter(new Function1<ChatMessageItem, Boolean>() {
                    @NonNull
                    @Override
                    public Boolean invoke(ChatMessageItem chatMessageItem) {
                        // The presenter is read when the filter runs, not when the menu is built.
                        // If it is null by then, every item is filtered out.
                        ThreadsBodyPresenter presenter = MeetingThreadsFragment.this.threadsPresenter;
                        return presenter != null && presenter.j(chatMessageItem);
                    }
                })
                .setActionsEnabled(showShareToTeams);

        if (fragmentActivity instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) fragmentActivity;
            return new MenuBuilder(menuConfig).withSource(new MenuArgs.FileParams(item, zmActivity, zoomFile)).get();
        }
        return null;
    }

    public void onInputReady() {

    }

    /**
     * Any team-chat update sends the check-in request again. The answer is then handled as in
     * onCheckInTeamChatResult.
     */
    public void onTeamChatUpdated(ZMsgProtos.PMCTeamChatUpdatedInfo pMCTeamChatUpdatedInfo) {
        checkInTeamChat();
    }

    /**
     * selected true adds the reaction and false removes it. Nothing happens before web sign-on,
     * without an extra, without a messenger, during a stream conflict, or without a
     * ThreadDataProvider. The last argument to add and remove is the extra's custom emoji id.
     */
    @Override
    public void onMessageAction(View v, @Nullable ChatMessageItem item, @Nullable ChatItemExtra chatItemExtra, boolean selected) {
        if (item == null) {
            return;
        }

        if (!getMessengerInst().isWebSignedOn()) {
            Logger2.e(this.getLogTag(), "onClickReactionLabel before web sign on, ignore");
            return;
        }

        if (chatItemExtra == null) {
            return;
        }

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null || zoomMessenger.isStreamConflict()) {
            return;
        }
        ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
        if (threadDataProvider == null) {
            return;
        }
        // Reaction text source: item.displayText when it is non-empty and BuddyMetaHelper.hasDisplayBody accepts the item. Otherwise the text
        // is derived from getMessageBody(), and it stays empty if that is null.
        String info = "";
        if (!TextUtils.isEmpty(item.displayText) && BuddyMetaHelper.hasDisplayBody(item)) {
            info = item.displayText.toString();
        } else if (item.getMessageBody() != null) {
            info = TextFormatUtils.toPlainText(item.getMessageBody());
        }
        String emojiKey = "";

        // With no custom emoji id, the key is looked up from the extra's emoji through
        // getEmojiStrKey. With one, the extra's own emoji key is used.
        if (StringUtils.isEmpty(chatItemExtra.getCustomEmojiId())) {
            emojiKey = threadDataProvider.getEmojiStrKey(chatItemExtra.getEmoji());
        } else {
            emojiKey = chatItemExtra.getEmojiKey();
        }

        String errMsg = "";
        if (selected) {
            // BuddyMetaHelper.buildReactionNote builds the note text from the add/remove flag, the
            // message text, the key and the message type. The add path is tracked with codes 239
            // and 67, the removal with 364 and 67.
            String msg = BuddyMetaHelper.buildReactionNote(true, info, emojiKey, item.messageType);
            errMsg = threadDataProvider.addEmojiForMessage(item.sessionId, item.serverMessageId, emojiKey, msg, chatItemExtra.getCustomEmojiId());
            ConfContextHolder.INSTANCE.a().i().trackInMeetingChatInteract(239, 67);
        } else {
            String msg = BuddyMetaHelper.buildReactionNote(false, info, emojiKey, item.messageType);
            errMsg = threadDataProvider.removeEmojiForMessage(item.sessionId, item.serverMessageId, emojiKey, msg, chatItemExtra.getCustomEmojiId());
            ConfContextHolder.INSTANCE.a().i().trackInMeetingChatInteract(364, 67);
        }
        StringUtils.isEmpty(errMsg);
    }

    /**
     * Tapping a reaction chip toggles the current user's reaction. Taps are throttled per key and
     * per session. The toggle direction comes from isMentionedInMessage, adding past the reaction
     * limit shows a dialog instead, and on a non-empty error the presenter and the list view are
     * told.
     */
    @Override
    public void toggleEmojiReaction(View view, int adapterPosition, @NonNull ChatMessageItem item, @Nullable String threadId, @Nullable CharSequence key) {
        if (this.threadsPresenter == null) {
            return;
        }

        if (chatInputFragment != null && !chatInputFragment.canAddReaction(item)) {
            return;
        }

        if (key == null) {
            return;
        }

        Map<CharSequence, Long> clickMap = this.threadsPresenter.u(new String[]{item.sessionId});
        Long lastClickTime = clickMap.get(key);
        // Example: a tap at 10,000 ms is stored. A tap at 10,600 ms is 600 below 1000 and is
        // dropped without updating the stored time. A tap at 11,000 ms passes and stores 11,000.
        // The time is saved before the limit and messenger checks below, so a tap those checks
        // reject still blocks the next second.
        if (lastClickTime == null || System.currentTimeMillis() - lastClickTime >= 1000) {
            // allow click
            clickMap.put(key, Long.valueOf(System.currentTimeMillis()));
        } else {
            // ignore
            return;
        }

        // If isMentionedInMessage returns false, the emoji is added below; if it returns true, the
        // emoji is removed. isCancel is the inverse and is passed to the list animation call.
        boolean isReactionAllowed = isMentionedInMessage(item, key, threadId);
        boolean isCancel = !isReactionAllowed;
        // The limit dialog appears only when adding. Removing a reaction goes ahead even when the
        // item reports its limit reached.
        if (!isReactionAllowed && item.isReactionLimitReached()) {
            showReactionEmojiLimitDialog();
            return;
        }

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null || zoomMessenger.isStreamConflict()) {
            return;
        }
        ThreadDataProvider threadDataProvider = zoomMessenger.getThreadDataProvider();
        if (threadDataProvider == null) {
            return;
        }
        String info = "";
        if (!TextUtils.isEmpty(item.displayText) && BuddyMetaHelper.hasDisplayBody(item)) {
            info = item.displayText.toString();
        } else if (item.getMessageBody() != null) {
            info = TextFormatUtils.toPlainText(item.getMessageBody());
        }
        // Here the key comes from the tapped text through getEmojiStrKey, and threadId goes in the
        // last argument of add and remove.
        String emojiKey = threadDataProvider.getEmojiStrKey(key.toString());

        String errMsg = "";
        if (!isReactionAllowed) {
            String msg = BuddyMetaHelper.buildReactionNote(true, info, emojiKey, item.messageType);
            errMsg = threadDataProvider.addEmojiForMessage(item.sessionId, item.serverMessageId, emojiKey, msg, threadId);
            ConfContextHolder.INSTANCE.a().i().trackInMeetingChatInteract(239, 67);
        } else {
            String msg = BuddyMetaHelper.buildReactionNote(false, info, emojiKey, item.messageType);
            errMsg = threadDataProvider.removeEmojiForMessage(item.sessionId, item.serverMessageId, emojiKey, msg, threadId);
            ConfContextHolder.INSTANCE.a().i().trackInMeetingChatInteract(364, 67);
        }
        // Only a non-empty error message triggers these two steps: presenter.b(item, false), then
        // handleViewAction with the view, its position and isCancel.
        if (!StringUtils.isEmpty(errMsg)) {
            if (this.threadsPresenter != null) {
                this.threadsPresenter.b(item, false);
            }
            handleViewAction(view, adapterPosition, isCancel);
        }
    }

    /**
     * Phone-number links in messages get this menu through getPhoneNumberMenuItems in
     * createMessageMenuCallback. Example: an unrestricted number gives ids 1, 3, 2 in that order;
     * a restricted one gives 1, 2.
     */
    @NonNull
    public ArrayList<ContextMenuItem> buildCallMenu(@NonNull Context ctx, @NonNull String phone) {
        ArrayList<ContextMenuItem> dst = new ArrayList<>();
        dst.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_btn_call), 1));

        // Call (id 1) and copy (id 2) are always offered. Send message (id 3) sits between them
        // and appears only when AppContextBuilder.isRestrictedNumber(phone) is false.
        if (!AppContextBuilder.isRestrictedNumber(phone)) {
            dst.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_sip_send_message_117773), 3));
        }
        dst.add(new ContextMenuItem(ctx.getString(AppResources.string.zm_btn_copy), 2));
        return dst;
    }

    /**
     * True only when the restriction info is enabled and also marks an instant meeting.
     */
    public boolean isInstantMeeting() {
        ChatRestrictionInfo info = ServiceHub.getInstance().getChatRestrictionInfo();
        return info.isEnabled() && info.isInstantMeeting();
    }

    /**
     * Reads the current setting, writes its opposite, then redraws the icon. The dialog and which
     * arguments are not used.
     */
    private void toggleNotification(DialogInterface dialogInterface, int which) {
        boolean isMute = ChatNotificationSettings.c().d();
        ChatNotificationSettings.c().a(!isMute);
        updateMuteIcon();
    }

    /**
     * ChatappDataBinder.Options receives sessionModel's canSendFile, canSendImage and f results
     * for the message's session, plus the input fragment's reply message id. The binder's entries
     * are appended after the ones already in the list.
     */
    private void appendChatappMenu(List<ContextMenuItem> menuItems, ChatMessageItem messageItem) {
        Logger2.a(LOG_TAG, "CHATAPP bindChatappData begin: " + menuItems);
        boolean isGroup = this.sessionModel.canSendFile(new String[]{messageItem.sessionId});
        boolean isMuc = this.sessionModel.canSendImage(new String[]{messageItem.sessionId});
        // When no input fragment exists, no reply id is passed to the binder.
        String inputText = this.chatInputFragment != null ? this.chatInputFragment.getReplyMessageId() : null;
        menuItems.addAll(ChatappDataBinder.buildMenuItems(this.getMessengerInst(), messageItem, new ChatappDataBinder.Options(isGroup, isMuc, this.sessionModel.f(new String[]{messageItem.sessionId}), inputText)));
    }

    /**
     * Only command 156 is handled. The refresh is queued as an event task rather than run
     * directly, and true tells the UI listener the command was consumed.
     */
    public boolean onConfStatusChanged(@NonNull ConfStatusEvent event) {
        if (event.getCmd() != 156) {
            return false;
        }

        refreshChatList();
        return true;
    }

    /**
     * Does nothing while the fragment is not added. When notifications are on, the "on" image is
     * paired with the mute title as content description, which is the same title showMuteDialog
     * offers in that state; when off, the "off" image is paired with the unmute title.
     */
    public void updateMuteIcon() {
        if (!isAdded()) {
            return;
        }
        boolean isMute = ChatNotificationSettings.c().d();
        if (!isMute) {
            if (this.muteIcon != null) {
                muteIcon.setImageResource(AppResources.drawable.zm_ic_chat_notification_on);
                muteIcon.setContentDescription(getString(AppResources.string.zm_mute_chat_notification_title_118362));
            }
        } else {
            if (this.muteIcon != null) {
                muteIcon.setImageResource(AppResources.drawable.zm_ic_chat_notification_off);
                muteIcon.setContentDescription(getString(AppResources.string.zm_unmute_chat_notification_title_118362));
            }
        }
    }

    /**
     * A missing messenger, session or message also counts as deleted here, so quoting is refused
     * in all of those cases as well.
     */
    private boolean isMessageDeleted(@NonNull ChatMessageItem message) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        ZoomChatSession sessionById;
        ChatMessage zoomMessage = null;
        if (zoomMessenger != null && (sessionById = zoomMessenger.getSessionById(message.sessionId)) != null) {
            zoomMessage = sessionById.getMessageById(message.messageId);
        }

        return zoomMessage == null || zoomMessage.isNotExistThread() || zoomMessage.isDeletedThread();
    }

    public void updateModerationVisibility() {
        if (this.moderationView == null) {
            return;
        }
        this.moderationView.setVisibility(ConfContextHolder.INSTANCE.a().f().h().isMyDlpEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * The map from keys 1 to 20 to legal-notice strings is rebuilt on every resume and handed to
     * ChatStringIds.a. A null context returns first, since getString needs the fragment to be
     * attached.
     */
    @Override
    public void onResumeHook() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Map<Integer, String> linkTips = new HashMap<Integer, String>();
        linkTips.put(1, getString(AppResources.string.zm_meeting_chat_legal_normal_notice_859481));
        linkTips.put(2, getString(AppResources.string.zm_meeting_chat_legal_waiting_room_normal_notice_859481));

        linkTips.put(3, getString(AppResources.string.zm_meeting_chat_legal_cmc_notice_859481));
        linkTips.put(4, getString(AppResources.string.zm_meeting_chat_legal_archive_dm_notice_859481));
        linkTips.put(5, getString(AppResources.string.zm_meeting_chat_legal_archive_public_notice_859481));

        linkTips.put(6, getString(AppResources.string.zm_meeting_chat_legal_dlp_notice_859481));
        linkTips.put(7, getString(AppResources.string.zm_meeting_chat_legal_dlp_archive_dm_notice_859481));
        linkTips.put(8, getString(AppResources.string.zm_meeting_chat_legal_dlp_archive_public_notice_859481));

        linkTips.put(9, getString(AppResources.string.zm_legal_notice_question_chat_260953));

        linkTips.put(10, getString(AppResources.string.zm_legal_notice_question_chat_recording_260953));

        linkTips.put(11, getString(AppResources.string.zm_legal_notice_chat_archiving_with_direct_message_question_446221));
        linkTips.put(12, getString(AppResources.string.zm_legal_notice_chat_dlp_question_446221));

        linkTips.put(13, getString(AppResources.string.zm_legal_notice_chat_archiving_with_direct_message_cloud_recording_question_446221));

        linkTips.put(14, getString(AppResources.string.zm_legal_notice_chat_dlp_cloud_recording_question_446221));

        linkTips.put(15, getString(AppResources.string.zm_legal_notice_chat_dlp_without_direct_message_question_446221));
        linkTips.put(16, getString(AppResources.string.zm_legal_notice_chat_dlp_with_direct_message_cloud_recording_question_446221));

        linkTips.put(17, getString(AppResources.string.zm_meeting_chat_legal_btn_dlp_conflict_859481));
        linkTips.put(18, getString(AppResources.string.zm_meeting_chat_legal_btn_rec_dlp_conflict859481));
        linkTips.put(19, getString(AppResources.string.zm_meeting_chat_legal_btn_archive_dlp_conflict_859481));
        linkTips.put(20, getString(AppResources.string.zm_meeting_chat_legal_btn_rec_archive_dlp_conflict_859481));
        ChatStringIds.a(linkTips);
    }

    /**
     * Statuses 54 and 55 go to onUserStatusEvent and 50 to onUserEventLong, and all three report
     * handled. Any other status returns false to the nested listener.
     */
    public boolean onUserStatusChanged(int result, int status, long userId, int failcode) {
        Logger2.a(LOG_TAG, "onUserStatusChanged");
        switch (status) {
            case 54:
            case 55:
                onUserStatusEvent(result, status, userId, failcode);
                return true;
            case 50:
                onUserEventLong(userId);
                return true;
            default:
                return false;
        }
    }

    /**
     * Only command 18 is handled. It reports true even when no presenter exists to receive
     * onMessagesRead.
     */
    public boolean handleUsersStatusChanged(int confInstType, boolean isLargeGroup, int cmd, @NonNull List<Long> userIds) {
        Logger2.a(LOG_TAG, "onUsersStatusChanged, cmd = " + cmd);
        if (cmd != 18) {
            return false;
        }
        if (this.threadsPresenter != null) {
            this.threadsPresenter.onMessagesRead(confInstType, isLargeGroup, userIds);
        }
        return true;
    }

    public void onUserEventLong(long userId) {

    }

    public void onUserStatusEvent(int result, int status, long userId, int failcode) {

    }

    /**
     * The attendee item is written only when non-null. The send flag, the session id (possibly
     * null) and the messenger's announcement check for that session are always written.
     */
    public void putChatExtras(@NonNull Bundle bundle, @Nullable BaseAttendeeItem buddy, @Nullable String sessionId) {
        if (buddy != null) {
            bundle.putSerializable("EXTRA_CHAT_ITEM", buddy);
        }
        bundle.putBoolean("chat_send_enable", chatSendEnabled);
        bundle.putString("sessionId", sessionId);
        bundle.putBoolean("isAnnounceMent", getMessengerInst().isAnnouncement(sessionId));
    }

    /**
     * The task is queued under "sinkrefreshChatList". When it runs, it calls refreshThreadList
     * only if its target is a MeetingThreadsFragment.
     */
    private void refreshChatList() {
        getNonNullEventTaskManagerOrThrowException().push("sinkrefreshChatList", new EventTask("sinkrefreshChatList") {
            @Override
            public void run(@NonNull EventTarget eventTarget) {
                if ((eventTarget instanceof MeetingThreadsFragment)) {
                    ((MeetingThreadsFragment) eventTarget).refreshThreadList();
                }
            }
        });
    }

    /**
     * While fewer reminders exist than getMaxCount(), the remind-me sheet opens with the session's
     * current reminder type preselected, or 0 when none is set. Example: with a maximum of 10 and
     * 10 reminders, the limit message shows the number 10 instead.
     */
    @Override
    public void onMessageSelected(@NonNull ChatMessageItem item) {
        ReminderViewModel reminderViewModel = o3();
        if (reminderViewModel.getDataSource().getReminders().size() < reminderViewModel.getDataSource().getMaxCount()) {
            Integer remindType = reminderViewModel.getDataSource().getReminderType(StringUtils.safeString(item.sessionId), item.serverSideTime);
            Integer selectedType = remindType == null ? Integer.valueOf(0) : remindType;
            MeetingRemindMeSheetFragment.Companion.newInstance(item.sessionId, item.serverSideTime, selectedType)
                    .show(requireActivity().getSupportFragmentManager(), "RemindMeSheetFragment");
            return;
        }
        DialogUtils.showMessage(requireActivity(), getString(AppResources.string.zm_mm_reminders_max_limit_txt_285622, Integer.valueOf(reminderViewModel.getDataSource().getMaxCount())));
    }

    @Override
    public void onMessageItemInfo(@Nullable ChatMessageItem item) {
        ChatStringIds.d(item);
    }

    @Override
    public void initExtraViews() {

    }

    /**
     * A quote that passes the copy and deletion checks is logged and then handled by the parent's
     * p.
     */
    @Override
    public void p(@NonNull ChatMessageItem item) {
        // Quoting is refused with a toast when ChatStringIds.isCopyTextEnabled() is false or the message counts as
        // deleted.
        if (!ChatStringIds.isCopyTextEnabled() || isMessageDeleted(item)) {
            ToastUtils.a(AppResources.string.zm_meeting_chat_fail_to_quote_msg_521621, 0);
            return;
        }
        Logger2.a(LOG_TAG, "quoteMessage: " + ChatStringIds.isCopyTextEnabled());
        super.p(item);
    }

    /**
     * A null link or a missing messenger does nothing. Otherwise the sync request's boolean result
     * decides, in handleDeepLink, whether the error tip is shown.
     */
    @Override
    public void jumpToTeamChatByDeeplink(@Nullable String deeplink) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (deeplink != null && zoomMessenger != null) {
            boolean ret = zoomMessenger.pmcSyncMeetChatDeepLinkReq(deeplink);
            handleDeepLink(deeplink, ret);
            Logger2.e(getLogTag(), "jumpToTeamChatbyDeeplink, result: %b", ret);
        }
    }

    @Override
    public int getListLayoutId() {
        return 0;
    }

    /**
     * Returns false and shows the no-message tip under the title when chat, private chat or
     * threads are disabled, or when the link is marked invalid. The tip appears only if a sticker
     * picker was created.
     */
    public boolean handleDeepLink(@Nullable String deeplink, boolean deeplinkIsValid) {
        if (ChatStringIds.isChatDisabled() || ChatStringIds.isPrivateChatDisabled() || !ChatStringIds.isThreadEnabled() || !deeplinkIsValid) {
            showStickerTipText(titleView2, null, getResources().getString(AppResources.string.zm_deeplink_error_no_message_314719), false, true);
            return false;
        }
        return true;
    }

    /**
     * Starting an edit needs the edit check, a presenter, a server message id and an input
     * fragment. An encrypted item also needs chatInputFragment.V(true). The session's previous
     * item from m() has w1 cleared before the new item's w1 is set, so this path leaves at most
     * one item per session with w1 set.
     */
    @Override
    public void bindItem(@NonNull ChatMessageItem item) {
        if (ChatStringIds.canEditMessage(item)) {
            if (this.threadsPresenter != null && !StringUtils.isEmpty(item.serverMessageId) && this.chatInputFragment != null && (!item.isE2E || this.chatInputFragment.V(true))) {
                ChatMessageItem currentBookmark = this.threadsPresenter.m(new String[]{item.sessionId});
                if (currentBookmark != null && !StringUtils.isSameString(currentBookmark.serverMessageId, item.serverMessageId)) {
                    currentBookmark.w1 = false;
                    this.threadsPresenter.r(currentBookmark);
                }
                this.chatInputFragment.j(item);
                this.threadsPresenter.a(item, new String[]{item.sessionId});
                item.w1 = true;
                this.threadsPresenter.r(item);

                final String messageGuid = item.messageId;
                if (!TextUtils.isEmpty(messageGuid)) {
                    // After 300 ms the presenter is read again. If it has become null meanwhile,
                    // M(messageGuid) is skipped.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ThreadsBodyPresenter presenter = MeetingThreadsFragment.this.threadsPresenter;
                            if (presenter != null) {
                                presenter.M(messageGuid);
                            }
                        }
                    }, 300);
                }
            }
        }
    }

    /**
     * Only MessageItemTemplateJumpChannel is handled, and only while k() is non-null. An empty
     * channel id or a missing messenger does nothing. An unknown channel shows the
     * unable-to-access toast, a group opens through ChatSessionNavigator.a with false, and any
     * other session through the two-argument overload.
     */
    @Override
    @Nullable
    public MessageItemActionHandler createMessageItemCallback() {
        return new BackPressHandler(this) {
            @Override
            public void a(@Nullable MessageItemAction action, @NonNull MessageItemActionParam param) {
                if (k() == null) {
                    return;
                }
                if (action == MessageItemAction.MessageItemTemplateJumpChannel) {
                    String channelId = param.b();
                    if (!StringUtils.isEmpty(channelId)) {
                        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
                        if (zoomMessenger != null) {
                            ZoomChatSession sessionById = zoomMessenger.findSessionById(channelId);
                            if (sessionById == null) {
                                ToastUtils.a(AppResources.string.zm_mm_unable_access_session_639251);
                                return;
                            } else if (sessionById.isGroup()) {
                                ChatSessionNavigator.a(k(), channelId, false);
                                return;
                            } else {
                                ChatSessionNavigator.a(k(), channelId);
                                return;
                            }
                        }
                    }
                }

            }
        };
    }

    /**
     * Back ends the page through onInitialDataLoaded, mute opens the mute dialog, and the
     * team-chat icon calls ChatStringIds.a with the messenger. Any other view id is ignored.
     */
    @Override
    public void onClickView(@NonNull View view) {
        int id = view.getId();
        if (id == AppResources.ViewIds.btnBack) {
            onInitialDataLoaded();
            return;
        }
        if (id == AppResources.ViewIds.btnChatMute) {
            showMuteDialog();
            return;
        }
        if (id == AppResources.ViewIds.btnChatJumpToTeamChat) {
            ChatStringIds.a(getMessengerInst());
        }
    }

    /**
     * The parent's listeners are registered first. The four added here are skipped entirely when
     * listenerRegistry is null.
     */
    @Override
    public void registerListeners() {
        super.registerListeners();
        if (listenerRegistry != null) {
            listenerRegistry.register(new MessageStatusListener(this));
            listenerRegistry.register(new ReactionListener2(this));
            listenerRegistry.register(new ReminderListener(this, false));
            // A message in a session of the meeting chat changes that session's status (its subgroup row).
            listenerRegistry.register(new SimpleZoomMessengerUIListener() {
                @Override
                public boolean onIndicateMessageReceived(String session, String senderJid, String messageId) {
                    onSubchatStatusChanged(new SubchatStatusItem(session));
                    return false;
                }
            });
        }
    }

    @Override
    @NonNull
    public ConfChatUserListener createMessageFilter() {
        // A click on a message is passed to forwardToInput, which reaches the input fragment only
        // when it implements ChatInputMessageHandler.
        return new ConfChatUserListener(this) {
            @Override
            public void onMessageClicked(@Nullable ChatMessageItem item) {
                forwardToInput(item);
            }
        };
    }

    @Override
    @NonNull
    public ThreadMenuHelperBase createMessageMenuCallback() {
        return new ThreadMenuHelperBase(this, k3(), BuddyMetaHelper.getMenuOption(false)) {
            @Override
            public List<ContextMenuItem> getPhoneNumberMenuItems(@NonNull Context context, @NonNull String uri) {
                return buildCallMenu(context, uri);
            }

            // Only deep links are checked. They fail only when handleDeepLink's chat-setting
            // checks fail, since the link itself is passed as valid. Example: an ordinary web
            // link, or an empty string, returns true without any check.
            @Override
            public boolean a(@Nullable String link) {
                boolean isValid = true;
                if (!StringUtils.isEmpty(link) && getMessengerInst().isDeepLink(link)) {
                    isValid = handleDeepLink(link, true);
                }
                return isValid;
            }

            @Override
            public void onJumpToDeepLink(@Nullable String link) {
                jumpToTeamChatByDeeplink(link);
            }

            // This callback always answers true for isMeetingChat().
            @Override
            public boolean isMeetingChat() {
                return true;
            }
        };
    }

    @Override
    @NonNull
    public ChatOption getChatOption() {
        return ChatOptionProvider.getChatOption();
    }

    @Override
    @NonNull
    public MessengerInstance getMessengerInst() {
        // Every messenger access in this class goes through this singleton, except
        // getFileContextMenuItems, which calls MeetingMessengerHolder.getInstance() directly and
        // so gets the same instance.
        return MeetingMessengerHolder.getInstance();
    }

    @Override
    @NonNull
    public DeleteMessageConfirmDialog createDeleteConfirmDialog(@Nullable String channelId, String threadId) {
        return MeetingDeleteMessageConfirmDialog.newInstance(channelId, threadId);
    }

    @Override
    @NonNull
    public NavContext getNavContext() {
        return NavContextProvider.getNavContext();
    }

    /**
     * Does nothing without a messenger. The account id and group id are set on the request only
     * when non-empty, so either may be missing from what isPmcUserRelevantTeamChat receives.
     */
    public void checkInTeamChat() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZMsgProtos.PMCCheckInTeamChatReqParam.Builder builder = ZMsgProtos.PMCCheckInTeamChatReqParam.newBuilder();
        IDefaultConfContext confContext = ConfContextHolder.INSTANCE.getConfContext();
        String myZoomId;
        if (confContext != null && !StringUtils.isEmpty(myZoomId = confContext.getConfUserAccountId())) {
            builder.setMyAccountId(myZoomId);
        }

        String groupId = zoomMessenger.getZoomMeetPMCChannelID();
        if (!StringUtils.isEmpty(groupId)) {
            builder.setGroupId(groupId);
        }
        zoomMessenger.isPmcUserRelevantTeamChat(builder.build());
    }

    public void onChatMessagesUpdated() {

    }

    /**
     * Safe to call before initThreadsPresenter: with no presenter, nothing happens. The queued
     * task from refreshChatList ends up here.
     */
    public void refreshThreadList() {
        ThreadsBodyPresenter presenter = this.threadsPresenter;
        if (presenter != null) {
            presenter.d(false);
        }
    }

    /**
     * Returns false here. A subclass that returns true gets a sticker picker created in
     * createFooterView even without the account check.
     */
    public boolean isStickerPickerEnabled() {
        return false;
    }

    /**
     * Title, message and button text follow the current mute state: unmuted offers mute, muted
     * offers unmute. Nothing is shown without an activity. The positive button toggles through
     * toggleMuteFromDialog, and the cancel button leaves the state as it is.
     */
    public void showMuteDialog() {
        if (getActivity() == null) {
            return;
        }

        String title = "";
        String message = "";
        String action = "";
        boolean isMute = ChatNotificationSettings.c().d();
        if (!isMute) {
            title = getString(AppResources.string.zm_mute_chat_notification_title_118362);
            message = getString(AppResources.string.zm_mute_chat_notification_msg_316915);
            action = getString(AppResources.string.zm_mi_mute);

        } else {
            title = getString(AppResources.string.zm_unmute_chat_notification_title_118362);
            message = getString(AppResources.string.zm_unmute_chat_notification_msg_316915);
            action = getString(AppResources.string.zm_mi_unmute);
        }

        new ZmAlertDialog.AlertDialogBuilder(getActivity()).setTitle((CharSequence) title).setMessage(
                message).setCancelable(
                false).setPositiveButton(action, (dialog, which) -> toggleMuteFromDialog(this, dialog, which)).setNegativeButton(
                AppResources.string.zm_btn_cancel, (dialog, which) -> onCancelDialogClick(dialog, which)).create()
                .show();
    }

    /**
     * onViewCreated calls this each time a view is created. Reusing the listener with setTarget
     * keeps one listener object per fragment between unregisters.
     */
    public void registerUiCommandListener() {
        if (this.uiCommandListener == null) {
            this.uiCommandListener = new MeetingThreadsUiListener(this);
        } else {
            this.uiCommandListener.setTarget(this);
        }

        InnerMsgRegistrar.register(this, ZmUISessionType.Dialog, uiCommandListener, uiCommandTypes);
    }

    /**
     * onDestroyView calls this, so conference commands stop reaching the fragment once its view is
     * gone. Nulling the field makes the next register create a new listener.
     */
    public void unregisterUiCommandListener() {
        if (this.uiCommandListener != null) {
            InnerMsgRegistrar.unregister(this, ZmUISessionType.Dialog, uiCommandListener, uiCommandTypes);

            this.uiCommandListener = null;
        }
    }

    @Override
    public void onViewAttached(@NonNull View view) {
        ViewGroup scheduleTipLayout = view.findViewById(AppResources.ViewIds.schedule_tip_layout);
        if (scheduleTipLayout != null) {
            // The scheduled-message tip and banner are always hidden in meeting
            // chat.
            scheduleTipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewDetached(@NonNull View view) {
        ZMScheduledMessageBannerView bannerView = view.findViewById(AppResources.ViewIds.scheduled_message_banner_view);
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnchorMessageLoaded() {
    }

    @Override
    public void onSessionReady() {
    }

    /**
     * The back button also ends up here. The input fragment's z4() runs before
     * finishFragment(true).
     */
    @Override
    public void onInitialDataLoaded() {
        if (this.chatInputFragment != null) {
            this.chatInputFragment.z4();
        }
        finishFragment(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // z5() runs only on an input fragment that is already added.
        if (this.chatInputFragment != null && this.chatInputFragment.isAdded()) {
            this.chatInputFragment.z5();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme helper is applied to the activity that ActivityLocaleHelper finds for this
        // context, with both flags true.
        ActivityThemeHelper.apply(ActivityLocaleHelper.getActivity(requireContext()), true, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering after super means commands can no longer arrive for a view that is gone.
        // The nested listener also ignores them while the fragment is not added.
        unregisterUiCommandListener();
        if (this.threadsRecyclerView != null) {
            this.threadsRecyclerView.clearOnSingleTapListener();
        }

        // The sticker picker is dismissed only while it is showing.
        if (stickerPicker != null && stickerPicker.isShowing()) {
            stickerPicker.dismiss();
        }

    }

    @Override
    public void onKeyboardOpen() {
        super.onKeyboardOpen();
    }

    /** The page's observers hear the presenter's events while the page's view lives. */
    public void registerLiveDataObservers() {
        // Only a ChatSubgroupModel presenter is observed. Entries must be in liveDataObservers
        // before onViewCreated calls this; entries added later are not observed until the next
        // view is created.
        if (threadsPresenter instanceof ChatSubgroupModel) {
            for (Map.Entry<SessionLiveDataType, Observer<SessionLiveDataItem>> entry : liveDataObservers.entrySet()) {
                ((ChatSubgroupModel) threadsPresenter).getLiveData(entry.getKey())
                        .observe(getViewLifecycleOwner(), entry.getValue());
            }
        }
    }

    /** A subgroup session's status changed (its row is drawn again on a subgroup page). */
    public void onSubchatStatusChanged(@Nullable SubchatStatusItem statusItem) {
    }

    /** The page shows the session's threads. */
    public void setCurrentSession(@Nullable String sessionId) {
        // The session id is stored before refreshThreads runs, so the refresh and later reads of
        // sessionId see the same value.
        this.sessionId = sessionId;
        refreshThreads(sessionId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are attached first, then the check-in values are cleared with the same setters
        // that onCheckInTeamChatResult fills, and only then is the UI listener registered.
        registerLiveDataObservers();
        ConfContextHolder.INSTANCE.a().f().a(false);
        ConfContextHolder.INSTANCE.a().f().a((String) null);
        registerUiCommandListener();
    }

    /**
     * A new session always gets an input fragment. For an existing session with a presenter, no
     * input is created when an anchor exists (from the presenter or the "anchorMsg" argument),
     * when state is already saved, or when the chat option disallows forwarding. Without a
     * presenter these checks are skipped.
     */
    @Override
    public void openSession(@Nullable String sessionId, boolean isNewSession) {
        MMContentMessageAnchorInfo anchorMsg;
        if (isNewSession) {
            setCurrentSession(sessionId);
        }

        Logger2.b(getLogTag(), "initInputFragment ");
        if (!isNewSession && this.threadsPresenter != null) {
            anchorMsg = this.threadsPresenter.getAnchorInfo(new String[0]);
            if (anchorMsg == null) {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    anchorMsg = (MMContentMessageAnchorInfo) arguments.getSerializable("anchorMsg");
                }
            }

            if (anchorMsg != null) {
                Logger2.b(getLogTag(), "initInputFragment mAnchorMessageItem");
                return;
            } else if (isStateSaved()) {
                return;
            } else {
                Logger2.b(getLogTag(), "initInputFragment save");
                if (!getChatOption().getSessionOption(sessionId, this.threadsPresenter.w().f()).isForwardEnabled()) {
                    return;
                }
            }
        }

        // Without a fragment manager of type 2 the input fragment is not created at all, and the
        // earlier one, if any, is kept.
        FragmentManager fragmentManager = getFragmentManagerByType(2);
        if (fragmentManager == null) {
            Logger2.b(getLogTag(), "initInputFragment failed");
            return;
        }

        Bundle arguments = getArguments();
        boolean boolArg = arguments != null ? arguments.getBoolean("show_from_multi_task", false) : false;
        // The "show_from_multi_task" argument, false by default, decides which input fragment
        // FragmentReactionPolicy.a builds. It replaces any earlier chatInputFragment.
        this.chatInputFragment = FragmentReactionPolicy.a(boolArg);
        Logger2.b(getLogTag(), "initInputFragment here mChatInputFragment=" + this.chatInputFragment);
        if (this.chatInputFragment != null) {
            this.chatInputFragment.a(this);
            this.chatInputFragment.setOnChatInputListener(new OnChatInputListener() {
                @Override
                @Nullable
                public View a() {
                    return MeetingThreadsFragment.getBannerView(MeetingThreadsFragment.this);
                }

                @Override
                public void b(int deltaY) {
                }

                @Override
                public void a(int scrollHeight) {
                    scrollToPosition(MeetingThreadsFragment.this, scrollHeight);
                }
            });
            this.chatInputFragment.a(keyboardDetector);
        }

        // The attendee item passed in the page's own arguments is forwarded to the input
        // fragment's bundle through putChatExtras.
        BaseAttendeeItem myInfo = arguments != null ? (BaseAttendeeItem) arguments.getSerializable("EXTRA_CHAT_ITEM") : null;

        Bundle arg = new Bundle();
        this.chatSendEnabled = getArguments() == null || getArguments().getBoolean("chat_send_enable", true);
        putChatExtras(arg, myInfo, sessionId);
        if (this.chatInputFragment != null) {
            this.chatInputFragment.setArguments(arg);
            FragmentTransactionRunner runner = new FragmentTransactionRunner(fragmentManager);
            // The transaction runs configurePanel through applyPanelActions, so the new input
            // replaces the contents of panelActions at once.
            runner.a(transaction -> applyPanelActions(this, transaction));
        }
    }

    public void forwardToInput(@Nullable ChatMessageItem item) {
        MMChatInputFragment inputFragment = this.chatInputFragment;
        if (inputFragment == null || !(inputFragment instanceof ChatInputMessageHandler)) {
            return;
        }
        ChatInputMessageHandler impl = (ChatInputMessageHandler) inputFragment;
        impl.g(item);
    }

    @Override
    public void createTask(@NonNull ChatMessageItem item) {
        // The parent creates the task first. The tracking log is written only when the
        // channel-convert helper's d() holds.
        super.createTask(item);
        ChannelConvertHelper helper = ServiceHub.getInstance().getChannelConvertHelper();
        if (helper.d()) {
            helper.trackingChatCreateTaskLog();
        }
    }

    @Override
    @NonNull
    public String getLogTag() {
        return LOG_TAG;
    }

    /**
     * The fragment is reached through the inherited mRef reference. Each callback below returns
     * false when the reference or its fragment is gone, or when the fragment is not added, so
     * events arriving while the page is detached are dropped.
     */
    public static class MeetingThreadsUiListener extends UICmdListenerBase<MeetingThreadsFragment> {

        public MeetingThreadsUiListener(@NonNull MeetingThreadsFragment target) {
            super(target);
        }

        @Override
        public <T> boolean handleUICommand(@NonNull UICommand<T> uiCommand) {
            Logger2.a(MeetingThreadsFragment.LOG_TAG, "handleUICommand cmd=%s", uiCommand.toString());
            Reference temp = this.mRef;
            if (temp == null) {
                return false;
            }

            MeetingThreadsFragment fragment = (MeetingThreadsFragment) temp.get();
            if (fragment == null || !fragment.isAdded()) {
                return false;
            }

            ZmConfUICmdType type = uiCommand.getInfo().getCmdType();
            T data = uiCommand.getData();
            // Only CONF_CMD_STATUS_CHANGED carrying a ConfStatusEvent is passed on, and
            // onConfStatusChanged then accepts only command 156. Every other command returns
            // false.
            if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
                if (data instanceof ConfStatusEvent) {
                    return fragment.onConfStatusChanged((ConfStatusEvent) data);
                }
            }

            return false;
        }

        @Override
        public boolean onChatMessagesReceived(int sessionId, boolean arg1, @NonNull List<ChatMessageInfo> messages) {
            Reference temp = this.mRef;
            if (temp == null) {
                return false;
            }
            MeetingThreadsFragment threadsFragment = (MeetingThreadsFragment) temp.get();
            if (threadsFragment == null || !threadsFragment.isAdded()) {
                return false;
            }

            // The received messages are not passed on. onChatMessagesUpdated is called with no
            // arguments, and true is returned whenever the fragment is added.
            threadsFragment.onChatMessagesUpdated();
            return true;
        }

        @Override
        public boolean onUserEvents(int confInstType, boolean isLargeGroup, int eventType, @NonNull List<ChatMessageItem2> users) {
            Reference temp = this.mRef;
            if (temp == null) {
                return false;
            }
            MeetingThreadsFragment threadsFragment = (MeetingThreadsFragment) temp.get();
            if (threadsFragment == null || !threadsFragment.isAdded()) {
                return false;
            }

            return threadsFragment.onUserEventsReceived(confInstType, isLargeGroup, eventType, users);
        }

        @Override
        public boolean onUserStatusChanged(int result, int status, long userId, int failcode) {
            Logger2.a(MeetingThreadsFragment.LOG_TAG, "onUserStatusChanged");
            Reference temp = this.mRef;
            if (temp == null) {
                return false;
            }
            MeetingThreadsFragment threadsFragment = (MeetingThreadsFragment) temp.get();
            if (threadsFragment == null || !threadsFragment.isAdded()) {
                return false;
            }

            // The fragment's onUserStatusChanged decides the result: true for statuses 50, 54 and
            // 55, false otherwise.
            return threadsFragment.onUserStatusChanged(result, status, userId, failcode);
        }

        @Override
        public boolean onUsersStatusChanged(int confInstType, boolean isLargeGroup, int cmd, @NonNull List<Long> userIds) {
            Logger2.a(MeetingThreadsFragment.LOG_TAG, "onUsersStatusChanged");
            Reference temp = this.mRef;
            if (temp == null) {
                return false;
            }
            MeetingThreadsFragment threadsFragment = (MeetingThreadsFragment) temp.get();
            if (threadsFragment == null || !threadsFragment.isAdded()) {
                return false;
            }

            // The fragment's handleUsersStatusChanged decides the result: true only for command
            // 18.
            return threadsFragment.handleUsersStatusChanged(confInstType, isLargeGroup, cmd, userIds);
        }
    }
}
