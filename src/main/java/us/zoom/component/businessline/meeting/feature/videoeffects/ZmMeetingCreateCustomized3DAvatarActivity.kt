/*
 * Subclasses the customized 3D avatar creation activity without overriding anything. Its only
 * addition is a private log tag.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import us.zoom.feature.videoeffects.ui.avatar.customized.ZmCreateCustomized3DAvatarActivity

/**
 * 3D头像创建界面入口
 */
internal class ZmMeetingCreateCustomized3DAvatarActivity
    : ZmCreateCustomized3DAvatarActivity() {
    companion object {
        private const val TAG = "ZmMeetingCreateCustomized3DAvatarActivity"
    }
}
