package us.zoom.proguard

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import us.zoom.unify.webview.UnifyWebViewController

/** Follows the lifecycle a controller is bound to and hands each state to the controller's web view. */
class LifecycleHelper(private val controller: UnifyWebViewController) {
    private var owner: LifecycleOwner? = null

    private val observer = LifecycleEventObserver { source, _ ->
        controller.viewHandler.getWebView()?.onLifecycleChanged(source.lifecycle.currentState)
    }

    fun getLifecycleOwner(): LifecycleOwner? = owner

    fun bind(lifecycleOwner: LifecycleOwner) {
        stopObserving()
        owner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(observer)
    }

    fun stopObserving() {
        owner?.lifecycle?.removeObserver(observer)
        owner = null
    }
}
