/*
 * Hosts a chat message view and wires it to a set of message components built from overridable
 * factory methods. When the view is created, the fragment subscribes to the messenger's connect
 * events and runs setupViews. It then binds the items of itemHolder, and registers and binds the
 * built components, collecting those that listen for permission results. Row actions from message
 * views reach MessageActionHandler, which finds the component keyed by the action in
 * actionRegistry and runs it, wrapped in pre and post hooks when it is MessageActionAware. Connect
 * events end in onConnected and onConnectResult, and onDestroyView drops the permission listeners
 * and the connect subscription.
 */
package us.zoom.component.features.chat.UI.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import org.json.JSONObject
import us.zoom.component.features.chat.UI.message.action.MessageItemAction
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView
import us.zoom.component.features.chat.UI.model.SessionModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.proguard.ChatContext2
import us.zoom.proguard.ChatEvent
import us.zoom.proguard.ChatMessage
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.ContextMenuExtension
import us.zoom.proguard.DeepLinkViewModelFactory
import us.zoom.proguard.ExtensionBase
import us.zoom.proguard.FileExtension
import us.zoom.proguard.FileMenuItem
import us.zoom.proguard.LinkExtension
import us.zoom.proguard.MessageActionController
import us.zoom.proguard.MessageActionParams
import us.zoom.proguard.MessageMenuConfig
import us.zoom.proguard.StringUtils
import us.zoom.proguard.UiEvent
import us.zoom.zmsg.deeplink.DeepLinkViewModel
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.proguard.ChatMessageData
import us.zoom.proguard.ChatSessionSource
import us.zoom.proguard.ComponentProvider
import us.zoom.proguard.ComponentRegistry
import us.zoom.proguard.ComponentScope
import us.zoom.proguard.ConnectCallback
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.EventTarget
import us.zoom.proguard.EventTask
import us.zoom.proguard.HeaderComponent
import us.zoom.proguard.ItemHolder
import us.zoom.proguard.MessageActionAware
import us.zoom.proguard.MessageBinder
import us.zoom.proguard.MessageComponent
import us.zoom.proguard.MessageEvent3
import us.zoom.proguard.MessageRenderer
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.PermissionListener
import us.zoom.component.features.chat.UI.fragment.SessionHolder
import us.zoom.proguard.SideComponent
import us.zoom.proguard.ZoomMessengerContext
import us.zoom.uicommon.fragment.ZMDialogFragment

/**
 * Base fragment for chat message views: registers the message components and forwards
 * connection events and permission results to them.
 */
abstract class MMCommonMsgFragment : ZMDialogFragment(), SessionHolder, ChatContext2 {

    /**
     * Only read in onConnectReturn, as the prefix of the error reported when a posted task reaches
     * a target that is not this kind of fragment.
     */
    abstract val fragmentTitle: String?

    protected var voidSlot: Void? = null;

    /**
     * Its itemMap values are bound to the fragment in attachComponents but never registered, so
     * MessageActionHandler never finds them by action; when null, nothing from it is bound.
     */
    protected var itemHolder: ItemHolder? = null
    /**
     * onConnectReturn reads its unread and loaded-thread state and its session id to decide
     * whether to refresh the session.
     */
    override val sessionModel : SessionModel = SessionModel()

    val eventIdKey : String = "eventid"
    val actionIdKey : String = "actionid"
    val indexKey: String = "index"

    /**
     * Filled in attachComponents, so before onViewCreated both findComponent and
     * MessageActionHandler see no components.
     */
    val actionRegistry: ComponentRegistry = ComponentRegistry()

    /**
     * Returns the first action component whose class is clazz or a subclass of it, in the order
     * the store's map yields its values; null when none matches.
     */
    fun findComponent(
        clazz: Class<out MessageComponent<out MessageEvent3>>
    ) : MessageComponent<out MessageEvent3>? {
        return actionRegistry.componentStore().actionComponents().values.find {
            clazz.isAssignableFrom(it::class.java)
        }
    }

    /**
     * The default session provider reads this getter on each provideMessages call, so overriding
     * it is enough to feed that provider; null by default.
     */
    open val sessionItems: List<ChatMessageData>?
        get() = null

    open val pinnedItems: List<ChatMessageData>?
        get() = null

    /**
     * A task given while the fragment is not resumed is dropped, not deferred.
     */
    fun runIfResumed(task: () -> Unit) {
        if (isResumed) {
            task()
        }
    }

    /**
     * Creates a fresh provider on each call; buildComponents calls it each time the view is
     * created, so every view gets its own provider.
     */
    open fun createSessionProvider(): ComponentProvider {

        return object : ChatSessionSource(this@MMCommonMsgFragment) {
            override fun provideMessages(): List<ChatMessageData?>? {
                return this@MMCommonMsgFragment.sessionItems
            }
        }
    }

    abstract fun createMessageRenderer(): MessageRenderer

    /**
     * A null return leaves the header out of buildComponents.
     */
    open fun createHeaderComponent(): HeaderComponent? {
        return null
    }

    open fun createSideComponent(): SideComponent? {
        return null
    }

    abstract fun createMessageBinder(): MessageBinder

    /**
     * Registration and binding follow this order: side, header, session provider, renderer,
     * binder, then the file-action, file, link and context-menu extensions. Nulls among the
     * optional ones are dropped, so a fragment that overrides none of them gets just the three
     * required components.
     */
    private fun buildComponents(): List<MessageComponent<out MessageEvent3>> {
        return listOfNotNull(
            createSideComponent(),
            createHeaderComponent()
        ) + listOf(
            createSessionProvider(),
            createMessageRenderer(),
            createMessageBinder()
        ) + listOfNotNull(
            getFileActionExtension(),
            createFileExtension(),
            createLinkExtension(),
            createContextMenuExtension()
        )
    }

    /**
     * Subscribed in onViewCreated and unsubscribed in onDestroyView; a begin event reaches
     * onConnected only through runIfResumed, and a finish event goes through onConnectReturn.
     */
    private val connectListener = object : ConnectCallback {
        public override fun onConnectFinished(errCode: Int, MessengerInstance: MessengerInstance) {
            onConnectReturn(errCode)
        }

        public override fun onBeginConnect() {
            refreshOnConnect()
        }
    }

    /**
     * All components share one scope tied to the view's lifecycle owner; this runs after
     * setupViews in onViewCreated.
     */
    private fun attachComponents() {
        val s = ComponentScope(viewLifecycleOwner, null)
        itemHolder?.itemMap()?.values?.forEach {
            bindComponent(s, it)
        }
        for (comp in buildComponents()) {
            actionRegistry.componentStore().register(comp)
            bindComponent(s, comp)
        }
    }

    /**
     * A component may be both kinds and is then handled for each; one that is neither is left as
     * is.
     */
    private fun bindComponent(s: ComponentScope, comp: Any) {
        if (comp is MessageActionAware) {
            comp.bind(this@MMCommonMsgFragment, s)
        }
        if (comp is PermissionListener) {
            permissionListeners.add(comp)
        }
    }

    open val extraJson: JSONObject?
        get() = null

    open val extraText: String?
        get() = null

    private fun refreshOnConnect() {
        runIfResumed {
            onConnected()
        }
    }

    /**
     * For example, ret 0 on a session with no unread messages and loaded threads triggers a
     * session refresh before the task is posted; any other ret skips the refresh but still reaches
     * onConnectResult.
     */
    private fun onConnectReturn(ret: Int) {

        if (ret == 0
            && !sessionModel.hasUnreadMessages()
            && sessionModel.hasLoadedThreads()
        ) {
            ZoomMessengerContext.getMessenger().sessionHandler().refreshSession(sessionModel.getSessionId(), true, true)
        }


        // Without a task manager nothing is posted, so neither onConnected nor onConnectResult
        // runs for this finish event.
        getEventTaskManager()?.let { eventTaskManager ->
            eventTaskManager.post(object : EventTask() {
                override fun run(target: EventTarget) {
                    // The type check is on the target the task manager hands in, yet onConnected
                    // is called on this fragment, and only when that check passes; onConnectResult
                    // runs in both branches.
                    if (target is MMCommonMsgFragment) {
                        this@MMCommonMsgFragment.onConnected()
                    } else {
                        ErrorReporter.report("${fragmentTitle} onConnectReturn")
                    }
                    this@MMCommonMsgFragment.onConnectResult(ret)
                }
            })
        }
    }

    /**
     * Can run twice per connection: once from the begin event when resumed, and once from the
     * posted task after the connect finishes.
     */
    abstract fun onConnected()

    abstract fun onConnectResult(errCode: Int)

    open fun onMessageChanged(msgId: String?, threadId: String?, msgServerTime: Long) {
        // Do nothing by default
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Clearing the list means the next onViewCreated starts with only the listeners it binds
     * itself.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        permissionListeners.clear()
        ZoomMessengerContext.getMessenger().connectListeners().removeListener(connectListener)
    }

    override fun onPause() {
        super.onPause()
    }


    override fun onResume() {
        super.onResume()
    }

    abstract fun setupViews()

    /**
     * The listener is added before setupViews, and setupViews runs before attachComponents, so
     * anything it prepares, such as itemHolder, is in place when components are bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ZoomMessengerContext.getMessenger().connectListeners().addListener(connectListener)
        setupViews()
        attachComponents()
        // Each non-null preview is shown once and then reported back through onSharePreviewShown;
        // null values are ignored.
        getDeepLinkViewModel()?.sharePreview?.observe(viewLifecycleOwner) { preview ->
            if (preview != null) {
                showGroupPreview(preview.sessionId, preview.linkId, preview.info)
                getDeepLinkViewModel()?.onSharePreviewShown()
            }
        }
    }

    /** Runs the message menu's actions; a page builds it in [initMenuConfig]. */
    protected var actionController: MessageActionController? = null

    /**
     * One config per fragment, handed out as is by getMessageMenuConfig.
     */
    private val messageMenuConfig = MessageMenuConfig()

    /** What the page's message context menu offers. */
    fun getMessageMenuConfig(): MessageMenuConfig = messageMenuConfig

    /**
     * Defaults to the field that initMenuConfig is meant to set, so it stays null for a page that
     * builds none.
     */
    open fun getMessageActionController(): MessageActionController? = actionController

    /** Builds the page's message menu rules and [actionController]; a page without a message menu has none. */
    open fun initMenuConfig() {}

    /**
     * Uses the runtime subclass's simple name.
     */
    open fun getLogTag(): String = javaClass.simpleName

    /** The chat context the page hands to the chat's services: the page itself. */
    fun getChatContext(): ChatContext2 = this

    /** The deep-link view model of the page's activity, over the page's messenger; null before it is attached. */
    fun getDeepLinkViewModel(): DeepLinkViewModel? {
        val activity = activity ?: return null
        // ViewModelProvider keeps one instance per activity, so fragments of the same activity
        // share it and the factory only matters on first creation.
        return ViewModelProvider(activity, DeepLinkViewModelFactory(messengerInst)).get(DeepLinkViewModel::class.java)
    }

    /** Shows the preview of a group opened through its share link ([linkId]). */
    open fun showGroupPreview(sessionId: String, linkId: String, groupInfo: IMProtos.PrevewGroupInfo) {}

    open fun onChatEvent(event: UiEvent<ChatEvent>) {}

    /** The page's item of the message, or null when the page does not show it. */
    open fun findMessageItem(sessionId: String?, messageId: String?): ChatMessageItem? = null

    /** Redraws the message's row; with incrementUpdate only what changed. */
    open fun updateMessageItem(item: ChatMessageItem, incrementUpdate: Boolean) {}

    /** The message's row was removed from the page. */
    open fun onMessageRemoved(item: ChatMessageItem) {}

    /** The item of a message of the page's messenger; null when its session is not known. */
    open fun createMessageItem(message: ChatMessage): ChatMessageItem? {
        // Returns null when the messenger or the message's session cannot be resolved.
        val zoomMessenger = messengerInst.zoomMessenger ?: return null
        val sessionId = message.sessionId
        val session = zoomMessenger.getSessionById(sessionId) ?: return null
        // A message counts as outgoing when its sender ID matches the signed-in user's jid.
        val isOutgoing = StringUtils.isSameString(zoomMessenger.myself?.jid, message.senderID)
        return ChatMessageItem.create(
            messengerInst, getNavContext(), message, sessionId, zoomMessenger, session.isGroup, isOutgoing,
            context, null, messengerInst.fileContentMgr
        )
    }

    /** A row action on a message: handed to the component registered for it. */
    open fun onMessageItemAction(action: MessageItemAction?, data: MessageActionParams): Boolean =
        messageViewListener.onMessageAction(action, data)

    /** A row action from the page's message views: one on a message goes through [onMessageItemAction]. */
    open fun onMessageAction(action: MessageItemAction?, event: MessageEvent3): Boolean =
        if (event is MessageActionParams) {
            onMessageItemAction(action, event)
        } else {
            // Other events skip onMessageItemAction and go straight to the handler.
            messageViewListener.onMessageAction(action, event)
        }

    /** The entries of the context menu of a file of a message; none when the page offers no file menu. */
    open fun getFileMenuItems(message: ChatMessageItem, activity: FragmentActivity?, file: MMZoomFile): List<FileMenuItem>? =
        null

    /** The page's component for taps on its rows' actions (the star of a message...); none by default. */
    open fun getFileActionExtension(): ExtensionBase? = null

    /**
     * Like the other extensions, a null return keeps it out of buildComponents.
     */
    open fun createFileExtension(): FileExtension? = null

    open fun createLinkExtension(): LinkExtension? = null

    open fun createContextMenuExtension(): ContextMenuExtension? = null

    /** A request of the page (a message load...) failed with errCode. */
    open fun onRequestFailed(errCode: Int) {}

    /** The page's message list got its first content. */
    open fun onListInitialized() {}

    /**
     * Filled by bindComponent and cleared in onDestroyView.
     */
    private val permissionListeners = mutableListOf<PermissionListener>()

    /**
     * One handler per fragment, bound to it at construction.
     */
    protected val messageViewListener: AbsMessageView.OnMessageActionListener = MessageActionHandler(this)

    class MessageActionHandler(
        private val fragment: MMCommonMsgFragment
    ) :
        AbsMessageView.OnMessageActionListener {
        // A null action, or one with no registered component, yields false; otherwise the
        // component's own result is returned through the inner return. For example,
        // MessageItemClickStar with no component keyed by it returns false without touching any
        // component. A MessageActionAware component receives the pre, dispatch and post callbacks
        // and itself decides when to run them.
        override fun onMessageAction(action: MessageItemAction?, pb: MessageEvent3): Boolean {
            return action?.let {action ->
                return fragment.actionRegistry.componentStore().actionComponents()[action]?.let { component ->
                    when(component) {
                        is MessageActionAware -> {
                            component.performAction(
                                {
                                    notifyPreAction(component, pb)
                                },
                                {
                                    dispatchAction(component, fragment, this@MessageActionHandler, action, pb)
                                },
                                {
                                    notifyPostAction(component, pb)
                                },
                            )
                        }
                        else -> component.handleAction(fragment, this@MessageActionHandler, action, pb)
                    }
                } ?: false
            } ?: false
        }
        // The casts to MessageActionAware hold because these helpers are only reached from that
        // branch of onMessageAction.
        companion object {
            @JvmStatic
            private fun dispatchAction(
                e: MessageComponent<out MessageEvent3>,
                fragment: MMCommonMsgFragment,
                listener: MessageActionHandler,
                action: MessageItemAction,
                pb: MessageEvent3
            ): Boolean {
                return e.handleAction(fragment, listener, action, pb)
            }

            @JvmStatic
            private fun notifyPreAction(
                e: MessageComponent<out MessageEvent3>,
                pb: MessageEvent3
            ) {
                (e as MessageActionAware).onPreAction(pb)
            }

            @JvmStatic
            private fun notifyPostAction(
                e: MessageComponent<out MessageEvent3>,
                pb: MessageEvent3
            ) {
                (e as MessageActionAware).onPostAction(pb)
            }
        }
    }

    /**
     * Every listener gets every result, whatever the requestCode, in binding order, so each must
     * check the code it asked with.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        permissionListeners.forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
