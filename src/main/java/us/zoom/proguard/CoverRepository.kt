package us.zoom.proguard

import us.zoom.zphone.zpbx.efax.PBXFaxDataService
import us.zoom.zphone.zpbx.efax.PBXFaxDraftItem
import us.zoom.zphone.zpbx.efax.PBXFaxHistoryItem
import us.zoom.zphone.zpbx.efax.PBXFaxService

/** The faxes of the user as the fax screens read them, kept from the core's fax data, and the cover page templates. */
object CoverRepository {
    @Volatile
    private var history: List<FaxHistoryItem2> = emptyList()

    @Volatile
    private var followUpTipPending: Boolean = true

    /** The core loaded its fax data: the kept faxes are read again. */
    @JvmStatic
    fun refresh() {
        history = AppModuleHolder.instance.pbxModule?.getPBXFaxServiceAPI()?.getDataService()?.getAllHistory() ?: emptyList()
    }

    /** Fax is a page of the phone tab (moved there from the main navigation); false without the fax service. */
    @JvmStatic
    fun isFaxTabEnabled(): Boolean = AppModuleHolder.instance.pbxModule?.getPBXFaxServiceAPI()?.getMoveFaxInPhone() == true

    /** The faxes not read yet (the fax chip's badge); 0 without the fax data. */
    @JvmStatic
    fun getUnreadCount(): Int =
        AppModuleHolder.instance.pbxModule?.getPBXFaxServiceAPI()?.getDataService()?.getUnreadCount() ?: 0

    /** The fax as the core holds it now (the pages read it again after a note or download event); null for an unknown id. */
    @JvmStatic
    fun getFaxById(id: String?): FaxHistoryItem2? = id?.let { dataService?.getFaxHistoryItemByID(it) }

    /** The core's live item of a fax (its direction, read and sending state, file); null without the fax data. */
    @JvmStatic
    fun getFaxRecord(id: String): PBXFaxHistoryItem? = dataService?.getHistoryItem(id)

    /** The core's live item of a draft; null without the fax data. */
    @JvmStatic
    fun getDraftRecord(id: String): PBXFaxDraftItem? = dataService?.getDraftItem(id)

    private val faxService: PBXFaxService?
        get() = AppModuleHolder.instance.pbxModule?.getPBXFaxServiceAPI()

    private val dataService: PBXFaxDataService?
        get() = faxService?.getDataService()

    /** Starts the core's fax service (once) and reads the kept faxes. */
    @JvmStatic
    fun initialize() {
        val service: PBXFaxService = faxService ?: return
        if (!service.isInited()) {
            service.initialize()
        }
        refresh()
    }

    /** The core has loaded its local fax data (until then the lists stay empty). */
    @JvmStatic
    fun isDataLoaded(): Boolean = dataService?.isLocalDataLoaded() == true

    @JvmStatic
    fun getAllDrafts(): List<FaxDraftItem>? = dataService?.getAllDrafts()

    @JvmStatic
    fun getDrafts(filter: FaxDraftFilter): List<FaxDraftItem>? = dataService?.filterDrafts(filter)

    /** The kept faxes the filter picks; null while the core has none kept (ask with queryFaxHistory). */
    @JvmStatic
    fun getFaxHistory(filter: FaxDraftFilter): List<FaxHistoryItem2>? = dataService?.filterHistory(filter)

    /** How many faxes are kept. */
    @JvmStatic
    fun getTotalCount(): Int = history.size

    /** The follow-up tip is shown once a run, for the first unviewed follow-up fax. */
    @JvmStatic
    fun isFollowUpTipPending(): Boolean = followUpTipPending

    @JvmStatic
    fun setFollowUpTipPending(pending: Boolean) {
        followUpTipPending = pending
    }

    @JvmStatic
    fun deleteDrafts(ids: List<String>): Boolean = dataService?.deleteDrafts(ids) == true

    /** Asks the core for the recent faxes; they arrive through the fax event listeners. */
    @JvmStatic
    fun queryFaxHistory(reqId: String): Boolean = faxService?.requestRecentFaxHistory(reqId) == true

    /** Moves the faxes to the deleted folder (onDeleteFaxDone answers). */
    @JvmStatic
    fun deleteFaxes(ids: List<String>, reqId: String): Boolean = faxService?.deleteFax(ids, reqId) == true

    @JvmStatic
    fun deleteFaxesPermanently(ids: List<String>, reqId: String): Boolean =
        faxService?.permanentDeleteFax(ids, reqId) == true

    @JvmStatic
    fun recoverFaxes(ids: List<String>, reqId: String): Boolean = faxService?.recoverFax(ids, reqId) == true

    @JvmStatic
    fun setFollowUp(ids: List<String>, followUp: Boolean, reqId: String): Boolean =
        faxService?.followUpFax(ids, followUp, reqId) == true

    @JvmStatic
    fun markAsRead(ids: List<String>, read: Boolean, reqId: String): Boolean =
        faxService?.updateFaxReadStatus(ids, read, reqId) == true

    @JvmStatic
    fun cancelSending(ids: List<String>): Boolean = faxService?.cancelSending(ids) == true

    /** Asks which of the faxes have notes (onCheckNoteDone answers). */
    @JvmStatic
    fun checkFaxNotes(ids: List<String>): Boolean = faxService?.checkNote(ids) == true

    @JvmStatic
    fun syncNotes(faxId: String): Boolean = faxService?.syncNote(faxId) == true

    /** The folder the core keeps the fax files in; null before the fax data is loaded. */
    @JvmStatic
    fun getDataFolder(): String? = dataService?.getDataFolder()

    /** Saves a new fax as a draft in the core's fax data; null when it could not be saved. */
    @JvmStatic
    fun saveDraft(input: FaxDraftInput): FaxDraftItem? = dataService?.saveDraft(input)

    /** Asks the core to send a saved draft (onSendFaxDone answers). */
    @JvmStatic
    fun sendFaxFromDraft(draftId: String): Boolean = faxService?.sendFaxFromDraft(draftId) == true

    /** Asks the core to delete a note; the answer comes as onDeleteNoteDone. */
    @JvmStatic
    fun deleteNote(noteId: String, faxId: String): Boolean = faxService?.deleteNote(noteId, faxId) == true

    @JvmStatic
    fun addNote(faxId: String, note: String): Boolean = faxService?.addNote(faxId, note) == true

    @JvmStatic
    fun downloadPreview(faxId: String): Boolean = faxService?.downloadItemPreview(faxId) == true

    /** Starts downloading the fax's file; the core's request id, or null when none started. */
    @JvmStatic
    fun downloadFile(faxId: String, reqId: String): String? = faxService?.downloadFax(faxId, reqId)

    @JvmStatic
    fun cancelDownload(reqId: String): Boolean = faxService?.cancelDownload(reqId) == true

    @JvmStatic
    fun downloadTransReport(param: DownloadTransReportParam): Boolean =
        faxService?.requestDownloadTransmissionReport(param) == true

    /** The cover page templates of the account (none when the core has none). */
    @JvmStatic
    fun getCovers(): List<CoverItem> =
        AppModuleHolder.instance.pbxModule?.getPBXFaxServiceAPI()?.getDataService()?.getAllCoverTemplates() ?: emptyList()
}
