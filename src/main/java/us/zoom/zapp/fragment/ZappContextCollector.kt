/*
 * Forwards each ZappContext emitted by a flow to the launcher component's detail-page handling.
 * Equality and hashing are taken from a function reference bound to the same component, so two
 * collectors made for one component compare equal.
 */
package us.zoom.zapp.fragment

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import us.zoom.zapp.protos.ZappProtos

class ZappContextCollector(private val component: ZappLauncherComponent) :
    FlowCollector<ZappProtos.ZappContext>, FunctionAdapter {
    override suspend fun emit(value: ZappProtos.ZappContext) {
        ZappLauncherComponent.showDetailPageAsync(component, value)
    }

    // Equality follows the adapted reference to showDetailPageByZappContext
    override fun getFunctionDelegate(): Function<*> {
        return AdaptedFunctionReference(2, component, ZappLauncherComponent::class.java, "showDetailPageByZappContext", "showDetailPageByZappContext(Lus/zoom/zapp/protos/ZappProtos\$ZappContext;)V", 4)
    }

    override fun equals(other: Any?): Boolean {
        // Any other object, including a collector without a function delegate, falls through to
        // false.
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
