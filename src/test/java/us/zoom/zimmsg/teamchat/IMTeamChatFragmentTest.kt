/*
 * Robolectric tests of the team chat page, IMTeamChatFragment, reached through TeamChatTabs.open,
 * which signs in and taps the main tabs' Team Chat tab. ShadowMessenger answers the sidebar order
 * from its companion's sidebar field and records the signature the page saves. setUp resets that
 * field and some tests replace it. ShadowBuddy supplies the user's note. Tests read the tab bar's
 * chip tags, the child fragments, the started activities and view visibility, idling the main
 * looper wherever the page posts work, and tearDown closes the main tabs after each test.
 */
package us.zoom.zimmsg.teamchat

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.belrozo.videobox.ptapp.IMProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.IMActivity
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.fragment.CustomStatusFragment
import com.belrozo.videobox.login.SignInSupport
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.proguard.StatusNoteViewModel
import us.zoom.proguard.TeamChatViewModel
import us.zoom.videomeetings.R
import us.zoom.zimmsg.filecontentv2.MMContentFragment
import us.zoom.zimmsg.teamchat.bookmarks.IMBookmarkFragment
import us.zoom.zimmsg.teamchat.chatlist.all.CLAllFragment
import us.zoom.zimmsg.teamchat.more.MoreTabListFragment
import us.zoom.zimmsg.teamchat.sent.MMRecentSentMessagesFragment
import us.zoom.zimmsg.teamchat.pager.SubpageData
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.view.SimpleContextMenuDialog

/**
 * CHAT-3: the main tabs' Team Chat tab, after a sign-in from the launcher, comes up with the user's tab bar (and
 * personal note) over the chat lists; a page opened from it shows on top. With no saved tab order, the More tab holds the
 * tabs the default bar leaves out, each opening its page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = [IMTeamChatFragmentTest.ShadowMessenger::class, IMTeamChatFragmentTest.ShadowBuddy::class])
class IMTeamChatFragmentTest {

    /**
     * State lives in the companion because Robolectric creates shadow instances itself; tests
     * reach the fields only through the class.
     */
    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        /**
         * Serializes whatever list is current at call time, so a test that swaps sidebar before a
         * reload gets the new order.
         */
        @Implementation
        protected fun getSidebarOptionImpl(refresh: Boolean): ByteArray = sidebar.toByteArray()

        @Implementation
        protected fun getMyselfImpl(): Long = 1L

        /**
         * Keeps the last signature passed; the note test reads it to check that Delete sends an
         * empty one.
         */
        @Implementation
        protected fun setUserSignatureImpl(signature: String): String {
            savedSignature = signature
            return "request"
        }

        companion object {
            var sidebar: IMProtos.SidebarItemInfoList = IMProtos.SidebarItemInfoList.getDefaultInstance()
            var savedSignature: String? = null
        }
    }

    @Implements(ZoomBuddy::class)
    class ShadowBuddy {
        @Implementation
        protected fun getSignature(): String = "Out until Monday"
    }

    /**
     * From the bar tests: DIRECTION_MESSAGES at index 1 shows before CHANNELS at index 2 even
     * though it is added second, and entries with pinType 0 stay off the bar.
     */
    private fun item(name: String, index: Int, pinType: Int) =
        IMProtos.SidebarItemInfo.newBuilder().setName(name).setIndex(index.toLong()).setPinType(pinType).build()

    private lateinit var main: IMActivity
    private lateinit var page: IMTeamChatFragment

    @Before
    fun setUp() {
        // Default order: DMs and Channels pinned, Drafts unpinned.
        // tabBarShowsTheUsersTabsOverTheChatLists expects All, DMs, Channels, More.
        ShadowMessenger.sidebar = IMProtos.SidebarItemInfoList.newBuilder()
            .addItemList(item("CHANNELS", 2, 1)).addItemList(item("DIRECTION_MESSAGES", 1, 1)).addItemList(item("DRAFTS", 3, 0)).build()
        // The companion fields are static and outlive each test, so both are reset here.
        ShadowMessenger.savedSignature = null
    }

    @After
    fun tearDown() {
        SignInSupport.closeMainTabs()
    }

    /** Signs in from the launcher and taps the main tabs' Team Chat tab. */
    private fun openTeamChat() {
        page = TeamChatTabs.open()
        main = page.requireActivity() as IMActivity
    }

    private fun tabBar() = page.requireView().findViewById<ZMPrismChipTabLayout>(R.id.tab_bar_layout)!!

    @Test
    fun tabBarShowsTheUsersTabsOverTheChatLists() {
        openTeamChat()
        // Chips are compared by tag; the sidebar's pinned entries sit between a leading All and a
        // trailing More.
        assertEquals(listOf("All", "DMs", "Channels", "More"), tabBar().chips.map { it.tag })
        // The All chat list must be a resumed child of the page.
        assertTrue(page.childFragmentManager.fragments.any { it is CLAllFragment && it.isResumed })
    }

    @Test
    fun personalNoteShowsAboveTheTabBarAndItsMenuEditsOrDeletesIt() {
        openTeamChat()
        val note = page.requireView().findViewById<TextView>(R.id.tv_personalNote)!!
        // The text is ShadowBuddy's signature; the assertion after it checks the visibility of the
        // note's parent, not of the text view.
        assertEquals("Out until Monday", note.text.toString())
        assertEquals(View.VISIBLE, (note.parent as View).visibility)

        page.requireView().findViewById<View>(R.id.btn_more)!!.performClick()
        // The dialog is shown through posted work, so the looper is idled before looking for it.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.childFragmentManager.fragments.any { it is SimpleContextMenuDialog })

        // ViewModelProvider keyed on the page returns the page's own instance if the page made
        // one, so menu clicks here act as the dialog's would.
        val menu = ViewModelProvider(page)[StatusNoteViewModel::class.java]
        menu.onMenuItemClick(0) // Edit
        // Other activities may be started first, so the queue is drained until one is a
        // SimpleActivity; if none is, started ends null and the next line throws.
        var started = shadowOf(main).nextStartedActivity
        while (started != null && started.component?.className != SimpleActivity::class.java.name) {
            started = shadowOf(main).nextStartedActivity
        }
        assertEquals(CustomStatusFragment::class.java.name, started.getStringExtra(SimpleActivity.ARG_FRAGMENT_CLASS))
        menu.onMenuItemClick(1) // Delete
        // Delete goes through setUserSignatureImpl with an empty string.
        assertEquals("", ShadowMessenger.savedSignature)
    }

    @Test
    fun customizedTabOrderReloadsTheBar() {
        openTeamChat()
        // The new order pins only Drafts at index 1 and unpins Channels, so the expected bar is
        // All, Drafts, More.
        ShadowMessenger.sidebar = IMProtos.SidebarItemInfoList.newBuilder()
            .addItemList(item("DRAFTS", 1, 1)).addItemList(item("CHANNELS", 2, 0)).build()
        TeamChatViewModel.getInstance(main).subfragmentViewModel.notifyRefreshTabBar()
        // The bar is rebuilt after the notify on the main looper, so the looper is idled in 100 ms
        // steps until 3 chips show or 3 s of wall time pass; on timeout the assertion below
        // reports the bar as it stands.
        val end = System.currentTimeMillis() + 3000
        while (tabBar().chips.size != 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }

        assertEquals(listOf("All", "Drafts", "More"), tabBar().chips.map { it.tag })
    }

    @Test
    fun withNoSavedTabOrderTheBarShowsTheDefaultTabsAndMoreTheOthers() {
        // An empty sidebar list stands for no saved tab order.
        ShadowMessenger.sidebar = IMProtos.SidebarItemInfoList.getDefaultInstance()
        openTeamChat()

        // Ten tabs between All and More; the More list must then hold the three left out: Sent,
        // Bookmarks and Files.
        assertEquals(listOf("All", "DMs", "Channels", "Starred", "Apps", "Mentions", "Drafts", "Reminders", "External", "Folders", "More"),
            tabBar().chips.map { it.tag })
        // The More chip is found by its localized label.
        val more = TeamChatTabs.tap(page, main.getString(R.string.zm_cl_customize_tab_order_more_bar_868475), MoreTabListFragment::class.java)
        val list = more.requireView().findViewById<RecyclerView>(R.id.tab_list_rv)!!
        val end = System.currentTimeMillis() + 3000
        // The list fills after posted work, so the looper is idled until it has items or 3 s pass.
        while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
        // RecyclerView creates its child rows only in a layout pass, so the window is laid out
        // before the rows are read.
        SignInSupport.layOut(main.window.decorView)
        assertEquals(listOf("Sent", "Bookmarks", "Files"),
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tab_name_tv)!!.text.toString() })
        // Each row is tapped through its text view's parent, its page must be resumed at any
        // depth, and Back returns to the More list before the next row.
        for ((name, type) in listOf("Sent" to MMRecentSentMessagesFragment::class.java, "Bookmarks" to IMBookmarkFragment::class.java,
                "Files" to MMContentFragment::class.java)) {
            val found = ArrayList<View>()
            list.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT)
            SignInSupport.tap(main, found.single().parent as View)
            // The tab name is the assertion's failure message.
            assertTrue(name, TeamChatTabs.find(page.childFragmentManager, type).any { it.isResumed })
            main.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aPageHidingTheTopBarHidesTheTabBar() {
        openTeamChat()
        val model = TeamChatViewModel.getInstance(main)
        // Hiding and restoring the top bar through the shared view model must toggle the tab bar
        // between gone and visible.
        model.hideTopBar()
        assertEquals(View.GONE, tabBar().visibility)
        model.restoreTopBar()
        assertEquals(View.VISIBLE, tabBar().visibility)
    }

    @Test
    fun aPageOpenedFromTheTabsShowsOverThemAndBackClosesIt() {
        openTeamChat()
        // Opening a subpage hides the tab container; Back must close the subpage and show it again
        // without finishing the activity.
        TeamChatViewModel.getInstance(main).setSubpage(SubpageData.createSubpage("Drafts"))
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = page.requireView().findViewById<View>(R.id.team_chat_container)!!
        assertEquals(View.GONE, tabs.visibility)

        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, tabs.visibility)
        assertTrue(!main.isFinishing)
    }
}
