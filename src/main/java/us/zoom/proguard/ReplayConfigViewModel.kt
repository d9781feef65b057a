/*
 * Passes replay parameters straight to ReplayBaseViewModel and adds no behavior of its own.
 */
package us.zoom.proguard

class ReplayConfigViewModel(param: ReplayBaseViewModel.ReplayParams) : ReplayBaseViewModel(param) {
}
