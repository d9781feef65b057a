/*
 * Declares the live transcription and caption calls as an interface. Each one takes first the
 * ConfInstInfo of the conference it acts on, which LanguageHelper fetches from the meeting SDK's
 * current configuration. Setters return a boolean result that LanguageHelper hands on to its
 * callers. Languages travel as integer ids that other calls here turn into names, two-letter codes
 * and writing directions.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;

/**
 * The calls that ZmLTTMgrNative answers for the rest of the app; it is the one implementation.
 */
public interface LTTMgr {
    boolean disableCaptions(@NonNull ConfInstInfo info, boolean value);

    boolean neededSetSpeakingLanguageForSubscription(@NonNull ConfInstInfo info, boolean enable);

    boolean isCaptionsDisabled(@NonNull ConfInstInfo info);

    boolean setMeetingSpeakingLanguage(@NonNull ConfInstInfo info, int lang_id);

    boolean setRSGWSpeakingLanguage(@NonNull ConfInstInfo info, int lang_id);

    boolean hostLockSpeakingLanguage(@NonNull ConfInstInfo info, boolean enable);

    boolean isSpeakingLanguageLockedByHost(@NonNull ConfInstInfo info);

    /**
     * LanguageHelper.getCurrentLanguageId returns this value unchanged.
     */
    int getMeetingSpeakingLanguage(@NonNull ConfInstInfo info);

    int getRSGWSpeakingLanguage(@NonNull ConfInstInfo info);

    int getMeetingTranslationLanguage(@NonNull ConfInstInfo info);

    boolean setMeetingTranslationLanguage(@NonNull ConfInstInfo info, int lang_id);

    int[] getAvailableMeetingTranslationLanguages(@NonNull ConfInstInfo info);

    /**
     * LanguageHelper treats a null result as an empty array.
     */
    int[] getAvailableMeetingSpeakingLanguages(@NonNull ConfInstInfo info);

    /**
     * LanguageHelper.applySpeakingLanguageForAll calls this one, while applySpeakingLanguage calls
     * setMeetingSpeakingLanguage.
     */
    boolean setMeetingSpeakingLanguageForAll(@NonNull ConfInstInfo info, int lang_id);

    boolean neededApplyForAllWhenChangingSpeakingLanguage(@NonNull ConfInstInfo info);

    boolean textSubscribe(@NonNull ConfInstInfo info, int subtitle_idx, int lang_id);

    boolean textSubscriptionOn(@NonNull ConfInstInfo info, boolean on);

    boolean isTextSubscriptionOn(@NonNull ConfInstInfo info);

    boolean isTextTranslationStarted(@NonNull ConfInstInfo info);

    boolean showOriginalAndTranslated(@NonNull ConfInstInfo info, boolean show);

    boolean isShowOriginalAndTranslated(@NonNull ConfInstInfo info);

    boolean isCaptionStarted(@NonNull ConfInstInfo info);

    /**
     * LanguageHelper.getLanguageName passes this result on and marks it nullable.
     */
    String getLanguageTextById(@NonNull ConfInstInfo info, int id);

    /**
     * Takes the language id as a long, unlike the int ids elsewhere;
     * LanguageHelper.getTextDirection passes its long argument straight through.
     */
    int getWritingDirection(@NonNull ConfInstInfo info, long languageTextId);

    boolean setConfOption(@NonNull ConfInstInfo info, int option, boolean enable);

    boolean getConfOption(@NonNull ConfInstInfo info, int option);

    boolean setGlobalConfOption(@NonNull ConfInstInfo info, int option, boolean enable);

    boolean getGlobalConfOption(@NonNull ConfInstInfo info, int option);

    boolean isAllowShowCaptions(@NonNull ConfInstInfo info);

    boolean isAllowRequestCaptions(@NonNull ConfInstInfo info);

    /**
     * LanguageHelper.get2LetterIdByLanguageId returns this result unchanged and marks it nullable.
     */
    String languageIdTo2LetterCode(@NonNull ConfInstInfo info, int langId);

    int getTranslationLanguage(@NonNull ConfInstInfo info);

    int getPreferredTranslationLanguage(@NonNull ConfInstInfo info);

    boolean isMeetingManualCaptionEnabled(@NonNull ConfInstInfo info);

    boolean enableMeetingManualCaption(@NonNull ConfInstInfo info, boolean enable);

    boolean enableSpeakerTag(@NonNull ConfInstInfo info, long userId, boolean enable);

    boolean sendStartLTTRequest(@NonNull ConfInstInfo info, boolean start);

    boolean approveStartLTTRequest(@NonNull ConfInstInfo info);
}
