/*
 * Describes one update to the call log list: a full reset, or a change, insert, range insert or
 * removal at given positions. ListOperateFunction passes these to the fragment's
 * handleListOperate. Each toString gives a short form for logging.
 */
package us.zoom.zphone.zpbx.ui.history

sealed class PBXCallLogListOperate {
    object Reset : PBXCallLogListOperate() {
        override fun toString(): String {
            return "Reset"
        }
    }

    /**
     * The optional payload is left out of toString.
     */
    class Change(val position: Int, val payload: Any? = null): PBXCallLogListOperate() {
        override fun toString(): String {
            return "Change(position:${position})"
        }
    }

    class Insert(val position: Int): PBXCallLogListOperate() {
        override fun toString(): String {
            return "Insert(position:${position})"
        }
    }

    class RangeInsert(val start: Int, val  count: Int): PBXCallLogListOperate() {
        override fun toString(): String {
            return "RangeInsert(start:${start}, count:${count})"
        }
    }

    class Remove(val position: Int): PBXCallLogListOperate() {
        override fun toString(): String {
            return "Remove(position:${position})"
        }
    }
}
