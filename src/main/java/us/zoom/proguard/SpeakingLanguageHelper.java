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

    @Nullable
    public static String getLanguageName(int languageId) {
        return ltt().getLanguageTextById(current(), languageId);
    }

    public static boolean updateSpeakingLanguage(int languageId) {
        return ltt().setMeetingSpeakingLanguage(current(), languageId);
    }
}
