/*
 * Shows, read-only, the messages bundled inside one forwarded note, named by a session id and a
 * note message id passed as fragment arguments. onCreate reads those ids, and onViewCreated
 * registers a forward-message callback listener before loadData configures the adapter and asks
 * the messenger's forward-message manager for the forwarded ids. The ids go through
 * loadMessagesById, whether they come back directly or arrive later through the listener. It looks
 * each message up via the adapter, preloads sender details, groups replies under their roots and
 * hands the ordered list to the adapter. The base class's loading and empty flags are set on every
 * exit path, and the listener is removed in onDestroyView.
 */
package us.zoom.zimmsg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.SimpleActivity
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.AppContextBuilder
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionImpl
import us.zoom.proguard.CollectionUtils
import us.zoom.proguard.FileDownloadExtension
import us.zoom.proguard.ForwardMessageAdapter
import us.zoom.proguard.ForwardMessageDataSource
import us.zoom.proguard.ForwardMessageHost
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TopBarBinding
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.list.ToolbarConfig
import us.zoom.zmsg.ptapp.callback.ZoomForwardMessageSinkUI

class IMMultipleForwardMsgListFragment : MMCommMsgListFragment(), ForwardMessageHost {
    /**
     * Note message id from the arguments; together with chatSessionId it filters listener
     * callbacks so only results for this note are shown.
     */
    private var messageId: String? = null

    /**
     * Both callback kinds end in the same loadMessagesById path once their session and note ids
     * match this screen.
     */
    private val listener =
        object : ZoomForwardMessageSinkUI.SimpleZoomForwardMessageSinkUIListener() {
            override fun OnFetchForwardedMessages(sessionId: String, noteMsgId: String, reqId: String, forwardedMsgIds: Array<String>) {
                loadForwardedMessages(sessionId, noteMsgId, reqId, forwardedMsgIds)
            }

            override fun OnFetchOriginalMessages(sessionId: String, noteMsgId: String, forwardedMsgIds: Array<String>) {
                loadOriginalMessages(sessionId, noteMsgId, forwardedMsgIds)
            }
        }

    /**
     * Created on first access, which is initListView during onCreateView; it is also the message
     * data source returned by getMessageManager.
     */
    private val adapter by lazy {
        ForwardMessageAdapter(getContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys match the ones written by launch.
        chatSessionId = arguments?.getString("sessionID")
        messageId = arguments?.getString("messageID")
        // Standard DialogFragment switch, so the fragment is embedded in its host instead of
        // opening a dialog window.
        setShowsDialog(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class must build the view and binding first, because initListView reads the
        // recycler view from that binding.
        val ret = super.onCreateView(inflater, container, savedInstanceState)
        initListView()
        return ret
    }

    override fun onDestroyView() {
        super.onDestroyView()
        messengerInst.getZoomForwardMessageSinkUI().removeListener(listener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before loadData, so any callback the fetch triggers already finds the
        // listener in place.
        messengerInst.getZoomForwardMessageSinkUI().addListener(listener)
        loadData()
    }

    private fun loadOriginalMessages(sessionId: String, noteMsgId: String, forwardedMsgIds: Array<String>) {
        if (StringUtils.isEqual(sessionId, chatSessionId) && StringUtils.isEqual(noteMsgId, messageId)) {
            loadMessagesById(forwardedMsgIds.toList())
        }
    }

    private fun loadForwardedMessages(sessionId: String, noteMsgId: String, reqId: String, forwardedMsgIds: Array<String>) {
        if (StringUtils.isEqual(sessionId, chatSessionId) && StringUtils.isEqual(noteMsgId, messageId)) {
            loadMessagesById(forwardedMsgIds.toList())
        }
    }

    override val emptyLayoutResId: Int?
        get() = R.layout.zm_default_empty_view

    /**
     * Rebuilt on every read as a new filtered copy of the adapter data that leaves out items with
     * messageType 95, so changing the returned list does not touch the adapter.
     */
    override val messageList: MutableList<ChatMessageItem>
        get() = adapter.data.filter { it.messageType != 95 }.toMutableList()

    override fun initHeaderView(binding: TopBarBinding) {
        val stubView = binding.getViewStub()
        stubView.setLayoutResource(R.layout.layout_zm_comm_topbar)
        // The stub is inflated here and the height forced to wrap content before the view is
        // handed to setTopBar.
        val view = stubView.inflate()
        view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        setTopBar(view as ZMPrismDefaultTopBar)
    }

    // Replies are grouped under their root message when that root is part of the list
    private fun groupAndSort(syncedMessages: List<ChatMessageItem>): List<ChatMessageItem> {
        // Only ids of roots present in this batch count, so a reply whose root was not loaded is
        // treated as a standalone message.
        val roots = syncedMessages.filter { it.isRoot }
        val allRootIds = roots.mapNotNull { it.messageId }.toSet()

        val groupsById = mutableMapOf<String, MutableList<ChatMessageItem>>()
        val groups = mutableListOf<MutableList<ChatMessageItem>>()
        for (message in syncedMessages) {
            val groupKey = when {
                // A root without an id falls into the group keyed by an empty string.
                message.isRoot -> message.messageId ?: ""
                // Standalone messages and orphan replies get their own group, keyed by their id
                // or, when the id is null, by the object's identity hash so id-less items stay
                // apart.
                message.threadRootId.isNullOrEmpty() || !allRootIds.contains(message.threadRootId) -> message.messageId ?: System.identityHashCode(message).toString()
                else -> message.threadRootId ?: ""
            }
            // The map is only a lookup; groups keeps first-seen order, and every group is created
            // with a message added right after, so none is empty.
            val group = groupsById.getOrPut(groupKey) {
                mutableListOf<ChatMessageItem>().also { groups.add(it) }
            }
            group.add(message)
        }

        // 先内部按时间排个序
        groups.forEach { group ->
            group.sortWith { a, b ->
                when {
                    // Ties on timestamp put the root first, then order by message id. Example:
                    // root R1 at t=5 and reply A to R1 at t=7 form [R1, A].
                    a.timeStamp < b.timeStamp -> -1
                    a.timeStamp > b.timeStamp -> 1
                    a.isRoot != b.isRoot -> if (a.isRoot) -1 else 1
                    else -> a.messageId.orEmpty().compareTo(b.messageId.orEmpty())
                }
            }
        }
        // Groups are ordered by their first, earliest message. With B (orphan, t=3), [R1 t=5, A
        // t=7] and C (t=6), the flattened result is B, R1, A, C.
        groups.sortWith { a, b ->
            val firstA = a.firstOrNull() ?: return@sortWith 0
            val firstB = b.firstOrNull() ?: return@sortWith 0
            when {
                firstA.timeStamp < firstB.timeStamp -> -1
                firstA.timeStamp > firstB.timeStamp -> 1
                else -> firstA.messageId.orEmpty().compareTo(firstB.messageId.orEmpty())
            }
        }
        return groups.flatten()
    }

    private fun loadData() {
        // Without both ids nothing is fetched and the adapter is left unconfigured; the screen
        // goes straight to the empty state.
        if (StringUtils.isEmptyOrNull(chatSessionId) || StringUtils.isEmptyOrNull(messageId)) {
            Logger2.e(getLogTag(), "loadData: invalid sessionId or noteMsgId")
            toggleEmptyMessage.value = true
            toggleLoadingMessage.value = false
            return
        }
        // The adapter gets this host, the session, the nav context and the messenger before any
        // data arrives, since it serves the lookups in loadMessagesById.
        adapter.apply {
            setForwardMessageHost(this@IMMultipleForwardMsgListFragment)
            setSessionId(chatSessionId)
            setNavContext(navContext)
            setMessengerInst(messengerInst)
        }
        toggleLoadingMessage.value = true
        toggleEmptyMessage.value = false
        fetchForwardedMessages()
    }

    private fun fetchForwardedMessages() {
        val messenger = messengerInst.zoomMessenger
        // Every failure path below clears the adapter and switches from loading to empty, so no
        // stale list remains.
        if (messenger == null) {
            adapter.clear()
            toggleEmptyMessage.value = true
            toggleLoadingMessage.value = false
            return
        }

        // A missing forward-message manager also yields null and takes the same exit as a null
        // result.
        val result = messenger.zoomForwardMessageMgr?.fetchForwardedMessages(chatSessionId, messageId)

        if (result == null) {
            Logger2.e(getLogTag(), "fetchForwardedMessages: result is null")
            adapter.clear()
            toggleEmptyMessage.value = true
            toggleLoadingMessage.value = false
            return
        }

        val forwardedMsgIds = result.forwardedMsgIdsList

        if (CollectionUtils.isEmpty(forwardedMsgIds)) {
            Logger2.i(getLogTag(), "fetchForwardedMessages: no forwarded messages")
            adapter.clear()
            toggleEmptyMessage.value = true
            toggleLoadingMessage.value = false
            return
        }

        Logger2.i(getLogTag(), "fetchForwardedMessages: found ${forwardedMsgIds.size} forwarded messages")
        loadMessagesById(forwardedMsgIds)
    }

    private fun loadMessagesById(msgIds: List<String?>) {
        val syncedMessages = mutableListOf<ChatMessageItem>()

        for (msgId in msgIds) {
            // Null ids are looked up as empty strings, and ids the data source cannot resolve are
            // skipped without logging.
            val message = getMessageManager().getMessage(chatSessionId ?: "", msgId ?: "")

            if (message != null) {
                // Sender details are preloaded for each resolved message before it is queued for
                // display.
                AppContextBuilder.preloadMessage(context, messengerInst, message.sessionId, message.messageId, message.senderJid, message.displayName, message.avatarUrl)

                syncedMessages.add(message)
            }
        }

        // When nothing resolves, the empty flag is raised but the adapter's current data is not
        // cleared in this branch.
        if (syncedMessages.isNotEmpty()) {
            toggleEmptyMessage.value = false
            val sortedList = groupAndSort(syncedMessages)
            adapter.setData(sortedList, false)
        } else {
            // Loading is turned off on both branches.
            toggleEmptyMessage.value = true
        }

        toggleLoadingMessage.value = false
    }

    private fun initListView() {
        binding.getRecyclerView().apply {
            setAdapter(this@IMMultipleForwardMsgListFragment.adapter)
            setHasFixedSize(true)
            val layoutManager = object : LinearLayoutManager(context) {}
            setLayoutManager(layoutManager)
        }
    }

    /**
     * The adapter doubles as the message store, so lookups see the same data the list holds.
     */
    override fun getMessageManager(): ForwardMessageDataSource = adapter

    override val isReadOnlyMode: Boolean
        get() = true

    /**
     * Returns null here, while the actual session id is kept in chatSessionId, which the adapter
     * and lookups use.
     */
    override val sessionId: String?
        get() = null

    override val messengerInst: MessengerInstance
        get() = ZoomMessengerHolder.getInstance()

    override val titleResId: Int
        get() = R.string.zm_mm_lbl_forward_messages_title_1092500

    override val toolbarConfig: ToolbarConfig
        get() = ToolbarConfig().apply {
            // The toolbar takes the same title resource that titleResId exposes.
            setPosition(this@IMMultipleForwardMsgListFragment.titleResId)
        }

    override val navContext: NavContext
        get() = ChatInputFactory.getInstance()

    override fun dismiss() {
        finishFragment(true)
    }

    override fun onBackClick() {
        dismiss()
    }

    override fun onConfirmFileDownloaded(sessionId: String?, messageId: String?, fileIndex: Long, result: Int) {
        val extension = getExtension(FileDownloadExtension::class.java)
        // Download completions are forwarded only when the base class provides a
        // FileDownloadExtension; otherwise they are dropped.
        if (extension is FileDownloadExtension) {
            extension.onFileDownloaded(getMessageItem(sessionId, messageId), sessionId, messageId, fileIndex, result)
        }
    }

    override fun onConfirmPreviewPicFileDownloaded(sessionId: String?, messageId: String?, fileIndex: Long, result: Int) {
        picDownloadHandler.onPreviewPicDownloaded(sessionId, messageId, result)
    }

    /**
     * Restricted mode is turned on, then six calls each pass a list of option ids and a set of
     * ids, and three more ids are appended to the pmc action order; the values are used as they
     * stand.
     */
    override fun initMenuConfig() {
        messageMenuHelper.optionsBuilder.apply {
            setIsRestrictedModel(true)
            setDefaultAvatarActionPosition(
                arrayListOf(0, 1, 35, 34),
                setOf(18, 21)
            )
            setDefaultAvatarActionPosition(
                arrayListOf(60, 59),
                setOf(18, 21)
            )
            setDefaultAvatarActionPosition(
                arrayListOf(10, 11),
                setOf(9, 19, 57)
            )
            setDefaultAvatarActionPosition(
                arrayListOf(4, 5, 27, 28),
                setOf(9, 27, 30)
            )
            setDefaultAvatarActionPosition(
                arrayListOf(2, 57, 3, 56),
                setOf(9)
            )
            setDefaultAvatarActionPosition(
                arrayListOf(33, 32),
                setOf(27, 30)
            )
            getPmcActionOrder().add(51)
            getPmcActionOrder().add(54)
            getPmcActionOrder().add(75)
        }
    }

    override fun getLogTag(): String {
        return TAG
    }

    override val chatOption: ChatOption
        get() = ChatOptionImpl.getInstance()

    companion object {
        private const val TAG = "IMMultipleForwardMsgListFragment"

        // Opens this fragment in SimpleActivity with a bundle whose sessionID and messageID keys
        // are the ones onCreate reads, plus show_sub_topbar set to true.
        @JvmStatic
        fun launch(
            fragment: Fragment?, sessionId: String?, msgId: String?
        ) {
            SimpleActivity.show(
                fragment, IMMultipleForwardMsgListFragment::class.java.name, Bundle().also {
                    it.putString("sessionID", sessionId)
                    it.putString("messageID", msgId)
                    it.putBoolean("show_sub_topbar", true)
                }, 0, 0, false, 1
            )
        }
    }
}
