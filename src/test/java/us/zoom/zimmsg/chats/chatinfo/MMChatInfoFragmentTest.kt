package us.zoom.zimmsg.chats.chatinfo

import android.view.View
import androidx.core.os.bundleOf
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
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

    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        @Implementation
        protected fun getGroupByIdImpl(groupId: String?): Long = 1

        @Implementation
        protected fun getSessionByIdImpl(sessionId: String?): Long = 2

        @Implementation
        protected fun isSendEmailsToSessionEnabledImpl(): Boolean = true
    }

    /** team@conf is a contact center channel. */
    @Implements(ZoomGroup::class)
    class ShadowGroup {
        @Implementation
        protected fun isZccChannel(): Boolean = true
    }

    @Before
    fun setUp() {
        ZmMessageSDKMgr.release()
        ZmMessageSDKMgr.resetSessionHolder()
        ZmMessageSDKMgr.initialize(0)
        ActivityLauncher.prepare()
    }

    @After
    fun tearDown() {
        ZmMessageSDKMgr.release()
    }

    @Test
    fun channelTitleOpensItsInfoAndPinHistory() {
        val front = Robolectric.buildActivity(ZMActivity::class.java).setup()
        val chat = IMThreadsFragment().apply {
            arguments = bundleOf(ChatNavigator.ARG_SESSION_ID to "team@conf", ChatNavigator.ARG_IS_GROUP to true)
        }
        front.get().supportFragmentManager.beginTransaction().add(android.R.id.content, chat).commitNow()
        ShadowLooper.idleMainLooper()

        chat.requireView().findViewById<View>(R.id.panelTitleCenter)!!.performClick()
        val info = shadowOf(front.get()).nextStartedActivity
        assertEquals(MMChatInfoFragment::class.java.name, info.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS))
        val infoPage = Robolectric.buildActivity(SimpleActivity::class.java, info).setup()
        infoPage.get().findViewById<View>(R.id.optionPinHistory)!!.performClick()

        val pins = shadowOf(infoPage.get()).nextStartedActivity
        assertEquals(IMPinHistoryFragment::class.java.name, pins.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS))
        val args = pins.getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS)!!
        assertEquals("team@conf", args.getString("sessionID"))
        infoPage.pause().stop().destroy()
        front.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    fun onATabletTheBookmarksRowOpensTheBookmarksDialog() {
        val front = Robolectric.buildActivity(ZMActivity::class.java).setup()
        val info = MMChatInfoFragment().apply { arguments = bundleOf("isGroup" to true, "groupId" to "team@conf") }
        front.get().supportFragmentManager.beginTransaction().add(android.R.id.content, info).commitNow()

        info.requireView().findViewById<View>(R.id.optionStarredMessage)!!.performClick()

        val shown = front.get().supportFragmentManager.findFragmentByTag("MMBookmarkDialogFragment")
        assertTrue(shown is MMBookmarkDialogFragment)
        front.pause().stop().destroy()
    }

    @Test
    fun channelInfoOpensItsSettingsEmailAndQueues() {
        val front = Robolectric.buildActivity(ZMActivity::class.java).setup()
        val info = MMChatInfoFragment().apply { arguments = bundleOf("isGroup" to true, "groupId" to "team@conf") }
        front.get().supportFragmentManager.beginTransaction().add(android.R.id.content, info).commitNow()

        info.requireView().findViewById<View>(R.id.optionNotification)!!.performClick()

        val settings = shadowOf(front.get()).nextStartedActivity
        assertEquals(MMSessionNotificationsFragment::class.java.name, settings.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS))
        assertEquals("team@conf", settings.getBundleExtra(SimpleActivity.ARG_FRAGMENT_ARGUMENTS)!!
            .getString(MMSessionNotificationsFragment.ARG_GROUP_JID))

        ActivityLauncher.prepare() // the email page starts SimpleActivity again at once
        info.requireView().findViewById<View>(R.id.channel_email_layout)!!.performClick()
        val email = shadowOf(front.get()).nextStartedActivity
        assertEquals(MMSessionEmailFragment::class.java.name, email.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS))

        ActivityLauncher.prepare()
        info.requireView().findViewById<View>(R.id.queue_members_layout)!!.performClick()
        val queues = shadowOf(front.get()).nextStartedActivity
        assertEquals(MMSessionQueueMembersFragment::class.java.name, queues.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS))
        front.pause().stop().destroy()
    }
}
