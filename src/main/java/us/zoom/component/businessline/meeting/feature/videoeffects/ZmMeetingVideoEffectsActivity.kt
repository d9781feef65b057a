/*
 * Subclasses the video effects activity unchanged, adding only a private log tag.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import us.zoom.feature.videoeffects.ui.ZmVideoEffectsActivity

/**
 *
 * 视频特效设置界面入口
 */
internal class ZmMeetingVideoEffectsActivity : ZmVideoEffectsActivity() {

    companion object {
        private const val TAG = "ZmMeetingVideoEffectsActivity"
    }
}
