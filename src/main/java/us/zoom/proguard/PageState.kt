package us.zoom.proguard

/** What the meeting's alert page shows: the top dialog of the alert layer, or none. */
class PageState(private val alertPage: ComposeContent? = null) {

    fun getAlertPage(): ComposeContent? = alertPage
}
