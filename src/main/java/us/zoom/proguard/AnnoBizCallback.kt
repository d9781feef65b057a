package us.zoom.proguard

import android.view.View

/** The meeting side of the annotation toolbar: whether it may show; told what the toolbar shows and what the user did. */
interface AnnoBizCallback {
    fun canShowToolbar(): Boolean
    fun onShowBar() {}
    fun onShowPoint() {}
    fun onShowNone() {}
    fun onEntryPointClick() {}
    fun onToolbarMoved(view: View) {}
}
