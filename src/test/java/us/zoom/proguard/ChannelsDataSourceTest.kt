/*
 * Checks that ChannelsDataSource, loaded through ChatListViewModel with a ChannelsDataFilter,
 * keeps only rooms from the core's group sessions. Three shadows replace the native messenger,
 * session and group classes. The messenger reports two sessions, "group1" and "channel1", both of
 * them groups, and only "channel1" is a room. So the only expected row is "channel1", titled with
 * the shadowed group name. The main tabs are opened before each test and closed after it.
 */
package us.zoom.proguard

import androidx.activity.ComponentActivity
import com.belrozo.videobox.login.SignInSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatGroupNative
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative

/** The Channels tab's list loads the core's channels and leaves out its other group chats. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChannelsDataSourceTest.ShadowMessenger::class, ChannelsDataSourceTest.ShadowSession::class,
    ChannelsDataSourceTest.ShadowGroup::class])
class ChannelsDataSourceTest {

    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        @Implementation
        protected fun getChatSessionCountImpl(): Int = 2

        @Implementation
        protected fun getSessionAtImpl(index: Int): String = listOf("group1", "channel1")[index]

        @Implementation
        protected fun getSessionByIdImpl(sessionId: String?): Long = 4
    }

    @Implements(ZmChatSessionNative::class)
    class ShadowSession {
        @Implementation
        protected fun isGroupImpl(sessionId: String?): Boolean = true
    }

    @Implements(ZmChatGroupNative::class)
    class ShadowGroup {
        /**
         * Decides which session counts as a channel: "group1" is a group but not a room, so the
         * filter has to drop it.
         */
        @Implementation
        protected fun isRoomImpl(groupId: String?): Boolean = groupId == "channel1"

        @Implementation
        protected fun getGroupNameImpl(groupId: String?): String = "name of $groupId"
    }

    @Before
    fun setUp() {
        SignInSupport.openMainTabs()
    }

    @After
    fun tearDown() {
        SignInSupport.closeMainTabs()
    }

    @Test
    fun channelsTabListsOnlyChannels() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = ChatListViewModel(ChannelsDataFilter())
        viewModel.switchDataSource(activity, ChannelsDataSource(viewModel.dataFilter, viewModel.dataStore))
        viewModel.loadData()
        // Runs the work loadData posted to the main looper before the store's rows are read.
        ShadowLooper.idleMainLooper()

        val rows = viewModel.dataStore.getItems()
        assertEquals(listOf("channel1"), rows.map { it.sessionId })
        assertEquals("name of channel1", rows[0].title)
    }
}
