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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.proguard.MainboardGate
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zimmsg.teamchat.reminders.reactive.ReactiveReminderRepository

/** CHAT-6: the reminders page comes up and lists the core's reminders (those whose message the device holds). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [IMReactiveRemindersFragmentTest.ShadowRepository::class, IMReactiveRemindersFragmentTest.ShadowMessenger::class,
    IMReactiveRemindersFragmentTest.ShadowSession::class])
class IMReactiveRemindersFragmentTest {

    @Implements(ReactiveReminderRepository::class)
    class ShadowRepository {
        @RealObject
        lateinit var real: ReactiveReminderRepository

        @Implementation
        protected fun recreateReminderViewImpl(
            reminderModuleHandle: Long, oldViewHandle: Long, filterType: Int, sessionId: String?, svrTime: Long
        ): Long {
            created = real
            return 1
        }

        companion object {
            var created: ReactiveReminderRepository? = null
        }
    }

    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        @Implementation
        protected fun getSessionByIdImpl(sessionId: String?): Long = 4
    }

    @Implements(ZmChatSessionNative::class)
    class ShadowSession {
        @Implementation
        protected fun getMessageByIdImpl(sessionId: String?, guid: String?): Long = if (guid == "gone") 0 else 7
    }

    @Before
    fun setUp() {
        ShadowRepository.created = null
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
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findList(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun pageListsTheCoresReminders() {
        val controller = Robolectric.buildActivity(ZMActivity::class.java).setup()
        val page = IMReactiveRemindersFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        idleUntil { ShadowRepository.created != null }

        val reminders = IMProtos.ReminderInfoList.newBuilder()
            .addReminderInfo(IMProtos.ReminderInfo.newBuilder().setSession("s1").setMsgId("m1").setSvrTime(10))
            .addReminderInfo(IMProtos.ReminderInfo.newBuilder().setSession("s1").setMsgId("gone").setSvrTime(20))
            .build()
        ShadowRepository.created!!.onReminderDataUpdated(reminders.toByteArray())
        val list = findList(page.requireView())!!
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }

        assertEquals(1, list.adapter!!.itemCount)
        controller.pause().stop().destroy()
    }
}
