package us.zoom.proguard

/** The load-more row at the end of the list; its text says whether more can be loaded. */
class FooterDataItem(var text: String) : BaseDataItem(4) {
    override val uniqueId: Any
        get() = "footer"
}
