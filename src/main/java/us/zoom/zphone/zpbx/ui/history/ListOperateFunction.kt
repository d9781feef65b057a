/*
 * Lets a list operation be passed as a function, forwarding each one to the fragment's
 * handleListOperate.
 */
package us.zoom.zphone.zpbx.ui.history

class ListOperateFunction(private val fragment : PhonePBXHistoryNewFragment): Function1<PBXCallLogListOperate, Unit> {
    override fun invoke(p1: PBXCallLogListOperate): Unit = fragment.handleListOperate(p1)
}
