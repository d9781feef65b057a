/*
 * Streams the UI view model's pages into a PageStateCollector bound to the component.
 */
package us.zoom.zapp.fragment

internal suspend fun collectUiViewModelPages(component: ZappAppComponent) {
    // A missing view model or page flow makes this return at once without collecting.
    val uiViewModel = component.getUiViewModel() ?: return
    val pages = uiViewModel.pages ?: return
    pages.collect(ZappAppComponent.PageStateCollector(component))
}
