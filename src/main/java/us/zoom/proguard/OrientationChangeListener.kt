package us.zoom.proguard

/**
 * Told how the dialog text should align when the button panel changes its layout: start aligned
 * once the buttons stack vertically, centred while they sit side by side.
 */
interface OrientationChangeListener {
    fun onAlignStart()

    fun onAlignCenter()

    /** The buttons were stacked vertically. */
    fun onOrientationChanged() = onAlignStart()
}
