package us.zoom.proguard

/** The drawable state sets a checkable prism view merges into its own state. */
object DrawableStates {
    @JvmField
    val CHECKABLE_STATES: IntArray = intArrayOf(android.R.attr.state_checkable)

    @JvmField
    val CHECKED_STATES: IntArray = intArrayOf(android.R.attr.state_checked)

    @JvmStatic
    fun getCheckableStateSet(): IntArray = CHECKABLE_STATES

    @JvmStatic
    fun getCheckedStateSet(): IntArray = CHECKED_STATES
}
