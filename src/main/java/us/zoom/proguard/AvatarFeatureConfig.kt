package us.zoom.proguard

/** The meeting's avatar features as the core allows them (false until the core is loaded). */
class AvatarFeatureConfig {
    companion object {
        /** Whether the join flow's preview may show the user's 3D avatar. */
        @JvmStatic
        fun isShow3DAvatarEnabled(): Boolean = MainboardGate.isLoaded() && isShow3DAvatarEnabledImpl()

        @JvmStatic
        private external fun isShow3DAvatarEnabledImpl(): Boolean
    }
}
