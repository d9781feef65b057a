/*
 * Maps the native core's nullable AI interpretation proto onto an AiInterpreterDataModel field by
 * field, so settings code always gets a model even when the core sends nothing.
 */
package us.zoom.proguard

import com.belrozo.videobox.confapp.ConfAppProtos

/** Turns the native core's AI interpretation data model into the settings' [AiInterpreterDataModel]. */
object DataModelRepository {
    @JvmStatic
    fun create(proto: ConfAppProtos.AIInterpretationDataModel?): AiInterpreterDataModel {
        // With no proto, the model comes back with its default values, so callers need no null
        // check.
        if (proto == null) {
            return AiInterpreterDataModel()
        }
        // Both language lists keep only each entry's name, in proto order. Voice styles are copied
        // into a new list as they are.
        return AiInterpreterDataModel(
            translating = proto.isStarted,
            volume = proto.volume,
            language = proto.languageIndex,
            speakingLanguage = proto.speakingLanguageIndex,
            voiceTone = proto.voiceIndex,
            languages = proto.languagesList.map { it.name },
            speakingLanguages = proto.speakingLanguagesList.map { it.name },
            voiceOptions = proto.voiceStylesList.toList(),
        )
    }
}
