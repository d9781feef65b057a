package us.zoom.feature.videoeffects.ui

import us.zoom.videomeetings.R

/** The switches of the video effects page's settings list, each with its row title. */
enum class ZmVideoEffectsSetting(val titleRes: Int) {
    MirrorEffect(R.string.zm_video_effects_setting_mirror_my_video_327545),
    KeepVBInAllInstance(R.string.zm_video_effects_setting_keep_vb_in_all_instance_327545),
    KeepVFInAllInstance(R.string.zm_video_effects_setting_keep_vf_in_all_instance_327545),
    KeepAvatarInAllInstance(R.string.zm_video_effects_setting_keep_avatar_in_all_instance_327545),
}
