package us.zoom.proguard

/** The meeting SDK's UI part the AI Companion dialogs drive: the AI Companion feature panels and feature states. */
class UiComponent(private val bridge: NativeBridge) {
    private val aicPanelController: AicPanelController = AicPanelController()
    private val featureModule: AicFeatureModule = AicFeatureModule()

    fun getAicPanelController(): AicPanelController = aicPanelController

    fun getFeatureModule(): AicFeatureModule = featureModule
}

class AicPanelController {
    /** Closes the panel of an AI Companion feature (1 summary, 2 questions), at once when immediately is true. */
    fun closeFeature(feature: Int, immediately: Boolean) {
        closeFeatureImpl(feature, immediately)
    }

    private external fun closeFeatureImpl(feature: Int, immediately: Boolean)
}

class AicFeatureModule {
    /** Marks an AI Companion feature (1 summary, 2 questions) on or off in the meeting's UI. */
    fun setFeatureState(feature: Int, on: Boolean) {
        setFeatureStateImpl(feature, on)
    }

    private external fun setFeatureStateImpl(feature: Int, on: Boolean)
}
