/*
 * Shows a searchable list of the members of a phone extension group, lets the user pick one as the
 * target for an SMS session, and returns the chosen member's jid to the caller. The companion's
 * show methods pack the session id, extension id, extension name and request code into arguments.
 * They open the screen in an activity, inside an existing container dialog, or in a new container
 * dialog. onCreateView wires the views, asks the view model for members with an empty keyword and
 * redraws the list on every live-data emission; search edits re-query with the typed text. Two
 * listeners added in onCreateView and removed in onDestroyView close the screen when the session,
 * its engagement or the feature options change as checked below.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.view.ZMSearchBar

import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.FeatureToggle
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.SessionModel2
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zmsg.cmmlib.CmmTime
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI
import us.zoom.zphone.zpbx.ui.sms.viewmodel.SMSGroupMemberViewModel

/**
 * Acts as its own click listener for the cancel buttons, the search placeholder and the overlay,
 * and as the item-click listener of the directory list.
 */
class PBXMessageSelectGroupMemberFragment : ZMDialogFragment(), View.OnClickListener, AdapterView.OnItemClickListener {

    companion object {
        private const val ARG_SESSION_ID = "session_id"

        private const val ARG_EXTENSION_ID = "extension_id"

        private const val ARG_EXTENSION_NAME = "extension_name"

        /**
         * Key under which the selected member's jid is added to the result bundle, next to a copy
         * of all original arguments.
         */
        const val RESULT_JID_KEY = "request_result_jid"

        /**
         * Because the result bundle copies the arguments, the request code stored under this key
         * comes back with the result.
         */
        const val ARG_REQUEST_CODE = "request_code"

        /**
         * Activity path: the result reaches the caller only through the activity result set in
         * onItemClick, with no fragment result target recorded.
         */
        fun showInActivity(
            fragment: Fragment,
            sessionId: String,
            extensionId: String,
            extensionName: String,
            requestCode: Int
        ) {
            val args = createArguments(sessionId, extensionId, extensionName, requestCode)
            SimpleActivity.show(fragment, PBXMessageSelectGroupMemberFragment::class.java.name, args, requestCode, 2)
        }

        /**
         * Reuses the host's container when the caller already is a ZmContainerDialogFragment;
         * otherwise opens a new container dialog on the caller's child fragment manager.
         */
        fun showInFragment(fragment: Fragment, sessionId: String, extensionId: String, extensionName: String, resultTargetId: String, requestCode: Int) {
            if (fragment is ZmContainerDialogFragment) {
                val f = PBXMessageSelectGroupMemberFragment()
                val args = createArguments(sessionId, extensionId, extensionName, requestCode)
                // Records the target for the fragment result under resultTargetId and requestCode;
                // sendResult in onItemClick depends on this entry.
                FragmentResultHelper.putResultTarget(args, resultTargetId, requestCode)
                f.arguments = args
                fragment.showFragment(f)
            } else {
                // An exception from showing the dialog is reported instead of propagating to the
                // caller.
                try {
                    showInDialog(fragment.childFragmentManager, sessionId, extensionId, extensionName, resultTargetId, requestCode)
                } catch (e: Exception) {
                    ErrorReporter.report(RuntimeException(e))
                }
            }
        }

        fun showInDialog(
            fragmentManager: FragmentManager?,
            sessionId: String,
            extensionId: String,
            extensionName: String,
            resultTargetId: String,
            requestCode: Int
        ) {
            val args = createArguments(sessionId, extensionId, extensionName, requestCode)
            FragmentResultHelper.putResultTarget(args, resultTargetId, requestCode)
            ZmContainerDialogFragment.show(fragmentManager, PBXMessageSelectGroupMemberFragment::class.java.name, args)
        }

        /**
         * Every show path builds its bundle here, so all four keys are always set.
         */
        private fun createArguments(
            sessionId: String,
            extensionId: String,
            extensionName: String,
            requestCode: Int
        ): Bundle = Bundle().apply {
            putInt(ARG_REQUEST_CODE, requestCode)
            putString(ARG_SESSION_ID, sessionId)
            putString(ARG_EXTENSION_ID, extensionId)
            putString(ARG_EXTENSION_NAME, extensionName)
        }
    }

    /**
     * Created on first access and scoped to this fragment; NewInstanceFactory builds it through
     * its no-argument constructor.
     */
    private val viewModel: SMSGroupMemberViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            SMSGroupMemberViewModel::class.java
        )
    }

    private lateinit var mDirectoryListView: PBXMessageGroupDirectoryListView

    private lateinit var mTxtEmptyView: View

    /**
     * Editable search bar inside the search container, visible only in search mode.
     */
    private lateinit var mPanelSearch: ZMSearchBar

    /**
     * Tappable placeholder shown outside search mode; a click on it calls enterSearchMode.
     */
    private lateinit var mPanelSearchBar: ZMSearchBar

    private lateinit var mRealSearchBarContainer: View

    private lateinit var mSearchBarDivideLine: View

    private lateinit var mPanelTitleBar: View

    private lateinit var mLoadingView: View

    /**
     * Overlay over the list in search mode; tapping it leaves search mode, and showMembers shows
     * it while a search returns nothing.
     */
    private lateinit var mForegroundView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.zm_pbx_message_group_member_directory_search, container, false)

        // requireViewById throws if an id is missing from the layout, so every lateinit view field
        // is set before any listener can use it.
        mPanelTitleBar = view.requireViewById(R.id.panelTitleBar)
        mPanelSearch = view.requireViewById(R.id.panelSearch)
        mPanelSearchBar = view.requireViewById(R.id.panelSearchBar)
        mRealSearchBarContainer = view.requireViewById(R.id.searchBarContainer)
        mSearchBarDivideLine = view.requireViewById(R.id.searchBarDivideLine)
        mDirectoryListView = view.requireViewById(R.id.directoryListView)
        mTxtEmptyView = view.requireViewById(R.id.txtEmptyView)
        mForegroundView = view.requireViewById(R.id.listForeground)
        mLoadingView = view.requireViewById(R.id.progressBar)

        val btnCancel: Button = view.requireViewById(R.id.btnCancel)
        val btnCancelSearch: Button = view.requireViewById(R.id.btnCancelSearch)
        btnCancel.setOnClickListener(this)
        btnCancelSearch.setOnClickListener(this)

        mPanelSearchBar.setOnClickListener(this)
        mForegroundView.setOnClickListener(this)

        // Tablets get white backgrounds and primary text color on the title bars, search panel and
        // both cancel buttons.
        if (ZmDeviceUtils.isTabletNew(context)) {
            mPanelSearch.setOnDark(false)
            val bgColor: Int = resources.getColor(R.color.zm_white)
            mPanelSearch.setBackgroundColor(bgColor)
            mPanelTitleBar.setBackgroundColor(bgColor)
            view.requireViewById<View>(R.id.titleBar).setBackgroundColor(bgColor)
            val txtTitle: TextView = view.requireViewById(R.id.txtTitle)
            val txtPrimaryColor: Int = resources.getColor(R.color.zm_v2_txt_primary)
            txtTitle.setTextColor(txtPrimaryColor)
            val btnBackground: Int = R.drawable.zm_v2_bg_small_text_btn_light
            btnCancel.setBackgroundResource(btnBackground)
            btnCancel.setTextColor(txtPrimaryColor)
            btnCancelSearch.setBackgroundResource(btnBackground)
            btnCancelSearch.setTextColor(txtPrimaryColor)
        }

        // The view model's sessionId receives the extension id argument; the session id argument
        // is used only for event matching and target resolution.
        arguments?.getString(ARG_EXTENSION_ID)?.let { extensionId ->
            viewModel.sessionId = extensionId
        }

        // Both search bars share one hint with the extension name formatted into the string
        // resource.
        arguments?.getString(ARG_EXTENSION_NAME)?.let { groupName ->
            val searchInHint: String = resources.getString(R.string.zm_pbx_message_group_member_search_in_hint_510500, groupName)
            mPanelSearch.setHint(searchInHint)
            mPanelSearchBar.setHint(searchInHint)
        }

        mPanelSearch.clearFocus()
        mPanelSearch.setOnSearchBarListener(object : ZMSearchBar.OnSearchBarListener {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Each edit re-queries with the whole current text; results arrive through the live
            // data observed below.
            override fun afterTextChanged(s: Editable) {
                viewModel.fetchMembers(s.toString())
            }

            // Returning true consumes the editor action, so the search key only hides the keyboard
            // and starts no extra fetch.
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                KeyboardUtils.hideSoftKeyboard(activity, mPanelSearch.editText)
                return true
            }

            override fun onClearSearch() {
                exitSearchMode()
            }
        })

        mDirectoryListView.setOnItemClickListener(this)
        mDirectoryListView.setEmptyView(mTxtEmptyView)

        // Each emission replaces the list contents and hides the loading spinner via showMembers.
        viewModel.getMembersLiveData().observe(this) { body: List<PBXMessageContact> ->
            showMembers(body)
        }

        // The view model is added as a lifecycle observer of this fragment before the first fetch
        // with an empty keyword.
        lifecycle.addObserver(viewModel)
        viewModel.fetchMembers("")

        // The spinner stays visible until the first list arrives in showMembers.
        mLoadingView.visibility = View.VISIBLE
        // Added once per created view and removed in onDestroyView, so the registrations stay
        // paired.
        IDataServiceListenerUI.instance.addListener(dataServiceListener)
        IPBXMessageEventSinkUI.getInstance().addListener(eventSinkListener)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        IDataServiceListenerUI.instance.removeListener(dataServiceListener)
        IPBXMessageEventSinkUI.getInstance().removeListener(eventSinkListener)
    }

    /**
     * Each callback compares the event's session id with the ARG_SESSION_ID argument and closes
     * the screen only for that session.
     */
    private val eventSinkListener = object : IPBXMessageEventSinkUI.SimpleListener() {
        override fun onSessionTransferUpdated(session_id: String?, event_type: Int, old_transfer: PhoneProtos.SessionTransfer?, new_transfer: PhoneProtos.SessionTransfer?, is_nos: Boolean) {
            if (StringUtils.isSameString(session_id, arguments?.getString(ARG_SESSION_ID))) {
                dismiss()
            }
        }

        // Example: new_engaged for myJid with expirationTime 10000 and a clock at 9000 keeps the
        // screen; a clock at 10001, another jid, or a null engagement closes it.
        override fun onSessionEngagedChanged(session_id: String?, old_engaged: PhoneProtos.PBXSessionEngaged?, new_engaged: PhoneProtos.PBXSessionEngaged?) {
            if (StringUtils.isSameString(session_id, arguments?.getString(ARG_SESSION_ID))) {
                // Close unless the session is still engaged by this user and the engagement has not expired
                if (new_engaged == null || !StringUtils.isSameString(CmmSIPMessageManager.getInstance().myJid, new_engaged.extension.jid) || CmmTime.currentTimeMillis() > new_engaged.expirationTime) {
                    dismiss()
                }
            }
        }

        // This event has no session id, so it re-reads the session model; a missing session,
        // missing engagement or expired one closes the screen, and unlike onSessionEngagedChanged
        // the engaging jid is not checked.
        override fun onSessionEngagedRefresh() {
            arguments?.getString(ARG_SESSION_ID)?.let { sessionId ->
                val sessionItem: SessionModel2? = CmmSIPMessageManager.getInstance().getSessionModel(sessionId)
                val engaged: PhoneProtos.PBXSessionEngaged? = sessionItem?.engagedSession
                if (engaged == null || CmmTime.currentTimeMillis() > engaged.expirationTime) {
                    dismiss()
                }
            }
        }

        override fun onSessionEnded(sessionId: String?) {
            if (StringUtils.isSameString(sessionId, arguments?.getString(ARG_SESSION_ID))) {
                dismiss()
            }
        }
    }

    private val dataServiceListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        // Null or empty change lists return early, so none of the checks below run for them.
        override fun OnPBXFeatureOptionsChanged(changedBits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
            super.OnPBXFeatureOptionsChanged(changedBits)
            if (changedBits.isNullOrEmpty()) {
                return
            }

            // Checks run in order and the first match closes the screen; a change in bit 45 alone
            // is enough.
            if (FeatureFlags2.hasFeatureOption(changedBits, 45)) {
                dismiss()
            } else if (!FeatureToggle.isSmsEnabled()) {
                dismiss()
            } else if (FeatureFlags2.hasFeatureOption(changedBits, 10) && !FeatureFlags2.isPBXSmsEnabled() || FeatureFlags2.hasFeatureOption(changedBits, 230)) {
                dismiss()
            } else if (FeatureFlags2.hasFeatureOption(changedBits, 118) && !FeatureFlags2.isSmsSessionTransferEnabled()) {
                dismiss()
            }
        }

        // Only a successful request is checked, and only bit 45 and the global SMS toggle; bits
        // 10, 118 and 230 are ignored here.
        override fun OnRequestDoneForUpdatePBXFeatureOptions(is_ok: Boolean, changedBits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
            if (is_ok) {
                if (FeatureFlags2.hasFeatureOption(changedBits, 45)) {
                    dismiss()
                } else if (!FeatureToggle.isSmsEnabled()) {
                    dismiss()
                }
            }
        }

        // A failed query leaves the screen open; a successful one closes it if SIP is registered
        // or SMS is disabled.
        override fun onRequestDoneForQueryPBXUserInfo(is_ok: Boolean, webResponseProto: PhoneProtos.CmmPBXWebResponseProto?) {
            super.onRequestDoneForQueryPBXUserInfo(is_ok, webResponseProto)
            if (is_ok) {
                if (CmmSIPCallManager.getInstance().isSipRegistered) {
                    dismiss()
                } else if (!FeatureToggle.isSmsEnabled()) {
                    dismiss()
                }
            }
        }
    }

    /**
     * Both the search cancel button and a tap on the overlay leave search mode.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btnCancel) {
            dismiss()
        } else if (id == R.id.btnCancelSearch) {
            exitSearchMode()
        } else if (id == R.id.panelSearchBar) {
            enterSearchMode()
        } else if (id == R.id.listForeground) {
            exitSearchMode()
        }
    }

    /**
     * Every close in this class, including the listener callbacks, goes through
     * finishFragment(true) instead of the base dialog dismiss.
     */
    override fun dismiss() {
        finishFragment(true)
    }

    /**
     * The session-id let block is the whole handler: a non-contact item or a missing session id
     * argument does nothing.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = mDirectoryListView.getItem(position)
        if (item is PBXMessageContact && arguments?.getString(ARG_SESSION_ID)?.let {
                // An empty result means the transfer request could not be started
                if (StringUtils.isEmpty(viewModel.resolveTargetId(item, it)) && isAdded && activity is ZMActivity) {
                    // The return below leaves onItemClick, so after the failure dialog no result
                    // is set and the screen stays open.
                    DialogUtils.showSimpleMessageDialog(
                        activity as ZMActivity,
                        getString(R.string.zm_sip_sms_transfer_failed_title_510500),
                        getString(R.string.zm_sip_sms_transfer_failed_msg_510500, item.screenName),
                        R.string.zm_btn_ok,
                        DialogInterface.OnClickListener { _, _ -> }
                    )
                    return
                }

                activity?.let {
                    // The result copies every original argument, including the request code and
                    // any result target, plus the chosen jid rather than the resolved target id.
                    val result = Bundle(arguments)
                    result.putString(RESULT_JID_KEY, item.jid)

                    val intent = Intent()
                    intent.putExtras(result)
                    // The activity result covers the activity host; on tablets the same bundle
                    // also goes to the target recorded by showInFragment or showInDialog.
                    it.setResult(Activity.RESULT_OK, intent)
                    if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                        FragmentResultHelper.sendResult(this, result)
                    }
                }
                // Runs even without an activity, in which case no result is delivered before
                // closing.
                dismiss()
            } != null) {
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears any quick-search state in the list each time the screen comes back.
        mDirectoryListView.resetQuickSearch()
    }

    /**
     * Guards against a missing view or detached fragment before touching views and the activity;
     * swaps the title bar and placeholder for the real search container and overlay, then focuses
     * the field and opens the keyboard.
     */
    private fun enterSearchMode() {
        if (view == null || !isAdded) return
        mPanelTitleBar.visibility = View.GONE
        mRealSearchBarContainer.visibility = View.VISIBLE
        mPanelSearch.editText?.requestFocus()
        mPanelSearchBar.visibility = View.GONE
        mSearchBarDivideLine.visibility = View.GONE
        mForegroundView.visibility = View.VISIBLE
        KeyboardUtils.showSoftKeyboard(activity, mPanelSearch.editText)
    }

    /**
     * Checks only isAdded, not the view; it reverses enterSearchMode and empties the search text.
     */
    private fun exitSearchMode() {
        if (!isAdded) return
        mPanelTitleBar.visibility = View.VISIBLE
        mRealSearchBarContainer.visibility = View.GONE
        mPanelSearchBar.visibility = View.VISIBLE
        mSearchBarDivideLine.visibility = View.VISIBLE
        mForegroundView.visibility = View.GONE
        KeyboardUtils.hideSoftKeyboard(activity, mPanelSearch.editText)
        mPanelSearch.setText("")
    }

    /**
     * The keyword passed along is the one the view model last fetched with, matching the list
     * being shown.
     */
    private fun showMembers(members: List<PBXMessageContact>) {
        mLoadingView.visibility = View.GONE
        mDirectoryListView.updateData(members, viewModel.keyword)

        // The overlay is adjusted only while the title bar is hidden, that is in search mode: a
        // keyword matching no one shows it, any match hides it so the list can be tapped.
        if (mPanelTitleBar.visibility == View.GONE) {
            mForegroundView.visibility = if (members.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
