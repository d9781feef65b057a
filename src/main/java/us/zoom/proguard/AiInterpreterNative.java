/*
 * Declares the AI interpretation operations on a conference instance, each keyed by the
 * ConfInstInfo passed in. They start, stop and query interpretation, read its config, data model
 * and the language, speaking language and voice lists. They also choose entries from those lists,
 * set the volume and enable captions.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.confapp.ConfAppProtos;

/**
 * The calls that ZmAIInterpreterNative answers for the rest of the app; it is the one implementation.
 */
public interface AiInterpreterNative {
    boolean setAIInterpretationConfig(@NonNull ConfInstInfo request, ConfAppProtos.AIInterpreterConfig config);

    /**
     * Chooses the speaking language by a language id rather than by position, unlike
     * setAIInterpretationSpeakingLanguageWithIndex.
     */
    boolean setAIInterpretationSpeakingLanguageWithLID(@NonNull ConfInstInfo request, int lid);

    void initAIInterpretationDataModel(@NonNull ConfInstInfo request);

    int getAIInterpretationUserCount(@NonNull ConfInstInfo request);

    boolean stopAIInterpretation(@NonNull ConfInstInfo request);

    boolean isAIInterpretationStarted(@NonNull ConfInstInfo request);

    boolean setAIInterpretationVolume(@NonNull ConfInstInfo request, float volume);

    /**
     * Chooses the heard language by its position, in the same way that the speaking language and
     * voice setters below take positions.
     */
    boolean setAIInterpretationLanguageIndex(@NonNull ConfInstInfo request, int index);

    boolean setAIInterpretationSpeakingLanguageWithIndex(@NonNull ConfInstInfo request, int index);

    /**
     * This is the only getter marked Nullable, so callers check for null before reading the
     * config.
     */
    @Nullable ConfAppProtos.AIInterpreterConfig getAIInterpretationConfig(@NonNull ConfInstInfo request);

    ConfAppProtos.AIInterpretationLanguageList getAIInterpretationLanguageList(@NonNull ConfInstInfo request);

    ConfAppProtos.AIInterpretationLanguageList getAIInterpretationSpeakingLanguageList(@NonNull ConfInstInfo request);

    ConfAppProtos.AIInterpretationVoiceList getAIInterpretationVoiceStyleList(@NonNull ConfInstInfo request);

    ConfAppProtos.AIInterpretationLanguage getCurrentAISpeakingLanguage(@NonNull ConfInstInfo request);

    ConfAppProtos.AIInterpretationLanguage getCurrentAIInterpretationLanguage(@NonNull ConfInstInfo request);

    ConfAppProtos.AIInterpretationDataModel getAIInterpretationDataModel(@NonNull ConfInstInfo request);

    boolean startAIInterpretation(@NonNull ConfInstInfo request);

    boolean setAIInterpretationVoiceIndex(@NonNull ConfInstInfo request, int index);

    boolean isMeetingAIInterpretationStarted(@NonNull ConfInstInfo request);

    boolean isMeetingAIInterpretationOnlyStartedByOthers(@NonNull ConfInstInfo request);

    boolean enableCaptions(@NonNull ConfInstInfo request, boolean visiable);

    boolean isAIInterpretationReady(@NonNull ConfInstInfo request);
}
