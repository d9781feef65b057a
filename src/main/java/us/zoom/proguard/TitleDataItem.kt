package us.zoom.proguard

/** The day header above the messages sent that day (or this week / this month). */
class TitleDataItem(val title: String) : BaseDataItem(2) {
    override val uniqueId: Any
        get() = "title:$title"
}
