package us.zoom.component.features.chat.UI.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import org.json.JSONObject
import us.zoom.component.features.chat.UI.message.action.MessageItemAction
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView
import us.zoom.component.features.chat.UI.model.SessionModel
import us.zoom.libtools.utils.ZmDeviceUtils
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
import us.zoom.proguard.ViewModelCleaner
import us.zoom.proguard.ZoomMessengerContext
import us.zoom.uicommon.fragment.ZMDialogFragment

/**
 * Base fragment for chat message views: registers the message components and forwards
 * connection events and permission results to them.
 */
abstract class MMCommonMsgFragment : ZMDialogFragment(), SessionHolder {

    abstract val fragmentTitle: String?

    protected var voidSlot: Void? = null;

    protected var itemHolder: ItemHolder? = null
    override val sessionModel : SessionModel = SessionModel()

    val eventIdKey : String = "eventid"
    val actionIdKey : String = "actionid"
    val indexKey: String = "index"

    val actionRegistry: ComponentRegistry = ComponentRegistry()

    /**
     * Returns the first registered action component whose class is clazz or a subclass of it, or
     * null when none matches. Components bound only through itemHolder are never found here.
     */
    fun findComponent(
        clazz: Class<out MessageComponent<out MessageEvent3>>
    ) : MessageComponent<out MessageEvent3>? {
        return actionRegistry.componentStore().actionComponents().values.find {
            clazz.isAssignableFrom(it::class.java)
        }
    }

    open val sessionItems: List<ChatMessageData>?
        get() = null

    open val pinnedItems: List<ChatMessageData>?
        get() = null

    /**
     * A task that arrives while the fragment is not resumed is dropped, not queued.
     */
    fun runIfResumed(task: () -> Unit) {
        if (isResumed) {
            task()
        }
    }

    /**
     * The provider reads sessionItems on each request, so subclasses only need to override that
     * property.
     */
    open fun createSessionProvider(): ComponentProvider {

        return object : ChatSessionSource(this@MMCommonMsgFragment) {
            override fun provideMessages(): List<ChatMessageData?>? {
                return this@MMCommonMsgFragment.sessionItems
            }
        }
    }

    abstract fun createMessageRenderer(): MessageRenderer

    open fun createHeaderComponent(): HeaderComponent? {
        return null
    }

    open fun createSideComponent(): SideComponent? {
        return null
    }

    abstract fun createMessageBinder(): MessageBinder

    /**
     * Side and header components are optional and are left out when their factories return null;
     * the other three are always present. Registration and binding follow this list's order.
     */
    private fun buildComponents(): List<MessageComponent<out MessageEvent3>> {
        return listOfNotNull(
            createSideComponent(),
            createHeaderComponent()
        ) + listOf(
            createSessionProvider(),
            createMessageRenderer(),
            createMessageBinder()
        )
    }

    /**
     * A finished connect is always handled, but the begin-connect refresh only runs while resumed.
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
     * Uses viewLifecycleOwner, so this may only run once the view exists. Item holder entries are
     * bound but never registered, so actions are never routed to them.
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
     * A component may implement both interfaces and then gets both bindings.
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

    private fun onConnectReturn(ret: Int) {

        // The session is refreshed only on a zero result with no unread messages and with threads
        // already loaded.
        if (ret == 0
            && !sessionModel.hasUnreadMessages()
            && sessionModel.hasLoadedThreads()
        ) {
            ZoomMessengerContext.getMessenger().sessionHandler().refreshSession(sessionModel.getSessionId(), true, true)
        }


        // With no event task manager, neither onConnected nor onConnectResult is called for this
        // result.
        getEventTaskManager()?.let { eventTaskManager ->
            eventTaskManager.post(object : EventTask() {
                override fun run(target: EventTarget) {
                    if (target is MMCommonMsgFragment) {
                        this@MMCommonMsgFragment.onConnected()
                    } else {
                        ErrorReporter.report("${fragmentTitle} onConnectReturn")
                    }
                    // Runs for every target, including one that only gets an error report.
                    this@MMCommonMsgFragment.onConnectResult(ret)
                }
            })
        }
    }

    abstract fun onConnected()

    abstract fun onConnectResult(errCode: Int)

    open fun onMessageChanged(msgId: String?, threadId: String?, msgServerTime: Long) {
        // Do nothing by default
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Clears every ViewModel held by the host activity, not only this fragment's.
        if (ZmDeviceUtils.isTabletNew(requireContext())) {
            ViewModelCleaner.clear(requireActivity().viewModelStore)
        }
        super.onDestroy()
    }

    /**
     * Undoes the registrations made in onViewCreated, so a re-created view does not add the same
     * listeners twice.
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs before attachComponents, so component factories and itemHolder can rely
        // on the views.
        ZoomMessengerContext.getMessenger().connectListeners().addListener(connectListener)
        setupViews()
        attachComponents()
    }

    private val permissionListeners = mutableListOf<PermissionListener>()

    protected val messageViewListener: AbsMessageView.OnMessageActionListener = MessageActionHandler(this)

    class MessageActionHandler(
        private val fragment: MMCommonMsgFragment
    ) :
        AbsMessageView.OnMessageActionListener {
        // Returns false when the action is null or no component is registered for it; the inner
        // return exits this method directly. Components without MessageActionAware get
        // handleAction alone, with no pre or post step.
        override fun onMessageAction(action: MessageItemAction?, pb: MessageEvent3): Boolean {
            return action?.let {action ->
                return fragment.actionRegistry.componentStore().actionComponents()[action]?.let { component ->
                    when(component) {
                        is MessageActionAware -> {
                            // The component sequences the pre, handle and post steps itself, and
                            // its result becomes this method's result.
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

            /**
             * The casts below hold because these helpers are only called from the
             * MessageActionAware branch.
             */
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
     * Every listener receives every request code and must filter for its own; the superclass is
     * not called.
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
