/*
 * Drives scheduling from the team chat's channel list to the scheduled messages page under
 * Robolectric. The nested classes replace the native messenger, session, group and draft-manager
 * calls: they report one channel and keep every draft written in a shared map. The test taps the
 * channel, builds the chat activity from the intent the tap started, types text, schedules it
 * through the date picker's save button and reads the stored draft back from the map. The page the
 * chat then starts is built the same way, and tearDown closes every controller the test built.
 */
package us.zoom.zimmsg.teamchat.drafts

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.login.SignInSupport
import com.belrozo.videobox.ptapp.ZMsgProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatGroupNative
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.videomeetings.R
import us.zoom.zimmsg.chats.IMThreadsFragment
import us.zoom.zimmsg.teamchat.TeamChatTabs
import us.zoom.zimmsg.teamchat.chatlist.all.CLAllFragment
import us.zoom.zmsg.fragment.MMScheduledMessageDateTimePickerFragment
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr

/**
 * CHAT-5: in a channel opened from the team chat's list, the schedule button keeps the typed text as a draft the core
 * sends at the picked time; the scheduled messages page then opens and lists it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [IMDraftsStandaloneActivityTest.ShadowMessenger::class, IMDraftsStandaloneActivityTest.ShadowSession::class,
    IMDraftsStandaloneActivityTest.ShadowGroup::class, IMDraftsStandaloneActivityTest.ShadowDrafts::class])
class IMDraftsStandaloneActivityTest {

    /** The user has one channel, team@conf. */
    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        /**
         * One session, and every index maps to the same channel id, so the chat list has a single
         * row, tapped below by the name getGroupNameImpl gives it.
         */
        @Implementation
        protected fun getChatSessionCountImpl(): Int = 1

        @Implementation
        protected fun getSessionAtImpl(index: Int): String = "team@conf"

        @Implementation
        protected fun getSessionByIdImpl(sessionId: String?): Long = 2

        @Implementation
        protected fun getGroupByIdImpl(groupId: String?): Long = 1

        /**
         * This handle reaches ShadowDrafts as the handle argument of its methods, which ignore it.
         */
        @Implementation
        protected fun getDraftMessageMgrImpl(): Long = 1
    }

    @Implements(ZmChatSessionNative::class)
    class ShadowSession {
        @Implementation
        protected fun isGroupImpl(sessionId: String?): Boolean = true
    }

    @Implements(ZmChatGroupNative::class)
    class ShadowGroup {
        @Implementation
        protected fun isRoomImpl(groupId: String?): Boolean = true

        @Implementation
        protected fun getGroupNameImpl(groupId: String?): String = "Team"
    }

    /** The core keeps each draft written, by id. */
    @Implements(DraftMessageMgr::class)
    class ShadowDrafts {
        @Implementation
        protected fun updateDraftImpl(handle: Long, draft: ByteArray): Boolean {
            // Keyed by draft id, so a second write of the same draft replaces the first instead of
            // adding another; the single() lookup after saving relies on that.
            ZMsgProtos.DraftItemInfo.parseFrom(draft).let { drafts[it.draftId] = it }
            return true
        }

        @Implementation
        protected fun getDraftInfoImpl(handle: Long, draftId: String): ByteArray? = drafts[draftId]?.toByteArray()

        /**
         * Ignores the session id and returns every stored draft in insertion order.
         */
        @Implementation
        protected fun getSessionDraftsImpl(handle: Long, sessionId: String): ByteArray =
            ZMsgProtos.DraftItemInfoList.newBuilder().addAllDrafts(drafts.values).build().toByteArray()

        companion object {
            // Shared by every instance and every test in this class, hence the clear at the start
            // of the test.
            val drafts = LinkedHashMap<String, ZMsgProtos.DraftItemInfo>()
        }
    }

    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun tearDown() {
        // Closes in reverse order of creation, the scheduled page before the chat, each through
        // pause, stop and destroy.
        screens.reversed().forEach { it.pause().stop().destroy() }
        SignInSupport.closeMainTabs()
        // later tests get the messenger's facades with their own shadows
        ZmMessageSDKMgr.release()
        ZmMessageSDKMgr.resetSessionHolder()
    }

    /**
     * Collects every RecyclerView under a view, depth first in child order; a view that is neither
     * a list nor a group yields none.
     */
    private fun find(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Advances the main looper by 50 ms of simulated time per step until done() holds or five
     * seconds of wall-clock time pass; on timeout it returns quietly and the assertions after it
     * report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }
    }

    @Test
    fun scheduledTextReachesTheCoreAndTheScheduledMessagesPageListsIt() {
        ShadowDrafts.drafts.clear()
        val teamChat = TeamChatTabs.open()
        val chats = TeamChatTabs.find(teamChat.childFragmentManager, CLAllFragment::class.java).single()
        // Waits until a list has adapter items and laid-out children, so the Team row exists as a
        // view to tap.
        idleUntil { find(chats.requireView()).any { (it.adapter?.itemCount ?: 0) > 0 && it.childCount > 0 } }
        TeamChatTabs.tapText(chats.requireView(), "Team")

        // Robolectric only records the intent a tap starts; building SimpleActivity from that
        // intent is what opens the chat.
        val chat = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(teamChat.requireActivity()).nextStartedActivity)
            .setup().also { screens.add(it) }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val box = (chat.findMainFragment() as IMThreadsFragment).childFragmentManager.findFragmentById(R.id.panelActions)!!
        box.requireView().findViewById<TextView>(R.id.inflatedCommandEditText)!!.text = "Ship it on Monday"
        box.requireView().findViewById<View>(R.id.btnEditSchedule)!!.performClick()
        // Lets the picker fragment, tagged MMChatInputFragment, be added before its save button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle()
        (chat.supportFragmentManager.findFragmentByTag("MMChatInputFragment") as MMScheduledMessageDateTimePickerFragment)
            .requireView().findViewById<View>(R.id.save_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails on zero drafts as well as on two or more.
        val scheduled = ShadowDrafts.drafts.values.single()
        assertEquals("team@conf", scheduled.sessionId)
        assertEquals("Ship it on Monday", scheduled.draft)
        // A scheduled time later than the modified time shows that a future send time was stored.
        assertTrue(scheduled.scheduledTime > scheduled.modifiedTime)
        // Saving is expected to have started the scheduled messages page from the chat activity.
        val opened = shadowOf(chat).nextStartedActivity
        assertEquals(ComponentName(chat, IMDraftsStandaloneActivity::class.java), opened.component)
        val page = Robolectric.buildActivity(IMDraftsStandaloneActivity::class.java, opened).setup().also { screens.add(it) }.get()
        val schedule = TeamChatTabs.find(page.supportFragmentManager, IMDraftsSubScheduleFragment::class.java).single()
        // Polls until the schedule tab's list reports items; only then is the count below
        // meaningful.
        idleUntil { find(schedule.requireView()).any { (it.adapter?.itemCount ?: 0) > 0 } }

        assertEquals(1, find(schedule.requireView()).single().adapter!!.itemCount)
    }
}
