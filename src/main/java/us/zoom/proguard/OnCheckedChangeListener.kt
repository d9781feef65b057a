package us.zoom.proguard

/** Told when a checkable prism view's checked state changes. */
fun interface OnCheckedChangeListener {
    fun onCheckedChanged(checked: Boolean)
}
