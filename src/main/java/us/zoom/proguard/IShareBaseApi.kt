package us.zoom.proguard

/** What the meeting hands the share base layer (FeatureFlags.initialize): its share UI, session and page info parts. */
interface IShareBaseApi {
    fun shareUiApi(): ShareUiApi

    fun sessionApi(): SessionApi

    fun pageInfoApi(): PageInfoApi
}
