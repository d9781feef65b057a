/*
 * Robolectric tests of the team chat's All tab. Shadows give the messenger two sessions, "group1"
 * and "channel1". Both are groups, only "channel1" is a room, and each is named from its id.
 * allTab signs in, opens the team chat and finds the resumed CLAllFragment at any depth. One test
 * waits for both chats to show; the other checks that granting the contacts permission makes the
 * contact manager notify its listeners again.
 */
package us.zoom.zimmsg.teamchat.chatlist.all

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.login.SignInSupport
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
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatGroupNative
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.proguard.ContactManager2
import us.zoom.proguard.ContactsCacheListener
import us.zoom.zimmsg.teamchat.TeamChatTabs

/** CHAT-3: the team chat's All tab comes up and shows the core's chats. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CLAllFragmentTest.ShadowMessenger::class, CLAllFragmentTest.ShadowSession::class, CLAllFragmentTest.ShadowGroup::class])
class CLAllFragmentTest {

    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        @Implementation
        protected fun getChatSessionCountImpl(): Int = 2

        /**
         * Index 0 gives "group1" and 1 gives "channel1", matching the count of 2.
         */
        @Implementation
        protected fun getSessionAtImpl(index: Int): String = listOf("group1", "channel1")[index]

        /**
         * Any id gets the same nonzero handle, so both sessions resolve.
         */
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
         * Only "channel1" is a room; the test still expects both in the All list.
         */
        @Implementation
        protected fun isRoomImpl(groupId: String?): Boolean = groupId == "channel1"

        @Implementation
        protected fun getGroupNameImpl(groupId: String?): String = "name of $groupId"
    }

    @After
    fun tearDown() {
        SignInSupport.closeMainTabs()
    }

    /**
     * Depth-first search that returns the first RecyclerView under the view, or null if there is
     * none.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findList(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /** Signs in from the launcher and opens the team chat, whose first tab is All. */
    private fun allTab(): CLAllFragment =
        TeamChatTabs.find(TeamChatTabs.open().childFragmentManager, CLAllFragment::class.java).single { it.isResumed }

    @Test
    fun allChatsListShowsTheCoresChats() {
        val page = allTab()
        val list = findList(page.requireView())!!
        // Rows arrive through posted work, so the looper is idled in 50 ms steps until 2 rows show
        // or 5 s of wall time pass.
        val end = System.currentTimeMillis() + 5000
        while ((list.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        }

        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun contactsPermissionGrantedReadsTheAddressBookAgain() {
        val page = allTab()
        // The contacts are reloaded while the permission is denied, and the listener is added only
        // after that, so only a later read can set synced.
        shadowOf(page.requireActivity().application).denyPermissions(Manifest.permission.READ_CONTACTS)
        ContactManager2.getInstance().reloadContacts()
        var synced = false
        // The listener only raises the flag that the assertion reads.
        val listener = ContactsCacheListener { synced = true }
        ContactManager2.getInstance().addListener(listener)

        shadowOf(page.requireActivity().application).grantPermissions(Manifest.permission.READ_CONTACTS)
        // The permission is granted in the shadow first, then the page's result callback is called
        // directly with a granted result.
        page.onRequestPermissionsResult(0, arrayOf(Manifest.permission.READ_CONTACTS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(synced)
        // ContactManager2 is reached through getInstance, so the listener is removed to keep it
        // out of later tests.
        ContactManager2.getInstance().removeListener(listener)
    }
}
