/*
 * Shows the list of all chats as the main tab of a chat list, supplying a filter, a lazily built
 * paged data source and page tracking settings to the shared chat list base class. When the view
 * is created, it watches the data source's result state. On load it starts a perf telemetry event,
 * then reports either a full or a local-only page end depending on web sign-on, and preloads
 * contacts from any non-empty result. The empty state offers either a new chat or an add-contacts
 * menu. That menu can ask for READ_CONTACTS with request code 1000, and the answer returns through
 * onRequestPermissionsResult.
 */
package us.zoom.zimmsg.teamchat.chatlist.all

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.ZoomPerfTelemetry
import us.zoom.proguard.BookmarkTrackConfig
import us.zoom.proguard.CLAllDataFilter
import us.zoom.proguard.CLAllDataSource
import us.zoom.proguard.CLAllFilterViewModel
import us.zoom.proguard.CLAllViewModel
import us.zoom.proguard.ChatListItem2
import us.zoom.proguard.ContactCache
import us.zoom.proguard.DataFilter
import us.zoom.proguard.EmptyConfig
import us.zoom.proguard.InviteMenuItem
import us.zoom.proguard.Logger2
import us.zoom.proguard.PermissionUtil
import us.zoom.proguard.ServiceHub
import us.zoom.proguard.TrackConfig
import us.zoom.proguard.observeState
import us.zoom.uicommon.adapter.ZMMenuAdapter
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.videomeetings.R
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment
import us.zoom.zimmsg.dialog.ContactsPermissionFailedDialog
import us.zoom.zimmsg.fragment.MMPhoneContactsInZoomFragment
import us.zoom.zimmsg.model.IMPage
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zimmsg.teamchat.chatlist.IMCommChatListFragment
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.list.DataLoadStrategy
import us.zoom.zmsg.list.PagedListLoader
import us.zoom.zmsg.util.findFragmentManager
import us.zoom.zmsg.util.launchInViewScope

class CLAllFragment : IMCommChatListFragment() {
    companion object {
        private const val TAG = "CLAllFragment"

        @JvmStatic
        fun showAsActivity(fragment: Fragment) {
            // The argument bundle is left empty, so the hosted fragment receives no arguments.
            val args = Bundle()
            SimpleActivity.show(
                fragment,
                CLAllFragment::class.java.name,
                args,
                0,
                false,
                true
            )
        }
    }

    /**
     * These are built on first access rather than at construction. dataFilter is declared after
     * these fields, so building the data source eagerly would read it before it is initialized.
     */
    private val dataSourceLazy = lazy { createDataSource() }
    private val filterViewModelLazy = lazy { createFilterViewModel() }

    private val viewModel: CLAllViewModel by viewModels()

    /**
     * The data source built in createDataSource receives this same instance.
     */
    override val dataFilter: DataFilter = CLAllDataFilter()

    override val filterViewModel: CLAllFilterViewModel get() {
        // Each read returns the same lazily created instance. ViewModelProvider(this) scopes it to
        // this fragment.
        return filterViewModelLazy.value
    }

    override val dataLoadStrategy: DataLoadStrategy
        get() = DataLoadStrategy.REPEAT

    override val dataSource: PagedListLoader<String, ChatListItem2>
        get() = dataSourceLazy.value

    override val tabDef: MMCLTabItemDef
        get() = MMCLTabItemDef.ALL

    override val logTag: String
        get() = TAG

    override fun getTrackConfig(): TrackConfig {
        // A new config is built on every call, with page show, load and scroll tracking all
        // switched on for the chat list page.
        val config: TrackConfig = BookmarkTrackConfig(IMPage.CHATLIST)
        config.trackPageShow = true
        config.trackPageLoad = true
        config.trackPageScroll = true
        return config
    }

    override val isMainTab: Boolean = true

    override fun onResume() {
        super.onResume()
        // This runs after super.onResume on every resume, so the filters are refreshed each time
        // the fragment returns to the foreground, not only on first display.
        filterViewModel.refreshFilters()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If getResults returns null, no observer is set and none of the callbacks below run. The
        // observer is tied to viewLifecycleOwner, so it stops with the view and is set up again
        // for each new view.
        dataSource.getResults()?.observeState(viewLifecycleOwner) {
            onLoading {
                Logger2.log("CLAllFragment", "onLoadStart")
                // Load start is marked in two places: onDataStart for the list and a perf
                // telemetry start event.
                onDataStart()
                ZoomPerfTelemetry.addPerfTelemetryStart(
                    PTAppProtos.PerfMetricsEvents.newBuilder()
                        .setPlatformEvent(3)
                        .build()
                )
            }
            // A web sign-on means the full data set has ended. Otherwise only the local data has
            // ended.
            onSuccess { result ->
                if (ZoomMessengerHolder.getInstance().isWebSignedOn()) {
                    Logger2.log("CLAllFragment", "onDataEnd")
                    onPageLoadEnd(true)
                } else {
                    Logger2.log("CLAllFragment", "onDataLocalEnd")
                    onLocalPageLoaded(true)
                }

                // Only a non-empty list is passed to ContactCache.preload. An empty result skips
                // the preload.
                result.list.takeIf { it.isNotEmpty() }?.also {
                    ContactCache.preload(it)
                }
            }
            // On failure the step that success would end ends as failed.
            onError { _, _, _ ->
                if (ZoomMessengerHolder.getInstance().isWebSignedOn()) {
                    Logger2.log("CLAllFragment", "onDataEnd")
                    onPageLoadEnd(false)
                } else {
                    Logger2.log("CLAllFragment", "onDataLocalEnd")
                    onLocalPageLoaded(false)
                }
            }
        }
    }

    override val useViewLifecycleForData: Boolean
        get() = true

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs after super.onDestroyView, so a later view starts with a cleared cache and
        // preloads again on its next successful load.
        ContactCache.clear()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The permissions and grant results are passed unchanged to handleRequestPermissionResult,
        // which runs in the view's scope rather than directly in this callback.
        launchInViewScope {
            handleRequestPermissionResult(
                requestCode, permissions, grantResults
            )
        }
    }

    override val emptyConfigNoFilter: EmptyConfig get() {
        // Both variants share the image, the tip text and the 0 third value. Only the button text
        // and its action differ: a new chat without invite support, or the add-contacts menu with
        // it.
        if (!ZoomMessengerHolder.isInviteSupported()) {
            return EmptyConfig(
                R.drawable.ic_im_chat_list_empty_all,
                R.string.zm_im_tab_empty_tips_all_902560,
                0,
                R.string.zm_btn_channel_start_new_chat_323431
            ) {
                teamChatViewModel.startNewChat()
            }
        } else {
            return EmptyConfig(
                R.drawable.ic_im_chat_list_empty_all,
                R.string.zm_im_tab_empty_tips_all_902560,
                0,
                R.string.zm_lbl_add_contacts_79032
            ) {
                inviteNewContact()
            }
        }
    }

    private fun handleRequestPermissionResult(
        requestCode: Int,
        permissions: Array<out String>?,
        grantResults: IntArray?
    ) {
        // Null arrays end handling early, before both the phone match step and the contact sync.
        if (permissions == null || grantResults == null) {
            return
        }
        when (requestCode) {
            // 1000 is the request code used by showPhoneContactsInZoom, so only that request goes
            // on to the phone match check.
            1000 -> onContactsPermissionRequestByPhoneMatch()
        }
        // This looks only at which permissions were requested, not at grantResults, so a
        // READ_CONTACTS request under any request code reaches the syncer.
        if (permissions.any {
                it == "android.permission.READ_CONTACTS"
            }) {
            val syncer = ServiceHub.getInstance().getContactSyncer()
            // prepare runs before isPending is read, and sync starts only when the syncer reports
            // pending work.
            syncer.prepare()
            if (syncer.isPending) {
                syncer.sync()
            }
        }
    }

    private fun createFilterViewModel(): CLAllFilterViewModel {
        return ViewModelProvider(this).get(CLAllFilterViewModel::class.java)
    }

    private fun createDataSource(): CLAllDataSource {
        return CLAllDataSource(
            dataFilter,
            dataStore
        )
    }

    private fun onContactsPermissionRequestByPhoneMatch() {
        // The permission state is read again here instead of from grantResults.
        if (PermissionUtil.hasPermission(this, "android.permission.READ_CONTACTS")) {
            // Yes, we have the required permission to read contacts, so we navigate to the phone match list
            MMPhoneContactsInZoomFragment.show(this, 0)
        } else {
            // We didn't get the permission to read the contacts, so let's show an explanation.
            findFragmentManager()?.also {
                // This is reached only when findFragmentManager returns a manager. A null result
                // shows nothing.
                ContactsPermissionFailedDialog.showPermissionFailedDialog(it)
            }
        }
    }

    /**
     * Menu action 1 leads here. Request code 1000 routes the answer back through
     * handleRequestPermissionResult to onContactsPermissionRequestByPhoneMatch.
     */
    private fun showPhoneContactsInZoom() {
        // Check for permission before proceeding to the phone match feature
        if (PermissionUtil.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
            // Yes, we have the required permission to read contacts, so we navigate to the phone match list
            MMPhoneContactsInZoomFragment.show(this, 0)
        } else {
            // We didn't get the permission to read the contacts, so let's request it.
            zm_requestPermissions(
                arrayOf(Manifest.permission.READ_CONTACTS),
                1000
            )
        }
    }

    private fun inviteNewContact() {
        // Without a context, no menu is built and nothing is shown.
        val ctx = context ?: return
        val menuAdapter = ZMMenuAdapter<InviteMenuItem>(ctx, false)
        // The tapped position indexes into the items in the order the view model returns them.
        menuAdapter.addAll(viewModel.getMenuItems())
        ZmAlertDialog.AlertDialogBuilder(ctx)
            .setTitle(R.string.zm_lbl_add_contacts_79032)
            .setAdapter(menuAdapter) { _, position ->
                val item = menuAdapter.getItem(position) ?: return@setAdapter
                // Action 0 opens buddy search and action 1 the phone contact match. Any other
                // action, or a null item at the position, does nothing.
                if (item.action == 0) {
                    MMAddBuddySearchFragment.show(this)
                } else if (item.action == 1) {
                    showPhoneContactsInZoom()
                }
            }
            .create()
            .also {
                // The dialog can also be dismissed by touching outside it.
                it.setCanceledOnTouchOutside(true)
                it.show()
            }
    }

}
