package us.zoom.proguard

import androidx.lifecycle.LifecycleOwner
import us.zoom.zmsg.list.unread.MergedUnreadViewModel

/** A chat list page as its parts (menus, warnings, receivers) see it. */
interface BizComponent {
    /** The page's state the parts read when they need it. */
    val state: ListStateProvider

    /** The owner the page's data work follows. */
    val dataLifecycleOwner: LifecycleOwner

    /** The tab keys whose unread counts the page shows itself. */
    val unreadViewModel: MergedUnreadViewModel
}
