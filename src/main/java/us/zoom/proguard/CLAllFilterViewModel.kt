package us.zoom.proguard

/** The All tab's filter bar. */
class CLAllFilterViewModel : FilterViewModel()
