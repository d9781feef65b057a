package us.zoom.hybrid.safeweb.core

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebView
import us.zoom.proguard.WebSettingsHelper

/**
 * The app's plain web view: it starts with the safe settings (no local file or content access, no
 * cross-origin access from file URLs); screens add what they need.
 */
open class ZmSafeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    init {
        WebSettingsHelper.applySafeSettings(settings)
    }

    /** Takes the view out of its parent and destroys it; it must not be used afterwards. */
    open fun release() {
        stopLoading()
        (parent as? ViewGroup)?.removeView(this)
        destroy()
    }
}
