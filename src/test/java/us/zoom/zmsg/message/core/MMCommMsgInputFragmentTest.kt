/*
 * Runs one Robolectric test that mounts an MMCommMsgInputFragment subclass with nearly every hook
 * stubbed. Its message renderer and binder are a NoActions object that lists no actions and
 * handles none, and onMessageSelected stores the item index list it receives. The test calls the
 * page's message view listener directly with a MessageItemClick carrying index list [2], so that
 * listener must already exist when commitNow returns. A true result and the stored [2] show that
 * the tap reached the page's selection.
 */
package us.zoom.zmsg.message.core

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import us.zoom.component.features.chat.UI.fragment.MMCommonMsgFragment
import us.zoom.component.features.chat.UI.message.action.MessageItemAction
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatMessageData
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionImpl
import us.zoom.proguard.ContextMenuItem
import us.zoom.proguard.MessageActionParams
import us.zoom.proguard.MessageBinder
import us.zoom.proguard.MessageEvent3
import us.zoom.proguard.MessageRenderer
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zimmsg.module.ZoomMessengerHolder

/** A page with a chat input: a tap on a row's items reaches the page's selection with the items picked. */
@RunWith(RobolectricTestRunner::class)
class MMCommMsgInputFragmentTest {

    /**
     * The empty action set and the false from handleAction mean this object takes no action
     * itself, leaving the tap to the page's own handling.
     */
    private class NoActions : MessageRenderer, MessageBinder {
        override fun actions() = emptySet<MessageItemAction>()
        override fun handleAction(
            fragment: MMCommonMsgFragment, listener: AbsMessageView.OnMessageActionListener,
            action: MessageItemAction, event: MessageEvent3
        ): Boolean = false
    }

    class Page : MMCommMsgInputFragment() {
        var selected: List<Int>? = null
        /**
         * Exposes the page's message view listener so the test can call it without a real message
         * view.
         */
        val listener get() = messageViewListener
        override val fragmentTitle: String? = "page"
        override fun createMessageRenderer(): MessageRenderer = NoActions()
        override fun createMessageBinder(): MessageBinder = NoActions()
        override fun onConnected() {}
        override fun onConnectResult(errCode: Int) {}
        override fun setupViews() {}
        override fun getMessengerInst(): MessengerInstance = ZoomMessengerHolder.getInstance()
        override fun getNavContext(): NavContext = ChatInputFactory.getInstance()
        override fun getChatOption(): ChatOption = ChatOptionImpl.getInstance()
        override fun openChatInput(sessionId: String?, isRequestFocus: Boolean) {}
        override fun getContextMenuItems(activity: FragmentActivity, messageItem: ChatMessageItem?): ArrayList<ContextMenuItem>? = null
        override fun handleMessageClick(view: View?, index: Int, messageItem: ChatMessageItem, threadId: String?, content: CharSequence?) {}
        override fun getMessageBounds(messageItem: ChatMessageItem?): Rect? = null
        override fun performMessageAction(messageItem: ChatMessageItem?) {}
        override fun isInCurrentPage(sessionId: String, messageId: String, thrId: String?): Boolean = false
        /**
         * Throws, so any attempt to send during the test fails at once.
         */
        override fun getSendCallback(): SendCallback = throw UnsupportedOperationException()
        override fun closeChatInputView() {}
        override fun showRowText(messageId: String?, text: CharSequence?) {}
        override fun scrollToMessage(messageId: String?, threadId: String?, serverTime: Long) {}
        /**
         * Keeps only the latest list, which the test compares with [2].
         */
        override fun onMessageSelected(messageItem: ChatMessageItem?, itemList: List<Int>?) {
            selected = itemList
        }
        /**
         * A bare FrameLayout avoids inflating the page's real layout.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    @Test
    fun itemTapReachesTheSelection() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        // The message data is empty; listOf(2) is the index list of the picked items that should
        // come back through onMessageSelected.
        assertTrue(page.listener.onMessageAction(MessageItemAction.MessageItemClick, MessageActionParams(ChatMessageData(), listOf(2))))

        assertEquals(listOf(2), page.selected)
    }
}
