/*
 * Runs three Robolectric tests that drive MMCommMsgListFragment through a subclass, Page, whose
 * list context records removed sessions and whose messenger, navigation and option hooks come from
 * app singletons. Two native calls are shadowed: a session lookup returns handle 1, and an unpin
 * records "sessionId@createdTime" into the companion list unpinned. Each test builds an activity,
 * adds a page with commitNow and keeps the controller in screens so tearDown can take it through
 * pause, stop and destroy before the message SDK is released. The shadow classes are public and
 * nested so other test classes can list them in their own Config.
 */
package us.zoom.zmsg.fragment.comm

import android.os.Looper
import android.view.View
import com.belrozo.videobox.login.SignInSupport
import com.belrozo.videobox.ptapp.IMProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.android.controller.ActivityController
import us.zoom.component.features.chat.UI.message.action.MessageItemAction
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.component.sdk.messagesdk.jni.chat.ZmChatSessionNative
import us.zoom.component.sdk.messagesdk.jni.message.ZmMessengerNative
import us.zoom.proguard.ListItemData
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatMessage
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionImpl
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.model.GroupAction

/**
 * CHAT-4: a channel's message list page comes up; a group the user is removed from leaves the list; on a page with one
 * pin receiver the star of a pinned message takes the chat's pin off the top.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MMCommMsgListFragmentTest.ShadowMessenger::class, MMCommMsgListFragmentTest.ShadowSession::class])
class MMCommMsgListFragmentTest {

    @Implements(ZmMessengerNative::class)
    class ShadowMessenger {
        /**
         * Every session ID maps to handle 1, so no session lookup in these tests comes back as 0.
         */
        @Implementation
        protected fun getSessionByIdImpl(sessionId: String?): Long = 1L
    }

    @Implements(ZmChatSessionNative::class)
    class ShadowSession {
        /**
         * The string joins both arguments, so session "team@conf" with time 77 becomes
         * "team@conf@77"; the returned request ID is fixed.
         */
        @Implementation
        protected fun unTopPinMessageImpl(sessionId: String?, createdTime: Long): String {
            unpinned.add("$sessionId@$createdTime")
            return "req"
        }
    }

    companion object {
        /**
         * Kept in the companion because Robolectric, not the test, creates shadow instances; setUp
         * clears it so each test starts with an empty record.
         */
        val unpinned = mutableListOf<String>()
    }

    @Before
    fun setUp() {
        unpinned.clear()
        SignInSupport.openMainTabs()
    }

    /**
     * Holds every activity controller a test creates so tearDown can take each through the rest of
     * its lifecycle.
     */
    private val screens = mutableListOf<ActivityController<ZMActivity>>()

    @After
    fun tearDown() {
        // the pages stop listening, and later tests get the messenger's facades with their own shadows
        screens.forEach { it.pause().stop().destroy() }
        SignInSupport.closeMainTabs()
        ZmMessageSDKMgr.release()
        ZmMessageSDKMgr.resetSessionHolder()
    }

    /**
     * Only removeSessions keeps state, and each call appends its whole argument, so one call with
     * three IDs shows up as one inner list.
     */
    class ListContext : ListBizContext {
        val removedSessions = mutableListOf<List<String>>()
        override fun findMessage(sessionId: String, messageId: String): ChatMessageItem? = null
        override fun buildMessageItem(sessionId: String, messageId: String): ChatMessageItem? = null
        override fun createMessageItem(message: ChatMessage): ChatMessageItem? = null
        override fun updateMessage(item: ChatMessageItem, incrementUpdate: Boolean) {}
        override fun removeMessage(sessionId: String, messageId: String) {}
        override fun refreshMessage(sessionId: String?, messageId: String?, onlyUpdate: Boolean) {}
        override fun refreshSession(sessionId: String) {}
        override fun removeSessions(sessionIds: List<String>) {
            removedSessions.add(sessionIds)
        }
        override fun onBuddiesBlocked(jids: List<String>) {}
    }

    /**
     * Open so PinnedPage here and the preview page in LinkPreviewRedrawTest can override single
     * hooks; the message list is empty, so the page starts without rows.
     */
    open class Page : MMCommMsgListFragment() {
        val listContext = ListContext()
        override fun getMessageList(): List<ChatMessageItem> = emptyList()
        override fun getListContext(): ListBizContext = listContext
        override fun getTitleResId(): Int = R.string.zm_mm_lbl_group_pin_history_196619
        override fun getMessengerInst(): MessengerInstance = ZoomMessengerHolder.getInstance()
        override fun getNavContext(): NavContext = ChatInputFactory.getInstance()
        override fun getChatOption(): ChatOption = ChatOptionImpl.getInstance()
    }

    @Test
    fun groupTheUserIsRemovedFromLeavesTheListWithItsSubgroups() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().also { screens.add(it) }.get()
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        // This action differs from the second one below only in its fifth argument, true here and
        // false there, and only this one should reach removeSessions.
        val removed = GroupAction(4, "owner", null, false, true, null, page.messengerInst)
        removed.groupId = "group1"
        // The subgroup IDs follow the group ID in the single list passed to removeSessions, giving
        // group1, sub1, sub2.
        removed.subGroupIds = listOf("sub1", "sub2")
        page.handleGroupAction(removed)
        // another member removed: the list keeps the group
        page.handleGroupAction(GroupAction(4, "owner", null, false, false, null, page.messengerInst).apply { groupId = "group2" })

        // Exactly one inner list: the group2 action adds nothing.
        assertEquals(listOf(listOf("group1", "sub1", "sub2")), page.listContext.removedSessions)
    }

    @Test
    fun emptyListShowsTheEmptyView() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().also { screens.add(it) }.get()
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        // Setting the value may post work to the main looper; idling runs it so the empty view's
        // visibility is updated before the assertion.
        page.emptyState.value = true
        Shadows.shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, page.emptyView.visibility)
    }

    /**
     * The top pin's message has server time 77, which is the createdTime the unpin shadow should
     * receive.
     */
    class PinnedPage : Page() {
        override fun getTopPinMessage(): IMProtos.PinMessageInfo =
            IMProtos.PinMessageInfo.newBuilder().setMessage(IMProtos.PinMessageInfo.MessageProto.newBuilder().setSvrTime(77L)).build()
    }

    @Test
    fun starOfThePinnedMessageUnpinsTheChatsPin() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().also { screens.add(it) }.get()
        val page = PinnedPage()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val inst = page.messengerInst
        // The item belongs to session "team@conf" with message ID "m1"; create may return null, so
        // the test stops at once if no item is built.
        val item = ChatMessageItem.create(
            inst, page.getNavContext(), ChatMessage("team@conf", "m1"), "team@conf", inst.zoomMessenger,
            true, false, activity, null, null
        )!!
        // Marking the item pinned makes the star tap an unpin rather than a pin.
        item.isPinned = true

        page.onMessageAction(MessageItemAction.MessageItemClickStar, ListItemData(item))

        // The entry joins the item's session ID with the top pin's time 77, so the unpin used the
        // page's top pin.
        assertEquals(listOf("team@conf@77"), unpinned)
        // The menu action flag must be cleared again once the unpin request has gone out.
        assertFalse(item.isMenuActionRunning)
    }
}
