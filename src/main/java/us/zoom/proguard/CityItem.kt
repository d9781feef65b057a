package us.zoom.proguard

/** A city in the emergency-address picker (from the list, or the name the user typed). */
class CityItem(private val name: String) : LocListItem {

    fun cityName(): String = name

    override fun displayName(): String = name
}
