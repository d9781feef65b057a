package us.zoom.proguard

/** The annotation UI's shared state beside AnnoManager: the edit mode. */
class AnnoManager2 private constructor() {
    private val editModeState = AnnoEditModeState()
    private val textboxEvents = AnnoTextboxEvents()
    private var annoTextboxCallback: AnnoTextboxCallback? = null

    /** The annotation session the share-screen draw bar's colour float works on; null while there is none. */
    var callback: AnnoToolCallback? = null

    fun getEditModeState(): AnnoEditModeState? = editModeState

    /** The events the annotation text box observes. */
    fun getTextboxEvents(): AnnoTextboxEvents? = textboxEvents

    /** The annotation instance the text box types into; null while there is none. */
    fun getAnnoTextboxCallback(): AnnoTextboxCallback? = annoTextboxCallback

    fun setAnnoTextboxCallback(callback: AnnoTextboxCallback?) {
        annoTextboxCallback = callback
    }

    companion object {
        private val instance = AnnoManager2()

        @JvmStatic
        fun getInstance(): AnnoManager2 = instance
    }
}

/**
 * What the share-screen draw bar's colour and width float asks of the annotation session: the tool in use with its
 * colour and width, and the user's picks on the float.
 */
interface AnnoToolCallback {
    val toolType: Int
    fun getColorFor(toolType: Int): Int
    fun getWidthFor(toolType: Int): Int

    /** nameRes: the picked colour's accessibility label. */
    fun onColorSelected(color: Int, nameRes: Int)
    fun onWidthSelected(width: Int)

    /** A touch landed outside the float. */
    fun onOutsideTouch()
}
