package us.zoom.proguard

/** A row of a grouped list: a group header or an entry, shown by its name. */
interface ListItem2 {
    fun getName(): String
}
