package us.zoom.proguard

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** One way of showing shared content in the share viewer page (present mode): its renderer's fragment and events. */
interface ShareViewerModeInstance {
    fun initialize()

    fun release()

    fun onAttachedFragmentResumed()

    fun refreshSubscriptionNormalShare()

    fun notifyStartReceivingShareContent()

    fun notifyShareSendingStatusChanged()

    fun getFragment(): Fragment

    fun getRenderInfoProvider(): ShareRenderInfoProvider

    fun onScroll(dx: Float): Boolean

    fun refreshExtensionUnit()

    fun updateBacksplash(path: String)

    fun onDisplayShareSubscriptionInfoChanged(info: ShareSourceSelectEvent?)
}

/** The share viewer mode as its page's fragment holds it. */
typealias PresentModeInstance = ShareViewerModeInstance

/** What the page hosting a share viewer mode gives it: its panel, and clicks on the shared content. */
interface ShareViewerModeHost {
    fun isPanelHidden(): Boolean

    /** Adds the panel's views to [panelViews]; the context to build them with (null: no panel). */
    fun attachPanelViews(containerCallback: () -> ViewGroup?, panelViews: List<View>): Context?

    fun onClick(x: Float, y: Float)
}
