package app.landavio.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import us.zoom.proguard.PageHost

/**
 * The page host of an AAN sheet whose activity is no PageHost: the sheet's fragment. [kind] tells the sheets
 * apart (0 the apps layer, 1 the info sheet, 2 the notice sheet); closing the page dismisses the sheet.
 */
class ConfDocsUIProxy(private val fragment: DialogFragment, val kind: Int) : PageHost {
    override fun getAttachedActivity(): FragmentActivity? = fragment.activity

    override fun requestClosePage(param: Any?) {
        if (fragment.isAdded) {
            fragment.dismissAllowingStateLoss()
        }
    }
}
