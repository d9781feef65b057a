package us.zoom.proguard

/** The caption API of the meeting running in this process; null while none is attached. */
object CaptionApiProvider {
    @Volatile
    private var captionApi: CaptionApi? = null

    @JvmStatic
    fun getCaptionApi(): CaptionApi? = captionApi

    @JvmStatic
    fun setCaptionApi(api: CaptionApi?) {
        captionApi = api
    }
}
