package us.zoom.proguard

/** The Starred tab's filter bar. */
class CLStarredFilterViewModel : FilterViewModel()
