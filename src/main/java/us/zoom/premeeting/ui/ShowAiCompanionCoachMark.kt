/*
 * Shows a coach mark with the given title and message, dimming the background and anchoring it to
 * the held view.
 */
package us.zoom.premeeting.ui

import android.view.View
import androidx.compose.runtime.MutableState
import us.zoom.prism.coachmark.ZMPrismCoachMark

fun MutableState<View?>.showAiCompanionCoachMark(title: String, message: String) {
    // Does nothing when no view is held.
    value?.let { targetView ->
        ZMPrismCoachMark
            .create(targetView.context, 0)
            .setTitle(title)
            .setMessage(message)
            .setDimBackground(true)
            .show(targetView)
    }
}
