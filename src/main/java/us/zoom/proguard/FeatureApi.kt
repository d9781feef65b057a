package us.zoom.proguard

/** The meeting's AI features; transcription is run by the core's AIC universal UI. */
class FeatureApi(private val bridge: NativeBridge) {
    fun getTranscriptionApi(): AicUniversalUi = bridge.getAicUniversalUi()

    fun getAicPlusSettings(): AicSettings = AicSettings
}
