/*
 * Adapts the default unite layout for the clinical notes page and provides the error and container
 * helpers that the logic calls. When the view is created, the scroll root stops filling the
 * viewport and its inner frame is set to match the parent height. Inserting the web view paints
 * the container and web view white and shows progress only when the page was not launched from the
 * main tab. Showing and hiding the container is handed to ClinicalMeetingBridge with the web view
 * container.
 */
package us.zoom.clinical.notes.pt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.prism.layout.ZMPrismScrollView
import us.zoom.proguard.ClinicalMeetingBridge
import us.zoom.proguard.Logger2
import us.zoom.unite.logic.DefaultUniteUI
import us.zoom.unite.logic.UniteBaseUi
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class ClinicalNotesPtUi : DefaultUniteUI<Fragment> {

    constructor(fragment: Fragment) : super(fragment)

    constructor(hostFragment: Fragment, uiInitParams: UniteBaseUi.Builder<Fragment>) : super(hostFragment, uiInitParams)

    companion object {
        private const val TAG = "ZmClinicalNotesPTUI"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Each tweak is skipped when its view id is missing from the inflated layout.
        view.findViewById<ZMPrismScrollView?>(R.id.zm_zm_unite_scroll_root)?.apply {
            isFillViewport = false
            setAllowMatchParent(true)
        }
        view.findViewById<View?>(R.id.zm_zm_unite_scroll_root_fl)?.apply {
            layoutParams?.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
                // The params are assigned back so the new height takes effect.
                layoutParams = this
            }
        }
        return view
    }

    fun hideErrorUi() {
        Logger2.e(TAG, "hideErrorUI")
        webErrorView?.visibility = View.GONE
    }

    /**
     * The page is built from the clinical notes title and the given code; a null callback makes
     * retry do nothing.
     */
    fun showErrorUi(errorCode: Int, tryAgainCallback: (() -> Unit)? = null) {
        Logger2.e(TAG, "showErrorUI errorCode=${errorCode}")
        val params = ZmHybridProtos.ShowErrorPageParam.newBuilder()
            .setTitle(fragment.getString(R.string.zm_clinical_notes_error_page_title_919798))
            .setErrorCode(errorCode)
            .build()
        showErrorPage(params) {
            tryAgainCallback?.invoke()
        }
    }

    override fun insertWebViewLayout(safeWebView: ZmSafeWebView?) {
        super.insertWebViewLayout(safeWebView)
        webViewContainer?.setBackgroundResource(R.color.zm_white)
        safeWebView?.setBackgroundResource(R.color.zm_white)
        setProgressShown(!ClinicalNotesPtLogic.isLaunchFromMainTab(fragment.arguments))
    }

    fun showContainer() {
        webViewContainer?.apply {
            // The bridge decides what is shown in this container, and hideContainer reverses it
            // through hideIn.
            ClinicalMeetingBridge.showIn(this)
        }
    }

    fun hideContainer() {
        webViewContainer?.apply {
            ClinicalMeetingBridge.hideIn(this)
        }
    }
}
