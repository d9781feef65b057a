package us.zoom.zphone.zpsi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.Objects;

import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.StringUtils;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * One call of a third-party PBX's call history (IPSICallLogService). Two entries are equal when
 * their ids are, so a list can drop an entry by id alone. The shown name follows the chat contact of
 * the call (buddyJid) when there is one: updateZOOMDisplayName reads it again after a contact change.
 */
public class CallHistory {
    @Nullable
    private String id;
    @Nullable
    private String number;
    /** The name the PBX gave the peer. */
    @Nullable
    private String name;
    @Nullable
    private String buddyJid;
    /** 1: an app video call, 2: an app audio call, otherwise a phone call. */
    private int type;
    private long time;
    /** 1 and 4: missed. */
    private int state;
    /** 2: a call this user placed. */
    private int direction;
    private boolean localGeneratedId;
    @Nullable
    private String zoomDisplayName;

    public CallHistory() {
    }

    @NonNull
    public static CallHistory fromProto(@NonNull PhoneProtos.CallHistoryProto proto) {
        CallHistory item = new CallHistory();
        item.id = proto.getId();
        item.number = proto.getNumber();
        item.name = proto.getName();
        item.buddyJid = proto.getBuddyJid();
        item.type = proto.getType();
        item.time = proto.getTime();
        item.state = proto.getState();
        item.direction = proto.getDirection();
        item.localGeneratedId = proto.getIsLocalGeneratedId();
        item.updateZOOMDisplayName();
        return item;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    /** An id this device made for a call the server has not listed yet. */
    public boolean isLocalGeneratedId() {
        return localGeneratedId;
    }

    @Nullable
    public String getNumber() {
        return number;
    }

    @Nullable
    public String getBuddyJid() {
        return buddyJid;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public int getState() {
        return state;
    }

    public int getDirection() {
        return direction;
    }

    @Nullable
    public String getZOOMDisplayName() {
        return zoomDisplayName;
    }

    public void setZOOMDisplayName(@Nullable String zoomDisplayName) {
        this.zoomDisplayName = zoomDisplayName;
    }

    /** The contact's name, else the PBX's name for the peer, else the formatted number. */
    public void updateZOOMDisplayName() {
        String display = null;
        if (!StringUtils.isEmpty(buddyJid)) {
            ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            ZoomBuddy buddy = messenger == null ? null : messenger.getBuddyWithJID(buddyJid);
            if (buddy != null) {
                display = buddy.getScreenName();
            }
        }
        if (StringUtils.isEmpty(display)) {
            display = name;
        }
        if (StringUtils.isEmpty(display) && !StringUtils.isEmpty(number)) {
            display = PhoneNumberFormatter.formatNumber(number);
        }
        zoomDisplayName = display;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return this == o || (o instanceof CallHistory && Objects.equals(id, ((CallHistory) o).id));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
