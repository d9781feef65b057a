package us.zoom.proguard

import androidx.annotation.StringRes

/**
 * One page tab of a multi-tab list page (AbsMultiTabFragment / AbsMultiModeFragment): the id the
 * page builds the tab's fragment for, its title and the tag its chip carries.
 */
data class TabItem2(val id: Int, @StringRes val titleRes: Int, val tag: String)
