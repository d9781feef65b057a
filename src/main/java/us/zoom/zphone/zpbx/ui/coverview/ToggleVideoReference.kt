/*
 * A no-argument function object bound to a PBXVoicemailContentView that toggles its playback
 * through the static togglePlaybackOf helper.
 */
package us.zoom.zphone.zpbx.ui.coverview

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ToggleVideoReference(view: Any?) :
    FunctionReferenceImpl(0, view, PBXVoicemailContentView::class.java, "toggleVideo", "toggleVideo()V", 0),
    Function0<Unit> {

    override fun invoke() {
        PBXVoicemailContentView.togglePlaybackOf(receiver as PBXVoicemailContentView)
    }
}
