package us.zoom.zmsg.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.belrozo.videobox.model.ZmBuddyExtendInfo;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.business.buddy.model.IZmBuddyMetaInfo;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.StringUtils;
import com.belrozo.videobox.ptapp.IMProtos;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * What a list row or title needs to know about a contact, copied from the messenger's {@link ZoomBuddy}
 * when the row is bound. Presence is not copied: it changes while the row shows, so it is read from
 * the messenger the info came from each time it is asked for.
 */
public class ZmBuddyMetaInfo implements Serializable, IZmBuddyMetaInfo {
    private static final long serialVersionUID = 1L;

    @Nullable
    private String jid;
    @Nullable
    private String screenName;
    @Nullable
    private String accountEmail;
    @Nullable
    private String avatarLocalPath;
    @Nullable
    private String signature;
    @Nullable
    private String robotCmdPrefix;
    @Nullable
    private String sortKey;
    private int accountStatus;
    private boolean isRobot;
    private boolean isSystemApp;
    private boolean isPersonalContact;
    private boolean isPending;
    private boolean isMyContact;
    private boolean isExternalUser;
    private boolean isRoomDevice;
    private boolean isZoomRoomContact;
    private boolean isAADContact;
    private boolean isZPAContact;
    private boolean isMyNote;
    private boolean isZoomUser;
    private boolean isPropertyInit;
    private boolean notInChannelMember;
    private boolean metaInfoFromMention;
    private boolean showInCommandPopupView;
    private boolean isMentionGroup;
    private boolean isNotInChannelDivider;
    private boolean isSharedGlobalDirectory;
    private boolean isPhoneGroupType;
    private boolean isVIPContactVCDisabled;
    private boolean isForceHidePresence;
    /** Known by e-mail only (no messenger contact): shown with the e-mail icon, selected by e-mail. */
    private boolean isExtendEmailContact;
    /** An e-mail invitation that is not answered yet. */
    private boolean isPendingEmailBuddy;
    /** A contact of the account's cloud address book (contacts integration). */
    private boolean isCloudContact;
    /** Found by the phone's directory (web) search, not in the messenger's contacts. */
    private boolean isFromWebSearch;
    @Nullable
    private DialContactType dialContactType;
    /** The messenger's classification of the contact (its buddy type). */
    private int contactType;
    /** The phone side of the contact (numbers, call barriers). */
    @Nullable
    private IBuddyExtendInfo buddyExtendInfo;
    /** The address-book entry a phone contact was built from (null for a messenger contact). */
    @Nullable
    private ZmContact contact;

    /** The messenger the contact was read from; not kept when the info is saved. */
    @Nullable
    private transient MessengerInstance messengerInst;

    public ZmBuddyMetaInfo() {
    }

    public ZmBuddyMetaInfo(@Nullable MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    /** Copies the contact's properties; null for a null buddy. */
    @Nullable
    public static ZmBuddyMetaInfo fromZoomBuddy(@Nullable ZoomBuddy buddy, @Nullable MessengerInstance messengerInst) {
        if (buddy == null) {
            return null;
        }
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo(messengerInst);
        info.setPropertyFromBuddy(buddy);
        return info;
    }

    /** An entry of the device's address book; its JID is "IMAddrBookItem" + the entry's id. Null for none. */
    @Nullable
    public static ZmBuddyMetaInfo fromContact(@Nullable ZmContact contact, @Nullable MessengerInstance messengerInst) {
        if (contact == null || contact == ZmContact.invalidInstance()) {
            return null;
        }
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo(messengerInst);
        info.jid = "IMAddrBookItem" + contact.contactId;
        info.screenName = contact.displayName;
        info.contact = contact;
        info.buddyExtendInfo = ZmBuddyExtendInfo.fromContact(contact);
        info.isPropertyInit = true;
        return info;
    }

    /**
     * A contact of the cloud address book. It is keyed by its app JID, else by its user id; a feed with
     * neither is no contact (null). A contact the messenger knows takes the buddy's properties,
     * else the feed's name and numbers.
     */
    @Nullable
    public static ZmBuddyMetaInfo fromCloudContactInfo(@Nullable IMProtos.CmmIntegrationContactFeed feed,
            @Nullable MessengerInstance messengerInst) {
        return fromCloudContactInfo(feed, messengerInst,
                messengerInst == null ? null : messengerInst.getZoomMessenger());
    }

    /** As {@link #fromCloudContactInfo(IMProtos.CmmIntegrationContactFeed, MessengerInstance)}, looked up in the given messenger. */
    @Nullable
    public static ZmBuddyMetaInfo fromCloudContactInfo(@Nullable IMProtos.CmmIntegrationContactFeed feed,
            @Nullable ZoomMessenger messenger) {
        return fromCloudContactInfo(feed, null, messenger);
    }

    @Nullable
    private static ZmBuddyMetaInfo fromCloudContactInfo(@Nullable IMProtos.CmmIntegrationContactFeed feed,
            @Nullable MessengerInstance messengerInst, @Nullable ZoomMessenger messenger) {
        if (feed == null) {
            return null;
        }
        String key = StringUtils.isEmpty(feed.getBuddyJID()) ? feed.getUserID() : feed.getBuddyJID();
        if (StringUtils.isEmpty(key)) {
            return null;
        }
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo(messengerInst);
        ZoomBuddy buddy = messenger == null || StringUtils.isEmpty(feed.getBuddyJID()) ? null
                : messenger.getBuddyWithJID(feed.getBuddyJID());
        if (buddy != null) {
            info.setPropertyFromBuddy(buddy);
        } else {
            info.jid = key;
            info.buddyExtendInfo = ZmBuddyExtendInfo.fromCloudContact(feed);
            info.isPropertyInit = true;
        }
        if (StringUtils.isEmpty(info.screenName)) {
            info.screenName = (feed.getFirstName() + " " + feed.getLastName()).trim();
        }
        info.isCloudContact = true;
        return info;
    }

    /** The peer of a contact request known by its name only (not, or not yet, a contact). */
    @NonNull
    public static ZmBuddyMetaInfo initContactRequestScreenNameItem(boolean isPending, @Nullable String screenName,
            @Nullable MessengerInstance messengerInst) {
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo(messengerInst);
        info.screenName = screenName;
        info.isPending = isPending;
        info.isPropertyInit = true;
        return info;
    }

    /** Someone invited by e-mail; the e-mail stands for the name until the invitation is accepted. */
    @NonNull
    public static ZmBuddyMetaInfo initItemFromEmail(boolean isPending, @Nullable String email,
            @Nullable MessengerInstance messengerInst) {
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo(messengerInst);
        info.accountEmail = email;
        info.screenName = email;
        info.isPending = isPending;
        info.isPendingEmailBuddy = isPending;
        info.isExtendEmailContact = true;
        info.isPropertyInit = true;
        return info;
    }

    /** The peer of a received contact request: its JID and e-mail, and its name (the e-mail when it has none). */
    @NonNull
    public static ZmBuddyMetaInfo initContactRequestJidEmailItem(boolean isPending, @Nullable String email,
            @Nullable String jid, @Nullable String screenName, @Nullable MessengerInstance messengerInst) {
        ZmBuddyMetaInfo info = new ZmBuddyMetaInfo(messengerInst);
        info.jid = jid;
        info.accountEmail = email;
        info.screenName = screenName == null || screenName.isEmpty() ? email : screenName;
        info.isPending = isPending;
        info.isPropertyInit = true;
        return info;
    }

    /** Fills the contact from the buddy of its jid; without one (a bare number) it gets empty phone details to hold its number. */
    public void updateFromBuddy(@Nullable ZoomBuddy buddy) {
        if (buddy != null) {
            setPropertyFromBuddy(buddy);
        } else if (buddyExtendInfo == null) {
            buddyExtendInfo = new ZmBuddyExtendInfo();
        }
    }

    private void setPropertyFromBuddy(@NonNull ZoomBuddy buddy) {
        jid = buddy.getJid();
        screenName = buddy.getScreenName();
        accountEmail = buddy.getEmail();
        avatarLocalPath = buddy.getLocalPicturePath();
        signature = buddy.getSignature();
        robotCmdPrefix = buddy.getRobotCmdPrefix();
        accountStatus = buddy.getAccountStatus();
        isRobot = buddy.isRobot();
        isSystemApp = buddy.isSystemApp();
        isPersonalContact = buddy.isPersonalContact();
        isPending = buddy.isPending();
        isExternalUser = buddy.isExternalContact();
        isRoomDevice = buddy.getIsRoomDevice();
        isZoomRoomContact = buddy.isZoomRoom();
        isZPAContact = buddy.isZPAContact();
        isZoomUser = true;
        contactType = buddy.getBuddyType();
        buddyExtendInfo = ZmBuddyExtendInfo.fromZoomBuddy(buddy);
        ZoomMessenger messenger = getZoomMessenger();
        if (messenger != null && jid != null) {
            isMyContact = messenger.isMyContact(jid);
            isAADContact = messenger.isAADContact(jid);
            ZoomBuddy myself = messenger.getMyself();
            isMyNote = myself != null && jid.equals(myself.getJid());
        }
        isPropertyInit = true;
    }

    @Nullable
    private ZoomMessenger getZoomMessenger() {
        return messengerInst == null ? null : messengerInst.getZoomMessenger();
    }

    /** The user has blocked the contact (the messenger's block list); false without a messenger or JID. */
    public boolean isBlocked() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger != null && jid != null && messenger.blockUserIsBlocked(jid);
    }

    /** The contact as the messenger holds it now, or null without a messenger or JID. */
    @Nullable
    public ZoomBuddy getBuddy() {
        ZoomMessenger messenger = getZoomMessenger();
        return messenger == null ? null : messenger.getBuddyWithJID(jid);
    }

    /** The contact's presence now (0 when it is not known). */
    public int getPresence() {
        ZoomBuddy buddy = getBuddy();
        return buddy == null ? 0 : buddy.getPresence();
    }

    /** The detail of the presence (in a meeting, on a call...) now; 0 when it is not known. */
    public int getPresenceStatus() {
        ZoomBuddy buddy = getBuddy();
        return buddy == null ? 0 : buddy.getPresenceStatus();
    }

    @Nullable
    public MessengerInstance getMessengerInst() {
        return messengerInst;
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    public void setJid(@Nullable String jid) {
        this.jid = jid;
    }

    @Nullable
    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(@Nullable String screenName) {
        this.screenName = screenName;
    }

    @Nullable
    public String getAccountEmail() {
        return accountEmail;
    }

    public void setAccoutEmail(@Nullable String accountEmail) {
        this.accountEmail = accountEmail;
    }

    @Nullable
    public String getAvatarLocalPath() {
        return avatarLocalPath;
    }

    /** The local path of the contact's picture (a list row updates it when the contact's picture changed). */
    public void setAvatarPath(@Nullable String avatarPath) {
        this.avatarLocalPath = avatarPath;
    }

    @Nullable
    public String getSignature() {
        return signature;
    }

    @Nullable
    public String getRobotCmdPrefix() {
        return robotCmdPrefix;
    }

    @Nullable
    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(@Nullable String sortKey) {
        this.sortKey = sortKey;
    }

    /** 0 for an active account; 1 deactivated, 2 deleted. */
    public int getAccountStatus() {
        return accountStatus;
    }

    /** A system app of the account (it has no presence). */
    public boolean isSystemApp() {
        return isSystemApp;
    }

    public boolean getIsRobot() {
        return isRobot;
    }

    public boolean isPersonalContact() {
        return isPersonalContact;
    }

    public boolean isPending() {
        return isPending;
    }

    public boolean isMyContact() {
        return isMyContact;
    }

    public boolean isExternalUser() {
        return isExternalUser;
    }

    /** The External label shows for an external contact whose account is active and who is not a bot. */
    public boolean isExternalUserForUi() {
        return isExternalUser && accountStatus == 0 && !isRobot;
    }

    public boolean getIsRoomDevice() {
        return isRoomDevice;
    }

    public boolean isZoomRoomContact() {
        return isZoomRoomContact;
    }

    public boolean isAADContact() {
        return isAADContact;
    }

    public boolean isZPAContact() {
        return isZPAContact;
    }

    /** The signed-in user's own entry (the note-to-self chat). */
    public boolean isMyNote() {
        return isMyNote;
    }

    public boolean getIsZoomUser() {
        return isZoomUser;
    }

    public void setIsZoomUser(boolean isZoomUser) {
        this.isZoomUser = isZoomUser;
    }

    public int getContactType() {
        return contactType;
    }

    @Nullable
    public IBuddyExtendInfo getBuddyExtendInfo() {
        return buddyExtendInfo;
    }

    @Nullable
    public ZmContact getContact() {
        return contact;
    }

    /** The id of the address-book entry the contact stands for (null for none). */
    public String getContactId() {
        return contact == null ? null : String.valueOf(contact.contactId);
    }

    public void setContact(@Nullable ZmContact contact) {
        this.contact = contact;
    }

    public boolean isFromWebSearch() {
        return isFromWebSearch;
    }

    public void setIsFromWebSearch(boolean isFromWebSearch) {
        this.isFromWebSearch = isFromWebSearch;
    }

    public boolean isFromPhoneContacts() {
        return contact != null;
    }

    public boolean isCloudContact() {
        return isCloudContact;
    }

    public boolean isPropertyInit() {
        return isPropertyInit;
    }

    public boolean ismIsExtendEmailContact() {
        return isExtendEmailContact;
    }

    public boolean isPendingEmailBuddy() {
        return isPendingEmailBuddy;
    }

    public boolean isNotInChannelMember() {
        return notInChannelMember;
    }

    public void setNotInChannelMember(boolean notInChannelMember) {
        this.notInChannelMember = notInChannelMember;
    }

    public boolean isMetaInfoFromMention() {
        return metaInfoFromMention;
    }

    public void setMetaInfoFromMention(boolean metaInfoFromMention) {
        this.metaInfoFromMention = metaInfoFromMention;
    }

    /** The slash commands the contact (a bot) offers; empty for a person or when the core gives none. */
    @NonNull
    public List<IMProtos.RobotCommand> getRobotCommands() {
        ZoomBuddy buddy = getBuddy();
        byte[] data = buddy == null ? null : buddy.getRobotCommandsData();
        if (data == null || data.length == 0) {
            return Collections.emptyList();
        }
        try {
            return IMProtos.RobotCommandList.parseFrom(data).getCommandsList();
        } catch (InvalidProtocolBufferException e) {
            return Collections.emptyList();
        }
    }

    /** An entry of the account's shared global directory (no presence of its own). */
    public boolean isSharedGlobalDirectory() {
        return isSharedGlobalDirectory;
    }

    /** A phone system group (a call queue or shared line group), not a person. */
    public boolean isPhoneGroupType() {
        return isPhoneGroupType;
    }

    /** A VIP contact whose presence the account's VIP settings keep from view. */
    public boolean isVIPContactVCDisabled() {
        return isVIPContactVCDisabled;
    }

    /** The row shows no presence for the contact whatever it is. */
    public boolean isForceHidePresence() {
        return isForceHidePresence;
    }

    /** A mention group (a named set of people mentioned together), not a person. */
    public boolean isMentionGroup() {
        return isMentionGroup;
    }

    public void setMentionGroup(boolean mentionGroup) {
        isMentionGroup = mentionGroup;
    }

    /** The divider row of the mention list above the people who are not in the channel, not a person. */
    public boolean isNotInChannelDivider() {
        return isNotInChannelDivider;
    }

    public void setNotInChannelDivider(boolean notInChannelDivider) {
        isNotInChannelDivider = notInChannelDivider;
    }

    public boolean isShowInCommandPopupView() {
        return showInCommandPopupView;
    }

    public void setShowInCommandPopupView(boolean showInCommandPopupView) {
        this.showInCommandPopupView = showInCommandPopupView;
    }

    /** Why the dial pad's search lists the contact: a recent call with it, or the callee of the call at hand. */
    public enum DialContactType {
        RECENTLY,
        ORIGINAL_CALLEE
    }

    @Nullable
    public DialContactType getDialContactType() {
        return dialContactType;
    }

    public void setDialContactType(@Nullable DialContactType dialContactType) {
        this.dialContactType = dialContactType;
    }

    public boolean isRecentDialContact() {
        return dialContactType == DialContactType.RECENTLY;
    }

    public boolean isOriginalCallee() {
        return dialContactType == DialContactType.ORIGINAL_CALLEE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ZmBuddyMetaInfo)) return false;
        ZmBuddyMetaInfo other = (ZmBuddyMetaInfo) o;
        if (jid != null) {
            return jid.equals(other.jid);
        }
        // Without a JID (a contact known by e-mail or name only) the e-mail and name tell it apart.
        return other.jid == null && Objects.equals(accountEmail, other.accountEmail)
                && Objects.equals(screenName, other.screenName);
    }

    @Override
    public int hashCode() {
        return jid != null ? jid.hashCode() : Objects.hash(accountEmail, screenName);
    }
}
