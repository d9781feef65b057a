package us.zoom.proguard

/** The system screens the share-out starts for a result through the meeting screen, each under its request code. */
enum class ShareRequest(private val code: Int) {
    /** The user's grant to capture the screen (media projection). */
    ScreenCapture(1201),

    /** The user's grant to draw over other apps (the share toolbar floats over them). */
    SystemAlertWindow(1202);

    fun requestCode(): Int = code

    companion object {
        fun of(requestCode: Int): ShareRequest? = entries.firstOrNull { it.code == requestCode }
    }
}
