package us.zoom.zmsg.list

import us.zoom.proguard.TabListener

/** A tab page that handles back and says how far along its lifecycle it is (created, visible). */
interface TabStateProvider : TabListener {
    fun getCurrentState(): TabLifecycle.State
}
