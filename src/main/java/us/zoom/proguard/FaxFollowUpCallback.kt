/*
 * Lets a page receive the core's fax events by implementing this interface and overriding only the
 * callbacks it needs. Every callback has an empty body here, so any event a page does not override
 * is dropped. Many callbacks take nullable ids and byte payloads, so an override must handle
 * nulls.
 */
package us.zoom.proguard

import android.util.Pair
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI

/** A fax event listener that ignores every event; pages override the ones they follow. */
interface FaxFollowUpCallback : IPBXFaxEventSinkUI.FaxEventListener {
    override fun onClearAllLocalHistory() {}

    override fun onFileTransferDownloadTimeout(faxId: String?) {}

    override fun onDraftCountUpdated() {}

    override fun onFileTransferUploadTimeout(faxId: String?) {}

    override fun onNoteUpdated(action: Int, note: ByteArray?) {}

    override fun onFileTransferProgress(faxId: String?, ratio: Int, completeSize: Int, bitPerSecond: Int) {}

    override fun onDeleteNoteDone(noteId: String?, faxId: String?, reqId: String?, result: Int) {}

    override fun onAddNoteDone(faxId: String?, note: ByteArray?, reqId: String?, result: Int) {}

    /**
     * The pairs are android.util.Pair, as imported above, not Kotlin's Pair; an override must use
     * that type to match this method.
     */
    override fun onCheckNoteDone(noteCheckResult: List<Pair<String, Boolean>>?, reqId: String?, result: Int) {}

    override fun onFollowupFaxDone(result: Boolean, updatedFax: ByteArray?, reqId: String?) {}

    /**
     * This is one of two onFaxHistoryAdded overloads, the one with isNewlyArrived. Overriding only
     * one leaves the other empty.
     */
    override fun onFaxHistoryAdded(addedFax: ByteArray?, isNewlyArrived: Boolean) {}

    override fun onDownloadItemPreview(faxPtr: ByteArray?, success: Boolean, localPath: String?) {}

    override fun onDownloadTransmissionReport(param: ByteArray?, response: ByteArray?) {}

    override fun onRecoverFaxDone(result: Boolean, updatedFax: ByteArray?, reqId: String?) {}

    override fun onCoverTemplatesUpdated(settings: ByteArray?) {}

    override fun onDeleteFaxDone(result: Boolean, softDeletedFax: ByteArray?, reqId: String?) {}

    override fun onSyncNoteDone(faxId: String?, reqId: String?, result: Int) {}

    override fun onUnblockFaxNumber(result: Boolean, req: String?) {}

    override fun onSendFaxDone(result: ByteArray?) {}

    override fun onFileTransferDownloaded(faxId: String?, result: Boolean) {}

    override fun onSettingsUpdated(settings: Long) {}

    override fun onQueryFaxHistoryDone(result: Boolean, reqId: String?) {}

    override fun onFaxHistoryUpdated(updatedFax: ByteArray?) {}

    override fun onBlockFaxNumber(result: Boolean, req: String?) {}

    override fun onFileTransferUploaded(faxId: String?, result: Boolean) {}

    override fun onCancelSending(result: ByteArray?) {}

    override fun onResendFaxDone(result: Boolean, req: String?) {}

    override fun onUpdateFaxReadStatusDone(result: Boolean, reqId: String?) {}

    override fun onFaxHistoryAdded(addedFax: ByteArray?) {}

    override fun onShareRelationUpdated(relation: Long) {}

    /**
     * Both the list and the ids inside it are nullable, so an override has to skip null entries.
     */
    override fun onFaxHistoryDeleted(deletedFaxId: MutableList<String?>?) {}

    /**
     * The event carries no count, so an override must read the new value from elsewhere.
     */
    override fun onUnreadCountUpdated() {}
}
