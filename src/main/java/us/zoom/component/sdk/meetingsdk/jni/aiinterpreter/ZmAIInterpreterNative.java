/*
 * Bridges the AI interpretation feature interface to native code with the same guard-then-delegate
 * shape. Each public method returns false, 0 or null, or does nothing, while the meeting SDK
 * manager is not initialized. Otherwise it encodes the ConfInstInfo request with ConfInstInfoCodec
 * and calls the matching private native method. Setters and state queries return the native
 * boolean or int directly. Message getters parse the native byte array, and on any exception they
 * log a fixed message under the class log tag and return null.
 */
package us.zoom.component.sdk.meetingsdk.jni.aiinterpreter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AiInterpreterNative;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.Logger2;

public class ZmAIInterpreterNative implements AiInterpreterNative {

    /**
     * Used only as the tag for parse-failure logs in the message getters below.
     */
    private static final String logTag = "ZmAIInterpreterNative";

    /**
     * Takes only the encoded request and returns nothing, so initAIInterpretationDataModel gives
     * the caller no signal of success.
     */
    private native void initAIInterpretationDataModelImpl(byte[] data);

    private native int getAIInterpretationUserCountImpl(byte[] data);

    private native boolean stopAIInterpretationImpl(byte[] data);

    private native boolean isAIInterpretationStartedImpl(byte[] data);

    /**
     * The only native method here taking a second byte array, which carries the serialized
     * AIInterpreterConfig.
     */
    private native boolean setAIInterpretationConfigImpl(byte[] data, byte[] config);

    private native boolean setAIInterpretationSpeakingLanguageWithLIDImpl(byte[] data, int lid);

    private native boolean setAIInterpretationVolumeImpl(byte[] data, float volume);

    private native boolean setAIInterpretationLanguageIndexImpl(byte[] data, int index);

    private native boolean setAIInterpretationSpeakingLanguageWithIndexImpl(byte[] data, int index);

    /**
     * Each byte-returning native method below is paired with a public getter that parses its
     * result into a protobuf message.
     */
    private native byte[] getAIInterpretationConfigImpl(byte[] data);

    private native byte[] getAIInterpretationLanguageListImpl(byte[] data);

    private native byte[] getAIInterpretationSpeakingLanguageListImpl(byte[] data);

    private native byte[] getAIInterpretationVoiceStyleListImpl(byte[] data);

    private native byte[] getCurrentAISpeakingLanguageImpl(byte[] data);

    private native byte[] getCurrentAIInterpretationLanguageImpl(byte[] data);

    private native byte[] getAIInterpretationDataModelImpl(byte[] data);

    private native boolean startAIInterpretationImpl(byte[] data);

    private native boolean setAIInterpretationVoiceIndexImpl(byte[] data, int index);

    private native boolean isMeetingAIInterpretationStartedImpl(byte[] data);

    private native boolean enableCaptionsImpl(byte[] data, boolean enable);

    private native boolean isAIInterpretationReadyImpl(byte[] data);

    private native boolean isMeetingAIInterpretationOnlyStartedByOthersImpl(byte[] data);

    /**
     * The config is serialized with toByteArray after the initialization check and just before the
     * native call, so nothing is serialized while the SDK is uninitialized. The native boolean is
     * returned unchanged.
     */
    @Override
    public boolean setAIInterpretationConfig(@NonNull ConfInstInfo request, ConfAppProtos.AIInterpreterConfig config) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setAIInterpretationConfigImpl(toRequestBytes(request), config.toByteArray());
    }

    @Override
    public boolean setAIInterpretationSpeakingLanguageWithLID(@NonNull ConfInstInfo request, int lid) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setAIInterpretationSpeakingLanguageWithLIDImpl(toRequestBytes(request), lid);
    }

    @Override
    public void initAIInterpretationDataModel(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        initAIInterpretationDataModelImpl(toRequestBytes(request));
    }

    /**
     * Returns 0 before initialization, which a caller cannot tell apart from a native count of
     * zero.
     */
    @Override
    public int getAIInterpretationUserCount(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAIInterpretationUserCountImpl(toRequestBytes(request));
    }

    @Override
    public boolean stopAIInterpretation(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return stopAIInterpretationImpl(toRequestBytes(request));
    }

    @Override
    public boolean isAIInterpretationStarted(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAIInterpretationStartedImpl(toRequestBytes(request));
    }

    /**
     * The float volume is passed through unchanged, with no clamping on the Java side.
     */
    @Override
    public boolean setAIInterpretationVolume(@NonNull ConfInstInfo request, float volume) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setAIInterpretationVolumeImpl(toRequestBytes(request), volume);
    }

    /**
     * The language, speaking-language and voice index setters pass the int index as given, with no
     * range check on the Java side. The native boolean is returned.
     */
    @Override
    public boolean setAIInterpretationLanguageIndex(@NonNull ConfInstInfo request, int index) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setAIInterpretationLanguageIndexImpl(toRequestBytes(request), index);
    }

    @Override
    public boolean setAIInterpretationSpeakingLanguageWithIndex(@NonNull ConfInstInfo request, int index) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setAIInterpretationSpeakingLanguageWithIndexImpl(toRequestBytes(request), index);
    }

    /**
     * Here the native result goes to parseFrom without a null check. The broad catch of Exception
     * handles both a malformed payload and a missing one, logging a fixed message and returning
     * null.
     */
    @Override
    @Nullable
    public ConfAppProtos.AIInterpreterConfig getAIInterpretationConfig(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        ConfAppProtos.AIInterpreterConfig interpreterConfig = null;
        try {
            interpreterConfig = ConfAppProtos.AIInterpreterConfig.parseFrom(getAIInterpretationConfigImpl(toRequestBytes(request)));
        } catch (Exception e) {
            // The exception object is not passed to the logger, so only the tag and the fixed
            // message are recorded.
            Logger2.error(logTag, "failed to parse AIInterpreterConfig");
        }
        return interpreterConfig;
    }

    @Override
    public ConfAppProtos.AIInterpretationLanguageList getAIInterpretationLanguageList(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        ConfAppProtos.AIInterpretationLanguageList languageList = null;
        try {
            languageList = ConfAppProtos.AIInterpretationLanguageList.parseFrom(getAIInterpretationLanguageListImpl(toRequestBytes(request)));
        } catch (Exception e) {
            Logger2.error(logTag, "failed to parse AIInterpretationLanguageList");
        }
        return languageList;
    }

    /**
     * The speaking-language list reuses the AIInterpretationLanguageList message type, so both
     * list getters return the same type from different native calls.
     */
    @Override
    public ConfAppProtos.AIInterpretationLanguageList getAIInterpretationSpeakingLanguageList(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        ConfAppProtos.AIInterpretationLanguageList languageList = null;
        try {
            languageList = ConfAppProtos.AIInterpretationLanguageList.parseFrom(getAIInterpretationSpeakingLanguageListImpl(toRequestBytes(request)));
        } catch (Exception e) {
            Logger2.error(logTag, "failed to parse getAIInterpretationSpeakingLanguageList");
        }
        return languageList;
    }

    /**
     * Returns null when uninitialized or when parsing throws. An empty native array parses to a
     * list message with no entries rather than null.
     */
    @Override
    public ConfAppProtos.AIInterpretationVoiceList getAIInterpretationVoiceStyleList(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        ConfAppProtos.AIInterpretationVoiceList aiInterpretationVoiceList = null;
        try {
            aiInterpretationVoiceList = ConfAppProtos.AIInterpretationVoiceList.parseFrom(getAIInterpretationVoiceStyleListImpl(toRequestBytes(request)));
        } catch (Exception e) {
            Logger2.error(logTag, "failed to parse AIInterpretationVoiceList");
        }
        return aiInterpretationVoiceList;
    }

    /**
     * Both current-language getters parse into AIInterpretationLanguage and differ only in which
     * native method supplies the bytes.
     */
    @Override
    public ConfAppProtos.AIInterpretationLanguage getCurrentAISpeakingLanguage(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        ConfAppProtos.AIInterpretationLanguage lang = null;
        try {
            lang = ConfAppProtos.AIInterpretationLanguage.parseFrom(getCurrentAISpeakingLanguageImpl(toRequestBytes(request)));
        } catch (Exception e) {
            Logger2.error(logTag, "failed to parse getCurrentAISpeakingLanguage");
        }
        return lang;
    }

    @Override
    public ConfAppProtos.AIInterpretationLanguage getCurrentAIInterpretationLanguage(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        ConfAppProtos.AIInterpretationLanguage lang = null;
        try {
            lang = ConfAppProtos.AIInterpretationLanguage.parseFrom(getCurrentAIInterpretationLanguageImpl(toRequestBytes(request)));
        } catch (Exception e) {
            Logger2.error(logTag, "failed to parse AIInterpretationLanguage");
        }
        return lang;
    }

    /**
     * Returns null for an uninitialized SDK or any parse exception. Its failure log text names
     * AIInterpreterConfig, so a search for that text matches failures from this getter and from
     * getAIInterpretationConfig.
     */
    @Nullable
    @Override
    public ConfAppProtos.AIInterpretationDataModel getAIInterpretationDataModel(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        ConfAppProtos.AIInterpretationDataModel dataModel = null;
        try {
            dataModel = ConfAppProtos.AIInterpretationDataModel.parseFrom(getAIInterpretationDataModelImpl(toRequestBytes(request)));
        } catch (Exception e) {
            Logger2.error(logTag, "failed to parse AIInterpreterConfig");
        }
        return dataModel;
    }

    @Override
    public boolean startAIInterpretation(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return startAIInterpretationImpl(toRequestBytes(request));
    }

    @Override
    public boolean setAIInterpretationVoiceIndex(@NonNull ConfInstInfo request, int index) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setAIInterpretationVoiceIndexImpl(toRequestBytes(request), index);
    }

    /**
     * Three started-state queries exist: isAIInterpretationStarted, this meeting-level one and the
     * OnlyStartedByOthers one. Each maps to its own native method and returns false before
     * initialization.
     */
    @Override
    public boolean isMeetingAIInterpretationStarted(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMeetingAIInterpretationStartedImpl(toRequestBytes(request));
    }

    @Override
    public boolean isMeetingAIInterpretationOnlyStartedByOthers(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMeetingAIInterpretationOnlyStartedByOthersImpl(toRequestBytes(request));
    }

    /**
     * The visiable flag is forwarded as the enable argument of the native method.
     */
    @Override
    public boolean enableCaptions(@NonNull ConfInstInfo request, boolean visiable) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return enableCaptionsImpl(toRequestBytes(request), visiable);
    }

    @Override
    public boolean isAIInterpretationReady(@NonNull ConfInstInfo request) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAIInterpretationReadyImpl(toRequestBytes(request));
    }

    // Serializes the conference instance info for the native layer.
    @NonNull
    private byte[] toRequestBytes(@NonNull ConfInstInfo request) {
        // Same encoding as the AI Companion wrapper. Each call encodes the request again, since
        // the class keeps no state besides the log tag.
        return ConfInstInfoCodec.INSTANCE.encode(request);
    }
}
