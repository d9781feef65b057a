package us.zoom.proguard

import us.zoom.zmsg.fragment.comm.ListBizContext

/** A list page's helper that works on the page's list: the page hands it the list's context. */
interface ListBizContextAware {
    fun bindListContext(context: ListBizContext)
}
