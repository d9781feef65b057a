package us.zoom.proguard

/** The whiteboard tab's home page, as the core builds it for the signed-in account (null before sign-in). */
object WhiteboardUrlProvider {
    @JvmStatic
    fun getRootUrl(): String? = getRootUrlImpl()

    @JvmStatic
    private external fun getRootUrlImpl(): String?
}
