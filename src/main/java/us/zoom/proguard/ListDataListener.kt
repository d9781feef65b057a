package us.zoom.proguard

/** Hears a list's rows after each change (a list adapter fed by its page's data store). */
fun interface ListDataListener<V> {
    fun onDataChanged(items: List<V>)
}
