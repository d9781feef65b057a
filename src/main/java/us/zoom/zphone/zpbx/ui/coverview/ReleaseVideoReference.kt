/*
 * A no-argument function object bound to a PBXVoicemailContentView that stops its video player
 * through the static stopVideoPlayerOf helper.
 */
package us.zoom.zphone.zpbx.ui.coverview

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReleaseVideoReference(view: Any?) :
    FunctionReferenceImpl(0, view, PBXVoicemailContentView::class.java, "releaseVideo", "releaseVideo()V", 0),
    Function0<Unit> {

    override fun invoke() {
        PBXVoicemailContentView.stopVideoPlayerOf(receiver as PBXVoicemailContentView)
    }
}
