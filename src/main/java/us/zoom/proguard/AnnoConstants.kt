package us.zoom.proguard

/** Fixed choices of the annotation tools. */
object AnnoConstants {
    /** The text tool's font sizes (dp); the text box starts at 24 for any other. */
    @JvmField
    val TEXTBOX_SIZES = intArrayOf(12, 16, 20, 24, 32, 40, 48)

    /** Each entry: {colour, accessibility string}; the draw bar's colours are the toolbar's colour grid. */
    @JvmField
    val COLOR_OPTIONS: Array<IntArray> = ColorPickerPopup.COLORS

    @JvmField
    val TABLET_COLOR_OPTIONS: Array<IntArray> = ColorPickerPopup.COLORS
}
