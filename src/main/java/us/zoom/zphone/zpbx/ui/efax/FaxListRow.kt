package us.zoom.zphone.zpbx.ui.efax

/**
 * Each row holds no int, one int, or a start and count pair.
 */
sealed class FaxListRow {

    object EmptyRow : FaxListRow()

    class PositionRow(val position: Int): FaxListRow()

    class IndexRow(val index: Int): FaxListRow()

    class RangeRow(val start: Int, val count: Int): FaxListRow()

    class OffsetRow(val offset: Int): FaxListRow()
}
