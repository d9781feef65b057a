package us.zoom.proguard

import us.zoom.business.model.SelectContactsParamter

/** The picker a SelectContactsHelper works for. */
interface SelectContactsCallback {
    /** A group chat with the picked people was chosen as the pick (single-group mode). */
    fun onGroupSelected(paramter: SelectContactsParamter)

    /** The picker should close (an existing chat was opened instead). */
    fun onRequestDismiss()
}
