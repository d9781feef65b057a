package us.zoom.proguard

/**
 * Switch of the prism widgets' newer theming. While it is off (the default), a widget such as
 * ZMPrismSlider applies the colours of its own style attributes.
 */
class PrismFeatureFlags private constructor() {
    @Volatile
    private var enabled = false

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    companion object {
        private val INSTANCE = PrismFeatureFlags()

        @JvmStatic
        fun getInstance(): PrismFeatureFlags = INSTANCE
    }
}
