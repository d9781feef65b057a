package us.zoom.proguard

/** Told when the meeting's participant list data changes. */
interface PListDataListener {
    /** The users of [searchKeys] changed (audio, video, name...). */
    fun onPListUserStatusChanged(searchKeys: List<String>)

    fun onPListBodyDataChanged()

    fun onPListHeaderDataChanged()
}
