package us.zoom.proguard

/** The video effects page's usage events, reported to the core's tracker. */
class VideoEffectsTrackSource {
    fun trackClickAvatarTab() {
        trackClickAvatarTabImpl()
    }

    private companion object {
        @JvmStatic
        private external fun trackClickAvatarTabImpl()
    }
}
