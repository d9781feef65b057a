/*
 * Collects a flow reached through the component into a DownloadedIconCollector for that component,
 * returning early without collecting if either lookup yields null.
 */
package us.zoom.zapp.fragment

internal class DownloadedIconFlowObserver(private val component: ZappAppComponent) {
    suspend operator fun invoke() {
        val zappCallBackViewModel = component.v() ?: return
        val downloadedIconFlow = zappCallBackViewModel.f() ?: return
        downloadedIconFlow.collect(ZappAppComponent.DownloadedIconCollector(component))
    }
}
