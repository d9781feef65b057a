package us.zoom.proguard;

import com.belrozo.videobox.ptapp.IMProtos;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.module.api.zoomtasks.IZoomTasksService;
import us.zoom.zimmsg.chats.MMJoinPublicChannelByPreviewFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.view.mm.TranslationLanguagesSheetFragment;
import us.zoom.zmsg.chatapp.summary.SummaryActionBottomSheetFragment;

/** Where the emoji helpers find the services they read: custom emoji, meeting emoji and meeting status. */
public class ServiceHub {
    public static final ServiceHub AccountHelper = new ServiceHub();
    /** The same hub, under the name the chat pages use. */
    public static final ServiceHub INSTANCE = AccountHelper;
    /** The same hub, under the name the online file viewer uses. */
    public static final ServiceHub Companion = AccountHelper;

    /** The hub, as Kotlin callers reach it (ServiceHub.AccountHelper.getInstance()). */
    public static final class AccountHelper {
        private AccountHelper() {
        }

        @NonNull
        public static ServiceHub getInstance() {
            return ServiceHub.getInstance();
        }
    }

    /** The account's optional features the phone pages ask about. */
    public static class FeatureOptions {
        /** Whether the user may create Tasks (asked of the tasks module; off without it). */
        public boolean isCreateZoomTasksEnabled() {
            IZoomTasksService service = ServiceLocator2.getInstance().getService(IZoomTasksService.class);
            return service != null && service.isCreateZoomTasksEnabled();
        }
    }

    /** Whether this process is in a meeting: the meeting process runs only for one. */
    public static class ConfStatus {
        public boolean isInMeeting() {
            return AppContextProvider.INSTANCE.get().getProcessInfo().getProcessType()
                    == AppContextProvider.PROCESS_TYPE_CONF;
        }
    }

    @NonNull
    private final CustomEmojiService customEmojiService = new CustomEmojiService();
    @NonNull
    private final ConfEmojiService confEmojiService = new ConfEmojiService(this);
    @NonNull
    private final ConfStatus confStatus = new ConfStatus();
    @NonNull
    private final OnlineFileViewerManager onlineFileViewerManager = new OnlineFileViewerManager();
    @NonNull
    private final TipsService tipsService = new TipsService();
    @NonNull
    private final FeatureOptions featureOptions = new FeatureOptions();
    /** The host activity's result runner; none while no host set one. */
    @Nullable
    private ActivityResultRunner activityResultRunner;
    @NonNull
    private final ActivityResultRunner noActivityResultRunner = new ActivityResultRunner() {
        @Override
        public void runActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        }

        @Override
        public boolean isAvailable() {
            return false;
        }
    };

    @NonNull
    public ServiceHub get() {
        return this;
    }

    /** The team chat's messenger. */
    @NonNull
    public MessengerInstance getMessenger() {
        return ZoomMessengerHolder.getInstance();
    }

    /** The hub, as the chat pages find their services (ServiceHub.INSTANCE.getServices()). */
    @NonNull
    public ServiceHub getServices() {
        return this;
    }

    /** The chat's link services. */
    @NonNull
    public LinkService getLinkService() {
        return new LinkService();
    }

    /** The account's settings the video message recorder asks about, on the same hub. */
    public ServiceHub getConfContext() {
        return this;
    }

    /** Video messages may be recorded over a virtual background: on a device able to run one. */
    public boolean isVirtualBackgroundEnabled() {
        return VirtualBackgroundFeature.Companion.isEnabled();
    }

    /** The hub, as the chat and phone pages find it (ServiceHub.getInstance()). */
    @NonNull
    public static ServiceHub getInstance() {
        return AccountHelper;
    }

    @NonNull
    public CustomEmojiService getCustomEmojiService() {
        return customEmojiService;
    }

    @NonNull
    public ConfEmojiService getConfEmojiService() {
        return confEmojiService;
    }

    /** The online file viewer's service, as the viewer page binds to it. */
    @NonNull
    public OnlineFileViewerManager getOnlineFileViewerManager() {
        return onlineFileViewerManager;
    }

    @NonNull
    public ConfStatus getConfStatus() {
        return confStatus;
    }

    /** The host activity sets its runner (null to clear it). */
    public void setActivityResultRunner(@Nullable ActivityResultRunner runner) {
        activityResultRunner = runner;
    }

    /** The runner the current host activity set; while none is set, one whose call does nothing. */
    @NonNull
    public ActivityResultRunner getActivityResultRunner() {
        ActivityResultRunner runner = activityResultRunner;
        return runner != null ? runner : noActivityResultRunner;
    }

    @NonNull
    private final PbxSessionService pbxSessionService = new PbxSessionService();
    @NonNull
    private final ChannelConvertHelper channelConvertHelper = new ChannelConvertHelper();
    @NonNull
    private final ChatRestrictionInfo chatRestrictionInfo = new ChatRestrictionInfo();
    @NonNull
    private final SearchFragmentNavigator searchNavigator = new SearchFragmentNavigator();

    /** The same hub, in the form the chat search pages call (ServiceHub.AccountHelper.getServiceProvider()). */
    @NonNull
    public ServiceHub getServiceProvider() {
        return this;
    }

    /** The same hub, in the form the chat's lists call to open a message (getMessageNavigator().commonJumpToMessage). */
    @NonNull
    public ServiceHub getMessageNavigator() {
        return this;
    }

    /** Opens the message's chat at the message (threadId and threadServerTime: its thread, when it is a comment). */
    public void commonJumpToMessage(@NonNull FragmentActivity activity, @Nullable String sessionId,
            @Nullable String messageId, long serverTime, @Nullable String threadId, long threadServerTime) {
        ChatNavigator.openAtMessage(sessionId, messageId, serverTime, threadId, threadServerTime);
    }

    /** The signed-in account (its settings), as the native bridge of the current SDK run answers it. */
    @NonNull
    public AccountService getAccountService() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAccountService();
    }

    /** The phone system's text-message sessions, for the chat search pages. */
    @NonNull
    public PbxSessionService getPbxSessionService() {
        return pbxSessionService;
    }

    @NonNull
    public ChannelConvertHelper getChannelConvertHelper() {
        return channelConvertHelper;
    }

    /** The meeting's side of the meeting chat. */
    @NonNull
    public ChatRestrictionInfo getChatRestrictionInfo() {
        return chatRestrictionInfo;
    }

    /** Opens the chat search filters' session and phone member pickers. */
    @NonNull
    public SearchFragmentNavigator getSearchNavigator() {
        return searchNavigator;
    }

    /** The device's address book, read again when it changes (its listeners hear it). */
    @NonNull
    public ContactManager2 getContactsCacheManager() {
        return ContactManager2.getInstance();
    }

    /** The same cache, in the form the chat list asks for it to sync the address book. */
    @NonNull
    public ContactManager2 getContactSyncer() {
        return getContactsCacheManager();
    }

    @NonNull
    private final CloudContactConfig cloudContactConfig = new CloudContactConfig();
    @NonNull
    private final SendPolicy sendPolicy = new SendPolicy();

    @NonNull
    private final ChatUserService userService = new ChatUserService();

    /** The signed-in user as the chat knows them (their own phone number). */
    @NonNull
    public ChatUserService getUserService() {
        return userService;
    }

    @NonNull
    public CloudContactConfig getCloudContactConfig() {
        return cloudContactConfig;
    }

    @NonNull
    private final CloudContactUiConfig cloudContactUiConfig = new CloudContactUiConfig();

    /** The account's customisation of the cloud contact pages. */
    @NonNull
    public CloudContactUiConfig getCloudContactUiConfig() {
        return cloudContactUiConfig;
    }

    @NonNull
    public SendPolicy getSendPolicy() {
        return sendPolicy;
    }

    /** Tips for the page in front (the chat pages register on resume). */
    @NonNull
    public TipsService getTipsService() {
        return tipsService;
    }

    @NonNull
    public FeatureOptions getFeatureOptions() {
        return featureOptions;
    }

    @NonNull
    private final MessengerUiService messengerUiService = new MessengerUiService();

    @NonNull
    public MessengerUiService getMessengerUiService() {
        return messengerUiService;
    }

    @NonNull
    private final AicUiContext aicUiContext = new AicUiContext();

    /** Where a screen registers its AI Companion context (the phone's in-call screen). */
    @NonNull
    public AicUiContext getAicUIContext() {
        return aicUiContext;
    }

    /** The AI Companion Plus page over a screen. */
    @NonNull
    public AicPlusHelper getAicPlusPage() {
        return AicPlusHelper.getInstance();
    }

    @NonNull
    private final HybridAppService hybridAppService = new HybridAppService();

    /** The hybrid apps (their resources preloaded by the core). */
    @NonNull
    public HybridAppService getHybridAppService() {
        return hybridAppService;
    }

    /** The same service, under the name the online file viewer asks for it. */
    @NonNull
    public HybridAppService getHybridService() {
        return hybridAppService;
    }

    @NonNull
    private final SelectContactsService selectContactsService = new SelectContactsService();

    /** The contacts module's pickers (contacts, recent sessions). */
    @NonNull
    public SelectContactsService getSelectContactsService() {
        return selectContactsService;
    }

    @NonNull
    private final ContactDialogService contactDialogService = new ContactDialogService();

    /** The contacts module's tablet dialogs. */
    @NonNull
    public ContactDialogService getContactDialogService() {
        return contactDialogService;
    }

    @NonNull
    private final SettingService settingService = new SettingService();

    /** The account's settings. */
    @NonNull
    public SettingService getSettingService() {
        return settingService;
    }

    /** The chat's message actions; while the chat set none, those below (jumps and channel previews only). */
    @Nullable
    private MessageActions messageActions;
    @NonNull
    private final MessageActions chatMessageActions = new MessageActions() {
        /** The summary's menu card ({"key", "title", "subMenu": its rows}): the summary's action sheet with the card's rows. */
        @Override
        public void showSummaryActionMenuDialog(@NonNull Fragment fragment, @NonNull String payload) {
            try {
                JSONObject card = new JSONObject(payload);
                SummaryActionBottomSheetFragment.show(fragment.getParentFragmentManager(), card.optString("subMenu"),
                        card.optString("key"), card.optString("title"));
            } catch (JSONException e) {
                Logger2.error("ServiceHub", "menu card is not JSON: %s", e.getMessage());
            }
        }

        /** The chat's translation setting: the language messages are translated to. */
        @Override
        public void navigateToTranslationSetting(@Nullable Fragment fragment) {
            if (fragment != null) {
                new TranslationLanguagesSheetFragment().show(fragment.getParentFragmentManager(),
                        TranslationLanguagesSheetFragment.TAG);
            }
        }

        /** Opens the message's chat at the message (a reply: in its thread). */
        @Override
        public void commonMsgListItemJumpToMessage(@NonNull FragmentActivity activity,
                @NonNull ChatMessageItem message, boolean fromPinHistory) {
            commonJumpToMessage(activity, message.sessionId, message.messageId, message.serverSideTime,
                    message.isThreadReply ? message.threadId : null, message.isThreadReply ? message.threadTime : 0);
        }

        /** Offers to join the channel the link previews (the join page asks the core for its preview). */
        @Override
        public void showJoinPublicChannelByPreview(@NonNull Fragment fragment,
                @Nullable IMProtos.PrevewGroupInfo previewInfo) {
            if (previewInfo != null && !StringUtils.isEmpty(previewInfo.getGroupID())) {
                MMJoinPublicChannelByPreviewFragment.showForGroup(fragment.getParentFragmentManager(), previewInfo.getGroupID());
            }
        }
    };

    /** The chat sets its message actions (null to clear them). */
    public void setMessageActions(@Nullable MessageActions actions) {
        messageActions = actions;
    }

    /** The message actions the chat set; while none is set, the team chat's own (chatMessageActions). */
    @NonNull
    public MessageActions getMessageActions() {
        MessageActions actions = messageActions;
        return actions != null ? actions : chatMessageActions;
    }
}
