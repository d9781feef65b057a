package us.zoom.proguard

import android.view.View
import android.widget.TextView

/**
 * The views of a unified web view's error page, made by the host (UnifyWebViewCallback
 * .createPermissionHandler): the root view, the title, the info text, the error code text and the
 * refresh button.
 */
class PermissionHandler {
    var view: View? = null
    var title: TextView? = null
    var info: TextView? = null
    var code: TextView? = null
    var refresh: View? = null
}
