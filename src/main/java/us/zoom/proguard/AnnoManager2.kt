package us.zoom.proguard

/** The annotation UI's shared state beside AnnoManager: the edit mode. */
class AnnoManager2 private constructor() {
    private val editModeState = AnnoEditModeState()
    private val textboxEvents = AnnoTextboxEvents()
    private var annoTextboxCallback: AnnoTextboxCallback? = null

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
