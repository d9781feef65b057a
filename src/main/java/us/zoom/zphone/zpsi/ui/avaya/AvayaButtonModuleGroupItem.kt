/*
 * Groups list items under one of three category types and names the group from a string resource
 * picked by that type. Its children can be appended one at a time or replaced all together.
 */
package us.zoom.zphone.zpsi.ui.avaya

import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.ListItem2
import us.zoom.videomeetings.R

data class AvayaButtonModuleGroupItem(val groupType: GroupType): ListItem2 {
    enum class GroupType {
        CALL_HANDLING,
        CALL_ROUTING,
        HUNT_GROUP
    }

    /**
     * Lives outside the primary constructor, so data class equality and hashing compare only
     * groupType, not the children.
     */
    val items: MutableList<ListItem2> by lazy { ArrayList<ListItem2>() }

    fun addItem(item: ListItem2) {
        items.add(item)
    }

    override fun getName(): String {
        // Gives an empty name when no application context is available.
        val context = ZmBaseApplication.getAppContext() ?: return ""
        return when (groupType) {
            GroupType.CALL_HANDLING -> context.getString(R.string.zm_psi_avaya_button_module_call_handling_917955)
            GroupType.CALL_ROUTING -> context.getString(R.string.zm_psi_avaya_button_module_call_routing_917955)
            GroupType.HUNT_GROUP -> context.getString(R.string.zm_psi_avaya_button_module_hunt_group_917955)
        }
    }

    fun replaceItems(items: List<ListItem2>) {
        this.items.run {
            clear()
            addAll(items)
        }
    }
}
