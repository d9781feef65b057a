package us.zoom.component.businessline.meeting.feature.scene.shareviewer.present_mode.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import us.zoom.proguard.ShareViewerModeHost

/** The present-mode viewer fragment as the host of its share viewer mode: whether its panel shows, and global clicks. */
interface PanelCallbacks : ShareViewerModeHost {
    val enabled: Boolean

    fun getPanelContext(containerCallback: () -> Unit, panelViewList: List<View>): Context?

    fun onClickGlobalArea(x: Float, y: Float)

    override fun isPanelHidden(): Boolean = !enabled

    override fun attachPanelViews(containerCallback: () -> ViewGroup?, panelViews: List<View>): Context? =
        getPanelContext({ containerCallback() }, panelViews)

    override fun onClick(x: Float, y: Float) = onClickGlobalArea(x, y)
}
