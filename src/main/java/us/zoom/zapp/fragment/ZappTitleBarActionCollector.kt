/*
 * Forwards each title bar action emitted by a flow to the launcher component. Equality and hashing
 * are based on a function reference bound to that component, so equal collectors are those made
 * for the same component.
 */
package us.zoom.zapp.fragment

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.ZappTitleBarAction

class ZappTitleBarActionCollector(private val component: ZappLauncherComponent) : FlowCollector<ZappTitleBarAction>,
    FunctionAdapter {
    override suspend fun emit(value: ZappTitleBarAction) {
        ZappLauncherComponent.handleTitleBarActionAsync(component, value)
    }

    // Equality follows the adapted reference to onHandleTitleBarAction
    override fun getFunctionDelegate(): Function<*> {
        return AdaptedFunctionReference(2, component, ZappLauncherComponent::class.java, "onHandleTitleBarAction", "onHandleTitleBarAction(Lus/zoom/zapp/customview/titlebar/action/ZappTitleBarAction;)V", 4)
    }

    override fun equals(other: Any?): Boolean {
        // Collectors that are not also FunctionAdapters never match, even if they wrap the same
        // component.
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
