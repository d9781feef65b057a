package us.zoom.proguard

/**
 * The home page of a web page of the app (frontline today and shifts, clips, sales-call insights, the meeting's media
 * streams), as the core builds it for the signed-in account and the page's name; null when it has none.
 */
object WebAppUrlProvider {
    @JvmStatic
    fun getHomeUrl(app: String): String? = getHomeUrlImpl(app)

    @JvmStatic
    private external fun getHomeUrlImpl(app: String): String?
}
