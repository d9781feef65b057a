/*
 * Checks that postReaction, called from a small test view model, emits a Jump reaction into that
 * model's reaction flow carrying the action, the session id and the background flag. The main
 * looper is idled before the replay cache is read, so any emission posted to it has run.
 */
package us.zoom.zmsg.dataflow

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.UiReaction

/** A view model's posted reaction reaches its page's reaction flow, marked to run in the background when asked. */
@RunWith(RobolectricTestRunner::class)
class IZMViewModelTest {

    class MenuViewModel : ViewModel(), IZMViewModel {
        /**
         * replay = 1 keeps the last reaction in replayCache, so the test can read it without
         * starting a collector.
         */
        val events = MutableSharedFlow<UiReaction>(replay = 1)
        override val reactionFlow: SharedFlow<Any?> get() = events
        override fun registerInst(inst: MessengerInstance) = Unit
        override fun unregisterInst(inst: MessengerInstance) = Unit

        /**
         * The true argument is what isDoInBackground reports on the emitted Jump.
         */
        fun openGroup(sessionId: String) = postReaction(UiReaction.Jump(CommJumpAction.GroupChat, sessionId), true)
    }

    @Test
    fun postedJumpReachesTheFlow() {
        val viewModel = MenuViewModel()
        viewModel.openGroup("s1")
        ShadowLooper.idleMainLooper()

        // single() throws unless exactly one reaction was emitted.
        val jump = viewModel.events.replayCache.single() as UiReaction.Jump
        assertEquals(CommJumpAction.GroupChat, jump.action)
        assertEquals("s1", jump.sessionId)
        assertTrue(jump.isDoInBackground())
    }
}
