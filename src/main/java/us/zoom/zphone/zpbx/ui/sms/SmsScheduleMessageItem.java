/*
 * Holds one scheduled SMS as a contacts list item. fromProto copies a PBXSmsScheduleMessage into a
 * new or reused item, sorts its attachments into image and other files, and builds a display
 * session name from the recipients. toScheduleMessageInfo turns an item into a Serializable
 * ScheduleMessageInfo that carries phone numbers and image paths instead of proto contacts. The
 * session name and owner name are computed when first needed and cached in fields. Name lookups go
 * through ZMPhoneSearchHelper and can start a search by number as a side effect. getSummary is a
 * static helper that turns text and an image count into a one-line summary.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.AttachmentItem;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.ISmsContactsItem;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;

/**
 * Fills the ISmsContactsItem role through its getContacts, getBuddyMetaInfo and setLabel
 * overrides.
 */
public class SmsScheduleMessageItem implements ISmsContactsItem {
    /**
     * These are the possible values of scheduleStatus as copied from the proto. No code in this
     * class reads these constants.
     */
    public static final int SCHEDULE_STATUS_0 = 0;
    public static final int SCHEDULE_STATUS_1 = 1;
    public static final int SCHEDULE_STATUS_2 = 2;
    public static final int SCHEDULE_STATUS_3 = 3;
    public static final int SCHEDULE_STATUS_4 = 4;

    @Nullable
    private String scheduleId;

    @Nullable
    private String sessionId;

    @Nullable
    private PhoneProtos.PBXMessageContact fromContact;

    /**
     * Holds the recipients from the proto. getBuddyMetaInfo and getToContact treat the first entry
     * as the one-to-one peer.
     */
    @Nullable
    private List<PhoneProtos.PBXMessageContact> toContacts;

    /**
     * fromProto assigns this after building the session name. When it is null, getOwnerName falls
     * back to fromContact.
     */
    @Nullable
    private PhoneProtos.PBXMessageContact ownerContact;

    @Nullable
    private String description;

    @Nullable
    private String text;
    private long createTime;
    private long updatedTime;
    private int scheduleStatus;
    private int scheduleCode;

    /**
     * Caches the display name. fromProto resets it to null before rebuilding it, and
     * getSessionName rebuilds it while it is empty.
     */
    @Nullable
    private String sessionName;

    @Nullable
    private String ownerName;

    @Nullable
    private String label;

    /**
     * fromProto and toScheduleMessageInfo never fill this field; only setScheduleMessageInfo
     * assigns it.
     */
    @Nullable
    private ScheduleMessageInfo scheduleMessageInfo;

    @Nullable
    private String scheduleTimeZone;

    @Nullable
    private String scheduleTimeString;
    private long scheduleUTCTime;

    /**
     * fromProto replaces both attachment lists with fresh ones on every call. The getters create
     * an empty list when the field is null, so callers never receive null.
     */
    @Nullable
    private List<AttachmentItem> imageFiles;

    @Nullable
    private List<AttachmentItem> otherFiles;

    @Nullable
    private PhoneProtos.PBXExtension forward;

    /**
     * A flat snapshot of a schedule made of strings, string lists, primitives and flags;
     * toScheduleMessageInfo builds it from an item. serialVersionUID is fixed at 1, so changing
     * the fields affects reading instances serialized earlier.
     */
    public static class ScheduleMessageInfo implements Serializable {
        private static final long serialVersionUID = 1;

        @Nullable
        private String scheduleId;

        @Nullable
        private String sessionId;

        @Nullable
        private List<String> toContactNumberList;

        @Nullable
        private String fromContactNumber;

        @Nullable
        private String scheduleTimeString;

        @Nullable
        private String scheduleTimeZone;

        @Nullable
        private List<String> imagePathList;

        @Nullable
        private String text;
        private long scheduleUTCTime;
        /**
         * Defaults to false; toScheduleMessageInfo leaves it unset.
         */
        private boolean isIgnoreFileUpdate = false;
        /**
         * toScheduleMessageInfo sets this from whether the image list is non-empty, so files in
         * the other list do not count.
         */
        private boolean isContainsFile;

        @Nullable
        public String getFromContactNumber() {
            return this.fromContactNumber;
        }

        @Nullable
        public List<String> getImagePathList() {
            return this.imagePathList;
        }

        @Nullable
        public String getScheduleId() {
            return this.scheduleId;
        }

        @Nullable
        public String getScheduleTimeString() {
            return this.scheduleTimeString;
        }

        @Nullable
        public String getScheduleTimeZone() {
            return this.scheduleTimeZone;
        }

        public long getScheduleUTCTime() {
            return this.scheduleUTCTime;
        }

        @Nullable
        public String getSessionId() {
            return this.sessionId;
        }

        @Nullable
        public String getText() {
            return this.text;
        }

        @Nullable
        public List<String> getToContactNumberList() {
            return this.toContactNumberList;
        }

        public boolean isContainsFile() {
            return this.isContainsFile;
        }

        public boolean isIgnoreFileUpdate() {
            return this.isIgnoreFileUpdate;
        }

        public void setContainsFile(boolean isContainsFile) {
            this.isContainsFile = isContainsFile;
        }

        public void setFromContactNumber(@Nullable String fromContactNumber) {
            this.fromContactNumber = fromContactNumber;
        }

        public void setIgnoreFileUpdate(boolean isIgnoreFileUpdate) {
            this.isIgnoreFileUpdate = isIgnoreFileUpdate;
        }

        public void setImagePathList(@Nullable List<String> imagePathList) {
            this.imagePathList = imagePathList;
        }

        public void setScheduleId(@Nullable String scheduleId) {
            this.scheduleId = scheduleId;
        }

        public void setScheduleTimeString(@Nullable String scheduleTimeString) {
            this.scheduleTimeString = scheduleTimeString;
        }

        public void setScheduleTimeZone(@Nullable String scheduleTimeZone) {
            this.scheduleTimeZone = scheduleTimeZone;
        }

        public void setScheduleUTCTime(long scheduleUTCTime) {
            this.scheduleUTCTime = scheduleUTCTime;
        }

        public void setSessionId(@Nullable String sessionId) {
            this.sessionId = sessionId;
        }

        public void setText(@Nullable String text) {
            this.text = text;
        }

        public void setToContactNumberList(@Nullable List<String> toContactNumberList) {
            this.toContactNumberList = toContactNumberList;
        }
    }

    @Override
    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public void setOwnerName(@Nullable String ownerName) {
        this.ownerName = ownerName;
    }

    public void setScheduleId(@Nullable String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setScheduleTimeString(@Nullable String scheduleTimeString) {
        this.scheduleTimeString = scheduleTimeString;
    }

    public void setScheduleTimeZone(@Nullable String scheduleTimeZone) {
        this.scheduleTimeZone = scheduleTimeZone;
    }

    /**
     * The contact list reported to ISmsContactsItem holds the recipients only and never includes
     * the sender.
     */
    @Override
    @Nullable
    public List<PhoneProtos.PBXMessageContact> getContacts() {
        return this.toContacts;
    }

    @Nullable
    public PhoneProtos.PBXMessageContact getOwnerContact() {
        return this.ownerContact;
    }

    /**
     * Creates and stores an empty list when the field is null, so items a caller adds to the
     * returned list stay on this item.
     */
    @NonNull
    public List<AttachmentItem> getImageFiles() {
        if (this.imageFiles == null) {
            this.imageFiles = new ArrayList<>();
        }
        return this.imageFiles;
    }

    @NonNull
    public List<AttachmentItem> getOtherFiles() {
        if (this.otherFiles == null) {
            this.otherFiles = new ArrayList<>();
        }
        return this.otherFiles;
    }

    @Nullable
    public PhoneProtos.PBXExtension getForward() {
        return this.forward;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getUpdatedTime() {
        return this.updatedTime;
    }

    /**
     * Walks messenger, then self buddy, then jid, and returns null as soon as one link is missing.
     */
    @Nullable
    private String getMyJid() {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return null;
        }
        return myself.getJid();
    }

    @Nullable
    public String getLabel() {
        return this.label;
    }

    /**
     * Always builds a fresh item, because it passes null as the item to reuse.
     */
    @NonNull
    public static SmsScheduleMessageItem fromProto(@NonNull PhoneProtos.PBXSmsScheduleMessage message) {
        return fromProto(message, null);
    }

    public long getScheduleUTCTime() {
        return this.scheduleUTCTime;
    }

    public int getScheduleStatus() {
        return this.scheduleStatus;
    }

    public int getScheduleCode() {
        return this.scheduleCode;
    }

    public void setScheduleUTCTime(long scheduleUTCTime) {
        this.scheduleUTCTime = scheduleUTCTime;
    }

    /**
     * Returns the cache without building it, so the result may be null or empty where
     * getSessionName would compute a name.
     */
    @Nullable
    public String getCachedSessionName() {
        return this.sessionName;
    }

    /**
     * Rebuilds on every call while the cache is empty. With no recipients buildSessionName leaves
     * the cache null, and when no contact has a name or number it stores "", so in both cases the
     * build is repeated on the next call.
     */
    @Nullable
    public String getSessionName() {
        if (TextUtils.isEmpty(this.sessionName)) {
            buildSessionName();
        }
        return this.sessionName;
    }

    @Nullable
    public String getScheduleId() {
        return this.scheduleId;
    }

    @Nullable
    public PhoneProtos.PBXMessageContact getFromContact() {
        return this.fromContact;
    }

    @Nullable
    public String getScheduleTimeString() {
        return this.scheduleTimeString;
    }

    @Nullable
    public String getScheduleTimeZone() {
        return this.scheduleTimeZone;
    }

    @Nullable
    public ScheduleMessageInfo getScheduleMessageInfo() {
        return this.scheduleMessageInfo;
    }

    @Nullable
    public String getDescription() {
        return this.description;
    }

    @Nullable
    public String getSessionId() {
        return this.sessionId;
    }

    @Nullable
    public String getText() {
        return this.text;
    }

    /**
     * Resolves the name from ownerContact, or from fromContact when no owner is set, and caches
     * it. An empty result is tried again on the next call.
     */
    @Nullable
    public String getOwnerName() {
        if (StringUtils.isEmpty(this.ownerName)) {
            PhoneProtos.PBXMessageContact owner = this.ownerContact;
            this.ownerName = FeatureToggle.getContactName(false, owner == null ? this.fromContact : owner);
        }
        return this.ownerName;
    }

    public void setScheduleMessageInfo(@Nullable ScheduleMessageInfo scheduleMessageInfo) {
        this.scheduleMessageInfo = scheduleMessageInfo;
    }

    /**
     * Replaces the built name. A later fromProto call clears it and builds it again.
     */
    public void setSessionName(@NonNull String sessionName) {
        this.sessionName = sessionName;
    }

    public void setSessionId(@Nullable String sessionId) {
        this.sessionId = sessionId;
    }

    public void setText(@Nullable String text) {
        this.text = text;
    }

    /**
     * Looks up a buddy for the first recipient only, and only when FeatureToggle.canSearchBuddy
     * accepts its number type. If no buddy is found and the contact has a phone number but no jid,
     * it calls doAADContactWebSearchByNumber and still returns null on this call.
     */
    @Override
    @Nullable
    public ZmBuddyMetaInfo getBuddyMetaInfo() {
        PhoneProtos.PBXMessageContact contact;
        // The condition assigns contact inline, and evaluation stops at the first test that fails,
        // so get(0) runs only on a non-empty list.
        if (CollectionUtils.isEmpty(this.toContacts) || (contact = this.toContacts.get(0)) == null || !FeatureToggle.canSearchBuddy(contact.getNumberType())) {
            return null;
        }
        ZMPhoneSearchHelper searchHelper = ZMPhoneSearchHelper.getInstance();
        ZmBuddyMetaInfo buddy = searchHelper.getBuddyByNumberAndJid(contact.getJid(), contact.getPhoneNumber(), false);
        if (buddy == null && StringUtils.isEmpty(contact.getJid()) && !StringUtils.isEmpty(contact.getPhoneNumber())) {
            searchHelper.doAADContactWebSearchByNumber(contact.getPhoneNumber());
        }
        return buddy;
    }

    @Nullable
    public List<PhoneProtos.PBXMessageContact> getToContacts() {
        return this.toContacts;
    }

    /** The first recipient (the one of a one-to-one message); null without recipients. */
    @Nullable
    public PhoneProtos.PBXMessageContact getToContact() {
        return toContacts == null || toContacts.isEmpty() ? null : toContacts.get(0);
    }

    /**
     * Builds the session name from the recipients (plus the sender in group chats),
     * naming the first two and summarizing the rest.
     */
    public void buildSessionName() {
        // With no recipients it returns at once and leaves sessionName unchanged, which may be
        // null.
        if (CollectionUtils.isEmpty(getContacts())) {
            return;
        }
        // Copies the recipients so that adding the sender below does not modify toContacts.
        ArrayList<PhoneProtos.PBXMessageContact> contacts = new ArrayList<>(getContacts());
        PhoneProtos.PBXMessageContact from = this.fromContact;
        // The sender is added only when there is more than one recipient. A one-to-one name
        // therefore shows just the peer.
        if (from != null && contacts.size() > 1) {
            contacts.add(from);
        }
        StringBuilder sb = new StringBuilder();
        // size includes the added sender and any contacts that are skipped later, and the
        // separator and truncation rules below use these full-list positions.
        int size = contacts.size();
        boolean truncated = false;
        // Worked example: A,B gives "A & B"; A,B,C gives "A, B & C"; A,B,C,D gives "A, B & "
        // followed by the zm_sip_sms_session_name_other_136896 string, and D is not shown.
        for (int index = 0; index < size; index++) {
            PhoneProtos.PBXMessageContact contact = contacts.get(index);
            // A contact with neither a display name nor a phone number is skipped entirely and
            // adds no separator.
            if (contact != null && (!TextUtils.isEmpty(contact.getDisplayName()) || !TextUtils.isEmpty(contact.getPhoneNumber()))) {
                if (index > 0 && !truncated) {
                    // " & " goes before the last entry, and also before the third entry when there
                    // are more than three; every other joint gets ", ".
                    if (index == size - 1 || (size > 3 && index == 2)) {
                        sb.append(" & ");
                    } else {
                        sb.append(", ");
                    }
                }
                // With more than three entries, the third position becomes the
                // zm_sip_sms_session_name_other_136896 text, or "" when there is no app context,
                // and the names of all later entries are dropped.
                if (size > 3 && index == 2) {
                    sb.append(ZmBaseApplication.getAppContext() != null ? ZmBaseApplication.getAppContext().getString(AppResources.string.zm_sip_sms_session_name_other_136896) : "");
                    truncated = true;
                } else {
                    ZmBuddyMetaInfo buddy = null;
                    // Lookups run only when FeatureToggle.canSearchBuddy accepts the contact's
                    // number type. Otherwise the name comes straight from the contact.
                    if (FeatureToggle.canSearchBuddy(contact.getNumberType())) {
                        ZMPhoneSearchHelper searchHelper = ZMPhoneSearchHelper.getInstance();
                        ZMPhoneSearchHelper.SearchResult searchResult = searchHelper.getSearchResultByNumber(contact.getJid(), contact.getPhoneNumber(), false);
                        // With no search result, a contact that has a phone number but no jid
                        // triggers doAADContactWebSearchByNumber, and buddy stays null.
                        if (searchResult == null || !searchResult.hasResult()) {
                            if (StringUtils.isEmpty(contact.getJid()) && !StringUtils.isEmpty(contact.getPhoneNumber())) {
                                searchHelper.doAADContactWebSearchByNumber(contact.getPhoneNumber());
                            }
                        } else {
                            buddy = searchResult.getBuddyMetaInfo();
                            if (buddy != null && searchResult.isSearchType2()) {
                                CmmSIPMessageManager messageManager = CmmSIPMessageManager.getInstance();
                                String phoneNumber = contact.getPhoneNumber();
                                String screenName = buddy.getScreenName();
                                messageManager.hasSessionPair(phoneNumber, screenName, buddy.getIsZoomUser() ? buddy.getJid() : null);
                            }
                        }
                        // If no buddy was found and the contact type is 4, the contact's jid is
                        // passed to addBuddyToLocal.
                        if (buddy == null && contact.getType() == 4) {
                            searchHelper.addBuddyToLocal(contact.getJid());
                        }
                    }
                    // The name falls back in order: buddy screen name, then contact display name,
                    // then the formatted phone number.
                    String name = buddy != null ? buddy.getScreenName() : null;
                    if (TextUtils.isEmpty(name)) {
                        name = contact.getDisplayName();
                    }
                    if (TextUtils.isEmpty(name)) {
                        name = PhoneNumberFormatter.formatNumber(contact.getPhoneNumber());
                    }
                    // After truncation, later contacts still go through the lookup above, so their
                    // searches and local adds still happen, but their names are not appended.
                    if (!truncated) {
                        sb.append(name);
                    }
                }
            }
        }
        // Stores "" when every contact was skipped.
        this.sessionName = sb.toString();
    }

    /**
     * Overwrites every proto-backed field of the given item, or of a new item when null is passed,
     * so a reused item keeps no old recipients or files. label, description, ownerName and
     * scheduleMessageInfo keep their previous values.
     */
    @NonNull
    public static SmsScheduleMessageItem fromProto(@NonNull PhoneProtos.PBXSmsScheduleMessage message, @Nullable SmsScheduleMessageItem item) {
        if (item == null) {
            item = new SmsScheduleMessageItem();
        }
        item.scheduleId = message.getScheduleId();
        item.sessionId = message.getSessionId();
        item.fromContact = message.getFromContact();
        item.toContacts = message.getToContactsList();
        item.text = message.getText();
        item.createTime = message.getCreateTime();
        item.updatedTime = message.getUpdatedTime();
        item.scheduleStatus = message.getScheduleStatus();
        item.scheduleCode = message.getScheduleCode();
        item.scheduleTimeZone = message.getScheduleTimezone();
        item.scheduleTimeString = message.getScheduleTimeString();
        item.scheduleUTCTime = message.getScheduleUTCTime();
        item.imageFiles = new ArrayList<>();
        item.otherFiles = new ArrayList<>();
        // The cache is cleared so that the name reflects the new recipients. If the new message
        // has no recipients, it stays null.
        item.sessionName = null;
        // This runs before ownerContact and forward are assigned. The name uses only toContacts
        // and fromContact, which are already set at this point.
        item.buildSessionName();
        List<PhoneProtos.PBXFile> allFilesList = message.getAllFilesList();
        if (!CollectionUtils.isEmpty(allFilesList)) {
            for (PhoneProtos.PBXFile file : allFilesList) {
                if (file != null) {
                    // A file for which fromPBXFile returns null is dropped and appears in neither
                    // list.
                    AttachmentItem attachment = AttachmentItem.fromPBXFile(file);
                    if (attachment != null) {
                        // File types 5, 1 and 4 go to the image list, all others to the other files.
                        if (file.getFileType() == 5 || file.getFileType() == 1 || file.getFileType() == 4) {
                            item.imageFiles.add(attachment);
                        } else {
                            item.otherFiles.add(attachment);
                        }
                    }
                }
            }
        }
        item.ownerContact = message.getOwnerContact();
        item.forward = message.getForward();
        return item;
    }

    /**
     * A null item gives null. The schedule id, session id, text and the three schedule-time fields
     * are copied directly; image files become paths and contacts become phone numbers.
     */
    @Nullable
    public static ScheduleMessageInfo toScheduleMessageInfo(@Nullable SmsScheduleMessageItem item) {
        if (item == null) {
            return null;
        }
        ScheduleMessageInfo scheduleMessageInfo = new ScheduleMessageInfo();
        scheduleMessageInfo.setScheduleId(item.scheduleId);
        scheduleMessageInfo.setSessionId(item.sessionId);
        scheduleMessageInfo.setText(item.text);
        scheduleMessageInfo.setScheduleUTCTime(item.scheduleUTCTime);
        scheduleMessageInfo.setScheduleTimeZone(item.scheduleTimeZone);
        scheduleMessageInfo.setScheduleTimeString(item.scheduleTimeString);
        // getImageFiles creates an empty list when needed, so getImagePaths always receives a
        // list. Files in the other list are not included.
        List<AttachmentItem> files = item.getImageFiles();
        boolean containsFile = !CollectionUtils.isEmpty(files);
        scheduleMessageInfo.setContainsFile(containsFile);
        scheduleMessageInfo.setImagePathList(FeatureToggle.getImagePaths(files));
        PhoneProtos.PBXMessageContact from = item.fromContact;
        // fromContactNumber stays null when there is no sender, and toContactNumberList stays null
        // when there are no recipients.
        if (from != null) {
            scheduleMessageInfo.setFromContactNumber(from.getPhoneNumber());
        }
        if (!CollectionUtils.isEmpty(item.toContacts)) {
            scheduleMessageInfo.setToContactNumberList(FeatureToggle.getPhoneNumbers(item.toContacts));
        }
        return scheduleMessageInfo;
    }

    public void setOwnerContact(@Nullable PhoneProtos.PBXMessageContact ownerContact) {
        this.ownerContact = ownerContact;
    }

    /**
     * Worked cases: empty text with no images gives null; empty text with 1 image gives the
     * single-image string; empty text with 3 images gives the image string formatted with 3; text
     * "Hi" with 2 images gives the plural string formatted with "Hi" and 2; text without images
     * gives the text itself. Every case that needs a resource returns "" when there is no app
     * context.
     */
    @Nullable
    public static String getSummary(@Nullable String text, @Nullable List<String> imagePaths) {
        Context context = ZmBaseApplication.getAppContext();
        int count;
        // A null path list counts as zero images.
        if (imagePaths == null) {
            count = 0;
        } else {
            count = imagePaths.size();
        }
        if (StringUtils.isEmpty(text)) {
            if (count > 0) {
                if (count == 1) {
                    if (context != null) {
                        return context.getString(AppResources.string.zm_sip_sms_summary_single_image_187397);
                    }
                    return "";
                }
                if (context != null) {
                    return context.getString(AppResources.string.zm_sip_sms_summary_image_187397, count);
                }
                return "";
            }
            return null;
        }
        if (count > 0) {
            if (context != null) {
                // count serves both as the quantity that selects the plural form and as the second
                // format argument after the text.
                return context.getResources()
                        .getQuantityString(AppResources.plurals.zm_sip_sms_summary_text_image_187397, count, text, count);
            }
            return "";
        }
        return text;
    }
}
