/*
 * A BottomSheetDialogFragment base that builds a PrismBottomSheetDialog with the fragment's theme
 * and narrows getDialog to that type. The safeShow and safeShowNow methods delegate to
 * FragmentShowHelper with a replace-if-exists flag. A configuration change asks the dialog to
 * refresh its layout, but only in one window mode.
 */
package us.zoom.prism.bottomsheet

import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import us.zoom.proguard.FragmentShowHelper
import us.zoom.proguard.PrismBottomSheetDialog

open class ZMPrismBottomSheetDialogFragment : BottomSheetDialogFragment {
    
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    @JvmOverloads
    fun safeShow(manager: FragmentManager, tag: String, replaceIfExist: Boolean = false) {
        FragmentShowHelper.show(this, manager, tag, replaceIfExist)
    }
    
    @JvmOverloads
    fun safeShowNow(manager: FragmentManager, tag: String, replaceIfExist: Boolean = false) {
        FragmentShowHelper.showNow(this, manager, tag, replaceIfExist)
    }

    override fun getDialog(): PrismBottomSheetDialog? {
        // The safe cast yields null when no dialog exists or when the dialog is of another type.
        return super.getDialog() as? PrismBottomSheetDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        return PrismBottomSheetDialog(requireContext(), theme)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val dialog = dialog
        // The layout is refreshed only when getWindowMode returns -1; other modes are left as they
        // are.
        if (dialog != null && dialog.getWindowMode() == -1) {
            dialog.refreshLayout()
        }
    }
}
