package us.zoom.zimmsg.teamchat.reminders

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSystem
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatMessageNative
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.proguard.MainboardGate
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zimmsg.reminder.ReminderManager
import us.zoom.zimmsg.teamchat.reminders.def.IMReactiveReminderFilterType

/** CHAT-6: the reminders page opened on its own lists the core's reminders whose messages the device holds. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [IMReminderContainerFragmentTest.ShadowMessenger::class, IMReminderContainerFragmentTest.ShadowSession::class,
    IMReminderContainerFragmentTest.ShadowMessage::class])
class IMReminderContainerFragmentTest {

    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        @Implementation
        protected fun isReminderEnabledImpl(): Boolean = true

        @Implementation
        protected fun getAllReminderMessagesImpl(): ByteArray = reminders.toByteArray()

        @Implementation
        protected fun getSessionByIdImpl(sessionId: String?): Long = 4

        companion object {
            var reminders: IMProtos.ReminderInfoList = IMProtos.ReminderInfoList.getDefaultInstance()
        }
    }

    private fun reminder(session: String, msgId: String, dueTime: Long) =
        IMProtos.ReminderInfo.newBuilder().setSession(session).setMsgId(msgId).setSvrTime(10).setDisplayTime(dueTime).build()

    @Implements(ZmChatSessionNative::class)
    class ShadowSession {
        @Implementation
        protected fun getMessageByIdImpl(sessionId: String?, guid: String?): Long = if (guid == "gone") 0 else 7
    }

    @Implements(ZmChatMessageNative::class)
    class ShadowMessage {
        @Implementation
        protected fun getServerSideTimeImpl(message: ByteArray?): Long = 10
    }

    @Before
    fun setUp() {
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

    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view.takeIf { it.adapter is ReminderManager }
            ?: (0 until view.childCount).asSequence().mapNotNull { findList(view.getChildAt(it)) }.firstOrNull()
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findList(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    @Test
    fun allTabListsTheRemindersWhoseMessagesAreHeld() {
        ShadowMessenger.reminders = IMProtos.ReminderInfoList.newBuilder()
            .addReminderInfo(reminder("s1", "m1", 0)).addReminderInfo(reminder("s2", "gone", 0)).build()
        val host = Robolectric.buildActivity(ZMActivity::class.java).setup()
        IMReminderContainerFragment.showAsActivity(host.get(), null, null)
        val page = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup()
        val end = System.currentTimeMillis() + 5000
        var list: RecyclerView? = null
        while ((list?.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            list = findList(page.get().window.decorView)
        }

        assertEquals(1, list!!.adapter!!.itemCount)
        page.pause().stop().destroy()
        host.pause().stop().destroy()
    }

    @Test
    fun upcomingPageListsOnlyRemindersStillDue() {
        val now = ShadowSystem.currentTimeMillis()
        ShadowMessenger.reminders = IMProtos.ReminderInfoList.newBuilder()
            .addReminderInfo(reminder("s1", "m1", now + 3_600_000)).addReminderInfo(reminder("s2", "m2", now - 3_600_000)).build()
        val host = Robolectric.buildActivity(ZMActivity::class.java).setup()
        val page = IMRemindersFragment().apply {
            arguments = bundleOf(IMRemindersFragment.ARG_FILTER_TYPE to IMReactiveReminderFilterType.Upcoming)
        }
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))

        assertEquals(1, findList(page.requireView())!!.adapter!!.itemCount)
        host.pause().stop().destroy()
    }
}
