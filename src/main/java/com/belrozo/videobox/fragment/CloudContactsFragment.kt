/*
 * Shows the cloud contacts of a single folder, passed in the arguments, and keeps the list in step
 * with asynchronous callbacks from the contacts integration service. onCreateView binds the views,
 * creates an empty adapter and registers two listeners. It then calls readArguments, which stores
 * folderId and starts the first load. Each integrationListener handler drops entries from other
 * folders before it replaces, patches, adds or removes adapter items. Some handlers also switch
 * between the empty view and the list and post a ContactsCountEvent. Both listeners are removed in
 * onDestroyView, and tablets use fragment-result routing for close instead of finishing the
 * fragment.
 */
package com.belrozo.videobox.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belrozo.videobox.AddrBookItemDetailsActivity
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ContactsAdapter
import us.zoom.proguard.ContactsCountEvent
import us.zoom.proguard.ContactsIntegrationCallback
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.ZmEventBus
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.SignServiceHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zcontacts.ZmContactApp
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelperUI
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI
import us.zoom.proguard.CollectionUtils

@StabilityInferred(parameters = 0)
class CloudContactsFragment : ZMDialogFragment(), View.OnClickListener {

    private var recyclerView: RecyclerView? = null
    private var titleView: TextView? = null
    private var closeButton: Button? = null
    private var backButton: ImageButton? = null
    private var titleBar: View? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var emptyView: View? = null
    private var adapter: ContactsAdapter? = null

    // id of the folder whose contacts are listed
    private var folderId: String? = null

    /**
     * Refreshes every adapter item when a pending contact invitation changes status; it is added
     * in onCreateView and removed in onDestroyView.
     */
    private val pendingInvitationCallback: ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback =
        PendingInvitationCallback()

    /**
     * Every contact handler below compares against folderId, so feeds that arrive before
     * readArguments sets it match only entries whose folder id is null.
     */
    private val integrationListener: ContactsIntegrationCallback =
        object : ContactsIntegrationCallback {

            override fun onRetrieveAllContacts(
                result: Int,
                contactLists: IMProtos.CmmIntegrationContactFeedList?
            ) {
                // Refreshing is stopped before the null check, so the pull-to-refresh spinner ends
                // even when the service returns no list.
                stopRefreshing()

                if (contactLists == null) {
                    Logger2.debug("CloudContactsFragment", "OnRetrieveAllContacts contactLists is null")
                    return
                }
                val buddies: MutableList<ZmBuddyMetaInfo> = ArrayList()
                // Builds a full replacement list: for example, a feed of 5 contacts with 2 in this
                // folder leaves the adapter holding exactly those 2.
                for (buddyInfo in contactLists.infosList) {
                    if (buddyInfo.folderID == folderId) {
                        // Entries that fromCloudContactInfo cannot convert come back null and are
                        // skipped rather than added.
                        val temp = ZmBuddyMetaInfo.fromCloudContactInfo(buddyInfo, ZoomMessengerHolder.getInstance())
                        if (temp != null) {
                            buddies.add(temp)
                        }
                    }
                }

                // The empty view and the list are exclusive; an empty result hides the list and
                // shows the placeholder.
                emptyView?.visibility = if (buddies.isEmpty()) View.VISIBLE else View.GONE
                recyclerView?.visibility = if (buddies.isEmpty()) View.GONE else View.VISIBLE

                adapter?.setItems(buddies)
            }

            // Updates only patch existing items through updateItems; visibility and the posted
            // count are left unchanged.
            override fun onUpdateContacts(
                result: Int,
                reqID: String?,
                updatedContactsList: IMProtos.CmmIntegrationContactFeedList?
            ) {
                Logger2.debug("CloudContactsFragment", "OnUpdateContacts")
                if (updatedContactsList != null) {
                    val buddies: MutableList<ZmBuddyMetaInfo> = ArrayList()
                    for (buddyInfo in updatedContactsList.infosList) {
                        if (buddyInfo.folderID == folderId) {
                            val temp = ZmBuddyMetaInfo.fromCloudContactInfo(buddyInfo, ZoomMessengerHolder.getInstance())
                            if (temp != null) {
                                buddies.add(temp)
                            }
                        }
                    }
                    adapter?.updateItems(buddies)
                }
            }

            override fun onDeleteContacts(
                result: Int,
                reqID: String?,
                deletedLists: MutableList<String>?,
                folderID: String?
            ) {
                Logger2.debug("CloudContactsFragment", "OnDeleteContacts")
                // A null id list or a deletion for another folder is ignored.
                if (deletedLists == null || folderID != folderId) {
                    return
                }

                // Checked before removal because itemCount shrinks afterwards: with 3 items listed
                // and 3 ids deleted, the empty view is shown first.
                if (adapter != null && deletedLists.size == adapter?.itemCount) {
                    emptyView?.visibility = View.VISIBLE
                    recyclerView?.visibility = View.GONE
                }

                adapter?.removeItems(CollectionUtils.toIdCollection(deletedLists))

                // Posted after removal, so the event carries the remaining count, or 0 when there
                // is no adapter.
                ZmEventBus.getInstance().post(ContactsCountEvent(folderId, adapter?.itemCount ?: 0))
            }

            override fun onCreateContacts(
                result: Int,
                reqID: String?,
                createdContactList: IMProtos.CmmIntegrationContactFeedList?
            ) {
                Logger2.debug("CloudContactsFragment", "OnCreateContacts")
                if (createdContactList == null) {
                    return
                }

                // Checked before adding, so the list becomes visible as soon as the previously
                // empty adapter receives created contacts.
                if (adapter?.itemCount == 0) {
                    emptyView?.visibility = View.GONE
                    recyclerView?.visibility = View.VISIBLE
                }

                val newContacts: MutableList<ZmBuddyMetaInfo> = ArrayList()
                for (buddyInfo in createdContactList.infosList) {
                    if (buddyInfo.folderID == folderId) {
                        val temp = ZmBuddyMetaInfo.fromCloudContactInfo(buddyInfo, ZoomMessengerHolder.getInstance())
                        if (temp != null) {
                            newContacts.add(temp)
                        }
                    }
                }

                adapter?.addItems(newContacts)

                // Posted after adding, so the count includes the new contacts.
                ZmEventBus.getInstance().post(ContactsCountEvent(folderId, adapter?.itemCount ?: 0))
            }

            override fun onAllContactsRetrieved() {
                Logger2.debug("CloudContactsFragment", "OnAllContactsRetrieved")
            }

            override fun onRefreshContactsDone(result: Int, folderID: String?) {
                // The stop is posted to the main looper so the swipe layout is changed on the UI
                // thread whatever thread delivers this callback.
                val uiHandler = Handler(Looper.getMainLooper())
                uiHandler.post { stopRefreshing() }

                Logger2.debug("CloudContactsFragment", "OnRefreshContactsDone result=$result")
            }

            private fun stopRefreshing() {
                refreshLayout?.isRefreshing = false
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.zm_mm_cloud_contacts_fragment, container, false)
        backButton = view.findViewById(R.id.btnBack)
        recyclerView = view.findViewById(R.id.cloud_contacts_recyclerview)
        titleView = view.findViewById(R.id.txtTitle)
        closeButton = view.findViewById(R.id.btnClose)
        titleBar = view.findViewById(R.id.panelTitleBar)
        refreshLayout = view.findViewById(R.id.refresh_contacts_layout)
        emptyView = view.findViewById(R.id.emptyView)

        // The title bar and status bar are forced to white and the title text to the primary text
        // colour, regardless of the theme.
        titleBar?.setBackgroundColor(
            requireContext().let {
                ContextCompat.getColor(
                    it,
                    R.color.zm_white
                )
            }
        )
        titleView?.setTextColor(
            requireContext().let {
                ContextCompat.getColor(
                    it,
                    R.color.zm_v2_txt_primary
                )
            }
        )
        backButton?.setImageDrawable(resources.getDrawable(R.drawable.zm_ic_back_tablet))
        DisplayUtils.setStatusBarColor(context, resources.getColor(R.color.zm_white))
        // On tablets the close button replaces the back button; both route through onClick.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            closeButton?.visibility = View.VISIBLE
            backButton?.visibility = View.GONE
        }
        // The adapter starts empty and is filled only when onRetrieveAllContacts delivers the
        // folder's contacts.
        val buddies: MutableList<ZmBuddyMetaInfo> = ArrayList()
        adapter = ContactsAdapter(buddies, this, ChatInputFactory.getInstance())
        recyclerView?.adapter = adapter
        // Pulling to refresh requests a refresh of this folder only; the spinner is stopped by
        // onRefreshContactsDone.
        refreshLayout?.setOnRefreshListener { forceRefresh() }

        closeButton?.setOnClickListener(this)
        backButton?.setOnClickListener(this)

        val contactsService = ContactsIntegrationServiceHelperUI.getInstance()
        // The listener is registered before readArguments starts loading, so a quick reply to the
        // first request is not missed.
        contactsService.addListener(integrationListener)

        val messenger = ZoomMessengerHolder.getInstance()
        messenger.getExternalBuddyGroupUI().addListener(pendingInvitationCallback)
        readArguments()

        return view
    }

    /**
     * Without arguments, folderId and the title stay unset and no load is started.
     */
    private fun readArguments() {
        if (arguments == null) {
            return
        }

        titleView?.text = arguments?.getString(FOLDER_NAME_KEY)
        folderId = arguments?.getString(FOLDER_ID_KEY)
        loadContacts(false)
    }

    private fun forceRefresh() {
        loadContacts(true)
    }

    /**
     * Returns early when there is no user profile or cloud contacts are disabled. Pull-to-refresh
     * is enabled only when the cloud contact type equals 3. A refresh asks the service to refresh
     * folderId, and its end is reported to onRefreshContactsDone. Otherwise every contact of the
     * type is requested, and the result reaches onRetrieveAllContacts. Nothing is requested when
     * the service helper is null.
     */
    private fun loadContacts(refreshContacts: Boolean) {
        val profile = SignServiceHelper.getInstance().getCurrentUserProfile()
        if (profile == null) {
            Logger2.info("IMAddrBookListFragment", "profile is null - unable to load cloud contacts")
            return
        }
        if (!profile.isCloudContactEnabled()) {
            return
        }
        val cloudContactType = profile.getCloudContactType()
        refreshLayout?.isEnabled = cloudContactType == 3

        val contactsService = ZmContactApp.getInstance().getContactsIntegrationServiceHelper()
        if (contactsService != null) {
            if (refreshContacts) {
                val result = contactsService.refreshContacts(folderId)
                Logger2.info("CloudContactsFragment", "type=$cloudContactType refreshContacts res=$result")
            } else {
                val res = contactsService.retrieveAllContacts(cloudContactType)
                Logger2.info("CloudContactsFragment", "type=$cloudContactType retrieveAllContacts res=$res")
            }
        }
    }

    /**
     * Both listeners are unregistered here so callbacks stop reaching a fragment whose views are
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val contactsService = ContactsIntegrationServiceHelperUI.getInstance()
        contactsService.removeListener(integrationListener)
        val messenger = ZoomMessengerHolder.getInstance()
        messenger.getExternalBuddyGroupUI().removeListener(pendingInvitationCallback)
    }

    /**
     * Hides the keyboard first. On tablets, the close is sent as a fragment result under the chats
     * route key to the manager returned for type 1, and on phones the fragment finishes itself.
     */
    override fun dismiss() {
        KeyboardUtils.hideSoftKeyboard(activity, view)
        if (ZmDeviceUtils.isTabletNew(activity)) {
            val tabletContactMangerFragment: FragmentManager? =
                getFragmentManagerByType(1)

            tabletContactMangerFragment?.setFragmentResult(
                "tablet_chats_fragment_route",
                bundleOf(
                    "route_action" to "fragment_route_close"
                )
            )
        } else {
            finishFragment(true)
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        // Back and close on a tablet send the close action under the contacts route key rather
        // than calling dismiss, which uses the chats key.
        if (id == R.id.btnBack || id == R.id.btnClose) {
            if (ZmDeviceUtils.isTabletNew(activity)) {
                val resultBundle =
                    bundleOf(
                        "route_action" to "fragment_route_close"
                    )
                getFragmentManagerByType(1)
                    ?.setFragmentResult("tablet_contacts_fragment_route", resultBundle)

            } else {
                dismiss()
            }
        } else if (id == R.id.addr_item_layout) {
            // Item clicks rely on the clicked view's tag holding a ZmBuddyMetaInfo; any other tag
            // makes this cast throw.
            val zoomBuddy = v.tag as ZmBuddyMetaInfo
            // Tablets open the details with this fragment's result id, while phones open them only
            // when the host is a ZMActivity and do nothing otherwise.
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                AddrBookItemDetailsActivity.show(
                    this,
                    FragmentResultHelper.getFragmentResultId(this),
                    zoomBuddy,
                    false,
                    0,
                    null
                )
            } else {
                val _activity = activity
                if (_activity is ZMActivity) {
                    AddrBookItemDetailsActivity.show(
                        _activity,
                        zoomBuddy,
                        false,
                        0,
                        null
                    )
                }
            }
        }
    }

    /**
     * Inner class so it can reach this fragment's adapter.
     */
    private inner class PendingInvitationCallback : ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback() {
        override fun On_PendingContactInvitationStatusChanged(
            oldInvitation: IMProtos.ContactInvitation?,
            newInvitation: IMProtos.ContactInvitation?
        ) {
            adapter?.refreshItems()
        }
    }

    companion object {
        private const val TAG = "CloudContactsFragment"

        const val FOLDER_ID_KEY = "CLOUD_CONTACT_FOLDER_ID_KEY"
        const val FOLDER_NAME_KEY = "CLOUD_CONTACT_FOLDER_NAME_KEY"

        /**
         * Packs the folder id and name under the keys that readArguments reads back, then hosts
         * this fragment in a SimpleActivity.
         */
        fun show(activity: ZMActivity, folderId: String, folderName: String) {
            val args = Bundle()
            args.putString(FOLDER_ID_KEY, folderId)
            args.putString(FOLDER_NAME_KEY, folderName)
            SimpleActivity.show(
                activity,
                CloudContactsFragment::class.java.name,
                args,
                0,
                0,
                false,
                1
            )
        }
    }
}
