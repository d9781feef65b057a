package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/**
 * The language the meeting is spoken in, as live transcription uses it: the current one, the ones
 * available, their names, and changing it. Answers are those of the meeting SDK's transcription
 * facade for the conference the user is in.
 */
public class SpeakingLanguageHelper {

    @NonNull
    private static ConfInstInfo current() {
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo();
    }

    @NonNull
    private static LTTMgr ltt() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getLTTMgr();
    }

    public static int getMeetingSpeakingLanguageId() {
        return ltt().getMeetingSpeakingLanguage(current());
    }

    /** The display name of the meeting's speaking language ("" when it has none). */
    @NonNull
    public static String getMeetingSpeakingLanguage() {
        String name = getLanguageName(getMeetingSpeakingLanguageId());
        return name == null ? "" : name;
    }

    @Nullable
    public static int[] getAvailableLanguageIds() {
        return ltt().getAvailableMeetingSpeakingLanguages(current());
    }

    /** Whether [languageId] is one of the meeting's available speaking languages. */
    public static boolean isSupported(int languageId) {
        int[] ids = getAvailableLanguageIds();
        if (ids == null) {
            return false;
        }
        for (int id : ids) {
            if (id == languageId) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public static String getLanguageName(int languageId) {
        return ltt().getLanguageTextById(current(), languageId);
    }

    public static boolean updateSpeakingLanguage(int languageId) {
        return ltt().setMeetingSpeakingLanguage(current(), languageId);
    }

    /** Whether live transcription runs on the meeting's speaking language (the native core's answer). */
    public static boolean isSpeakingLanguageEnabled() {
        return MainboardGate.isLoaded() && isSpeakingLanguageEnabledImpl();
    }

    /** The display name of the speaking language of the conference [info] ("" when it has none). */
    @NonNull
    public static String getSpeakingLanguageName(@NonNull ConfInstInfo info) {
        String name = ltt().getLanguageTextById(info, ltt().getMeetingSpeakingLanguage(info));
        return name == null ? "" : name;
    }

    /** Whether participants may use captions in the current conference (the host has not turned them off). */
    public static boolean isCaptionsAllowed() {
        return !ltt().isCaptionsDisabled(current());
    }

    /**
     * The host's switch for participants' captions, given the value it shows now: allowed ([currentAllowed] true)
     * turns captions off for the conference [info], not allowed turns them back on.
     */
    public static boolean toggleAllowCaptions(@NonNull ConfInstInfo info, boolean currentAllowed) {
        return ltt().disableCaptions(info, currentAllowed);
    }

    /** Whether the host locked the speaking (caption) language of the conference [info]. */
    public static boolean isCaptionLanguageLocked(@NonNull ConfInstInfo info) {
        return ltt().isSpeakingLanguageLockedByHost(info);
    }

    public static boolean setCaptionLanguageLocked(@NonNull ConfInstInfo info, boolean locked) {
        return ltt().hostLockSpeakingLanguage(info, locked);
    }

    /** Whether the host may lock the caption language in this meeting (the native core's answer). */
    public static boolean isLockLanguageSupported() {
        return MainboardGate.isLoaded() && isLockLanguageSupportedImpl();
    }

    private static native boolean isLockLanguageSupportedImpl();

    private static native boolean isSpeakingLanguageEnabledImpl();
}
