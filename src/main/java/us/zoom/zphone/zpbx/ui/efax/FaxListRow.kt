package us.zoom.zphone.zpbx.ui.efax

/**
 * A change of the fax list: a full refresh, one row changed, inserted or removed, or a range inserted.
 */
sealed class FaxListRow {

    object Refresh : FaxListRow()

    class ItemChanged(val position: Int): FaxListRow()

    class ItemInserted(val index: Int): FaxListRow()

    class RangeInserted(val start: Int, val count: Int): FaxListRow()

    class ItemRemoved(val offset: Int): FaxListRow()
}
