package sortmenu

import us.zoom.proguard.FilterEntry

/** The rows of a menu as its groups: the rows form one group; none when there are no rows. */
fun toMenuList(items: List<FilterEntry>?): List<List<FilterEntry>>? {
    return items?.takeIf { it.isNotEmpty() }?.let { listOf(it) }
}
