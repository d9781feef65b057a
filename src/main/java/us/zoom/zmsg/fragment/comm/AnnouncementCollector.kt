/*
 * Passes each collected Boolean unchanged into the fragment's focusEmptyState through its emit.
 */
package us.zoom.zmsg.fragment.comm

import kotlinx.coroutines.flow.FlowCollector

internal class AnnouncementCollector(private val fragment: MMCommMsgListFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.focusEmptyState.emit(value)
    }
}
