package us.zoom.zphone.zpbx.ui.efax.view

import us.zoom.proguard.ConfirmDialogListener
import us.zoom.proguard.CoverRepository
import us.zoom.proguard.FaxNoteItem

/** The fax note delete confirmation: deleting asks the core (onDeleteNoteDone answers). */
class DeleteNoteCallback(private val item: FaxNoteItem) : ConfirmDialogListener() {
    override fun onPositiveClick() {
        CoverRepository.deleteNote(item.id, item.faxId)
    }
}
