package us.zoom.proguard

/** Components a message page's rows hold, by name; the page binds them to itself. */
class ItemHolder {
    private val items = LinkedHashMap<String, Any>()

    fun itemMap(): MutableMap<String, Any> = items
}
