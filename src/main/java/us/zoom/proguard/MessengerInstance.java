package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.webkit.MimeTypeMap;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.zmsg.ptapp.PresenceHelper;
import us.zoom.zmsg.ptapp.SubscribeNotifier;
import us.zoom.zmsg.ptapp.ZoomMessengerUIListenerMgr;
import us.zoom.zmsg.ptapp.callback.MentionGroupMgrUI;
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI;
import us.zoom.zmsg.ptapp.callback.ZoomGroupInvitationUI;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerGroupUI;
import us.zoom.zmsg.ptapp.callback.ZoomMessageTemplateUI;
import us.zoom.zmsg.ptapp.callback.ZoomNormalMessageSinkUI;
import us.zoom.zmsg.ptapp.mgr.EmbeddedFileIntegrationMgr;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatBotList;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessageTemplate;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.utils.AudioPlayerProxy;

/**
 * The messenger of a product line (the team chat's, the meeting chat's): the native messenger it runs
 * on and what it allows.
 */
public abstract class MessengerInstance {
    /** The callback sinks made for this messenger (see {@link ZoomUiComponent}). */
    private final Set<ZoomUiComponent> uiComponents = new CopyOnWriteArraySet<>();
    /** The screens listening to this messenger's callbacks. */
    private final ZoomMessengerUIListenerMgr messengerUIListenerMgr = new ZoomMessengerUIListenerMgr();
    /** Tells this messenger's screens that a contact request changed. */
    private final SubscribeNotifier subscribeNotifier = new SubscribeNotifier(messengerUIListenerMgr);
    @NonNull
    private final CustomEmojiConfig customEmojiConfig = new CustomEmojiConfig();

    /** This messenger's chat rules (what the user may do in its sessions). */
    @NonNull
    private final ChatOption chatOption = new ChatOption() {
        @NonNull
        @Override
        public MessengerInstance getMessengerInst() {
            return MessengerInstance.this;
        }
    };

    @NonNull
    public ChatOption getChatOption() {
        return chatOption;
    }

    /** The native messenger, or null while the user is not signed in to chat. */
    @Nullable
    public abstract ZoomMessenger getZoomMessenger();

    /** The name the core shows for this messenger's user; null when it has none. */
    @Nullable
    public native String getDisplayName();

    /** Whether the user is signed in to the web (the login app's state); false before sign-in. */
    public boolean isWebSignedOn() {
        LoginApp loginApp = SignServiceHelper.getInstance().findLoginApp();
        return loginApp != null && loginApp.isWebSignedOn();
    }

    public boolean hasZoomMessenger() {
        return getZoomMessenger() != null;
    }

    /** Whether chat is off for the user: no messenger, or the account disables it. */
    public boolean isIMDisabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null || messenger.isIMDisabled();
    }

    /** Keeps a callback sink made for this messenger; a sink registers once. */
    public void registerUiComponent(@NonNull ZoomUiComponent component) {
        uiComponents.add(component);
    }

    /** This messenger's contact list, made on first use. */
    @Nullable
    private ZMBuddySyncInstance buddySyncInstance;

    @NonNull
    public synchronized ZMBuddySyncInstance getBuddySyncInstance() {
        if (buddySyncInstance == null) {
            buddySyncInstance = new ZMBuddySyncInstance(this);
        }
        return buddySyncInstance;
    }

    /** The shared-space callbacks, made (with their native peer) on first use. */
    @Nullable
    private SharedSpaceHelperUI sharedSpaceHelperUI;

    @NonNull
    public synchronized SharedSpaceHelperUI getSharedSpaceHelperUI() {
        if (sharedSpaceHelperUI == null) {
            sharedSpaceHelperUI = new SharedSpaceHelperUI();
        }
        return sharedSpaceHelperUI;
    }

    /** This messenger's normal-message callbacks (history fetched from all sessions, original messages), made on first use. */
    @Nullable
    private ZoomNormalMessageSinkUI normalMessageSinkUI;

    @NonNull
    public synchronized ZoomNormalMessageSinkUI getNormalMessageSinkUI() {
        if (normalMessageSinkUI == null) {
            normalMessageSinkUI = new ZoomNormalMessageSinkUI(this);
        }
        return normalMessageSinkUI;
    }

    /** This messenger's bot message template callbacks, made on first use. */
    @Nullable
    private ZoomMessageTemplateUI messageTemplateUI;

    @NonNull
    public synchronized ZoomMessageTemplateUI getMessageTemplateUI() {
        if (messageTemplateUI == null) {
            messageTemplateUI = new ZoomMessageTemplateUI(this);
        }
        return messageTemplateUI;
    }

    /** This messenger's mention group change callbacks, made on first use. */
    @Nullable
    private MentionGroupMgrUI mentionGroupMgrUI;

    @NonNull
    public synchronized MentionGroupMgrUI getMentionGroupMgrUI() {
        if (mentionGroupMgrUI == null) {
            mentionGroupMgrUI = new MentionGroupMgrUI(this);
        }
        return mentionGroupMgrUI;
    }

    /** This messenger's channel-invitation callbacks (a deep link's channel preview), made on first use. */
    @Nullable
    private ZoomGroupInvitationUI groupInvitationUI;

    @NonNull
    public synchronized ZoomGroupInvitationUI getGroupInvitationUI() {
        if (groupInvitationUI == null) {
            groupInvitationUI = new ZoomGroupInvitationUI(this);
        }
        return groupInvitationUI;
    }

    /** This messenger's group callbacks (members added, a channel joined), made on first use. */
    @Nullable
    private ZoomMessengerGroupUI messengerGroupUI;

    @NonNull
    public synchronized ZoomMessengerGroupUI getMessengerGroupUI() {
        if (messengerGroupUI == null) {
            messengerGroupUI = new ZoomMessengerGroupUI(this);
        }
        return messengerGroupUI;
    }

    /** This messenger's contact-request callbacks (requests sent, accepted, deleted), made on first use. */
    @Nullable
    private ZoomMessengerExternalBuddyGroupUI externalBuddyGroupUI;

    @NonNull
    public synchronized ZoomMessengerExternalBuddyGroupUI getExternalBuddyGroupUI() {
        if (externalBuddyGroupUI == null) {
            externalBuddyGroupUI = new ZoomMessengerExternalBuddyGroupUI(this);
        }
        return externalBuddyGroupUI;
    }

    /** This messenger's presence subscriptions (the avatars on screen). */
    private final PresenceHelper presenceHelper = new PresenceHelper(this);

    @NonNull
    public PresenceHelper getPresenceHelper() {
        return presenceHelper;
    }

    /** Whether the user asked to be alerted when the buddy becomes available (the bell on the buddy's row). */
    public boolean isBuddyAlertOn(@Nullable String jid) {
        ZoomMessenger messenger = getZoomMessenger();
        if (messenger == null || jid == null) {
            return false;
        }
        List<String> buddies = messenger.queryAvailableAlertBuddyAll();
        return buddies != null && buddies.contains(jid);
    }

    /** The chat files of this messenger (null before sign-in or without the core). */
    @Nullable
    public MMFileContentMgr getFileContentMgr() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null ? null : messenger.getFileContentMgr();
    }

    /**
     * The chat file a page shows: the file at fileIndex of the message (messageXmppId of sessionId), or without
     * those, the file with web file id webFileId; null when the core knows none.
     */
    @Nullable
    public MMZoomFile getZoomFile(@Nullable String sessionId, @Nullable String messageXmppId, long fileIndex,
            @Nullable String webFileId) {
        MMFileContentMgr mgr = getFileContentMgr();
        if (mgr == null) {
            return null;
        }
        if (StringUtils.isEmpty(sessionId) || StringUtils.isEmpty(messageXmppId)) {
            return AppContextBuilder.findFile(mgr, webFileId, this);
        }
        ZoomFile file = mgr.getFileWithMsgIDAndFileIndex(sessionId, messageXmppId, fileIndex);
        return file == null ? null : MMZoomFile.initWithZoomFileAndDestroyZoomFile(file, mgr, this);
    }

    /** Whether this process runs a meeting (the meeting's chat uses the messenger there). */
    public boolean isInMeeting() {
        return ServiceHub.getInstance().getConfStatus().isInMeeting();
    }

    /** The messenger's type of a file by its extension: 7 a video (as the share page reads it), else the core's type. */
    public int getFileType(@Nullable String extension, @Nullable String fileName) {
        String ext = StringUtils.isEmpty(extension) ? FileUtils.getFileSuffix(fileName) : extension;
        String mimeType = ext == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.US));
        return FileUtils.isVideoMimeType(mimeType) ? 7 : resolveFileType(ext, mimeType);
    }

    /** The account's custom emoji (null without a messenger). */
    @Nullable
    public CustomEmojiMgr getCustomEmojiMgr() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null ? null : messenger.getCustomEmojiMgr();
    }

    /** The user's personal stickers (null before the message SDK runs). */
    @Nullable
    public MMPrivateStickerMgr getPrivateStickerMgr() {
        long handle = ZmMessageSDKMgr.INSTANCE.getMessageProvider().getMessageAppApi().getZoomPrivateStickerMgr();
        return handle == 0 ? null : new MMPrivateStickerMgr(handle);
    }

    /** Whether custom emojis go through the custom emoji service (else through the personal stickers). */
    @NonNull
    public CustomEmojiConfig getCustomEmojiConfig() {
        return customEmojiConfig;
    }

    /** The custom emoji service is on when the messenger has its manager. */
    public class CustomEmojiConfig {
        public boolean isEnabled() {
            return getCustomEmojiMgr() != null;
        }
    }

    /** The cloud drives linked to chat (null before the message SDK runs). */
    @Nullable
    public EmbeddedFileIntegrationMgr getEmbeddedFileIntegrationMgr() {
        long handle = ZmMessageSDKMgr.INSTANCE.getMessageProvider().getMessageAppApi().getEmbeddedFileIntegrationMgr();
        return handle == 0 ? null : new EmbeddedFileIntegrationMgr(handle);
    }

    /** The bot message templates of the messenger (markdown text, streamed replies); null before the message SDK runs. */
    @Nullable
    public ZoomMessageTemplate getZoomMessageTemplate() {
        long handle = ZmMessageSDKMgr.INSTANCE.getMessageProvider().getMessageAppApi().getZoomMessageTemplateHandle();
        return handle == 0 ? null : new ZoomMessageTemplate(handle);
    }

    /** The messenger's server searches (null before the message SDK runs). */
    @Nullable
    public SearchMgr getSearchMgr() {
        long handle = ZmMessageSDKMgr.INSTANCE.getMessageProvider().getMessageAppApi().getSearchMgr();
        return handle == 0 ? null : new SearchMgr(handle);
    }

    /** The scheduled channel meetings of the messenger (searches of a meeting's attendees). */
    @NonNull
    public ScheduleChannelMeetingMgrApi getScheduleChannelMeetingMgr() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getScheduleChannelMeetingMgrApi();
    }

    /** Whether emoji are on for the account's chats (off without a messenger). */
    public boolean isChatEmojiEnabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isChatEmojiEnabled();
    }

    /** Whether the account's voice messages are transcribed to text (off without a messenger). */
    public boolean isEnableAudioTranscriptToTxt() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.isEnableAudioTranscriptToTxt();
    }

    /** The player the chat's voice messages share (one sound at a time in the app). */
    @NonNull
    public AudioPlayerProxy getAudioPlayer() {
        return AudioPlayerProxy.getInstance();
    }

    /** The account's chat bots (apps); null without a messenger or when the core has none. */
    @Nullable
    public ZoomChatBotList getChatBotList() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null ? null : messenger.getChatBotList();
    }

    /** Whether the session is the chat of a meeting (a persistent meeting chat). */
    public boolean isPMCGroup(@Nullable String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(sessionId);
        return group != null && group.isPersistentMeetingGroup();
    }

    /** Whether the user may send messages to the meeting chat session (its group's send rule). */
    public boolean isPMCCanSendMessage(@Nullable String sessionId) {
        return getChatOption().getSessionOption(sessionId, true).canSendMessage();
    }

    /** Whether the session's messages are end-to-end encrypted. */
    public boolean isE2EChat(@Nullable String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && sessionId != null && messenger.e2eIsE2ESession(sessionId);
    }

    /** Whether the jid (a one-to-one session's id) is the signed-in user: the chat with oneself. */
    public boolean isMyself(@Nullable String jid) {
        ZoomMessenger messenger = getZoomMessenger();
        ZoomBuddy myself = messenger == null ? null : messenger.getMyself();
        return myself != null && jid != null && jid.equals(myself.getJid());
    }

    /** Whether the session is an announcement channel (only announcers post). */
    public boolean isAnnouncement(@Nullable String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(sessionId);
        return group != null && group.isBroadcast();
    }

    /** The chat may hold subgroups (sub chats): only a meeting's chat does. */
    public boolean isSubchatSupported() {
        return false;
    }

    /** Whether the session is a sub-chat of a meeting chat. */
    public boolean isSubCmcGroup(@Nullable String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(sessionId);
        return group != null && group.isSubCmc();
    }

    /** Whether the session is a channel too large for its whole member list to be loaded (members are searched). */
    public boolean isLargeGroup(@Nullable String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(sessionId);
        return group != null && group.isLargeChannel();
    }

    /** The group's member count as the core has it (0 for an unknown group). */
    public int getGroupMemberCount(@Nullable String groupId) {
        ZoomMessenger messenger = getZoomMessenger();
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(groupId);
        return group == null ? 0 : group.getTotalMemberCount();
    }

    /** The contact's downloaded picture on this device (null for an unknown jid or before it is fetched). */
    @Nullable
    public String getAvatarPath(@Nullable String jid) {
        ZoomMessenger messenger = getZoomMessenger();
        ZoomBuddy buddy = messenger == null ? null : messenger.getBuddyWithJID(jid);
        return buddy == null ? null : buddy.getLocalPicturePath();
    }

    @NonNull
    public ZoomMessengerUIListenerMgr getMessengerUIListenerMgr() {
        return messengerUIListenerMgr;
    }

    @NonNull
    public SubscribeNotifier getSubscribeNotifier() {
        return subscribeNotifier;
    }

    /** Minutes between two reports that the user is active (the account's setting; 0 = the app's default). */
    public int getActiveCheckIntervalMinutes() {
        return getZoomMessenger() == null ? 0 : getActiveCheckIntervalMinutesImpl();
    }

    /** Reports the user's active state (the app is in use) to the messenger's presence. */
    public void reportActiveState() {
        if (getZoomMessenger() != null) {
            reportActiveStateImpl();
        }
    }

    /** Whether the account restricts file actions (transfer, saving as a sticker, deleting). */
    public boolean isFileActionRestricted() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && messenger.getFileTransferRestriction() != 0;
    }

    /** Whether the account lets chat files be sent and received (the app's file transfer switch). */
    public boolean isFileTransferEnabled() {
        return !ZmMessageSDKMgr.INSTANCE.getMessageProvider().getMessageAppApi().isFileTransferDisabled();
    }

    /** Placeholder: whether the account keeps a host from sharing a meeting's assets into the chat; no line says where the core holds it, so no. */
    public boolean isSharingRestricted() {
        return false;
    }

    /** Whether saving images as personal stickers (custom emoji) is off for the account. */
    public boolean isCustomStickerDisabled() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null || !messenger.isCustomEmojiEditEnabled();
    }

    /** Whether the account lets users save chat videos to the device. */
    public boolean isSaveVideoEnabled() {
        return getZoomMessenger() != null && isSaveVideoEnabledImpl();
    }

    /** Whether the account lets users open chat files in other apps. */
    public boolean isOpenWithAppEnabled() {
        return getZoomMessenger() != null && isOpenWithAppEnabledImpl();
    }

    /** The messenger's file type for a file extension and MIME type (0 when it knows none). */
    public int resolveFileType(@Nullable String fileExt, @Nullable String mimeType) {
        if (getZoomMessenger() == null) {
            return 0;
        }
        return resolveFileTypeImpl(fileExt == null ? "" : fileExt, mimeType == null ? "" : mimeType);
    }

    /** Whether the signed-in chat user is a guest (not a member of the account's organization). */
    public boolean isGuest() {
        return getZoomMessenger() != null && isGuestImpl();
    }

    /** Whether the signed-in chat user belongs to an external organization. */
    public boolean isExternal() {
        return getZoomMessenger() != null && isExternalImpl();
    }

    /** Whether the account lets users save chat files (images, stickers, videos) to the device. */
    public boolean isSaveEnabled() {
        return getZoomMessenger() != null && isSaveEnabledImpl();
    }

    /** Whether the account's chat runs in JRTCM mode (the core's answer). */
    public boolean isJRTCM() {
        return getZoomMessenger() != null && isJRTCMImpl();
    }

    private native boolean isGuestImpl();

    private native boolean isExternalImpl();

    private native boolean isSaveEnabledImpl();

    private native boolean isJRTCMImpl();

    private native boolean isSaveVideoEnabledImpl();

    private native boolean isOpenWithAppEnabledImpl();

    private native int resolveFileTypeImpl(@NonNull String fileExt, @NonNull String mimeType);

    private native int getActiveCheckIntervalMinutesImpl();

    private native void reportActiveStateImpl();

    /** Whether the messenger holds the session (its messages can be acted on). */
    public boolean isSessionAvailable(@Nullable String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && sessionId != null && messenger.getSessionById(sessionId) != null;
    }

    /**
     * Placeholder: whether rich text (formatted messages, quotes) is on; the core's facade names no such switch, so
     * it answers off.
     */
    public boolean isRichTextEnable() {
        return false;
    }

    /** Whether the session is read-only: an archived channel. */
    public boolean isReadOnlySession(@Nullable String sessionId) {
        ZoomMessenger messenger = getZoomMessenger();
        ZoomGroup group = messenger == null ? null : messenger.getGroupById(sessionId);
        return group != null && group.isArchiveChannel();
    }

    /** Nothing can be sent or changed in a read-only (archived) session. */
    public boolean canPostInReadOnlySession() {
        return false;
    }

    /** Whether the user may post in the group (its send rule). */
    public boolean isCanPost(@Nullable String groupId) {
        return getChatOption().getSessionOption(groupId, true).canSendMessage();
    }

    /**
     * Opens a chat deep link of the given link type (DeepLinkMatcher's) through the messenger's deep-link handler;
     * false for an empty link.
     */
    public boolean openDeepLink(int linkType, @Nullable String link) {
        if (StringUtils.isEmpty(link)) {
            return false;
        }
        DeepLinkProvider.getInstance().getRepository(this).handleDeepLink(link);
        return true;
    }

    /** The link is one of the app's chat deep links. */
    public boolean isDeepLink(@Nullable String link) {
        return !StringUtils.isEmpty(link) && DeepLinkProvider.getInstance().getRepository(this).isZoomLink(link);
    }
}
