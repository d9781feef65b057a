/*
 * Stores each emitted Boolean as the component's AIC registration flag, then mirrors it into the
 * UI view model when one exists.
 */
package us.zoom.zapp.fragment

import kotlinx.coroutines.flow.FlowCollector

class ZappFlagCollector(private val component: ZappLauncherComponent) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        ZappLauncherComponent.setAicRegistered(component, value)
        component.uiViewModel?.updateAicState(value)
    }
}
