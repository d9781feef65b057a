package us.zoom.proguard

/** The faxes of the user as the fax screens read them, kept from the core's fax data, and the cover page templates. */
object CoverRepository {
    @Volatile
    private var history: List<FaxHistoryItem2> = emptyList()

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

    @JvmStatic
    fun getFaxById(id: String?): FaxHistoryItem2? = history.firstOrNull { it.id == id }

    /** The cover page templates of the account (none when the core has none). */
    @JvmStatic
    fun getCovers(): List<CoverItem> =
        AppModuleHolder.instance.pbxModule?.getPBXFaxServiceAPI()?.getDataService()?.getAllCoverTemplates() ?: emptyList()
}
