package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.Locale;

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

    /** Whether the host turned captions off in the conference [info]. */
    public static boolean isCaptionsDisabled(@NonNull ConfInstInfo info) {
        return ltt().isCaptionsDisabled(info);
    }

    /** The host lets participants use captions ([enabled]) or not in the conference [info]. */
    public static boolean setCaptionsAvailable(@NonNull ConfInstInfo info, boolean enabled) {
        return ltt().disableCaptions(info, !enabled);
    }

    /** Turns my captions on in the conference [info]; [fromRequest]: a participant's request asked for it. */
    public static boolean enableCaptions(@NonNull ConfInstInfo info, boolean fromRequest) {
        return ltt().textSubscriptionOn(info, true);
    }

    public static boolean disableCaptions(@NonNull ConfInstInfo info) {
        return ltt().textSubscriptionOn(info, false);
    }

    /** Whether my captions are on in the current conference. */
    public static boolean isCaptionsRunning() {
        return ltt().isTextSubscriptionOn(current());
    }

    /** Whether live transcription runs in the conference [info]. */
    public static boolean isTranscriptionActive(@NonNull ConfInstInfo info) {
        return ltt().isCaptionStarted(info);
    }

    /** Asks the host to start ([enabled]) or stop live transcription. */
    public static boolean setTranscriptionEnabled(@NonNull ConfInstInfo info, boolean enabled) {
        return ltt().sendStartLTTRequest(info, enabled);
    }

    /** The number of caption lines the current conference holds. */
    public static int getCaptionCount() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().getClosedCaptionMessageCount(current());
    }

    /** The caption line at [index] of the current conference; null when there is none. */
    @Nullable
    public static ConfAppProtos.CCMessage getCaptionMessage(int index) {
        byte[] data = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions()
                .getCCMessageItemAtProtoData(current(), index);
        if (data == null) {
            return null;
        }
        try {
            return ConfAppProtos.CCMessage.parseFrom(data);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static String getLanguageName(@NonNull ConfInstInfo info, int languageId) {
        return ltt().getLanguageTextById(info, languageId);
    }

    /** The name of the language the app's own texts are in. */
    @NonNull
    public static String getCurrentUiLanguageName(@NonNull ConfInstInfo info) {
        return Locale.getDefault().getDisplayLanguage();
    }

    /** The ids of the languages the conference [info] can be spoken in. */
    @Nullable
    public static int[] getLanguageIds(@NonNull ConfInstInfo info) {
        return ltt().getAvailableMeetingSpeakingLanguages(info);
    }

    public static boolean hasLanguages() {
        int[] ids = getAvailableLanguageIds();
        return ids != null && ids.length > 0;
    }

    public static int getSpokenLanguage(@NonNull ConfInstInfo info) {
        return ltt().getMeetingSpeakingLanguage(info);
    }

    public static boolean setSpokenLanguage(@NonNull ConfInstInfo info, int language) {
        return ltt().setMeetingSpeakingLanguage(info, language);
    }

    public static int getTranslationLanguage(@NonNull ConfInstInfo info) {
        return ltt().getMeetingTranslationLanguage(info);
    }

    @Nullable
    public static int[] getAvailableTranslationLanguages(@NonNull ConfInstInfo info) {
        return ltt().getAvailableMeetingTranslationLanguages(info);
    }

    /** Whether the conference [info] offers languages to translate captions to. */
    public static boolean isTranslationLanguageVisible(@NonNull ConfInstInfo info) {
        int[] ids = getAvailableTranslationLanguages(info);
        return ids != null && ids.length > 0;
    }

    public static boolean enableTranslationLanguage(@NonNull ConfInstInfo info, int language) {
        return ltt().setMeetingTranslationLanguage(info, language);
    }

    /** Shows the original caption line beside its translation ([showBoth]) or the translation alone. */
    public static boolean setShowBothCaptions(@NonNull ConfInstInfo info, boolean showBoth) {
        return ltt().showOriginalAndTranslated(info, showBoth);
    }

    /** Subscribes the captions of the conference [info] in its translation language. */
    public static boolean applyCaptionSettings(@NonNull ConfInstInfo info) {
        return ltt().textSubscribe(info, 0, ltt().getMeetingTranslationLanguage(info));
    }

    /** Subscribes the current conference's captions in its translation language. */
    public static boolean applyTranslationLanguage() {
        return applyCaptionSettings(current());
    }

    private static boolean captionPanelVisible;

    /** Whether the caption panel shows on the meeting screen. */
    public static boolean isCaptionPanelVisible() {
        return captionPanelVisible;
    }

    public static void setCaptionPanelVisible(@NonNull ConfInstInfo info, boolean visible) {
        captionPanelVisible = visible;
    }

    private static native boolean isLockLanguageSupportedImpl();

    private static native boolean isSpeakingLanguageEnabledImpl();
}
