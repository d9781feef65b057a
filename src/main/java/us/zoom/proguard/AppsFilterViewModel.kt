package us.zoom.proguard

/** The Apps tab's filter bar. */
class AppsFilterViewModel : FilterViewModel()
