package us.zoom.proguard

import us.zoom.zphone.zpbx.ui.efax.FilterMenuItemType

/** One choice of the fax filter sheet: its group and the value it filters by (a type or status code, a line number). */
class FilterTag(val type: FilterMenuItemType, val value: Any?)
