package us.zoom.zphone.zpbx.ui.sms;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import us.zoom.proguard.StringUtils;

/**
 * One SMS message as the SMS screens and CmmSIPMessageManager show it, read from its PBXMessage
 * proto. Direction 1 is a message the user sent; any other direction is one received from the sender
 * (fromContact). A message read from a local session (not yet synced) is flagged as such.
 */
public class SmsItem {
    private int direction;
    private boolean isEmergencyAutomation;
    @Nullable
    private PhoneProtos.PBXMessageContact fromContact;
    private boolean fromLocalSession;

    @NonNull
    public static SmsItem fromProto(@NonNull PhoneProtos.PBXMessage message) {
        SmsItem item = new SmsItem();
        item.direction = message.getDirection();
        item.isEmergencyAutomation = message.getIsEmergencyAutomation();
        item.fromContact = message.hasFromContact() ? message.getFromContact() : null;
        return item;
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

    public void setFromLocalSession(boolean fromLocalSession) {
        this.fromLocalSession = fromLocalSession;
    }
}
