/*
 * A one-argument function object bound to a PBXVoicemailContentView that forwards the seek
 * position to the static seekVideoOf helper.
 */
package us.zoom.zphone.zpbx.ui.coverview

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SeekVideoReference(view: Any?) :
    FunctionReferenceImpl(1, view, PBXVoicemailContentView::class.java, "seekVideo", "seekVideo(I)V", 0),
    Function1<Int, Unit> {

    override fun invoke(position: Int) {
        PBXVoicemailContentView.seekVideoOf(receiver as PBXVoicemailContentView, position)
    }
}
