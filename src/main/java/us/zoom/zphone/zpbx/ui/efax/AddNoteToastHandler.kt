/*
 * Forwards each add-note toast event, unchanged, to the fragment's handleShowAddNoteToast.
 */
package us.zoom.zphone.zpbx.ui.efax

import us.zoom.proguard.Event

class AddNoteToastHandler(private val receiver: PBXFaxHistoryFragment) : Function1<Event<String>, Unit> {
    override fun invoke(p0: Event<String>) {
        this.receiver.handleShowAddNoteToast(p0)
    }
}
