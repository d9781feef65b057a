package us.zoom.component.sdk.meetingsdk.jni.ltt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.LTTMgr;

/**
 * Each method checks init first, then encodes info through toBytes and passes the bytes to native
 * code. Fallbacks before init differ by method: false, -1, 0, null or "". Callers must check the
 * sentinel that matches the method they call.
 */
public class ZmLTTMgrNative implements LTTMgr {

    /**
     * disable/enable captions in current conf level.
     */
    @Override
    public boolean disableCaptions(@NonNull ConfInstInfo info, boolean value) {
        // Since && evaluates its right side only after init passes, toBytes does not encode info
        // while the SDK is uninitialized. Moving the encoding ahead of the check would encode on
        // every call even when the result is thrown away.
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && disableCaptionsImpl(toBytes(info), value);
    }

    /**
     * allow client to set its own speaking language for its subscription when caption enabled.
     */
    @Override
    public boolean neededSetSpeakingLanguageForSubscription(@NonNull ConfInstInfo info, boolean enable) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && neededSetSpeakingLanguageForSubscriptionImpl(toBytes(info), enable);
    }

    /**
     * get if the caption is disabled in current conf level.
     */
    @Override
    public boolean isCaptionsDisabled(@NonNull ConfInstInfo info) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && isCaptionsDisabledImpl(toBytes(info));
    }

    /**
     * set the speaking language in current conf level.
     */
    @Override
    public boolean setMeetingSpeakingLanguage(@NonNull ConfInstInfo info, int lang_id) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && setMeetingSpeakingLanguageImpl(toBytes(info), lang_id);
    }

    /**
     * Relay server's speaking language for language interpretation
     */
    @Override
    public boolean setRSGWSpeakingLanguage(@NonNull ConfInstInfo info, int lang_id) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && setRSGWSpeakingLanguageImpl(toBytes(info), lang_id);
    }

    /**
     * Host locks speaking language in current conf level.
     * @param enable true: lock, false: unlock.
     */
    @Override
    public boolean hostLockSpeakingLanguage(@NonNull ConfInstInfo info, boolean enable) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && hostLockSpeakingLanguageImpl(toBytes(info), enable);
    }

    /**
     * get if the speaking language is locked by host in current conf level.
     */
    @Override
    public boolean isSpeakingLanguageLockedByHost(@NonNull ConfInstInfo info) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && isSpeakingLanguageLockedByHostImpl(toBytes(info));
    }

    /**
     * get preferred speaking language in current conf level.
     */
    @Override
    public int getMeetingSpeakingLanguage(@NonNull ConfInstInfo info) {
        // Before init this returns -1, as do getRSGWSpeakingLanguage and
        // getMeetingTranslationLanguage. getTranslationLanguage and
        // getPreferredTranslationLanguage return 0 instead, so the two sentinels are not
        // interchangeable.
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() ? getMeetingSpeakingLanguageImpl(toBytes(info)) : -1;
    }

    /**
     * get relay server's speaking language.
     */
    @Override
    public int getRSGWSpeakingLanguage(@NonNull ConfInstInfo info) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() ? getRSGWSpeakingLanguageImpl(toBytes(info)) : -1;
    }

    /**
     * get preferred translation language in current conf level.
     */
    @Override
    public int getMeetingTranslationLanguage(@NonNull ConfInstInfo info) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() ? getMeetingTranslationLanguageImpl(toBytes(info)) : -1;
    }

    /**
     * set the translation language in current conf level.
     */
    @Override
    public boolean setMeetingTranslationLanguage(@NonNull ConfInstInfo info, int lang_id) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && setMeetingTranslationLanguageImpl(toBytes(info), lang_id);
    }

    /**
     * get all available translation language in current conf level.
     * @return language ids.
     */
    @Nullable
    @Override
    public int[] getAvailableMeetingTranslationLanguages(@NonNull ConfInstInfo info) {
        // Before init this returns null, so callers must null-check before iterating. After init
        // the native array is returned as is.
        return !ZmMeetingSDKMgr.INSTANCE.isInitialized() ? null : getAvailableMeetingTranslationLanguagesImpl(toBytes(info));
    }

    /**
     * get all available speaking language in current conf level.
     * @return language ids.
     */
    @Nullable
    @Override
    public int[] getAvailableMeetingSpeakingLanguages(@NonNull ConfInstInfo info) {
        return !ZmMeetingSDKMgr.INSTANCE.isInitialized() ? null : getAvailableMeetingSpeakingLanguagesImpl(toBytes(info));
    }

    /**
     * Host request to set speaking language for all.
     */
    @Override
    public boolean setMeetingSpeakingLanguageForAll(@NonNull ConfInstInfo info, int lang_id) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && setMeetingSpeakingLanguageForAllImpl(toBytes(info), lang_id);
    }

    /**
     * get if need to apply for all when changing speaking language.
     */
    @Override
    public boolean neededApplyForAllWhenChangingSpeakingLanguage(@NonNull ConfInstInfo info) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && neededApplyForAllWhenChangingSpeakingLanguageImpl(toBytes(info));
    }

    /**
     * Set preferred translation language.
     * @param subtitle_idx subtitle idx.
     * @param lang_id language id.
     */
    @Override
    public boolean textSubscribe(@NonNull ConfInstInfo info, int subtitle_idx, int lang_id) {
        // Both subtitle_idx and lang_id are passed to native code without any range check on this
        // side.
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && textSubscribeImpl(toBytes(info), subtitle_idx, lang_id);
    }

    /**
     * Subscribe/Unsubscribe current caption text.
     * @param on true: subscribe, false: unsubscribe.
     */
    @Override
    public boolean textSubscriptionOn(@NonNull ConfInstInfo info, boolean on) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && textSubscriptionOnImpl(toBytes(info), on);
    }

    /**
     * get if captions subscription is on in current conf level.
     */
    @Override
    public boolean isTextSubscriptionOn(@NonNull ConfInstInfo info) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && isTextSubscriptionOnImpl(toBytes(info));
    }

    /**
     * get if text translation is started.
     */
    @Override
    public boolean isTextTranslationStarted(@NonNull ConfInstInfo info) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && isTextTranslationStartedImpl(toBytes(info));
    }

    /**
     * enable/disable showing original and translated text.
     */
    @Override
    public boolean showOriginalAndTranslated(@NonNull ConfInstInfo info, boolean show) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && showOriginalAndTranslatedImpl(toBytes(info), show);
    }

    /**
     * get if it's showing original and translated text.
     */
    @Override
    public boolean isShowOriginalAndTranslated(@NonNull ConfInstInfo info) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && isShowOriginalAndTranslatedImpl(toBytes(info));
    }

    /**
     * get if captions are started.
     */
    @Override
    public boolean isCaptionStarted(@NonNull ConfInstInfo info) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && isCaptionStartedImpl(toBytes(info));
    }

    @Nullable
    @Override
    public String getLanguageTextById(@NonNull ConfInstInfo info, int id) {
        // Before init this returns "" rather than null, although the method is marked @Nullable. A
        // caller that checks only for null will not detect the uninitialized case.
        return !ZmMeetingSDKMgr.INSTANCE.isInitialized() ? "" : getLanguageTextByIdImpl(toBytes(info), id);
    }

    /**
     * get writing direction by languageTextId.
     */
    @Override
    public int getWritingDirection(@NonNull ConfInstInfo info, long languageTextId) {
        // Before init this returns 0, which is indistinguishable from a native result of 0.
        return !ZmMeetingSDKMgr.INSTANCE.isInitialized() ? 0 : getWritingDirectionImpl(toBytes(info), languageTextId);
    }

    /**
     * enable/disable caption option in current conf level.
     */
    @Override
    public boolean setConfOption(@NonNull ConfInstInfo info, int option, boolean enable) {
        // The option value is forwarded unchanged as the native confOptionid, and enable becomes
        // the native value argument.
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && setConfOptionImpl(toBytes(info), option, enable);
    }

    /**
     * get if caption option is enabled in current conf level.
     */
    @Override
    public boolean getConfOption(@NonNull ConfInstInfo info, int option) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && getConfOptionImpl(toBytes(info), option);
    }

    /**
     * enable/disable caption option globally.
     */
    @Override
    public boolean setGlobalConfOption(@NonNull ConfInstInfo info, int option, boolean enable) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && setGlobalConfOptionImpl(toBytes(info), option, enable);
    }

    /**
     * get if caption option is enabled globally.
     */
    @Override
    public boolean getGlobalConfOption(@NonNull ConfInstInfo info, int option) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && getGlobalConfOptionImpl(toBytes(info), option);
    }

    /**
     * get if captions are allowed to be shown in current conf level.
     */
    @Override
    public boolean isAllowShowCaptions(@NonNull ConfInstInfo info) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && isAllowShowCaptionsImpl(toBytes(info));
    }

    /**
     * get if caption is allowed to be asked in current conf level.
     */
    @Override
    public boolean isAllowRequestCaptions(@NonNull ConfInstInfo info) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && isAllowRequestCaptionsImpl(toBytes(info));
    }

    @Nullable
    @Override
    public String languageIdTo2LetterCode(@NonNull ConfInstInfo info, int langId) {
        // Before init this returns "", the same fallback as getLanguageTextById, even though the
        // method is marked @Nullable.
        return !ZmMeetingSDKMgr.INSTANCE.isInitialized() ? "" : languageIDto2LetterLangCodeImpl(toBytes(info), langId);
    }

    /**
     * get translation language in current conf level.
     */
    @Override
    public int getTranslationLanguage(@NonNull ConfInstInfo info) {
        // Before init this returns 0, unlike the -1 returned by the meeting-level language
        // getters. getPreferredTranslationLanguage follows the same rule.
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() ? getTranslationLanguageImpl(toBytes(info)) : 0;
    }

    /**
     * get preferred translation language.
     */
    @Override
    public int getPreferredTranslationLanguage(@NonNull ConfInstInfo info) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() ? getPreferredTranslationLanguageImpl(toBytes(info)) : 0;
    }

    /**
     * get if manual caption is enabled in current conf level.
     */
    @Override
    public boolean isMeetingManualCaptionEnabled(@NonNull ConfInstInfo info) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && isMeetingManualCaptionEnabledImpl(toBytes(info));
    }

    /**
     * enable/disable manual caption in current conf level.
     * @param enable true: enabling manual caption, false: disabling manual caption.
     */
    @Override
    public boolean enableMeetingManualCaption(@NonNull ConfInstInfo info, boolean enable) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && enableMeetingManualCaptionImpl(toBytes(info), enable);
    }

    @Override
    public boolean enableSpeakerTag(@NonNull ConfInstInfo info, long userId, boolean enable) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && enableSpeakerTagImpl(toBytes(info), userId, enable);
    }

    /**
     * Sends an attendee's request to start/stop caption.
     * @param start true: start caption, false: stop caption.
     */
    @Override
    public boolean sendStartLTTRequest(@NonNull ConfInstInfo info, boolean start) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && sendStartLTTRequestImpl(toBytes(info), start);
    }

    /**
     * Approves an attendee's request to start/stop caption.
     */
    @Override
    public boolean approveStartLTTRequest(@NonNull ConfInstInfo info) {
        return ZmMeetingSDKMgr.INSTANCE.isInitialized() && approveStartLTTRequestImpl(toBytes(info));
    }

    /**
     * These native methods bind to the native library by class, name and signature. Each one takes
     * the encoded ConfInstInfo as its first argument, and that order has to match the native side.
     */
    private native int[] getAvailableMeetingSpeakingLanguagesImpl(byte[] data);

    private native boolean neededSetSpeakingLanguageForSubscriptionImpl(byte[] data, boolean enable);

    private native boolean disableCaptionsImpl(byte[] data, boolean value);

    private native int[] getAvailableMeetingTranslationLanguagesImpl(byte[] data);

    private native boolean neededApplyForAllWhenChangingSpeakingLanguageImpl(byte[] data);

    private native boolean textSubscribeImpl(byte[] data, int subtitle_idx, int lang_id);

    private native boolean hostLockSpeakingLanguageImpl(byte[] data, boolean enable);

    private native int getMeetingSpeakingLanguageImpl(byte[] data);

    private native int getRSGWSpeakingLanguageImpl(byte[] data);

    private native int getMeetingTranslationLanguageImpl(byte[] data);

    private native boolean setMeetingSpeakingLanguageImpl(byte[] data, int lang_id);

    private native boolean isSpeakingLanguageLockedByHostImpl(byte[] data);

    private native boolean isCaptionsDisabledImpl(byte[] data);

    private native boolean setRSGWSpeakingLanguageImpl(byte[] data, int lang_id);

    private native boolean setMeetingTranslationLanguageImpl(byte[] data, int lang_id);

    private native boolean enableMeetingManualCaptionImpl(byte[] data, boolean enable);

    private native boolean isMeetingManualCaptionEnabledImpl(byte[] data);

    private native boolean enableSpeakerTagImpl(byte[] data, long userId, boolean enable);

    private native boolean setConfOptionImpl(byte[] data, int confOptionid, boolean value);

    private native boolean getConfOptionImpl(byte[] data, int confOptionid);

    private native boolean setGlobalConfOptionImpl(byte[] data, int confOptionid, boolean value);

    private native boolean getGlobalConfOptionImpl(byte[] data, int confOptionid);

    private native boolean textSubscriptionOnImpl(byte[] data, boolean on);

    private native boolean isAllowShowCaptionsImpl(byte[] data);

    private native boolean isAllowRequestCaptionsImpl(byte[] data);

    private native boolean isShowOriginalAndTranslatedImpl(byte[] data);

    private native boolean showOriginalAndTranslatedImpl(byte[] data, boolean show);

    private native boolean isCaptionStartedImpl(byte[] data);

    private native boolean isTextTranslationStartedImpl(byte[] data);

    private native String languageIDto2LetterLangCodeImpl(byte[] data, int lang_id);

    private native String getLanguageTextByIdImpl(byte[] data, int lang_id);

    private native int getTranslationLanguageImpl(byte[] data);

    private native boolean sendStartLTTRequestImpl(byte[] data, boolean start);

    private native boolean isTextSubscriptionOnImpl(byte[] data);

    /**
     * This receives the languageTextId given to getWritingDirection.
     */
    private native int getWritingDirectionImpl(byte[] data, long textId);

    private native boolean setMeetingSpeakingLanguageForAllImpl(byte[] data, int lang_id);

    private native int getPreferredTranslationLanguageImpl(byte[] data);

    private native boolean approveStartLTTRequestImpl(byte[] data);

    /**
     * This encodes info through ConfInstInfoCodec.encoder on each delegating call. Callers invoke
     * it only after the init check has passed.
     */
    @NonNull
    private byte[] toBytes(@NonNull ConfInstInfo info) {
        return ConfInstInfoCodec.encoder.encode(info);
    }

}
