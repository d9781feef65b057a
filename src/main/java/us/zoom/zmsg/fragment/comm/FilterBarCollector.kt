/*
 * True enables and false disables the fragment's filter view model; nothing happens while
 * filterViewModel is null.
 */
package us.zoom.zmsg.fragment.comm

import kotlinx.coroutines.flow.FlowCollector

internal class FilterBarCollector(private val fragment: MMCommMsgListFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.filterViewModel?.setDisabled(!value)
    }
}
