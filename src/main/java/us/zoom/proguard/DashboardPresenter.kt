package us.zoom.proguard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import us.zoom.videomeetings.AppResources

/**
 * The web whiteboard dashboard behind ZMWbDashboardFragment: a web view with a close button that dismisses the dialog. Once the fragment's view
 * exists it asks the native core to open the dashboard; the core then registers a web view sink, and the pages and
 * script messages it sends for that sink go into the web view. A finished page load is reported back with the sink.
 */
class DashboardPresenter(private val fragment: DialogFragment) : WebWbSinkView() {
    override fun onLoadUrl(url: String) {
        webView?.loadUrl(url)
    }

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val web = createWebView(context)
        root.addView(web, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val close = ImageButton(context)
        close.id = AppResources.ViewIds.btnClose
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        close.setOnClickListener { fragment.dismissAllowingStateLoss() }
        root.addView(close, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        return root
    }

    fun executeBusinessForNavigate() {
        whiteboard().openDashBoard(confInstInfo())
    }
}
