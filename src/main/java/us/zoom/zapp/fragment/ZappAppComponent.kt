package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.ActionSheetAction
import us.zoom.proguard.ZappOpenAppResult
import us.zoom.proguard.ZappPageState
import us.zoom.proguard.ZappTitleBarAction

private suspend fun ZappAppComponent.collectActionSheetViewModel() {
    // A missing view model or flow means nothing is collected for this pass.
    val actionSheetViewModel = getActionSheetViewModel() ?: return
    val f = actionSheetViewModel.getActionSheetActionFlow() ?: return
    // collect only returns when its coroutine is cancelled, which repeatOnLifecycle does when the
    // lifecycle drops below the requested state.
    f.collect(ActionSheetActionCollector(this))
}

private suspend fun ZappAppComponent.collectCallBackViewModel() {
    val callBackViewModel = getCallBackViewModel() ?: return
    val f = callBackViewModel.getCloseZappFlow() ?: return
    f.collect(CloseZappCollector(this))
}

// Re-collects the close requests each time the fragment's view lifecycle reaches the given state.
private suspend fun Fragment.launchCallBackObserver(component: ZappAppComponent, mainActiveState: Lifecycle.State) {
    // Reading viewLifecycleOwner throws before the fragment's view exists, so this must run after
    // the view is created. The call suspends until that view lifecycle is destroyed.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
        component.collectCallBackViewModel()
    }
}

// Re-collects the action sheet actions each time the fragment's view lifecycle reaches the given state.
private suspend fun Fragment.launchActionSheetObserver(component: ZappAppComponent, mainActiveState: Lifecycle.State) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
        component.collectActionSheetViewModel()
    }
}

/**
 * Adapts a lambda to a LiveData Observer and passes null values through unchanged.
 */
private class FunctionObserver<T>(private val function: (T?) -> Unit): Observer<T?> {
    override fun onChanged(data: T?) {
        function.invoke(data)
    }
}

/**
 * Each collector forwards every emitted value to the matching handler on the component, in
 * emission order.
 */
private class InvitationPageCollector(val manager: ZappAppComponent) : FlowCollector<String> {
    override suspend fun emit(appId: String) {
        manager.onInvitationPageShouldShow(appId)
    }
}

private class CloseZappCollector(val manager: ZappAppComponent) : FlowCollector<String> {
    override suspend fun emit(appId: String) {
        manager.closeZapp(appId)
    }
}

private class ActionSheetActionCollector(val manager: ZappAppComponent) : FlowCollector<ActionSheetAction> {
    override suspend fun emit(action: ActionSheetAction) {
        manager.onHandleActionSheetAction(action)
    }
}

private class PageStateCollector(val manager: ZappAppComponent) : FlowCollector<ZappPageState> {
    override suspend fun emit(action: ZappPageState) {
        manager.onZappPageStateChanged(action)
    }
}

private class DownloadedIconCollector(val manager: ZappAppComponent) : FlowCollector<Pair<String, String?>> {
    override suspend fun emit(action: Pair<String, String?>) {
        manager.onDownloadedIconReceived(action)
    }
}

private class TitleBarActionCollector(val manager: ZappAppComponent) : FlowCollector<ZappTitleBarAction> {
    override suspend fun emit(action: ZappTitleBarAction) {
        manager.onHandleTitleBarAction(action)
    }
}

private class ZappOpenRequestCollector(val manager: ZappAppComponent) : FlowCollector<ZappOpenAppResult> {
    override suspend fun emit(valueInfo: ZappOpenAppResult) {
        manager.onZappOpenRequestReceived(valueInfo)
    }
}
