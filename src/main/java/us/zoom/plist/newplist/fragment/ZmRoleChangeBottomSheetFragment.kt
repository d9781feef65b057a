/*
 * Shows a bottom sheet where the local user confirms or cancels a role change for one meeting
 * participant, with a checklist of extra abilities to grant along with it. The companion show
 * method packs the dialog type and serialized user key into arguments and adds the fragment,
 * guarded by a process-wide flag that the teardown callbacks clear. The arguments are parsed on
 * creation. Once the view exists, loadData asks the role change API for the grant data and the
 * participant's display name, then turns visible status entries into list items sorted by option
 * type, and the title, content text and list are filled from these. Confirm sends the edited
 * checkbox states back through grantCoOwner, Cancel calls cancelGrantCoOwner, and updateData
 * reloads an open sheet when new data arrives for the same user.
 */
package us.zoom.plist.newplist.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicBoolean
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.recyclerview.ZMPrismRecyclerView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.ConfContext2
import us.zoom.proguard.EventBusHolder
import us.zoom.proguard.FragmentTransactionHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingTipMessage
import us.zoom.proguard.RoleChangeOptionAdapter
import us.zoom.proguard.RoleChangeOptionItem
import us.zoom.proguard.ShareSourceRequestFactory
import us.zoom.proguard.UICommand
import us.zoom.proguard.CmdData
import us.zoom.proguard.startSafeTransaction
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.FragmentBottomSheetChangeHostBinding

/**
 * Holds one participant's role change state across lifecycle callbacks: readArguments and loadData
 * fill the fields, and the button handlers read them.
 */
class ZmRoleChangeBottomSheetFragment : ZMPrismBottomSheetDialogFragment() {

    companion object {
        private const val TAG = "ZmRoleChangeBottomSheetFragment"
        private const val KEY_DIALOG_TYPE = "arg_dialog_type"
        private const val KEY_USER_KEY = "arg_user_key"

        // Only one role change sheet may be shown at a time
        private val showing = AtomicBoolean(false)

        /**
         * Builds one tag per dialog type, e.g. dialog type 2 gives
         * "ZmRoleChangeBottomSheetFragment_2", which dismiss uses to find the sheet again.
         */
        @JvmStatic
        fun getDialogTag(dialogType: Int): String =
            "${TAG}_$dialogType"

        @JvmStatic
        fun dismiss(fragmentManager: androidx.fragment.app.FragmentManager, dialogType: Int) {
            val tag = getDialogTag(dialogType)
            val fragment = fragmentManager.findFragmentByTag(tag) as? ZmRoleChangeBottomSheetFragment
            val fragmentType = fragment?.arguments?.getInt(KEY_DIALOG_TYPE)
            // Does nothing if no sheet with that tag is attached, and only dismisses a sheet whose
            // stored type equals the requested one.
            if (fragmentType != null && fragmentType == dialogType) {
                fragment?.dismiss()
            }
        }

        @JvmStatic
        fun show(
            fragmentManager: androidx.fragment.app.FragmentManager,
            dialogType: Int,
            userKeyBytes: ByteArray
        ) {
            // The flag is shared by all dialog types, so while any sheet is up, a request for
            // another type or user is dropped rather than queued.
            if (showing.get()) {
                Logger2.info(TAG, "[show()]: fragment is already showing.")
                return
            }
            // compareAndSet closes the gap between the check above and claiming the flag, so two
            // concurrent callers cannot both go on.
            if (!showing.compareAndSet(false, true)) {
                Logger2.info(TAG, "[show()]: another instance is showing.")
                return
            }
            val tag = getDialogTag(dialogType)
            val fragment = ZmRoleChangeBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_DIALOG_TYPE, dialogType)
                    putByteArray(KEY_USER_KEY, userKeyBytes)
                }
                Logger2.info(
                    TAG,
                    "[show()]: dialogType: $dialogType, userKey: $userKeyBytes"
                )
            }
            // The flag is already claimed at this point; it is cleared by onDestroyView, onCancel
            // or onDismiss.
            fragmentManager.startSafeTransaction {
                addFragment(fragment, tag, this)
            }
        }

        private fun addFragment(
            fragment: ZmRoleChangeBottomSheetFragment,
            tag: String,
            transaction: FragmentTransactionHelper
        ) {
            // The sheet is added by tag with no container view, and the helper is told not to add
            // it to the back stack.
            transaction.setReorderingAllowed(true)
            transaction.add(
                fragment,
                tag
            )
            transaction.setAddToBackStack(false)
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; bindViews copies the view fields below
     * from it.
     */
    private var binding: FragmentBottomSheetChangeHostBinding? = null
    private var recyclerView: ZMPrismRecyclerView? = null
    private var cancelButton: ZMPrismButton? = null
    private var confirmButton: ZMPrismButton? = null
    private var titleView: ZMPrismTextView? = null
    private var contentView: ZMPrismTextView? = null
    private var dialogType: Int = 0
    /**
     * Parsed from the argument bytes; updateData compares its userID to decide whether new data
     * belongs to this sheet.
     */
    private var userKey: ConfAppProtos.UuiConfUserKeyProto? = null
    /**
     * The last grant data loaded; sendConfirm copies canGrant and webSettingUrl from it and skips
     * the call when it is null.
     */
    private var grantCoOwnerData: ConfAppProtos.UuiGrantCoOwnerDataProto? = null
    private var adapter: RoleChangeOptionAdapter? = null
    private var userName: String = ""
    /**
     * Holds only the visible status entries, in ascending option type order, and loadData rebuilds
     * it on each call.
     */
    private var items: List<RoleChangeOptionItem> = emptyList()

    fun updateData(dialogType: Int, userKeyBytes: ByteArray) {
        // parseFrom throws on bytes that are not a valid user key message.
        val newUserKey = ConfAppProtos.UuiConfUserKeyProto.parseFrom(userKeyBytes)
        // Data for another user is ignored, e.g. a stored userID of 5 and a new one of 7 returns
        // here; if no key was read yet, the comparison also fails.
        if (newUserKey.userID != userKey?.userID) {
            Logger2.info(
                TAG,
                "[updateData()]: newUserKey.userID: ${newUserKey.userID}, this.userKey?.userID: ${userKey?.userID}"
            )
            return
        }
        this.dialogType = dialogType
        this.userKey = newUserKey
        Logger2.info(
            TAG,
            "[updateData()]: dialogType: $dialogType, userKey: ${newUserKey.userID}"
        )
        // Reload before refresh, because refreshList only redraws from the items and userName that
        // loadData has just replaced.
        loadData()
        refreshList()
    }

    private fun loadData() {
        val loadedItems = mutableListOf<RoleChangeOptionItem>()
        // Without a user key nothing is fetched, and items, userName and the content visibility
        // keep their old values.
        val currentUserKey = userKey ?: return
        // Stored in grantCoOwnerData so that confirm can send back the same canGrant and web
        // setting URL.
        val grantCoOwnerDialogData =
            ZmMeetingSDKMgr.getMeetingSdk().getConfModule().getRoleChangeApi()
                .getGrantCoOwnerData(dialogType, currentUserKey)
                .also { grantCoOwnerData = it }
        Logger2.info(
            TAG,
            "[getDataFromUUI()], grantCoOwnerDialogData: $grantCoOwnerDialogData"
        )

        val confStatus =
            ZmMeetingSDKMgr.getMeetingSdk().getUserModule()
        // The display name is resolved from the key's instance type, room ID and user ID, and it
        // feeds the title and content strings.
        userName = confStatus.getUserNameFormatter().getDisplayName(
            ShareSourceRequestFactory.createUserIdentity(
                confStatus,
                currentUserKey.confInstType,
                currentUserKey.roomID,
                currentUserKey.userID
            )
        )
        Logger2.info(TAG, "[getDataFromUUI()], userName: $userName")

        val statusMap = grantCoOwnerDialogData.statusMapMap
        // An empty status map hides the content text, and a non-empty one on a later reload shows
        // it again.
        if (statusMap.size <= 0) {
            contentView?.visibility = View.GONE
        } else {
            contentView?.visibility = View.VISIBLE
        }
        Logger2.info(TAG, "[getDataFromUUI()], count: ${statusMap.size}")

        // Copying into a TreeMap orders options by ascending key, e.g. keys 2 and 1 put the option
        // 1 row first; entries that are not visible get no row.
        TreeMap(statusMap).forEach { (key, value) ->
            Logger2.info(
                TAG,
                "[getDataFromUUI()], key: $key, value.isChecked: ${value.isChecked}, ${value.isEnabled}, ${value.isVisible}"
            )
            if (value.isVisible) {
                loadedItems.add(
                    loadedItems.size,
                    RoleChangeOptionItem(
                        key,
                        getOptionText(key),
                        value.isChecked,
                        value.isEnabled,
                        value.isVisible
                    )
                )
            }
        }

        // Replaced as a whole, so an option that has become invisible drops out of the list.
        items = loadedItems
    }

    /**
     * If setupRecyclerView has not run yet, the adapter is null and the list is left untouched.
     */
    private fun refreshList() {
        updateTitle()
        updateContentText()
        adapter?.setItems(items)
        if (recyclerView?.getAdapter() == null) {
            recyclerView?.setAdapter(adapter)
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the dim behind the sheet is set here, at 0.3.
        applyWindowDim()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be bound first, because loadData sets the content visibility and setupViews
        // fills the texts through these fields.
        bindViews()
        bindClickListeners()
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read here, before any view exists, so loadData in onViewCreated already
        // has the dialog type and key.
        readArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentBottomSheetChangeHostBinding.inflate(
            inflater,
            container,
            false
        )
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Any of the three teardown paths frees the flag, and resetting it again is harmless
        // because it is only ever set to false.
        resetShowing()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        resetShowing()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resetShowing()
    }

    private fun applyWindowDim() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(0.3f)
    }

    private fun readArguments() {
        arguments?.let { arguments ->
            dialogType = arguments.getInt(KEY_DIALOG_TYPE)
            userKey = ConfAppProtos.UuiConfUserKeyProto.parseFrom(
                arguments.getByteArray(KEY_USER_KEY)
            )
        }
        Logger2.info(
            TAG,
            "[initArgs()]: dialogType: $dialogType, userKey: ${userKey?.userID}"
        )
    }

    private fun bindViews() {
        binding?.also {
            recyclerView = it.rvOptions
            cancelButton = it.btnCancel
            confirmButton = it.btnConfirm
            titleView = it.tvTitle
            contentView = it.tvContent
        }
    }

    private fun bindClickListeners() {
        cancelButton?.setOnClickListener {
            sendCancel()
        }
        confirmButton?.setOnClickListener {
            sendConfirm()
        }
    }

    private fun setupViews() {
        // Unlike refreshList, this path creates a new adapter and attaches it to the list.
        loadData()
        updateTitle()
        updateContentText()
        setupList()
    }

    private fun setupList() {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        adapter = RoleChangeOptionAdapter().also {
            it.setItems(items)
            // Of the three callback values, only canChange is used.
            it.setOnOptionCheckedListener { _, canChange, _ ->
                // The option is locked by a setting, show an error tip
                if (!canChange) {
                    // Posts a show-meeting-tip command for the current conference instance on the
                    // event bus, carrying the locked-setting error text.
                    val nosAsyncState = EventBusHolder.getInstance().getBus()
                    val communicator = ConfContext2.getInstance().getCurrentConfInstType()
                    val cmdType = ZmConfUICmdType.ON_SHOW_MEETING_TIP
                    val response = MeetingTipMessage.TipInfo(
                        MeetingTipsID.TIP_COHOST_NEW_ABILITIES_ERROR,
                        getString(R.string.zm_role_change_bottom_sheet_error_setting_locked_933409)
                    )
                    nosAsyncState.post(
                        UICommand(
                            CmdData(
                                communicator,
                                cmdType
                            ),
                            response
                        )
                    )
                }
            }
        }
        recyclerView?.setAdapter(adapter)
    }

    private fun updateTitle() {
        titleView?.text = getTitleText()
    }

    private fun updateContentText() {
        contentView?.text = getContentMessage()
    }

    private fun resetShowing() {
        showing.set(false)
    }

    private fun sendConfirm() {
        // Each listed option becomes a status entry keyed by its option type; a duplicate type
        // keeps the last entry, and without an adapter the map is empty.
        val checkboxStatusMap = adapter?.getItems()
            ?.associate { item ->
                item.getOptionType() to ConfAppProtos.UuiGrantCoOwnerCheckboxStatusProto.newBuilder()
                    .apply {
                        isChecked = item.isChecked()
                        isVisible = item.isVisible()
                        isEnabled = item.isEnabled()
                    }
                    .build()
            }
            ?.toMap(
                LinkedHashMap()
            )
            ?: mutableMapOf()

        val latestUserKey = userKey
        val grantCoOwnerDialogData =
            ConfAppProtos.UuiGrantCoOwnerDataProto.newBuilder()
        val uuiData = grantCoOwnerData
        // Only the options the sheet listed, the visible ones, go into the status map, and the
        // TreeMap sorts them by key again.
        if (uuiData != null) {
            grantCoOwnerDialogData.canGrant = uuiData.canGrant
            grantCoOwnerDialogData.webSettingUrl =
                uuiData.webSettingUrl
            grantCoOwnerDialogData.putAllStatusMap(
                TreeMap(checkboxStatusMap)
            )
        }
        val uuiDataProto = grantCoOwnerDialogData.build()
        // The request is sent only when both a user key and loaded grant data exist; this method
        // does not dismiss the sheet.
        if (latestUserKey != null && uuiData != null) {
            ZmMeetingSDKMgr.getMeetingSdk().getConfModule().getRoleChangeApi()
                .grantCoOwner(dialogType, latestUserKey, uuiDataProto)
        }
    }

    private fun sendCancel() {
        val currentUserKey = userKey ?: return
        ZmMeetingSDKMgr.getMeetingSdk().getConfModule().getRoleChangeApi()
            .cancelGrantCoOwner(dialogType, currentUserKey)
    }

    // Dialog types: 1 change host, 2 co-host, 3 modify permissions
    private fun getTitleText(): String {
        // Types 2 and 3 insert the participant name, type 1 uses a fixed title, and any other type
        // leaves the title empty.
        return when (dialogType) {
            2 -> getString(
                R.string.zm_role_change_bottom_sheet_cohost_title_933409,
                userName
            )
            1 -> getString(
                R.string.zm_dlg_title_change_host_819649
            )
            3 -> getString(
                R.string.zm_role_change_bottom_sheet_modify_someone_permission_933409,
                userName
            )
            else -> ""
        }
    }

    private fun getContentMessage(): String {
        // Only type 1 names the participant; types 2 and 3 share one fixed message.
        return when (dialogType) {
            1 -> getString(
                R.string.zm_role_change_bottom_sheet_host_content_933409,
                userName
            )
            3,
            2 -> getString(
                R.string.zm_role_change_bottom_sheet_cohost_content_933409
            )
            else -> ""
        }
    }

    // Option types: 1 meeting summary, 2 cloud recording
    private fun getOptionText(optionType: Int): String {
        // An unknown but visible option type still gets a row, with an empty label.
        return when (optionType) {
            1 -> getString(
                R.string.zm_meeting_summary_647125
            )
            2 -> getString(
                R.string.zm_role_change_bottom_sheet_cohost_abilities_meeting_cloud_recording_933409
            )
            else -> ""
        }
    }
}
