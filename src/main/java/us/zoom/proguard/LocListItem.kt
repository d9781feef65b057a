package us.zoom.proguard

/** A row of the emergency-address pickers (a country, a state or a city): the name the list shows and searches. */
interface LocListItem {
    fun displayName(): String?
}
