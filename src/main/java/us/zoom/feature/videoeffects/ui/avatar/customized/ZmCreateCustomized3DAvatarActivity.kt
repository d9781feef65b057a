package us.zoom.feature.videoeffects.ui.avatar.customized

import us.zoom.uicommon.activity.ZMActivity

/**
 * The customized 3D avatar creation screen. Only what its callers use stands here: the cancel
 * dialog's Exit closes it; the creation page itself is not in the project.
 */
open class ZmCreateCustomized3DAvatarActivity : ZMActivity() {

    fun close() {
        finish()
    }
}
