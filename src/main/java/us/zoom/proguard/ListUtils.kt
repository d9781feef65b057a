package us.zoom.proguard

/** Small collection helpers. */
object ListUtils {
    /** The element at [index] in the collection's iteration order (sorted sets included). */
    @JvmStatic
    fun <T> getItem(collection: Collection<T>, index: Int): T = collection.elementAt(index)

    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = collection != null && collection.isNotEmpty()
}
