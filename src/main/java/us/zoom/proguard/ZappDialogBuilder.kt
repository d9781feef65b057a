/*
 * Collects a dialog's content and callbacks in mutable fields, then splits them in two:
 * buildParams gives the parcelable part the dialog carries in its arguments, and buildListeners
 * gives the function-typed callbacks, which cannot be parceled and so travel apart.
 */
package us.zoom.proguard

import android.view.View
import androidx.annotation.StringRes
import us.zoom.zapp.customview.dialog.view.ZappDialog

/** The block of ZappDialog.showZappDialog fills this in: what the dialog shows and its callbacks. */
class ZappDialogBuilder {
    var firstLevelContent: String? = null
    @StringRes
    var firstLevelContentRes: Int? = null
    var secondLevelContent: String? = null
    @StringRes
    var secondLevelContentRes: Int? = null
    var negativeButtonText: String? = null
    @StringRes
    var negativeButtonTextRes: Int? = null
    var positiveButtonText: String? = null
    @StringRes
    var positiveButtonTextRes: Int? = null
    /**
     * Both default to true, so a button click dismisses the dialog unless the block turns it off.
     */
    var dismissOnNegativeClick: Boolean = true
    var dismissOnPositiveClick: Boolean = true
    var canceledOnTouchOutside: Boolean? = null
    var negativeClickListener: ((ZappDialog, View) -> Unit)? = null
    var positiveClickListener: ((ZappDialog, View) -> Unit)? = null
    var cancelListener: ((ZappDialog) -> Unit)? = null

    /**
     * ZappDialogParams is built positionally, so this order must match its constructor; swapping
     * two String? or Int? arguments would still compile but show texts in the wrong place.
     */
    fun buildParams(): ZappDialogParams = ZappDialogParams(
        firstLevelContent,
        firstLevelContentRes,
        secondLevelContent,
        secondLevelContentRes,
        negativeButtonText,
        negativeButtonTextRes,
        positiveButtonText,
        positiveButtonTextRes,
        dismissOnNegativeClick,
        dismissOnPositiveClick,
        canceledOnTouchOutside
    )

    fun buildListeners(): ZappDialogListeners =
        ZappDialogListeners(negativeClickListener, positiveClickListener, cancelListener)
}
