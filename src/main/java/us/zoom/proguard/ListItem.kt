package us.zoom.proguard

/**
 * A row of a list page, keyed by K (a chat list row by its session id, a menu row by its entry);
 * a group row holds the rows under it.
 */
abstract class ListItem<K> {
    /** The rows under this one, or null for a row without children. */
    abstract fun getChildren(): ArrayList<ListItem<*>>?
}
