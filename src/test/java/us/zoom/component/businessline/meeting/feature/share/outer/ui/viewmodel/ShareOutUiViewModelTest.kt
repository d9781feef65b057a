/*
 * Collects the view model's frame flow on a main scope, turns on capture support and auto capture,
 * then advances the paused main looper by hand to count frame requests.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.ui.viewmodel

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sharing out with auto capture: a frame is asked for at once and every 500 ms, until capture pauses. */
@RunWith(RobolectricTestRunner::class)
class ShareOutUiViewModelTest {

    @Test
    fun autoCaptureAsksForFramesUntilPaused() {
        val viewModel = ShareOutUiViewModel()
        val scope = MainScope()
        var frames = 0
        scope.launch { viewModel.frameFlow.collect { frames++ } }
        viewModel.updateCaptureSupportedStatus(true)
        viewModel.updateAutoCaptureStatus(true)

        viewModel.startCapture()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, frames)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // One frame at start, then ticks at 500 and 1000 ms during the next second, for three;
        // after pauseCapture, another second adds none.
        assertEquals(3, frames)

        viewModel.pauseCapture()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(3, frames)
        scope.cancel()
    }
}
