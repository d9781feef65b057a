package us.zoom.proguard

/**
 * Whether the recording pages offer a virtual background: only on a device able to run one.
 */
class VirtualBackgroundFeature {
    companion object {
        fun isEnabled(): Boolean = FeatureSupportHelper.isVirtualBackgroundSupported()
    }
}
