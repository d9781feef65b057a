/*
 * Drives a channel's info page under Robolectric and checks where each of its rows leads. Shadows
 * of the messenger and group classes answer the native calls. Group and session lookups return
 * fixed non-zero handles, sending emails to a session reads as enabled, and groups report
 * themselves as contact center channels. openInfo walks from the main tabs to the chat page and
 * then to the info page, building each started activity through open. open records every page in
 * pages so that tearDown can take them all down. Each row click is checked by reading the intent
 * the page tried to start, without following it.
 */
package us.zoom.zimmsg.chats.chatinfo

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.belrozo.videobox.login.SignInSupport
import com.belrozo.videobox.SimpleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.ChatNavigator
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.chats.IMThreadsFragment
import us.zoom.zimmsg.chats.tablet.MMBookmarkDialogFragment
import us.zoom.zimmsg.fragment.IMPinHistoryFragment
import us.zoom.zimmsg.view.mm.MMSessionEmailFragment
import us.zoom.zimmsg.view.mm.MMSessionNotificationsFragment
import us.zoom.zimmsg.view.mm.MMSessionQueueMembersFragment
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup

/**
 * CHAT-10: a channel's title on its chat page opens the channel's info page, whose Pin history row opens its pins; on a
 * tablet its Bookmarks row opens the bookmarks dialog over it; its Notifications, Email and (a contact center channel's) Queue members rows open those pages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MMChatInfoFragmentTest.ShadowMessenger::class, MMChatInfoFragmentTest.ShadowGroup::class])
class MMChatInfoFragmentTest {

    /**
     * Any group id maps to handle 1 and any session id to handle 2, so neither lookup reaches the
     * native library.
     */
    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        @Implementation
        protected fun getGroupByIdImpl(groupId: String?): Long = 1

        @Implementation
        protected fun getSessionByIdImpl(sessionId: String?): Long = 2

        /**
         * Answers true for every session, the setting under which
         * channelInfoOpensItsSettingsEmailAndQueues clicks the email row.
         */
        @Implementation
        protected fun isSendEmailsToSessionEnabledImpl(): Boolean = true
    }

    /** team@conf is a contact center channel. */
    @Implements(ZoomGroup::class)
    class ShadowGroup {
        /**
         * Answers true for every group, not only the test channel, since the shadow never looks at
         * which group is asked.
         */
        @Implementation
        protected fun isZccChannel(): Boolean = true
    }

    @Before
    fun setUp() {
        ActivityLauncher.prepare()
    }

    @After
    fun tearDown() {
        // Takes the pages down newest first, the reverse of the order open added them, each
        // through pause, stop and destroy, before the main tabs are closed.
        pages.reversed().forEach { it.pause().stop().destroy() }
        SignInSupport.closeMainTabs()
    }

    /**
     * Every activity built by open, in opening order; JUnit makes a new test instance per test
     * method, so each test starts with an empty list.
     */
    private val pages = ArrayList<ActivityController<SimpleActivity>>()

    private fun open(intent: Intent): SimpleActivity {
        // setup runs the activity through create, start and resume; idling the main looper
        // afterwards runs work the page posted while starting, before the test looks at it.
        val page = Robolectric.buildActivity(SimpleActivity::class.java, intent).setup()
        pages.add(page)
        ShadowLooper.idleMainLooper()
        return page.get()
    }

    /** From the main tabs, opens team@conf as the chat list does, and its title the channel's info page. */
    private fun openInfo(): SimpleActivity {
        val main = SignInSupport.openMainTabs()
        // Under Robolectric the start is only recorded on the main activity's shadow, not
        // launched, so the next line builds the chat activity from that recorded intent.
        ChatNavigator.openSession("team@conf")
        val chat = open(shadowOf(main).nextStartedActivity)
        assertTrue(chat.findMainFragment() is IMThreadsFragment)
        // Clicking the title panel starts the info page, again only recorded; its intent must name
        // MMChatInfoFragment in ARG_FRAGMENT_CLASS before it is built.
        chat.findViewById<View>(R.id.panelTitleCenter)!!.performClick()
        val info = shadowOf(chat).nextStartedActivity
        assertEquals(MMChatInfoFragment::class.java.name, info.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS))
        ActivityLauncher.prepare() // the info page's rows start SimpleActivity again at once
        return open(info)
    }

    @Test
    fun channelTitleOpensItsInfoAndPinHistory() {
        val infoPage = openInfo()
        // Pin history starts a SimpleActivity whose extras name IMPinHistoryFragment and carry the
        // channel id under sessionID inside the fragment arguments bundle.
        infoPage.findViewById<View>(R.id.optionPinHistory)!!.performClick()

        val pins = shadowOf(infoPage).nextStartedActivity
        assertEquals(IMPinHistoryFragment::class.java.name, pins.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS))
        val args = pins.getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS)!!
        assertEquals("team@conf", args.getString("sessionID"))
    }

    /**
     * The qualifiers give a 1280 by 800 dp screen, the tablet case; here the info fragment is
     * hosted directly in a plain ZMActivity instead of being reached from the chat page.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    fun onATabletTheBookmarksRowOpensTheBookmarksDialog() {
        SignInSupport.openMainTabs()
        val front = Robolectric.buildActivity(ZMActivity::class.java).setup()
        // The fragment gets the channel only through its arguments: marked as a group, with the
        // channel id under groupId.
        val info = MMChatInfoFragment().apply { arguments = bundleOf("isGroup" to true, "groupId" to "team@conf") }
        // commitNow attaches the fragment synchronously, so requireView works on the next line
        // without idling the looper.
        front.get().supportFragmentManager.beginTransaction().add(android.R.id.content, info).commitNow()

        // On a tablet the Bookmarks row is optionStarredMessage; the dialog it shows is looked up
        // by tag in the same activity's fragment manager, not as a started intent.
        info.requireView().findViewById<View>(R.id.optionStarredMessage)!!.performClick()

        val shown = front.get().supportFragmentManager.findFragmentByTag("MMBookmarkDialogFragment")
        assertTrue(shown is MMBookmarkDialogFragment)
        // This activity was never added to pages, so the test destroys it itself before tearDown
        // closes the main tabs.
        front.pause().stop().destroy()
    }

    @Test
    fun channelInfoOpensItsSettingsEmailAndQueues() {
        val front = openInfo()
        // The info page's main fragment is read back so that each row can be found in its view.
        val info = front.findMainFragment() as MMChatInfoFragment

        // The Notifications row's intent names MMSessionNotificationsFragment and passes the
        // channel id under ARG_GROUP_JID in the fragment arguments.
        info.requireView().findViewById<View>(R.id.optionNotification)!!.performClick()

        val settings = shadowOf(front).nextStartedActivity
        assertEquals(MMSessionNotificationsFragment::class.java.name, settings.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS))
        assertEquals("team@conf", settings.getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS)!!
            .getString(MMSessionNotificationsFragment.ARG_GROUP_JID))

        ActivityLauncher.prepare() // the email page starts SimpleActivity again at once
        info.requireView().findViewById<View>(R.id.channel_email_layout)!!.performClick()
        val email = shadowOf(front).nextStartedActivity
        assertEquals(MMSessionEmailFragment::class.java.name, email.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS))

        ActivityLauncher.prepare()
        // Clicked while ShadowGroup makes every group report a contact center channel; its intent
        // names MMSessionQueueMembersFragment.
        info.requireView().findViewById<View>(R.id.queue_members_layout)!!.performClick()
        val queues = shadowOf(front).nextStartedActivity
        assertEquals(MMSessionQueueMembersFragment::class.java.name, queues.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS))
    }
}
