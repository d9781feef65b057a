/*
 * Drives the team chat's Reminders tab under Robolectric, with shadows replacing the native
 * messenger, session and reminder repository. The repository shadow records the repository
 * instance and each filter type it asks the native side to build a view for. The test waits for
 * that capture, then pushes a serialized reminder list straight into the captured repository. A
 * reminder whose message lookup returns a zero handle is expected to drop out of the list. Tapping
 * Upcoming is expected to send filter type 1.
 */
package us.zoom.zimmsg.teamchat.reminders

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.IMProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import com.belrozo.videobox.login.SignInSupport
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.TeamChatTabs
import us.zoom.zimmsg.teamchat.reminders.reactive.ReactiveReminderRepository

/**
 * CHAT-6: the team chat's Reminders tab over the core's reminder module lists the core's reminders (those whose
 * message the device holds) and asks the core for the filter the user picks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [IMReactiveRemindersFragmentTest.ShadowRepository::class, IMReactiveRemindersFragmentTest.ShadowMessenger::class,
    IMReactiveRemindersFragmentTest.ShadowSession::class])
class IMReactiveRemindersFragmentTest {

    /**
     * The repository's observations live in the companion, so the test can read them without
     * looking up the shadow instance Robolectric creates.
     */
    @Implements(ReactiveReminderRepository::class)
    class ShadowRepository {
        @RealObject
        lateinit var real: ReactiveReminderRepository

        @Implementation
        protected fun recreateReminderViewImpl(
            reminderModuleHandle: Long, oldViewHandle: Long, filterType: Int, sessionId: String?, svrTime: Long
        ): Long {
            // Each call overwrites the captured instance, so after several rebuilds the test talks
            // to the most recent repository.
            created = real
            // Filters are appended in call order, and the test reads the last entry to see the
            // newest request.
            filters.add(filterType)
            return 1
        }

        /**
         * Companion state outlives each test instance, so setUp clears both fields before every
         * test.
         */
        companion object {
            var created: ReactiveReminderRepository? = null
            val filters = ArrayList<Int>()
        }
    }

    /**
     * With reminders enabled and a reminder module handle available, the Reminders tab is expected
     * to open the reactive container fragment.
     */
    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        @Implementation
        protected fun getSessionByIdImpl(sessionId: String?): Long = 4

        @Implementation
        protected fun getReminderModuleImpl(): Long = 9

        @Implementation
        protected fun isReminderEnabledImpl(): Boolean = true
    }

    @Implements(ZmChatSessionNative::class)
    class ShadowSession {
        /**
         * Only the guid "gone" gets 0, so one of the two reminders below counts as held and the
         * other does not.
         */
        @Implementation
        protected fun getMessageByIdImpl(sessionId: String?, guid: String?): Long = if (guid == "gone") 0 else 7
    }

    @Before
    fun setUp() {
        ShadowRepository.created = null
        ShadowRepository.filters.clear()
    }

    @After
    fun tearDown() {
        // Closes the main tabs the test opened, so the next test does not start with them.
        SignInSupport.closeMainTabs()
    }

    /**
     * Depth-first search over children in index order; it returns the first RecyclerView met, or
     * null when the tree holds none.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findList(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /**
     * Polls done and advances the paused main looper 50 ms per round, for at most 5000 ms of
     * wall-clock time. It returns silently on timeout, so the assertions that follow report the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            // The short real sleep lets other threads run between checks.
            Thread.sleep(10)
        }
    }

    @Test
    fun remindersTabListsTheCoresRemindersAndAsksForThePickedFilter() {
        val container = TeamChatTabs.tap(TeamChatTabs.open(), "Reminders", IMReactiveReminderContainerFragment::class.java)
        // single requires exactly one resumed reminders page among those the container holds.
        val page = TeamChatTabs.find(container.childFragmentManager, IMReactiveRemindersFragment::class.java).single { it.isResumed }
        // The repository is only reachable once it has asked for a native view, so this waits for
        // the shadow's capture.
        idleUntil { ShadowRepository.created != null }

        // Two reminders in session s1. m1's message lookup gives a handle, gone's gives 0, so one
        // row is expected.
        val reminders = IMProtos.ReminderInfoList.newBuilder()
            .addReminderInfo(IMProtos.ReminderInfo.newBuilder().setSession("s1").setMsgId("m1").setSvrTime(10))
            .addReminderInfo(IMProtos.ReminderInfo.newBuilder().setSession("s1").setMsgId("gone").setSvrTime(20))
            .build()
        // The callback takes the list as protobuf bytes, so the built message is serialized first.
        ShadowRepository.created!!.onReminderDataUpdated(reminders.toByteArray())
        val list = findList(page.requireView())!!
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        // One row, not two: the "gone" reminder was left out because its message lookup returned
        // 0.
        assertEquals(1, list.adapter!!.itemCount)

        TeamChatTabs.tapText(container.requireView(), container.getString(R.string.zm_mm_lbl_group_reminders_tab_upcoming_285622))
        // Waiting for 1 specifically, rather than for any new entry, ensures the Upcoming request
        // has arrived; last then confirms nothing else was requested after it.
        idleUntil { ShadowRepository.filters.contains(1) }
        assertEquals(1, ShadowRepository.filters.last())
    }
}
