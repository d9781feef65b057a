package us.zoom.feature.videoeffects.ui

/**
 * The tabs of the video effects page. Each feature is known elsewhere by its tag, the string the
 * enabled-feature lists hold.
 */
enum class ZmVideoEffectsFeature(val tag: String) {
    VIRTUAL_BACKGROUNDS("feature_tag_virtual_background"),
    VIDEO_FILTERS("feature_tag_video_filter"),
    AVATARS("feature_tag_3d_avatar"),
}
