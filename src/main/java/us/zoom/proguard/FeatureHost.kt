package us.zoom.proguard

/** The meeting's feature modules as the meeting's pages reach them. */
object FeatureHost {
    fun getVideoEffects(): VideoEffectsManager = VideoEffectsManager
}
