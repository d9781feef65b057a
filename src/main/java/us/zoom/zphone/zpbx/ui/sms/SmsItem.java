package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.AttachmentItem;
import us.zoom.proguard.AttachmentTypeUtils;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.StringUtils;

/**
 * One SMS message as the SMS screens and CmmSIPMessageManager show it, read from its PBXMessage
 * proto. Direction 1 is a message the user sent; any other direction is one received from the sender
 * (fromContact). A message read from a local session (not yet synced) is flagged as such. The
 * conversation list (SmsListAdapter) also holds rows that are no message: time headers.
 */
public class SmsItem {
    /** View types of the conversation rows; 0 is no row. */
    public static final int VIEW_TYPE_MESSAGE = 1;
    public static final int VIEW_TYPE_TIME = 2;
    public static final int VIEW_TYPE_SYSTEM = 3;
    /** Row types of messages with files (MMS): one sent, one received. */
    public static final int VIEW_TYPE_MULTIPLE_SEND = 4;
    public static final int VIEW_TYPE_MULTIPLE_RECEIVE = 5;
    /** Display flags: the sender's name is left out (it repeats the row above). */
    public static final int FLAG_HIDE_NAME = 1;

    @Nullable
    private String id;
    @Nullable
    private String text;
    private long time;
    private int sendStatus;
    private int viewType = VIEW_TYPE_MESSAGE;
    private boolean hideName;
    private boolean checked;
    private int direction;
    private boolean isEmergencyAutomation;
    @Nullable
    private PhoneProtos.PBXMessageContact fromContact;
    private boolean fromLocalSession;
    @NonNull
    private final List<AttachmentItem> attachments = new ArrayList<>();

    @NonNull
    public static SmsItem fromProto(@NonNull PhoneProtos.PBXMessage message) {
        SmsItem item = new SmsItem();
        item.direction = message.getDirection();
        item.isEmergencyAutomation = message.getIsEmergencyAutomation();
        item.fromContact = message.hasFromContact() ? message.getFromContact() : null;
        item.id = message.getID();
        item.text = message.getText();
        item.time = message.getCreatedTime();
        item.sendStatus = message.getSendStatus();
        for (PhoneProtos.PBXFile file : message.getAllFilesList()) {
            AttachmentItem attachment = AttachmentItem.fromPBXFile(file);
            if (attachment != null) {
                item.attachments.add(attachment);
            }
        }
        return item;
    }

    /** The centred time row the list puts before a message far in time from the one above. */
    @NonNull
    public static SmsItem createTimeHeader(@Nullable String filterKey, long time) {
        SmsItem item = new SmsItem();
        item.id = "time_header_" + StringUtils.safeString(filterKey) + "_" + time;
        item.time = time;
        item.viewType = VIEW_TYPE_TIME;
        return item;
    }

    /** The row view of a view type; null for an unknown type. */
    @Nullable
    public static AbsSmsView createView(@NonNull Context context, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_MESSAGE:
                return new PbxSmsTextItemView(context);
            case VIEW_TYPE_TIME:
                return new SmsTimeView(context);
            case VIEW_TYPE_SYSTEM:
                return new SmsSystemView(context);
            case VIEW_TYPE_MULTIPLE_SEND:
                return new PBXMessageMultipleSendView(context);
            case VIEW_TYPE_MULTIPLE_RECEIVE:
                return new PBXMessageMultipleReceiveView(context);
            default:
                return null;
        }
    }

    public void bindViewHolder(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.itemView instanceof AbsSmsView) {
            ((AbsSmsView) holder.itemView).setSmsItem(this);
        }
    }

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getText() {
        return text;
    }

    @Nullable
    public String getMessageText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public long getMessageTime() {
        return time;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public int getStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    public int getViewType() {
        return viewType;
    }

    /** The list row showing the item: a message with files gets the MMS row of its direction. */
    public int getRowType() {
        if (viewType == VIEW_TYPE_MESSAGE && !attachments.isEmpty()) {
            return direction == 1 ? VIEW_TYPE_MULTIPLE_SEND : VIEW_TYPE_MULTIPLE_RECEIVE;
        }
        return viewType;
    }

    public boolean isHideName() {
        return hideName;
    }

    public void setHideName(boolean hideName) {
        this.hideName = hideName;
    }

    /** What the row shows besides text, time and status; a change makes the row bind again. */
    public int getFlags() {
        return hideName ? FLAG_HIDE_NAME : 0;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The sender line above the text: the sender's name, none for own messages or a hidden name. */
    @Nullable
    public String getSubText() {
        if (hideName || direction == 1 || viewType != VIEW_TYPE_MESSAGE) {
            return null;
        }
        String name = getTonePlayName();
        return name != null ? name : getPhoneNumber();
    }

    /** Own and received messages form separate runs; the sender's number splits received runs. */
    @NonNull
    public String getGroupKey() {
        return direction == 1 ? "sent" : "received";
    }

    /** Rows that are no message close a sender's run. */
    public boolean endsSenderGroup() {
        return viewType != VIEW_TYPE_MESSAGE;
    }

    /** Emergency notices always show who sent them. */
    public boolean isUngroupable() {
        return isEmergencyAutomation;
    }

    public boolean isStandalone() {
        return viewType != VIEW_TYPE_MESSAGE;
    }

    /** The files sent with the message, in its order. */
    @NonNull
    public List<AttachmentItem> getAttachments() {
        return attachments;
    }

    /** The message's images, in its order. */
    @NonNull
    public List<AttachmentItem> getImages() {
        List<AttachmentItem> images = new ArrayList<>();
        for (AttachmentItem attachment : attachments) {
            if (AttachmentTypeUtils.isImageType(attachment.getFileType())) {
                images.add(attachment);
            }
        }
        return images;
    }

    /** The message's files that are no image, in its order. */
    @NonNull
    public List<AttachmentItem> getFiles() {
        List<AttachmentItem> files = new ArrayList<>();
        for (AttachmentItem attachment : attachments) {
            if (!AttachmentTypeUtils.isImageType(attachment.getFileType())) {
                files.add(attachment);
            }
        }
        return files;
    }

    /** The message (PBXMessage) of this build names no IP restriction, spam level or comment layout: none applies. */
    public boolean isRestrictedByIp() {
        return false;
    }

    public int getSpamLevel() {
        return 0;
    }

    public boolean isSpamContentVisible() {
        return false;
    }

    public boolean isShowAsComments() {
        return false;
    }

    public int getDirection() {
        return direction;
    }

    public boolean isEmergencyAutomation() {
        return isEmergencyAutomation;
    }

    @Nullable
    public PhoneProtos.PBXMessageContact getFromContact() {
        return fromContact;
    }

    /** The sender's number, or null when the message names no sender. */
    @Nullable
    public String getPhoneNumber() {
        return fromContact == null ? null : fromContact.getPhoneNumber();
    }

    /** The sender's name the notice announces: the contact's name, else the formatted number. */
    @Nullable
    public String getTonePlayName() {
        if (fromContact == null) {
            return null;
        }
        String name = PBXMessageContact.fromProto(fromContact).getScreenName();
        return StringUtils.isEmpty(name) ? null : name;
    }

    /** Who sent the message: the contact's name, else the formatted number; empty without a sender. */
    @NonNull
    public String getSenderName() {
        String name = getTonePlayName();
        if (name != null) {
            return name;
        }
        String number = getPhoneNumber();
        return number == null ? "" : PhoneNumberFormatter.formatNumber(number);
    }

    public void setFromLocalSession(boolean fromLocalSession) {
        this.fromLocalSession = fromLocalSession;
    }
}
