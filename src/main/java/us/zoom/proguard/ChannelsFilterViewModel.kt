package us.zoom.proguard

/** The Channels tab's filter bar. */
class ChannelsFilterViewModel : FilterViewModel()
