package us.zoom.zmsg.ptapp.mm;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The messenger's chat notification settings in the native core (FoundationService
 * getNotificationSettingMgr() gives its handle): which messages notify, snooze and scheduled do not
 * disturb, notifications during meetings, and the muted sessions.
 */
public class NotificationSettingMgr {
    private final long mNativeHandle;

    public NotificationSettingMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /** {direct messages, channels, when}; null without a native manager. */
    @Nullable
    public int[] getBlockAllSettings() {
        return mNativeHandle == 0 ? null : getBlockAllSettingsImpl(mNativeHandle);
    }

    public boolean applyBlockAllSettings(int dm, int group, int active) {
        return mNativeHandle != 0 && applyBlockAllSettingsImpl(mNativeHandle, dm, group, active);
    }

    public boolean isDisableInMeeting() {
        return mNativeHandle != 0 && isDisableInMeetingImpl(mNativeHandle);
    }

    public boolean setDisableInMeeting(boolean disable) {
        return mNativeHandle != 0 && setDisableInMeetingImpl(mNativeHandle, disable);
    }

    public boolean isDisableInMeetingLocked() {
        return mNativeHandle != 0 && isDisableInMeetingLockedImpl(mNativeHandle);
    }

    /** {start ms, end ms, minutes} of the current snooze; null without a native manager. */
    @Nullable
    public long[] getSnoozeSettings() {
        return mNativeHandle == 0 ? null : getSnoozeSettingsImpl(mNativeHandle);
    }

    public boolean applySnoozeSettings(long startMs, long endMs, long minutes) {
        return mNativeHandle != 0 && applySnoozeSettingsImpl(mNativeHandle, startMs, endMs, minutes);
    }

    public boolean clearSnoozeSettings() {
        return mNativeHandle != 0 && clearSnoozeSettingsImpl(mNativeHandle);
    }

    /** {enabled (1/0), start minute of day, end minute of day}; null without a native manager. */
    @Nullable
    public int[] getScheduledDndSettings() {
        return mNativeHandle == 0 ? null : getScheduledDndSettingsImpl(mNativeHandle);
    }

    public boolean applyScheduledDndSettings(boolean enabled, int startMinute, int endMinute) {
        return mNativeHandle != 0 && applyScheduledDndSettingsImpl(mNativeHandle, enabled, startMinute, endMinute);
    }

    public boolean isMutedSession(@Nullable String sessionId) {
        return mNativeHandle != 0 && sessionId != null && isMutedSessionImpl(mNativeHandle, sessionId);
    }

    public boolean setMuteSession(@Nullable String sessionId, boolean mute) {
        return mNativeHandle != 0 && sessionId != null && setMuteSessionImpl(mNativeHandle, sessionId, mute);
    }

    /** The channels whose notify setting differs from the general one; null without a native manager. */
    @Nullable
    public IMProtos.MUCNotifySettings getMUCDiffFromGeneralSetting() {
        byte[] data = mNativeHandle == 0 ? null : getMUCDiffFromGeneralSettingImpl(mNativeHandle);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return IMProtos.MUCNotifySettings.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Gives the channel its own choice of which messages notify (the codes of the channel entry of the block-all
     * settings: 1 all, 4 direct messages and mentions, 2 nothing).
     */
    public boolean applyMUCSettings(@Nullable String sessionId, int type) {
        return mNativeHandle != 0 && sessionId != null && applyMUCSettingsImpl(mNativeHandle, sessionId, type);
    }

    /** The jids of the contacts whose messages always notify; null without a native manager. */
    @Nullable
    public List<String> getPersonSetting() {
        return toList(mNativeHandle == 0 ? null : getPersonSettingImpl(mNativeHandle));
    }

    public boolean applyPersonSetting(@Nullable List<String> jids) {
        return mNativeHandle != 0 && applyPersonSettingImpl(mNativeHandle, toArray(jids));
    }

    /** The keywords whose mention always notifies; null without a native manager. */
    @Nullable
    public List<String> getKeywordSetting() {
        return toList(mNativeHandle == 0 ? null : getKeywordSettingImpl(mNativeHandle));
    }

    public boolean applyKeywordSetting(@Nullable List<String> keywords) {
        return mNativeHandle != 0 && applyKeywordSettingImpl(mNativeHandle, toArray(keywords));
    }

    @Nullable
    private static List<String> toList(@Nullable String[] values) {
        return values == null ? null : new ArrayList<>(Arrays.asList(values));
    }

    private static String[] toArray(@Nullable List<String> values) {
        return values == null ? new String[0] : values.toArray(new String[0]);
    }

    private native byte[] getMUCDiffFromGeneralSettingImpl(long handle);
    private native boolean applyMUCSettingsImpl(long handle, String sessionId, int type);
    private native String[] getPersonSettingImpl(long handle);
    private native boolean applyPersonSettingImpl(long handle, String[] jids);
    private native String[] getKeywordSettingImpl(long handle);
    private native boolean applyKeywordSettingImpl(long handle, String[] keywords);
    private native int[] getBlockAllSettingsImpl(long handle);
    private native boolean applyBlockAllSettingsImpl(long handle, int dm, int group, int active);
    private native boolean isDisableInMeetingImpl(long handle);
    private native boolean setDisableInMeetingImpl(long handle, boolean disable);
    private native boolean isDisableInMeetingLockedImpl(long handle);
    private native long[] getSnoozeSettingsImpl(long handle);
    private native boolean applySnoozeSettingsImpl(long handle, long startMs, long endMs, long minutes);
    private native boolean clearSnoozeSettingsImpl(long handle);
    private native int[] getScheduledDndSettingsImpl(long handle);
    private native boolean applyScheduledDndSettingsImpl(long handle, boolean enabled, int startMinute, int endMinute);
    private native boolean isMutedSessionImpl(long handle, String sessionId);
    private native boolean setMuteSessionImpl(long handle, String sessionId, boolean mute);
}
