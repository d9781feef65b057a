package us.zoom.proguard

import org.junit.Assert.assertEquals
import org.junit.Test

/** A page with its own message menu (the mentions page) offers only its listed entries, in its order, after its hidden ones. */
class MessageMenuConfigTest {

    @Test
    fun customItemsAreOfferedInTheirOrder() {
        val config = MessageMenuConfig()
        config.setUseCustomItems(true)
        config.getMenuItemIds().addAll(listOf(36, 33, 51))
        config.getFilterConfig().setEnabled(true)
        config.getFilterConfig().getHiddenActions().add(51)
        val items = listOf(ContextMenuItem("copy", 33), ContextMenuItem("delete", 15), ContextMenuItem("reply", 36),
            ContextMenuItem("pin", 51))

        assertEquals(listOf(36, 33), config.apply(items, null).map { it.action })
    }
}
