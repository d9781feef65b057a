/*
 * Collects ZappContext values into the launcher component through its detail-page path. Equality
 * and hash code are judged by a function reference bound to that component instead of by object
 * identity.
 */
package us.zoom.zapp.fragment

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import us.zoom.zapp.protos.ZappProtos

class ZappContextDetailCollector(private val component: ZappLauncherComponent) :
    FlowCollector<ZappProtos.ZappContext>, FunctionAdapter {
    override suspend fun emit(value: ZappProtos.ZappContext) {
        // emit does not finish until this call returns, so the next context is handled only after
        // this one.
        ZappLauncherComponent.showDetailPageSuspend(component, value)
    }

    // Equality follows the adapted reference to showDetailPageByZappContext
    override fun getFunctionDelegate(): Function<*> {
        return AdaptedFunctionReference(2, component, ZappLauncherComponent::class.java, "showDetailPageByZappContext", "showDetailPageByZappContext(Lus/zoom/zapp/protos/ZappProtos\$ZappContext;)V", 4)
    }

    override fun equals(other: Any?): Boolean {
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Kept consistent with equals, because both derive from the same delegate.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
