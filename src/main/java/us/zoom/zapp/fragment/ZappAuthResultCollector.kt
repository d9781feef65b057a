/*
 * Forwards each authorization result emitted by a flow to the launcher component. Equality and
 * hashing come from a function reference bound to that component, not from the collector instance.
 * Separately created collectors can therefore be compared by the handler they stand for.
 */
package us.zoom.zapp.fragment

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import us.zoom.zapp.protos.ZappProtos

class ZappAuthResultCollector(private val component: ZappLauncherComponent) :
    FlowCollector<ZappProtos.ZappAuthorizeResult>, FunctionAdapter
{
    override suspend fun emit(value: ZappProtos.ZappAuthorizeResult) {
        ZappLauncherComponent.handleAuthorizeResultAsync(component, value)
    }

    // Equality follows the adapted reference to onAuthResultReceived
    override fun getFunctionDelegate(): Function<*> {
        return AdaptedFunctionReference(2, component, ZappLauncherComponent::class.java, "onAuthResultReceived", "onAuthResultReceived(Lus/zoom/zapp/protos/ZappProtos\$ZappAuthorizeResult;)V", 4)
    }

    override fun equals(other: Any?): Boolean {
        // Only another collector that also exposes a function delegate can match; a plain
        // FlowCollector is never equal to this one.
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
