package us.zoom.proguard

/** What one fax row's buttons and menu do (the row's list position). */
interface FaxItemActionListener {
    fun recoverFax(position: Int)

    fun setFaxStarred(position: Int)

    fun onItemCopyNumber(position: Int)

    fun toggleFollowUp(position: Int)

    fun onItemShowDetail(position: Int)

    fun onItemLongClick(position: Int)

    fun onItemDelete(position: Int)

    fun onItemCancel(position: Int)
}
