package us.zoom.proguard

import us.zoom.prism.chip.filter.ZMPrismChipFilterLayout

/** The chip of one page tab ([data]) in a multi-tab list page's tab bar. */
class TabChipItem(val data: TabItem2) : ZMPrismChipFilterLayout.Chip()
