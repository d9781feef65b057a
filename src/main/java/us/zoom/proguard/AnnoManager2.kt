package us.zoom.proguard

/** The annotation UI's shared state beside AnnoManager: the edit mode. */
class AnnoManager2 private constructor() {
    private val editModeState = AnnoEditModeState()

    fun getEditModeState(): AnnoEditModeState? = editModeState

    companion object {
        private val instance = AnnoManager2()

        @JvmStatic
        fun getInstance(): AnnoManager2 = instance
    }
}
