package us.zoom.proguard

import android.view.View
import us.zoom.zapp.customview.dialog.view.ZappDialog

/** A ZappDialog's callbacks: the clicked button (with the dialog) and a cancel (back or an outside touch). */
class ZappDialogListeners(
    val negativeClickListener: ((ZappDialog, View) -> Unit)? = null,
    val positiveClickListener: ((ZappDialog, View) -> Unit)? = null,
    val cancelListener: ((ZappDialog) -> Unit)? = null
)
