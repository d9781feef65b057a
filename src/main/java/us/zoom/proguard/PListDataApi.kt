package us.zoom.proguard

/** What the participant list page reads from and asks of the meeting: its list body and its header. */
interface PListDataApi {
    fun getBodyApi(): PListBodyApi

    fun getHeaderApi(): PListHeaderApi
}
