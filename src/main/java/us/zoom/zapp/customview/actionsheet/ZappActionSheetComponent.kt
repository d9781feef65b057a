/*
 * Ties the page's action sheet to ZappActionSheetViewModel.sheetShown for the page's apps
 * instance. While the page's view is started, each value either shows or dismisses
 * ZappBottomMutiOperationActionSheet in the page's child fragment manager.
 */
package us.zoom.zapp.customview.actionsheet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import us.zoom.zapp.customview.actionsheet.view.ZappBottomMutiOperationActionSheet
import us.zoom.zapp.customview.actionsheet.viewmodel.ZappActionSheetViewModel
import us.zoom.zapp.fragment.ZappAppFragment

/** Shows the app page's action sheet while its instance's sheet view model asks for it. */
class ZappActionSheetComponent(private val fragment: ZappAppFragment) {

    /** Call once the page's view exists. */
    fun initialize() {
        val viewModel = ZappActionSheetViewModel.getInstance(fragment.getZappAppInst())
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection stops when the view stops and starts again on start. Because sheetShown
            // is a StateFlow, the restart replays the current value, so show or dismiss is called
            // again after the page returns.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sheetShown.collect { shown ->
                    val fragmentManager = fragment.childFragmentManager
                    if (shown) {
                        ZappBottomMutiOperationActionSheet.show(fragmentManager, fragment.getZappAppInst())
                    } else {
                        ZappBottomMutiOperationActionSheet.dismiss(fragmentManager)
                    }
                }
            }
        }
    }
}
