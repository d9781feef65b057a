package us.zoom.proguard

/** Steps over sidebar layouts. */
object TabListUtils {

    /** A copy of the layout whose items can be changed without changing the given ones. */
    fun toMutable(list: MutableList<SidebarTabItem>): MutableList<SidebarTabItem> =
        list.mapTo(ArrayList(list.size)) { it.copy() }

    fun containsTabKey(list: List<SidebarTabItem>, tabKey: String): Boolean = list.any { it.key == tabKey }
}
