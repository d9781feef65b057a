package us.zoom.proguard

import android.view.KeyEvent
import androidx.fragment.app.Fragment

/**
 * The unite logic of a web page shown in a bottom sheet (the AI Companion sheet): a [HybridFragmentDelegate] whose
 * sheet hands the back key to the page first - back goes back in the page's history while it has one, and closes the
 * sheet only then. The fragment clears the sheet's key listener when its view goes.
 */
class FragmentLifecycleDelegate<F : Fragment>(fragment: F, ui: BaseUiCallbacks, isReuseView: Boolean) :
    HybridFragmentDelegate<F>(fragment, ui, isReuseView) {

    fun attachDialog(dialog: PrismBottomSheetDialog) {
        dialog.setOnKeyListener { _, keyCode, event ->
            val webView = getWebView()
            if (keyCode != KeyEvent.KEYCODE_BACK || webView == null || !webView.canGoBack()) {
                return@setOnKeyListener false
            }
            if (event.action == KeyEvent.ACTION_UP) {
                webView.goBack()
            }
            true
        }
    }
}
