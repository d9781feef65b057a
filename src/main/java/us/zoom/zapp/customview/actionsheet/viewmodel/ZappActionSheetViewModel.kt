package us.zoom.zapp.customview.actionsheet.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.proguard.ActionSheetItemStyle
import us.zoom.proguard.ZappActionSheetItem
import us.zoom.proguard.ZappViewModelProvider
import us.zoom.zapp.data.ZappAppInst

/**
 * The action sheet of an apps instance's page: the entries to show, whether it is shown, and the
 * entry the user chose (actionFlow).
 */
class ZappActionSheetViewModel : ViewModel() {

    private var actionList: List<ActionSheetItemStyle> = emptyList()
    private val shownFlow = MutableStateFlow(false)
    private val chosenFlow = MutableSharedFlow<ZappActionSheetItem>(extraBufferCapacity = 4)

    /** Whether the sheet should be on screen. */
    val sheetShown: StateFlow<Boolean> = shownFlow

    val actionFlow: SharedFlow<ZappActionSheetItem> = chosenFlow

    fun getActionList(): List<ActionSheetItemStyle> = actionList

    fun showActions(actions: List<ZappActionSheetItem>) {
        actionList = actions.map { ActionSheetItemStyle(it) }
        shownFlow.value = true
    }

    /** The opened (or invited) apps to switch to. */
    fun showAppList(apps: List<ZappActionSheetItem>) {
        showActions(apps)
    }

    fun dismiss() {
        shownFlow.value = false
    }

    /** The user chose [action]: the sheet closes and the page handles it. */
    fun handleAction(action: ZappActionSheetItem) {
        dismiss()
        chosenFlow.tryEmit(action)
    }

    companion object {
        @JvmStatic
        fun getInstance(inst: ZappAppInst): ZappActionSheetViewModel =
            ZappViewModelProvider.getViewModel(inst, ZappActionSheetViewModel::class.java)
    }
}
