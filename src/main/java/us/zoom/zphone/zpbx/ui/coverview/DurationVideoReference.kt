/*
 * A no-argument function object bound to a PBXVoicemailContentView that returns its video duration
 * through the static durationVideoOf helper.
 */
package us.zoom.zphone.zpbx.ui.coverview

import kotlin.jvm.internal.FunctionReferenceImpl

internal class DurationVideoReference(view: Any?) :
    FunctionReferenceImpl(0, view, PBXVoicemailContentView::class.java, "getDurationVideo", "getDurationVideo()J", 0),
    Function0<Long> {

    override fun invoke(): Long {
        return PBXVoicemailContentView.durationVideoOf(receiver as PBXVoicemailContentView)
    }
}
