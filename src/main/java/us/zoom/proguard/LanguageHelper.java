package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.videomeetings.R;

/** Codes, names and writing direction of the transcription languages of the meeting the user is in; the speaking language. */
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

    /** The name of a language, in the user's language. */
    @Nullable
    public static String getLanguageName(int languageId) {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getLTTMgr().getLanguageTextById(current(), languageId);
    }

    /** The languages the meeting can be spoken in (for its captions). */
    @NonNull
    public static int[] getSpeakingLanguages() {
        int[] languages = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getLTTMgr().getAvailableMeetingSpeakingLanguages(current());
        return languages == null ? new int[0] : languages;
    }

    /** The tip shown when the meeting's captions (live transcript) come on: they follow the meeting's speaking language. */
    @NonNull
    public static String getEnabledTipText(@NonNull Context context) {
        return context.getString(R.string.zm_captions_first_toggle_on_without_translation_msg_971876,
                SpeakingLanguageHelper.getMeetingSpeakingLanguage());
    }

    /** Sets the language the user speaks in the meeting. */
    public static boolean applySpeakingLanguage(int languageId) {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getLTTMgr().setMeetingSpeakingLanguage(current(), languageId);
    }

    /** Sets the language everyone speaks in the meeting (the host's choice). */
    public static boolean applySpeakingLanguageForAll(int languageId) {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getLTTMgr().setMeetingSpeakingLanguageForAll(current(), languageId);
    }

    /** The user has already asked the host for live transcription in this meeting. */
    public static boolean isLiveTranscriptRequested() {
        return MainboardGate.isLoaded() && isLiveTranscriptRequestedImpl();
    }

    /** The host turned captions off and the user has not been told yet. */
    public static boolean shouldShowHostDisabledNotice() {
        return MainboardGate.isLoaded() && shouldShowHostDisabledNoticeImpl();
    }

    /** The user has been told that the host turned captions off. */
    public static void onHostDisabledNoticeShown() {
        if (MainboardGate.isLoaded()) {
            onHostDisabledNoticeShownImpl();
        }
    }

    private static native boolean isLiveTranscriptRequestedImpl();

    private static native boolean shouldShowHostDisabledNoticeImpl();

    private static native void onHostDisabledNoticeShownImpl();
}
