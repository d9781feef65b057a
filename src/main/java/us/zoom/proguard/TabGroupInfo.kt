package us.zoom.proguard

import androidx.annotation.StringRes

/** A group of the team chat's tab bar (the bar itself, the More list): the group's name. */
data class TabGroupInfo(@StringRes val nameRes: Int)
