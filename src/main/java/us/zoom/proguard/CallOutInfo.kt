package us.zoom.proguard

/** The call-out number as the page edits it; isChanged: its country or number differ from the stored one. */
class CallOutInfo {
    var id: String = ""
    var label: String = ""
    var labelType: Int = 0
    var number: String = ""
    var isoCode: String = ""
    var option: Long = 0L
    var isChanged: Boolean = false
}
