package us.zoom.proguard

/** What the fax list does with the rows picked in select mode (list positions). */
interface FaxItemSelectListener {
    fun deleteDrafts(posList: List<Int>)

    fun deleteFaxes(posList: List<Int>)

    fun recoverFaxes(posList: List<Int>)

    fun followUpFaxes(posList: List<Int>)
}
