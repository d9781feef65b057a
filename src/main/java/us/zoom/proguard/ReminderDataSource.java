package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.Collections;
import java.util.List;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;

/**
 * The message reminders the user set, as the native core keeps them, and its limits for them. Before
 * sign-in (no messenger) there are none and every limit is 0.
 */
public class ReminderDataSource {
    private static final String TAG = "ReminderDataSource";

    @NonNull
    private final MessengerInstance messengerInst;

    public ReminderDataSource(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    @Nullable
    private MessengerNativeApi api() {
        return messengerInst.getZoomMessenger() == null ? null
                : ZmMessageSDKMgr.INSTANCE.getMessageProvider().getMessengerApi();
    }

    /** Every reminder set, in the core's order. */
    @NonNull
    public List<IMProtos.ReminderInfo> getReminders() {
        MessengerNativeApi api = api();
        byte[] data = api == null ? null : api.getAllReminderMessages();
        if (data == null || data.length == 0) {
            return Collections.emptyList();
        }
        try {
            return IMProtos.ReminderInfoList.parseFrom(data).getReminderInfoList();
        } catch (InvalidProtocolBufferException e) {
            Logger2.error(TAG, "getReminders: " + e.getMessage());
            return Collections.emptyList();
        }
    }

    /** How many reminders the user may set at most. */
    public int getMaxCount() {
        MessengerNativeApi api = api();
        return api == null ? 0 : api.getReminderMaxNumber();
    }

    /** The reminder set on the message (its session and server time), or null. */
    @Nullable
    public IMProtos.ReminderInfo getReminderInfo(@NonNull String sessionId, long serverTime) {
        for (IMProtos.ReminderInfo info : getReminders()) {
            if (info.getSvrTime() == serverTime && StringUtils.isSameString(info.getSession(), sessionId)) {
                return info;
            }
        }
        return null;
    }

    /** The timeout option of the reminder set on the message; null when it has none. */
    @Nullable
    public Integer getReminderType(@NonNull String sessionId, long serverTime) {
        IMProtos.ReminderInfo info = getReminderInfo(sessionId, serverTime);
        return info == null || !info.hasTimeout() ? null : info.getTimeout();
    }

    /** The latest a reminder may be set to, as the core counts it. */
    public int getMaxReminderTime() {
        MessengerNativeApi api = api();
        return api == null ? 0 : api.getReminderMaxTimeout();
    }

    /** The shortest time ahead a reminder may be set to. */
    public int getMinReminderInterval() {
        MessengerNativeApi api = api();
        return api == null ? 0 : api.getReminderMinTimeout();
    }

    /**
     * Sets the reminder of the message (its session and server time) timeout seconds from now with the note, or
     * moves the one already set. 0 when set; any other value is the core's error (-1 before sign-in).
     */
    public int setReminder(@NonNull String sessionId, long serverTime, int timeout, @NonNull String note) {
        MessengerNativeApi api = api();
        return api == null ? -1 : api.setReminder(sessionId, serverTime, timeout, note);
    }

    /** Whether the account may set reminders at all. */
    public boolean isRemindersEnabled() {
        MessengerNativeApi api = api();
        return api != null && api.isReminderEnabled();
    }

    public int getMaxNoteLength() {
        MessengerNativeApi api = api();
        return api == null ? 0 : api.getReminderNoteMaxLength();
    }

    /** A reminder may be set on a stored message while reminders are on. */
    public boolean canSetReminder(@Nullable ChatMessage message) {
        return message != null && isRemindersEnabled();
    }
}
