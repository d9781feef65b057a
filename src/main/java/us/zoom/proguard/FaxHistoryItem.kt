package us.zoom.proguard

/** A row of the fax lists: a sent or received fax, or a draft; it can be picked in select mode. */
abstract class FaxHistoryItem(val id: String, val createTime: Long) {
    private var selected: Boolean = false

    fun getSelected(): Boolean = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
