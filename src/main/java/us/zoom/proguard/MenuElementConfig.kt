package us.zoom.proguard

import us.zoom.prism.menu.MenuElement

/** Which parts of a menu row (title, subtitle, icons) are shown. */
class MenuElementConfig(vararg elements: MenuElement) {

    private val elements: Set<MenuElement> = elements.toSet()

    fun contains(element: MenuElement): Boolean = element in elements
}
