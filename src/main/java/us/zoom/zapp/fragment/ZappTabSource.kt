/*
 * Returns the fixed string "apps" as the tab key ZappTabBase asks for.
 */
package us.zoom.zapp.fragment

import us.zoom.proguard.ZappTabBase

class ZappTabSource : ZappTabBase() {
    override fun getTabKey(): String {
        return "apps"
    }
}
