package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;

/** Codes and writing direction of the transcription languages of the meeting the user is in. */
public class LanguageHelper {
    /** Writing direction: left to right. */
    public static final int DIRECTION_LTR = 0;

    @NonNull
    private static ConfInstInfo current() {
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo();
    }

    /** The language the meeting is spoken in now. */
    public static int getCurrentLanguageId() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getLTTMgr().getMeetingSpeakingLanguage(current());
    }

    /** The two-letter code ("en", "de") of a language. */
    @Nullable
    public static String get2LetterIdByLanguageId(int languageId) {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getLTTMgr().languageIdTo2LetterCode(current(), languageId);
    }

    /** {@link #DIRECTION_LTR} or the right-to-left direction of the language's text. */
    public static int getTextDirection(long languageId) {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getLTTMgr().getWritingDirection(current(), languageId);
    }
}
