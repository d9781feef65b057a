package us.zoom.uicommon.widget.recyclerview

/**
 * The item list of a paged recycler list (PHONE's fax history, scheduled SMS): an ArrayList whose
 * removeRange is public, so a block of rows can be dropped in one step.
 */
class RangeRemoveList<E> : ArrayList<E>() {
    public override fun removeRange(fromIndex: Int, toIndex: Int) {
        super.removeRange(fromIndex, toIndex)
    }
}
