/*
 * Tests the tab-reorder view model in both directions against a shadowed messenger. Saving turns
 * the customize groups into a sidebar item list passed to setSidebarOption. Loading turns the list
 * returned by getSidebarOption back into tab-bar and More groups. Both lists sit in the test's
 * companion: saved holds what the view model sent, and stored is what the shadow hands back.
 * Before each test the message SDK manager is released and initialized again, and it is released
 * afterwards.
 */
package us.zoom.zimmsg.teamchat.tabreorder

import com.belrozo.videobox.ptapp.IMProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import kotlinx.coroutines.launch
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.proguard.TabCategory
import us.zoom.zimmsg.teamchat.tab.def.TabGroupHelper

/** Customizing the team chat's tabs: the new order goes to the core under its tab names, and its stored order comes back grouped. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReorderTabBarViewModelTest.ShadowMessenger::class])
class ReorderTabBarViewModelTest {

    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        @Implementation
        protected fun setSidebarOptionImpl(option: ByteArray, visible: Boolean, sync: Boolean): Boolean {
            // Parses the sent bytes so the test can compare item names, indexes and pin types.
            saved = IMProtos.SidebarItemInfoList.parseFrom(option)
            return true
        }

        @Implementation
        protected fun getSidebarOptionImpl(refresh: Boolean): ByteArray = stored.toByteArray()
    }

    /**
     * Shared between the shadow and the tests. saved is cleared in setUp, stored is not, so only a
     * test that assigns stored depends on it.
     */
    companion object {
        var saved: IMProtos.SidebarItemInfoList? = null
        var stored: IMProtos.SidebarItemInfoList = IMProtos.SidebarItemInfoList.getDefaultInstance()
    }

    @Before
    fun setUp() {
        saved = null
        // Releasing first tears down any manager left by an earlier test before the session holder
        // is reset and a fresh manager is initialized.
        ZmMessageSDKMgr.release()
        ZmMessageSDKMgr.resetSessionHolder()
        ZmMessageSDKMgr.initialize(0)
    }

    @After
    fun tearDown() {
        ZmMessageSDKMgr.release()
    }

    @Test
    fun savedOrderGoesToTheCoreWithAllFirst() {
        val groups = TabGroupHelper.getDefaultTabGroups()
        // Channels is appended and DMs prepended, which places Channels in the More group and DMs
        // in the tab bar.
        TabGroupHelper.appendTabByKey(groups, "Channels")
        TabGroupHelper.prependTabByKey(groups, "DMs")

        ReorderTabBarViewModel(RuntimeEnvironment.getApplication()).updateTabList(groups)

        // ALL comes first at index 0 with pin type 1. DMs follows at 1 with pin type 1 as a
        // tab-bar tab, and Channels sits at 2 with pin type 0 as a More tab. Each goes under its
        // core name rather than its tab key.
        assertEquals(
            listOf(Triple("ALL", 0L, 1), Triple("DIRECTION_MESSAGES", 1L, 1), Triple("CHANNELS", 2L, 0)),
            saved!!.itemListList.map { Triple(it.name, it.index, it.pinType) }
        )
    }

    @Test
    fun storedOrderComesBackAsTabBarAndMoreGroups() {
        // The stored items are out of index order: DRAFTS has index 1 and STARRED 2, so the tab
        // bar should show Drafts before Starred. SENT, with pin type 0, belongs in More, and ALL
        // is not expected as a tab.
        stored = IMProtos.SidebarItemInfoList.newBuilder()
            .addItemList(IMProtos.SidebarItemInfo.newBuilder().setName("ALL").setIndex(0).setPinType(1))
            .addItemList(IMProtos.SidebarItemInfo.newBuilder().setName("STARRED").setIndex(2).setPinType(1))
            .addItemList(IMProtos.SidebarItemInfo.newBuilder().setName("DRAFTS").setIndex(1).setPinType(1))
            .addItemList(IMProtos.SidebarItemInfo.newBuilder().setName("SENT").setIndex(3).setPinType(0))
            .build()
        val model = ReorderTabBarViewModel(RuntimeEnvironment.getApplication())
        var groups: List<TabCategory>? = null
        // Main.immediate starts the collector at once on the main thread, so collection is under
        // way before the load is requested.
        val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main.immediate)
        scope.launch { model.tabListFlow.collect { groups = it } }

        model.getCustomizeTabList()
        // Runs the work posted to the main looper, so the loaded groups reach the collector before
        // the assertions.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("Drafts", "Starred"), groups!![0].tabs.map { it.descriptor.key })
        assertEquals(listOf("Sent"), groups!![1].tabs.map { it.descriptor.key })
        // Called by hand to end the view model's work at the end of the test.
        model.onCleared()
    }
}
