/*
 * A no-argument function object bound to a PBXVoicemailContentView that returns its playback
 * progress through the static progressVideoOf helper.
 */
package us.zoom.zphone.zpbx.ui.coverview

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ProgressVideoReference(view: Any?) :
    FunctionReferenceImpl(0, view, PBXVoicemailContentView::class.java, "getProgressVideo", "getProgressVideo()J", 0),
    Function0<Long> {

    override fun invoke(): Long {
        return PBXVoicemailContentView.progressVideoOf(receiver as PBXVoicemailContentView)
    }
}
