/*
 * Shows a chat list row's menu and carries out what the user picks, working with a menu view model
 * scoped to the fragment. showMenu asks the view model for the row's entries and puts them in a
 * dialog. A pick goes either to the channel-link copier or to the view model, and then menuChanged
 * fires. The view model answers through its command events, which init starts collecting and
 * onReaction turns into page jumps or snackbars. init must run before those events or selected
 * sessions are handled.
 */
package us.zoom.proguard

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import us.zoom.module.api.chat.IIMJumpService
import us.zoom.uicommon.adapter.ZMMenuAdapter
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.utils.ZmSnackbarUtils
import us.zoom.zimmsg.teamchat.chatlist.comm.menu.CSLBizvMenuViewModel
import us.zoom.zmsg.dataflow.CommJumpAction
import us.zoom.zmsg.deeplink.DeepLinkViewHelper
import us.zoom.zmsg.deeplink.DeepLinkViewModel

/**
 * A chat list row's menu (long press or the row's accessory): the entries the menu view model
 * builds for the row, its picked action carried out, and the pages and messages it asks for.
 */
class ChatBizMenu(
    private val fragment: Fragment,
    private val dataStore: ChatListDataStore,
    private val deepLinkViewModel: DeepLinkViewModel,
    private val teamChatViewModel: TeamChatViewModel,
) : ChatListBiz, ActivityResultHandler {

    private val menuChanged = MutableLiveData<Unit>()

    /**
     * Created on first use. The factory hands this menu's data store and view models in, and
     * ViewModelProvider keeps one instance per fragment, so later reads return that same instance.
     */
    private val viewModel: CSLBizvMenuViewModel by lazy {
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CSLBizvMenuViewModel(dataStore, deepLinkViewModel, teamChatViewModel) as T
        })[CSLBizvMenuViewModel::class.java]
    }

    /** A menu action ran: the rows may show it. */
    fun getMenuChangedLive(): LiveData<Unit> = menuChanged

    /**
     * Collects commands for as long as the host's lifecycle scope lives, and toggles the pin of
     * each session the view model selects.
     */
    override fun init(component: BizComponent, host: ListBizContext) {
        host.lifecycleOwner.lifecycleScope.launch {
            viewModel.commandEvents.collect { onReaction(it) }
        }
        viewModel.selectedSessionLive.observe(host.lifecycleOwner) { PinSessionHelper.getInstance().togglePin(it) }
    }

    /** Shows the row's menu; false when the row has none. */
    fun showMenu(fragment: Fragment, inst: MessengerInstance, item: ChatListItem2, allowHide: Boolean): Boolean {
        // A fragment that is not attached to a context gets no menu.
        val context = fragment.context ?: return false
        val entries = viewModel.buildContextMenu(fragment, inst, item, allowHide)
        // With null or no entries, no dialog is shown and the caller gets false.
        if (entries.isNullOrEmpty()) return false
        val adapter = ZMMenuAdapter<ContextMenuItem>(context, false)
        adapter.addAll(entries)
        ZmAlertDialog.AlertDialogBuilder(context)
            .setAdapter(adapter) { _, position ->
                val entry = adapter.getItem(position) ?: return@setAdapter
                // Copying the link is done here with the row's session id and the messenger
                // instance. Every other action goes to the view model.
                if (entry.action == DeepLinkViewHelper.ACTION_COPY_LINK) {
                    DeepLinkViewHelper.copyChannelLink(context, item.sessionId, "", 0, inst)
                } else {
                    viewModel.onMenuAction(inst, entry.action, item)
                }
                // Fires after any pick, so observers of getMenuChangedLive refresh the rows.
                menuChanged.value = Unit
            }
            .create()
            .also {
                it.setCanceledOnTouchOutside(true)
                it.show()
            }
        return true
    }

    /** The row's read mark was checked ([read]) or cleared. */
    fun markRead(inst: MessengerInstance, item: ChatListItem2, read: Boolean) {
        viewModel.setReadState(inst, item, read)
        // Same signal as a menu pick, so the rows redraw the read mark.
        menuChanged.value = Unit
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    private fun onReaction(reaction: UiReaction) {
        when (reaction) {
            is UiReaction.Jump -> {
                // If no jump service is registered, the jump is dropped silently.
                val jumpService = ServiceLocator.getService(IIMJumpService::class.java) ?: return
                val sessionId = reaction.sessionId
                when (reaction.action) {
                    CommJumpAction.GroupChat -> jumpService.jumpToGroupChat(fragment, sessionId)
                    CommJumpAction.OneToOneChat -> jumpService.jumpToOneToOneChat(fragment, sessionId)
                    CommJumpAction.Session -> jumpService.jumpToSessionById(fragment, sessionId)
                    CommJumpAction.SessionMembers -> jumpService.jumpToSessionMembers(fragment, sessionId)
                    CommJumpAction.SelectCustomGroup -> jumpService.jumpToSelectCustomGroup(fragment, sessionId)
                    // Jumps only when the reaction has a target. A missing space id or name is
                    // passed as an empty string.
                    CommJumpAction.SharedSpaceChannels -> reaction.target?.let {
                        jumpService.jumpToSharedSpaceChannels(fragment, it.spaceId.orEmpty(), it.spaceName.orEmpty())
                    }
                    else -> Unit
                }
            }
            is UiReaction.Toast -> {
                // With no view (the page is not created or already destroyed) or no text, no
                // snackbar is shown.
                val view = fragment.view ?: return
                val text = reaction.text ?: return
                val snackbar = ZmSnackbarUtils.make(view, text).setDuration(reaction.duration)
                val listener = reaction.actionListener
                // The action button is added only when both a non-zero string resource and a
                // listener are given.
                if (reaction.actionRes != 0 && listener != null) {
                    snackbar.setAction(view.context.getString(reaction.actionRes), listener)
                }
                snackbar.show(false, null)
            }
            // The menu's view model shows no dialog of its own to close.
            is UiReaction.DialogAction -> Unit
        }
    }
}
