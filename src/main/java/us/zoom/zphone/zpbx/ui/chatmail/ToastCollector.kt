/*
 * Shows each string from the view model's event flow as a toast, skipping it while the fragment
 * has no context.
 */
package us.zoom.zphone.zpbx.ui.chatmail

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.prism.toast.ZMPrismToast

internal class ToastCollector(
    private val fragment: PBXChatMailGroupMemberFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.context?.let {
            ZMPrismToast.show(it, value)
        }
    }
}
