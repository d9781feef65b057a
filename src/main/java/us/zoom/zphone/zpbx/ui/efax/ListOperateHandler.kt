/*
 * Passes each FaxListRow it receives, unchanged, to the fragment's handleListOperate.
 */
package us.zoom.zphone.zpbx.ui.efax

class ListOperateHandler(private val receiver: PBXFaxHistoryFragment) : Function1<FaxListRow, Unit> {
    override fun invoke(p0: FaxListRow) {
        this.receiver.handleListOperate(p0)
    }
}
