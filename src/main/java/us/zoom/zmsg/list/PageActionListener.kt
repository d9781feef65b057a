package us.zoom.zmsg.list

import us.zoom.prism.topbar.ZMPrismDefaultTopBar

/** The list page's top bar: its back button leaves the page through the page's host. */
class PageActionListener(private val host: FilterTopBarController.MenuHost) : ZMPrismDefaultTopBar.ActionListener {
    override fun onBack() {
        host.onDismiss()
    }
}
