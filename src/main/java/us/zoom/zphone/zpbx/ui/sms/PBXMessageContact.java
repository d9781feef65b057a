package us.zoom.zphone.zpbx.ui.sms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.Serializable;
import java.util.Locale;

import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.StringUtils;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * One member of an SMS session as the SMS screens show it: the phone number, the name the phone
 * system gave it, and the chat contact (item) behind it when the member is a contact of this account.
 */
public class PBXMessageContact implements Serializable {
    @Nullable
    private String phoneNumber;
    /** Label of the number's kind ("Direct Number"), shown before the number; may be empty. */
    @Nullable
    private String numberType;
    @Nullable
    private ZmBuddyMetaInfo item;
    @Nullable
    private String displayName;
    @Nullable
    private String jid;
    /** Whom the session is forwarded to (the boss or call queue), for the own entry. */
    @Nullable
    private String forwardName;
    /** Who currently handles the session, for a delegated session. */
    @Nullable
    private String engagedName;
    private boolean isSelf;

    public PBXMessageContact(@Nullable String phoneNumber, @Nullable String numberType, @Nullable ZmBuddyMetaInfo item) {
        this.phoneNumber = phoneNumber;
        this.numberType = numberType;
        setItem(item);
    }

    public PBXMessageContact(@Nullable String phoneNumber, @Nullable ZmBuddyMetaInfo item) {
        this(phoneNumber, null, item);
    }

    /** A member as the core reports it; the contact is looked up by the member's jid. */
    @NonNull
    public static PBXMessageContact fromProto(@NonNull PhoneProtos.PBXMessageContact proto) {
        ZmBuddyMetaInfo buddy = null;
        String jid = proto.getJid();
        if (!StringUtils.isEmpty(jid)) {
            ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (messenger != null) {
                buddy = ZmBuddyMetaInfo.fromZoomBuddy(messenger.getBuddyWithJID(jid), ZoomMessengerHolder.getInstance());
            }
        }
        PBXMessageContact contact = new PBXMessageContact(proto.getPhoneNumber(), buddy);
        contact.setJid(jid);
        contact.setDisplayName(proto.getDisplayName());
        return contact;
    }

    /** A member as the core reports it, with the label of its number's kind (FeatureToggle.getNumberTypeLabel). */
    @NonNull
    public static PBXMessageContact fromProto(@NonNull PhoneProtos.PBXMessageContact proto, @Nullable String numberType) {
        PBXMessageContact contact = fromProto(proto);
        contact.numberType = numberType;
        return contact;
    }

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** The number as the user reads it (formatted for the account's region). */
    @Nullable
    public String getDisplayPhoneNumber() {
        return StringUtils.isEmpty(phoneNumber) ? phoneNumber : PhoneNumberFormatter.formatNumber(phoneNumber);
    }

    @Nullable
    public String getNumberType() {
        return numberType;
    }

    @Nullable
    public ZmBuddyMetaInfo getItem() {
        return item;
    }

    /** Setting a contact also takes its jid. */
    public void setItem(@Nullable ZmBuddyMetaInfo item) {
        this.item = item;
        if (item != null && !StringUtils.isEmpty(item.getJid())) {
            this.jid = item.getJid();
        }
    }

    @Nullable
    public String getJid() {
        return jid;
    }

    public void setJid(@Nullable String jid) {
        this.jid = jid;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(@Nullable String displayName) {
        this.displayName = displayName;
    }

    /** The name to show, falling back to the formatted number. */
    @NonNull
    public String getScreenName() {
        return getScreenName(true);
    }

    /**
     * The contact's name, else the name the phone system gave the member; when neither is known,
     * the formatted number if numberFallback, else "".
     */
    @NonNull
    public String getScreenName(boolean numberFallback) {
        if (item != null && !StringUtils.isEmpty(item.getScreenName())) {
            return item.getScreenName();
        }
        if (!StringUtils.isEmpty(displayName)) {
            return displayName;
        }
        return numberFallback ? StringUtils.safeString(getDisplayPhoneNumber()) : "";
    }

    /** The key a quick-search list sorts and indexes the contact by: its buddy's, else its screen name. */
    @NonNull
    public String getSortKey() {
        String key = item != null ? item.getSortKey() : null;
        return !StringUtils.isEmpty(key) ? key : getScreenName().toUpperCase(Locale.ROOT);
    }

    @Nullable
    public String getForwardName() {
        return forwardName;
    }

    public void setForwardName(@Nullable String forwardName) {
        this.forwardName = forwardName;
    }

    public void setEngagedName(@Nullable String engagedName) {
        this.engagedName = engagedName;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }
}
