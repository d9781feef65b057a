/*
 * Checks the Reminders tab when the messenger shadow offers reminders but answers no
 * reminder-module request; there the tab is expected to open IMReminderContainerFragment. Its
 * reminders page reads every reminder at once from the messenger shadow. That shadow serves
 * whatever list a test stores in its companion, so each test sets the list before opening the tab.
 * listed polls until the page's ReminderManager-backed list has rows, checks that the page shows
 * that list, and returns its row count. The Upcoming test places one reminder an hour after the
 * shadowed clock and one an hour before it.
 */
package us.zoom.zimmsg.teamchat.reminders

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.login.SignInSupport
import com.belrozo.videobox.ptapp.IMProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSystem
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatMessageNative
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.videomeetings.R
import us.zoom.zimmsg.reminder.ReminderManager
import us.zoom.zimmsg.teamchat.TeamChatTabs

/**
 * CHAT-6: the team chat's Reminders tab, where the core offers no reminder module, lists the core's reminders whose
 * messages the device holds, in its refresh layout; its Upcoming tab only those still due.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = [IMReminderContainerFragmentTest.ShadowMessenger::class, IMReminderContainerFragmentTest.ShadowSession::class,
    IMReminderContainerFragmentTest.ShadowMessage::class])
/**
 * The qualifiers pin a 360 by 640 dp screen at xxhdpi for every test in this class.
 */
class IMReminderContainerFragmentTest {

    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        @Implementation
        protected fun isReminderEnabledImpl(): Boolean = true

        /**
         * The companion's list is serialized on each call, so a list stored before the tab opens
         * is what the page loads.
         */
        @Implementation
        protected fun getAllReminderMessagesImpl(): ByteArray = reminders.toByteArray()

        @Implementation
        protected fun getSessionByIdImpl(sessionId: String?): Long = 4

        companion object {
            /**
             * Defaults to an empty list and is not reset between tests, so each test must assign
             * it before opening the tab.
             */
            var reminders: IMProtos.ReminderInfoList = IMProtos.ReminderInfoList.getDefaultInstance()
        }
    }

    /**
     * Builds a reminder with a fixed server time of 10 and dueTime as its display time. The
     * display time is the only field that differs between the Upcoming test's two reminders.
     */
    private fun reminder(session: String, msgId: String, dueTime: Long) =
        IMProtos.ReminderInfo.newBuilder().setSession(session).setMsgId(msgId).setSvrTime(10).setDisplayTime(dueTime).build()

    @Implements(ZmChatSessionNative::class)
    class ShadowSession {
        // Only the guid "gone" yields 0, which marks that reminder's message as not held.
        @Implementation
        protected fun getMessageByIdImpl(sessionId: String?, guid: String?): Long = if (guid == "gone") 0 else 7
    }

    @Implements(ZmChatMessageNative::class)
    class ShadowMessage {
        /**
         * Every message reports a server time of 10, the same value reminder sets as svrTime.
         */
        @Implementation
        protected fun getServerSideTimeImpl(message: ByteArray?): Long = 10
    }

    @After
    fun tearDown() {
        SignInSupport.closeMainTabs()
    }

    /**
     * A RecyclerView counts only when its adapter is a ReminderManager. Otherwise its children are
     * searched too, so other lists on the page are skipped.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view.takeIf { it.adapter is ReminderManager }
            ?: (0 until view.childCount).asSequence().mapNotNull { findList(view.getChildAt(it)) }.firstOrNull()
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findList(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /**
     * Polls for up to 5000 ms, idling the main looper 50 ms per round. The view is searched again
     * each round because the page's view or list may not exist yet.
     */
    private fun listed(page: IMRemindersFragment): Int {
        val end = System.currentTimeMillis() + 5000
        var list: RecyclerView? = null
        while ((list?.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            list = page.view?.let { findList(it) }
        }
        // list!! throws if no ReminderManager list appeared in time; TeamChatTabs.showsList then
        // confirms the page is displaying that list.
        assertTrue(TeamChatTabs.showsList(page, list!!))
        // Yields 0 when the list never filled, so the caller's count assertion fails with a
        // readable value.
        return list.adapter?.itemCount ?: 0
    }

    @Test
    fun remindersTabListsTheRemindersWhoseMessagesAreHeld() {
        // s2's reminder points at message id gone, whose lookup returns 0, so one of the two
        // should be listed.
        ShadowMessenger.reminders = IMProtos.ReminderInfoList.newBuilder()
            .addReminderInfo(reminder("s1", "m1", 0)).addReminderInfo(reminder("s2", "gone", 0)).build()
        val container = TeamChatTabs.tap(TeamChatTabs.open(), "Reminders", IMReminderContainerFragment::class.java)

        assertEquals(1, listed(TeamChatTabs.find(container.childFragmentManager, IMRemindersFragment::class.java).single { it.isResumed }))
    }

    @Test
    fun upcomingTabListsOnlyRemindersStillDue() {
        // Due times are set 3_600_000 ms, one hour, on either side of the shadowed current time.
        val now = ShadowSystem.currentTimeMillis()
        ShadowMessenger.reminders = IMProtos.ReminderInfoList.newBuilder()
            .addReminderInfo(reminder("s1", "m1", now + 3_600_000)).addReminderInfo(reminder("s2", "m2", now - 3_600_000)).build()
        val container = TeamChatTabs.tap(TeamChatTabs.open(), "Reminders", IMReminderContainerFragment::class.java)
        // Switches the container to its Upcoming tab by tapping the tab's label text.
        TeamChatTabs.tapText(container.requireView(), container.getString(R.string.zm_mm_lbl_group_reminders_tab_upcoming_285622))

        val upcoming = TeamChatTabs.find(container.childFragmentManager, IMRemindersFragment::class.java).single { it.isResumed }
        // Only the reminder due at now + 3_600_000 is still due, so the resumed Upcoming page
        // should list one row.
        assertEquals(1, listed(upcoming))
    }
}
