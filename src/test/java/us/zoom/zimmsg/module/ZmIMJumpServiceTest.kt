/*
 * Calls jumpToSharedSpaceChannels from a fragment hosted in a plain activity and checks the
 * captured start intent. It must name SharedSpaceChannelsFragment as SimpleActivity's page and
 * carry the space id and name in the argument bundle.
 */
package us.zoom.zimmsg.module

import com.belrozo.videobox.SimpleActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.zimmsg.sharedspaces.SharedSpaceChannelsFragment

/** CHAT-17: another module asks the chat to open a shared space's channels; on a phone the channels page starts. */
@RunWith(RobolectricTestRunner::class)
class ZmIMJumpServiceTest {

    @Test
    fun sharedSpaceChannelsOpenTheirPage() {
        val controller = Robolectric.buildActivity(ZMActivity::class.java).setup()
        val page = ZMDialogFragment()
        // With showsDialog off, the dialog fragment acts as a plain fragment with no dialog, so it
        // can be added by tag with no container.
        page.showsDialog = false
        controller.get().supportFragmentManager.beginTransaction().add(page, "host").commitNow()

        ZmIMJumpService().jumpToSharedSpaceChannels(page, "space1", "Design")

        val next = shadowOf(controller.get()).nextStartedActivity
        assertEquals(SharedSpaceChannelsFragment::class.java.name, next.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS))
        val args = next.getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS)!!
        assertEquals("space1", args.getString("SHARED_SPACE_ID_KEY"))
        assertEquals("Design", args.getString("SHARED_SPACE_NAME_KEY"))
        // Takes the activity through pause, stop and destroy so it does not outlive the test.
        controller.pause().stop().destroy()
    }
}
