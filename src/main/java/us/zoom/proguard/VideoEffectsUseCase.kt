package us.zoom.proguard

import us.zoom.feature.videoeffects.ui.ZmVideoEffectsFeature
import us.zoom.feature.videoeffects.ui.ZmVideoEffectsSetting

/** What the video effects page offers: its tabs (the effects this device runs) and the settings list's switches. */
class VideoEffectsUseCase {

    fun getFeatureList(): List<ZmVideoEffectsFeature> {
        val tags = VideoEffectsManager.getFeatureTags()
        return ZmVideoEffectsFeature.values().filter { it.tag in tags }
    }

    /** The mirror switch, and the keep-in-all-instances switch of each offered effect. */
    fun getSettingList(): List<ZmVideoEffectsSetting> {
        val features = getFeatureList()
        val settings = mutableListOf(ZmVideoEffectsSetting.MirrorEffect)
        if (ZmVideoEffectsFeature.VIRTUAL_BACKGROUNDS in features) {
            settings.add(ZmVideoEffectsSetting.KeepVBInAllInstance)
        }
        if (ZmVideoEffectsFeature.VIDEO_FILTERS in features) {
            settings.add(ZmVideoEffectsSetting.KeepVFInAllInstance)
        }
        if (ZmVideoEffectsFeature.AVATARS in features) {
            settings.add(ZmVideoEffectsSetting.KeepAvatarInAllInstance)
        }
        return settings
    }
}
