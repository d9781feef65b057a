/*
 * Collects a flow reached through the component into a TitleBarActionCollector for that component,
 * returning early without collecting if either lookup yields null.
 */
package us.zoom.zapp.fragment

internal class TitleBarActionFlowObserver(private val component: ZappAppComponent) {
    suspend operator fun invoke() {
        val zappTitleBarViewModel = component.y() ?: return
        val titleBarActionFlow = zappTitleBarViewModel.b() ?: return
        titleBarActionFlow.collect(ZappAppComponent.TitleBarActionCollector(component))
    }
}
