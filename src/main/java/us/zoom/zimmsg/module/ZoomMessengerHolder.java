package us.zoom.zimmsg.module;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.component.sdk.messagesdk.sink.chat.ZmImUISink;
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.bridge.searchapp.ISearchAppService;
import us.zoom.proguard.AbstractAppService;
import us.zoom.proguard.BuddyEvent;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ZmEventBus;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.ZoomMessengerUIListenerBridge;
import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** The team chat's messenger: the native messenger the signed-in user chats with. */
public class ZoomMessengerHolder extends MessengerInstance {
    private static final ZoomMessengerHolder INSTANCE = new ZoomMessengerHolder();

    /** The team chat's search answers (the native IM sink's callbacks). */
    @NonNull
    private final IMCallbackUI imCallbackUI;

    @NonNull
    private final TabNavigator tabNavigator = new TabNavigator();

    private ZoomMessengerHolder() {
        // The team chat's screens hear the messenger's callbacks through this holder's listener manager.
        ZmMessengerUISink.INSTANCE.observe(new ZoomMessengerUIListenerBridge(this));
        imCallbackUI = new IMCallbackUI(this);
        ZmImUISink.INSTANCE.observe(imCallbackUI);
    }

    @NonNull
    public IMCallbackUI getIMCallbackUI() {
        return imCallbackUI;
    }

    @NonNull
    public static ZoomMessengerHolder getInstance() {
        return INSTANCE;
    }

    /** The messenger once the message SDK runs (the user signed in to chat); null before. */
    @Nullable
    @Override
    public ZoomMessenger getZoomMessenger() {
        return ZmMessageSDKMgr.INSTANCE.isInitialized() ? ZoomMessenger.getInstance() : null;
    }

    /** Who hears of contacts the user added here (the holder itself: see onAddBuddyByJid). */
    @NonNull
    public ZoomMessengerHolder getBuddyEventListener() {
        return this;
    }

    /** A contact request went to the contact of the jid: the contact lists redraw its row (a BuddyEvent on the app's event bus). */
    public void onAddBuddyByJid(@NonNull String jid) {
        ZmEventBus.getInstance().post(new BuddyEvent(jid));
    }

    /** Fills the contact's details from the messenger's buddy of its jid (see ZmBuddyMetaInfo.updateFromBuddy). */
    public void updateBuddyInfo(@NonNull ZmBuddyMetaInfo meta) {
        ZoomMessenger messenger = getZoomMessenger();
        meta.updateFromBuddy(messenger == null || meta.getJid() == null ? null : messenger.getBuddyWithJID(meta.getJid()));
    }

    /** The team chat's rules for reacting to messages. */
    @NonNull
    public ChatOption getReactionHelper() {
        return ChatOptionImpl.getInstance();
    }

    /** Whether the session is a channel bridged to another chat app by Mio. */
    public boolean isMioChannel(@Nullable String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(sessionId);
        return group != null && group.isUniversalChannelByMio();
    }

    /** Whether the user and the group's owner are in the same organization. */
    public boolean amISameOrgWithOwner(@Nullable String groupId) {
        ZoomMessenger messenger = getZoomMessenger();
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(groupId);
        String owner = group == null ? null : group.getGroupOwner();
        return owner != null && !owner.isEmpty() && messenger.isRealSameOrg(owner);
    }

    /** Whether the account forbids one-to-one chats (only group chats and channels). */
    public boolean isDirectMessageDisabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isDirectMessageDisabled();
    }

    /** Whether the account turns chat off (the messenger's answer; false without one). */
    public boolean isChatDisabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isChatDisabled();
    }

    /** Whether the messages of the chat with the contact are starred as a whole (false without a messenger). */
    public boolean isStarMessageSession(@Nullable String jid) {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && jid != null && messenger.isStarMessageSession(jid);
    }

    /** Whether the account forbids adding contacts (no add-contact entries, scanned contacts are not added). */
    public boolean isAddContactDisable() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isAddContactDisable();
    }

    /** Whether the app's main board (the native core) is up, as the main service tells it; false without that service. */
    public boolean isMainBoardInitialized() {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        return mainService != null && mainService.isMainBoardInitialized();
    }

    /** Whether the user may add new contacts: the messenger runs and the account allows adding contacts. */
    public static boolean isInviteSupported() {
        ZoomMessengerHolder inst = getInstance();
        return inst.getZoomMessenger() != null && !inst.isAddContactDisable();
    }

    /** Whether the search app is open: its page is bound to the search app service (bound from its onCreate to onDestroy). */
    public boolean isInSearchMode() {
        Object service = ServiceLocator2.getInstance().getService(ISearchAppService.class);
        return service instanceof AbstractAppService && ((AbstractAppService) service).getAppFragment() != null;
    }

    /** The local file of a group chat's composed avatar; null before the messenger runs. */
    @Nullable
    public String getMucIconPath(@Nullable String groupId) {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null || groupId == null ? null : messenger.generateMucIconPath(groupId);
    }

    /** Reactions reach a Mio-bridged channel only while the account holds the Mio licence. */
    public boolean isMioReactionEnabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isMioLicenseEnabled();
    }

    /** The shown name of the group chat with this session id; null when the messenger holds no such group. */
    @Nullable
    public String getGroupTitle(@Nullable Context context, @Nullable String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        ZoomGroup group = messenger == null || sessionId == null ? null : messenger.getGroupById(sessionId);
        return group == null ? null : group.getGroupDisplayName(context);
    }

    /** Opens what the chat tabs ask for (a clicked chat row's session). */
    @NonNull
    public TabNavigator getTabNavigator() {
        return tabNavigator;
    }
}
