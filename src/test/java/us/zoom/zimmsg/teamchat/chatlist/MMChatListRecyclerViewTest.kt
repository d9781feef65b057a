/*
 * Tests MMChatListRecyclerView's pick-up tip. After showPickUpTipDelayed, the looper is advanced
 * 1000 ms with no dialog yet, then 500 ms more, and the tip dialog must be showing. Two preference
 * values must record it: a got flag set to true and a show count of 1. setUp starts MainboardGate
 * and rebuilds the message SDK; tearDown releases both in reverse order.
 */
package us.zoom.zimmsg.teamchat.chatlist

import android.app.Dialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.proguard.MainboardGate
import us.zoom.proguard.ListBizContext
import java.util.concurrent.TimeUnit

/** The chat list's post-meeting pick-up tip shows 1.5 s after it is asked, once per ask, and counts its shows. */
@RunWith(RobolectricTestRunner::class)
class MMChatListRecyclerViewTest {

    @Before
    fun setUp() {
        // The gate is started before the SDK is rebuilt, and tearDown releases them in the
        // opposite order.
        MainboardGate.initialize()
        ZmMessageSDKMgr.release()
        ZmMessageSDKMgr.resetSessionHolder()
        ZmMessageSDKMgr.initialize(0)
    }

    @After
    fun tearDown() {
        ZmMessageSDKMgr.release()
        MainboardGate.release()
    }

    @Test
    fun pickUpTipShowsAfterDelayAndIsRemembered() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val list = MMChatListRecyclerView(activity)
        list.setAdapter(MMChatListAdapter(activity, ListBizContext(activity)))
        activity.setContentView(list)

        list.showPickUpTipDelayed("group1")
        // Only 1000 of the 1500 ms have passed, so no dialog yet.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        assertNull(ShadowDialog.getLatestDialog())
        // The 500 ms more reach 1.5 s, when the tip shows.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)

        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(PreferenceUtil.readBooleanValue("pmc_bubble_pick_up_is_got", false))
        // The count starts from a default of 0, so 1 means one show.
        assertEquals(1, PreferenceUtil.readIntValue("pmc_post_meeting_tooltip_count", 0))
    }
}
