package us.zoom.proguard

/** The direct messages tab's filter bar. */
class CLDMsFilterViewModel : FilterViewModel()
