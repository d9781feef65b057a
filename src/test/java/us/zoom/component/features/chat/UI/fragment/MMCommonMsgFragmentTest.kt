/*
 * Builds a minimal message page on MMCommonMsgFragment. Its renderer logs each call into the
 * page's steps list, and its binder claims the star action but never handles it. The first test
 * sends a row click through the page's message view listener and expects bind, pre, handle and
 * post in that order. It also expects an action that no component claims to go unhandled. The
 * second page collects starred list rows through its file action extension and shows that only
 * list row data reaches it.
 */
package us.zoom.component.features.chat.UI.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import us.zoom.component.features.chat.UI.message.action.MessageItemAction
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatMessageData
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.ExtensionBase
import us.zoom.proguard.ListItemData
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionImpl
import us.zoom.proguard.ComponentScope
import us.zoom.proguard.MessageActionAware
import us.zoom.proguard.MessageBinder
import us.zoom.proguard.MessageEvent3
import us.zoom.proguard.MessageItemClickEvent
import us.zoom.proguard.MessageRenderer
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zimmsg.module.ZoomMessengerHolder

/** A message page routes a row's action to the component registered for it, with its pre and post steps around it. */
@RunWith(RobolectricTestRunner::class)
class MMCommonMsgFragmentTest {

    /**
     * Claims only MessageItemClick. Each callback appends its name to the page's list, so the list
     * records the order in which the page calls them.
     */
    private class Renderer(private val steps: MutableList<String>) : MessageRenderer, MessageActionAware {
        override fun actions() = setOf(MessageItemAction.MessageItemClick)
        override fun handleAction(
            fragment: MMCommonMsgFragment, listener: AbsMessageView.OnMessageActionListener,
            action: MessageItemAction, event: MessageEvent3
        ): Boolean {
            steps.add("handle")
            // This true is what the listener returns for the row click in the first test.
            return true
        }
        override fun bind(fragment: MMCommonMsgFragment, scope: ComponentScope) {
            steps.add("bind")
        }
        override fun onPreAction(event: MessageEvent3) {
            steps.add("pre")
        }
        override fun onPostAction(event: MessageEvent3) {
            steps.add("post")
        }
    }

    private class Binder : MessageBinder {
        /**
         * Claims the star action, but returns false for every action it is given.
         */
        override fun actions() = setOf(MessageItemAction.MessageItemClickStar)
        override fun handleAction(
            fragment: MMCommonMsgFragment, listener: AbsMessageView.OnMessageActionListener,
            action: MessageItemAction, event: MessageEvent3
        ): Boolean = false
    }

    open class Page : MMCommonMsgFragment() {
        val steps = mutableListOf<String>()
        override val fragmentTitle: String? = "page"
        /**
         * Exposes the parent's messageViewListener, so the test can send actions the way a message
         * row would.
         */
        val listener get() = messageViewListener
        override fun createMessageRenderer(): MessageRenderer = Renderer(steps)
        override fun createMessageBinder(): MessageBinder = Binder()
        /**
         * The remaining hooks are no-ops or return fixed shared instances, so only action routing
         * has any effect.
         */
        override fun onConnected() {}
        override fun onConnectResult(errCode: Int) {}
        override fun setupViews() {}
        override fun getMessengerInst(): MessengerInstance = ZoomMessengerHolder.getInstance()
        override fun getNavContext(): NavContext = ChatInputFactory.getInstance()
        override fun getChatOption(): ChatOption = ChatOptionImpl.getInstance()
        /**
         * Returns an empty FrameLayout, so no layout is inflated for the page.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    @Test
    fun rowActionReachesItsComponentBetweenPreAndPost() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val page = Page()
        // The page is attached synchronously, before any action is sent.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val handled = page.listener.onMessageAction(MessageItemAction.MessageItemClick, MessageItemClickEvent(ChatMessageData()))

        assertTrue(handled)
        // Exactly one bind must come before the action, with pre and post on either side of
        // handle; a second bind or a missing post fails.
        assertEquals(listOf("bind", "pre", "handle", "post"), page.steps)
        // Neither the renderer nor the binder claims MoreOptions, so the listener must return
        // false. This runs after the steps check, so its effect on steps is not checked.
        assertFalse(page.listener.onMessageAction(MessageItemAction.MessageItemClickMoreOptions, MessageItemClickEvent(ChatMessageData())))
    }

    /**
     * Adds a file action extension that claims only the star action and records the message of
     * each list row it receives.
     */
    class StarPage : Page() {
        val starred = mutableListOf<ChatMessageItem?>()
        override fun getFileActionExtension(): ExtensionBase = object : ExtensionBase() {
            override fun onAction(
                fragment: Fragment, bus: AbsMessageView.OnMessageActionListener,
                action: MessageItemAction, data: ListItemData
            ): Boolean {
                starred.add(data.getMessage())
                return true
            }

            override fun getSupportedActions() = listOf(MessageItemAction.MessageItemClickStar)
        }
    }

    @Test
    fun starOnAListRowReachesThePagesFileActionExtension() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val page = StarPage()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        // ListItemData(null) carries no message, so the single recorded entry is null.
        assertTrue(page.onMessageAction(MessageItemAction.MessageItemClickStar, ListItemData(null)))
        assertEquals(listOf<ChatMessageItem?>(null), page.starred)
        // an event that is not a list row is left unhandled by the extension
        assertFalse(page.onMessageAction(MessageItemAction.MessageItemClickStar, MessageItemClickEvent(ChatMessageData())))
    }
}
