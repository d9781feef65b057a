package us.zoom.zmsg.view.mm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.StringUtils;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/**
 * A contact as a row of the member and contact lists: its JID, the name shown (and the key it sorts by),
 * e-mail, avatar, and the contact record it was made from.
 */
public class MMBuddyItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The row's key (a contact's JID, or a group's id for a group row). */
    @Nullable
    private String itemId;
    @Nullable
    private String buddyJid;
    @Nullable
    private String screenName;
    @Nullable
    private String accountEmail;
    @Nullable
    private String avatar;
    @Nullable
    private String sortKey;
    private boolean isMySelf;
    private boolean isAuditRobot;
    private boolean isExtendEmailContact;
    @Nullable
    private ZmBuddyMetaInfo localContact;

    /** A row of a contact of the messenger; the contact record supplies the name and e-mail it has. */
    public MMBuddyItem(@Nullable MessengerInstance messengerInst, @Nullable ZoomBuddy buddy, @Nullable ZmBuddyMetaInfo meta) {
        this(meta);
        if (buddy != null) {
            buddyJid = buddy.getJid();
            if (StringUtils.isEmpty(screenName)) {
                screenName = buddy.getScreenName();
            }
            avatar = buddy.getLocalPicturePath();
            isAuditRobot = buddy.isAuditRobot();
        }
        if (localContact == null && buddy != null) {
            localContact = ZmBuddyMetaInfo.fromZoomBuddy(buddy, messengerInst);
        }
    }

    /** A row of a contact record alone. */
    public MMBuddyItem(@Nullable ZmBuddyMetaInfo meta) {
        localContact = meta;
        if (meta != null) {
            buddyJid = meta.getJid();
            screenName = meta.getScreenName();
            accountEmail = meta.getAccountEmail();
            avatar = meta.getAvatarLocalPath();
            isExtendEmailContact = meta.ismIsExtendEmailContact();
        }
    }

    /** A row of a messenger contact alone. */
    public MMBuddyItem(@NonNull ZoomBuddy buddy) {
        this(null, buddy, null);
    }

    @Nullable
    public String getItemId() {
        return itemId;
    }

    public void setItemId(@Nullable String itemId) {
        this.itemId = itemId;
    }

    @Nullable
    public String getBuddyJid() {
        return buddyJid;
    }

    public void setBuddyJid(@Nullable String buddyJid) {
        this.buddyJid = buddyJid;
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

    /** The local path of the contact's picture. */
    @Nullable
    public String getAvatar() {
        return avatar;
    }

    @Nullable
    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(@Nullable String sortKey) {
        this.sortKey = sortKey;
    }

    public boolean isMySelf() {
        return isMySelf;
    }

    public void setIsMySelf(boolean isMySelf) {
        this.isMySelf = isMySelf;
    }

    public boolean isAuditRobot() {
        return isAuditRobot;
    }

    /** Someone invited by e-mail who is not a contact yet. */
    public boolean ismIsExtendEmailContact() {
        return isExtendEmailContact;
    }

    /** The contact record the row was made from. */
    @Nullable
    public ZmBuddyMetaInfo getLocalContact() {
        return localContact;
    }
}
