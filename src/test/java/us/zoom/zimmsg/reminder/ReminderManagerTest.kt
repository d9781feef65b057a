/*
 * Wires the reminders page's repository, view model, observers and ReminderManager by hand in a
 * plain activity. It feeds the repository three serialized reminders, then waits until the manager
 * has rows. The session shadow returns handle 0 for the message id missing and 7 for every other,
 * so only reminders whose message is found become rows, in list order. Main tabs are opened before
 * each test and closed after it.
 */
package us.zoom.zimmsg.reminder

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import com.belrozo.videobox.login.SignInSupport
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
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.proguard.MessageListHelper
import us.zoom.proguard.ReactiveReminderHighlightPositions
import us.zoom.proguard.ReactiveReminderObservers
import us.zoom.proguard.ReactiveReminderTimeUtils
import us.zoom.proguard.ReactiveReminderUIHelper
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zimmsg.teamchat.reminders.reactive.ReactiveReminderRepository
import us.zoom.zimmsg.teamchat.reminders.reactive.ReactiveReminderViewModel
import us.zoom.zmsg.view.mm.RemindMeSheetFragment

/** The core's reminders become the reminders page's rows, in order, for the messages the device holds. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReminderManagerTest.ShadowMessenger::class, ReminderManagerTest.ShadowSession::class])
class ReminderManagerTest {

    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        /**
         * Any nonzero session handle lets the message lookup for s1 go on.
         */
        @Implementation
        protected fun getSessionByIdImpl(sessionId: String?): Long = 4
    }

    @Implements(ZmChatSessionNative::class)
    class ShadowSession {
        /**
         * Handle 0 means the message is not on the device, which drops the middle reminder.
         */
        @Implementation
        protected fun getMessageByIdImpl(sessionId: String?, guid: String?): Long = if (guid == "missing") 0 else 7
    }

    @Before
    fun setUp() {
        SignInSupport.openMainTabs()
    }

    @After
    fun tearDown() {
        SignInSupport.closeMainTabs()
    }

    /**
     * Every reminder is in session s1; only the message id and server time differ.
     */
    private fun reminder(msgId: String, time: Long) =
        IMProtos.ReminderInfo.newBuilder().setSession("s1").setMsgId(msgId).setSvrTime(time).build()

    @Test
    fun remindersBecomeRowsOfMessagesOnDevice() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val repository = ReactiveReminderRepository(0L)
        val viewModel = ReactiveReminderViewModel(repository)
        // The listener does nothing; the test reads the manager's rows and items directly.
        val manager = ReminderManager(object : ReminderManager.Listener {
            override fun onLastPositionChanged(lastPosition: Int) {}
            override fun onReminderClick(reminderInfo: IMProtos.ReminderInfo) {}
            override fun onReminderAction(
                reminderInfo: IMProtos.ReminderInfo,
                reminderMsgIsFromGroup: Boolean,
                reminderAction: RemindMeSheetFragment.Action
            ) {}
        }, Fragment(), activity)
        val helper = ReactiveReminderUIHelper(ReactiveReminderTimeUtils(activity), ReactiveReminderHighlightPositions())
        // Connects the view model's output to the manager for the activity's lifecycle. It runs
        // before the repository update so that update is observed.
        ReactiveReminderObservers(viewModel, manager, activity, helper,
            MessageListHelper(ZoomMessengerHolder.getInstance()), { false }).observe(activity, {}, {})

        // Times 10, 20 and 30 rise in list order, so the expected order m1, m3 is also time order.
        val list = IMProtos.ReminderInfoList.newBuilder()
            .addReminderInfo(reminder("m1", 10)).addReminderInfo(reminder("missing", 20)).addReminderInfo(reminder("m3", 30))
            .build()
        // The list goes in as bytes, the same form the repository's update method takes.
        repository.onReminderDataUpdated(list.toByteArray())
        val end = System.currentTimeMillis() + 5000
        // Polls for up to five seconds of wall time. Each pass runs what is queued on the main
        // looper and sleeps to give any other thread's work time to post its result.
        while (manager.rows.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // rows and items must agree: m1 and m3, without the missing message.
        assertEquals(listOf("m1", "m3"), manager.rows.map { it.reminderInfo.msgId })
        assertEquals(listOf("m1", "m3"), manager.items.map { it.messageId })
    }
}
