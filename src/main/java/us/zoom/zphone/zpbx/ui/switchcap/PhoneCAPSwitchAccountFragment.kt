/*
 * Lets the user pick a common-area account from a department's paged list and switch the signed-in
 * profile to it. Pages of 50 accounts are requested through SipApi and arrive in
 * onAccountsQueried. Save sends the switch through loginApp. The outcome comes back through
 * SwitchCAUserDoneListener, then as a logout event handled by SinkLogoutTask and a login event
 * handled by SinkLoginTask. Those helpers share this fragment's fields: loginToken carries the
 * token from the switch to the re-login, switchCAPUserId is saved on success, and requestCount
 * allows one retry across the whole chain. Listeners are added in onCreate and removed in
 * onDestroy, and a loading dialog covers each pending step.
 */
package us.zoom.zphone.zpbx.ui.switchcap

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.module.api.IMainService
import us.zoom.module.api.sign.IZmSignService
import us.zoom.prism.dialog.DialogListeners
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.dialog.ZMPrismDialog
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.AccountListConverter
import us.zoom.proguard.DeviceIdProvider
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.PTAppEventListener
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.SwitchAccountItem
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentPbxLayoutCapSwitchAccountBinding
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.IPBXCommonAreaAPIListenerUI

class PhoneCAPSwitchAccountFragment : ZMFragment() {

    companion object {
        private const val TAG = "PhoneCAPSwitchAccountFragment"
        private const val KEY_NAME = "NAME"

        /**
         * Starts a SimpleActivity hosting this fragment and passes the department name under
         * KEY_NAME; onViewCreated reads it back for the title and for every page query.
         */
        @JvmStatic
        fun showActivity(
            activity: ZMActivity,
            name: String?,
        ) {
            val args = Bundle()
            args.putString(KEY_NAME, name)
            SimpleActivity.show(
                activity,
                PhoneCAPSwitchAccountFragment::class.java.name, args, 0, 3, false, 1,
            )
        }
    }

    /**
     * Resolved once, when the fragment is constructed. It may be null, so every use is a null-safe
     * call that then does nothing.
     */
    val mainService: IMainService? = ServiceLocator2.getInstance().getService(IMainService::class.java)
    private val loginApp = ServiceLocator2.getInstance().getService(IZmSignService::class.java)?.loginApp

    /**
     * Set in onCreateView. The helper tasks reach the root view through it, and their posted work
     * is dropped while it is null.
     */
    internal var binding: ZmFragmentPbxLayoutCapSwitchAccountBinding? = null

    private var loadingView: WaitingDialog? = null
    /**
     * Number of retries already taken. Only RetryFailListener raises it, and every step of the
     * switch shares it. After one retry, any further failure shows the final dialog with no Try
     * again button, and sendSwitchRequest refuses to resend.
     */
    internal var requestCount: Int = 0
    internal var switchCAPUserId: String? = null
    internal var loginToken: String? = null
    /**
     * Becomes true once the activation-code login has started; SinkLoginTask then treats a failed
     * login as an MDM failure.
     */
    internal var isLoginWithMDM: Boolean = false
    /**
     * Offset of the next page to request; it only grows, by the size of each successful page.
     */
    private var fromIndex = 0

    private val switchAccountListener = object : PhoneCAPSwitchAccountView.OnAccountSwitchListener {
        override fun onAccountSelected(bean: SwitchAccountItem) {
            updateBtnSave()
        }

        override fun onError(errorCode: Int) {}

        // Asks for the next page of 50 starting at fromIndex, under the same department name;
        // onAccountsQueried appends the answer.
        override fun onLoadMore() {
            val name = arguments?.getString(KEY_NAME)
            Logger2.i(TAG, "loadMoreAccountsByDepartmentID name = $name, fromIndex = $fromIndex")
            SipApi.handleCommonAreaWithScenario(fromIndex, 50, name)
        }
    }

    /**
     * Called whenever the selection changes and once after the list is set up, so Save starts
     * disabled until a row is chosen.
     */
    internal fun updateBtnSave() {
        val selectedAccount = binding?.switchAccountView?.getSelectedAccount()
        binding?.btnSave?.isEnabled = selectedAccount != null
    }

    /**
     * Offers a forced login with the activation code after a later login failure. It returns false
     * and shows nothing when the user is already signed on via the web, when no activation code is
     * set, or when the fragment has no context; the caller then shows the normal failure dialog.
     * Otherwise it shows the prompt and returns true at once, before the user answers.
     */
    internal fun checkNeedLoginToMdm(errorCode: String): Boolean {
        if (loginApp?.isWebSignedOn == true) return false
        val code = ServiceLocator2.getInstance()
            .getService(IZmSignService::class.java)?.activationCodeToForceLogin
        if (code.isNullOrEmpty()) return false
        val context = context ?: return false
        ZMPrismAlertDialogBuilder(context).setTitle(getString(R.string.zm_pbx_switch_cap_error_title_981664))
            .setMessage(
                getString(R.string.zm_pbx_switch_cap_switch_fail_mdm_tips_981664, errorCode),
            )
            .setPositiveButton(getString(R.string.zm_btn_ok), object :
                DialogListeners.OnDialogClickListener {
                override fun onClick(dialog: ZMPrismDialog, which: Int) {
                    showLoadingView()
                    // Records whether the login actually started, so a later failed login event
                    // goes to the MDM branch of SinkLoginTask. If it could not start, the loading
                    // view closes and the IM activity opens right away.
                    isLoginWithMDM = loginApp?.loginWithActivationCode(
                        code,
                        DeviceIdProvider(context).deviceId,
                    ) == true
                    if (!isLoginWithMDM) {
                        dismissLoadingView()
                        mainService?.onSwitchCAUserShowImActivity()
                    }
                }
            }).show()
        return true
    }

    private val mIPBXCommonAreaAPIListenerUI = object : IPBXCommonAreaAPIListenerUI.IPBXCommonAreaAPIListenerAdapter() {
        override fun onAccountsQueried(
            requestId: String?,
            resultCode: Int,
            departmentId: String?,
            accountList: PhoneProtos.CmmCAPUserInfoListProto?,
            totalSize: Int,
        ) {
            Logger2.i(
                TAG,
                "onRequestDoneForQueryAccountsByDepartmentID requestId = $requestId" +
                    " , resultCode = $resultCode, departmentId = $departmentId, totalSize = $totalSize",
            )
            // The loading view is closed before the view check, so it does not stay up when the
            // binding is gone.
            this@PhoneCAPSwitchAccountFragment.dismissLoadingView()

            val view = binding?.switchAccountView ?: return
            // On success, load more is hidden while the page is added, then shown only if rows
            // remain. Example: a first page of 50 with totalSize 120 leaves fromIndex at 50 and
            // load more shown; after a third page of 20, fromIndex is 120 and load more stays
            // hidden.
            if (resultCode == 0) {
                view.setShowLoadMore(false)
                if (accountList != null) {
                    fromIndex += accountList.capUserInfosCount
                    view.addAccounts(AccountListConverter.convert(accountList))
                }

                Logger2.i(TAG, "checkShowLoadMore fromIndex = $fromIndex , totalSize = $totalSize")
                view.setShowLoadMore(fromIndex < totalSize)
            } else {
                // On failure, the list shows the error and a dialog reports the code. fromIndex is
                // left unchanged, so a later load more asks for the same offset again.
                view.showError(resultCode)
                val context = view.context ?: return
                ZMPrismAlertDialogBuilder(context).setTitle(getString(R.string.zm_pbx_switch_cap_error_title_981664))
                    .setMessage(
                        getString(
                            R.string.zm_pbx_switch_cap_load_more_error_msg_981664,
                            resultCode.toString(),
                        ),
                    )
                    .setPositiveButton(getString(R.string.zm_btn_ok), null).show()
            }
        }
    }

    /**
     * Receives the result of loginApp.switchAccount; it is registered on the main service in
     * onCreate.
     */
    private val mSwitchCAPListener = SwitchCAUserDoneListener(this)

    private val mPTUIListener = object : PTAppEventListener() {
        // Event type 0 is a login result and 1 is a logout result; both are handed to event tasks,
        // and any other type is ignored.
        override fun onPTAppEvent(eventType: Int, result: Long) {
            Logger2.i(TAG, "onPTAppEvent event = $eventType, result = $result")
            when (eventType) {
                0 -> sinkLogin(result)
                1 -> sinkLogout(result)
                else -> {}
            }
        }
    }

    private val pbxDataServiceListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        override fun OnPBXFeatureOptionsChanged(changedFeatureOptions: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
            super.OnPBXFeatureOptionsChanged(changedFeatureOptions)

            // The screen closes only if option 225 is among the changed options and switching
            // profiles is no longer allowed.
            val isSwitchEnabled = FeatureFlags2.hasFeatureOption(
                changedFeatureOptions,
                225,
            )

            if (isSwitchEnabled && !FeatureFlags2.isSwitchCapEnabled()) {
                // Finishes the host activity, the same as the top bar's cancel.
                onCancelClick()
            }
        }
    }

    /**
     * Keeps presence current for rows on screen. It subscribes visible jids when a will-expire
     * notice arrives with timer 3 or when the connection returns 0, and it refreshes the list when
     * a visible buddy's presence changes.
     */
    private val zoomMessengerUIListener = object : SimpleZoomMessengerUIListener() {
        override fun Indicate_TPV2_WillExpirePresence(jids: MutableList<String>?, timer: Int, messengerInst: MessengerInstance) {
            if (timer == 3 && jids != null) {
                subscribeVisibleJIDs(jids, messengerInst)
            }
        }

        override fun Indicate_BuddyPresenceChanged(jid: String?) {
            if (jid?.isNotEmpty() == true) {
                onIndicateBuddyInfoUpdatedWithJids(listOf(jid))
            }
        }

        override fun Indicate_OnlineBuddies(jids: MutableList<String>?) {
            if (jids != null) {
                onIndicateBuddyInfoUpdatedWithJids(jids)
            }
        }

        override fun onConnectReturn(ret: Int, messengerInst: MessengerInstance) {
            if (ret != 0) return
            subscribeVisibleJIDs(null, messengerInst)
        }
    }

    /**
     * Shows the failure dialog for any step of the switch, and it always closes the loading view,
     * even without a context. With requestCount at 0 it offers Try again, which runs retryFunction
     * through RetryFailListener, plus Cancel; once a retry has been used, it offers only OK.
     * Cancel and OK open the IM activity only when loginApp reports the user is not signed on via
     * the web; otherwise they just close the dialog.
     */
    internal fun showSwitchFailDialog(errorCode: String?, retryFunction: (() -> Unit)?) {
        context?.let { context ->
            val isFirstError = requestCount < 1
            val builder = ZMPrismAlertDialogBuilder(context).setTitle(
                getString(R.string.zm_pbx_switch_cap_error_title_981664),
            ).setMessage(
                getString(
                    if (isFirstError) {
                        R.string.zm_pbx_switch_cap_switch_fail_retry_msg_981664
                    } else {
                        R.string.zm_pbx_switch_cap_switch_fail_msg_981664
                    },
                    errorCode,
                ),
            )
            val exitSwitch = object : DialogListeners.OnDialogClickListener {
                override fun onClick(dialog: ZMPrismDialog, which: Int) {
                    if (loginApp?.isWebSignedOn == false) {
                        mainService?.onSwitchCAUserShowImActivity()
                    }
                    dialog.dismiss()
                }
            }
            if (isFirstError) {
                builder
                    .setPositiveButton(
                        getString(R.string.zm_pbx_switch_cap_switch_fail_try_again_981664),
                        RetryFailListener(retryFunction, this),
                    )
                    .setNegativeButton(getString(R.string.zm_btn_cancel), exitSwitch)
            } else {
                builder.setPositiveButton(getString(R.string.zm_btn_ok), exitSwitch)
            }
            builder.show()
        }
        dismissLoadingView()
    }

    /**
     * Registers five listeners for the fragment's whole life. onDestroy removes these same
     * instances, so the listener fields must keep their identity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IPBXCommonAreaAPIListenerUI.instance.addListener(mIPBXCommonAreaAPIListenerUI)
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(zoomMessengerUIListener)
        mainService?.let {
            it.addPTUIListener(mPTUIListener)
            it.addOnSwitchCAUserDoneListener(mSwitchCAPListener)
        }
        IDataServiceListenerUI.instance.addListener(pbxDataServiceListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ZmFragmentPbxLayoutCapSwitchAccountBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        IPBXCommonAreaAPIListenerUI.instance.removeListener(mIPBXCommonAreaAPIListenerUI)
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(zoomMessengerUIListener)
        mainService?.let {
            it.removePTUIListener(mPTUIListener)
            it.removeOnSwitchCAUserDoneListener(mSwitchCAPListener)
        }
        IDataServiceListenerUI.instance.removeListener(pbxDataServiceListener)
    }

    /**
     * Wires the top bar and Save, sets the title, then shows the loading view and requests the
     * first page; the switching flow starts here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding ?: return
        binding.topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onCancel() {
                onCancelClick()
            }
        })
        val name = arguments?.getString(KEY_NAME)

        // A non-empty name is shown as is, and a null name also takes the else branch. An empty
        // name shows the unnamed-department text, with the part from its first '(' to the end
        // drawn in the neutral colour at 20 dp.
        if (name != null && name.isEmpty()) {
            val displayName = getString(R.string.zm_pbx_switch_cap_other_unnamed_department_981664)
            val builder = SpannableStringBuilder(displayName)
            val index = displayName.indexOf('(')
            if (index > -1 && index < displayName.length) {
                context?.let {
                    builder.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                it,
                                R.color.text_text_neutral,
                            ),
                        ),
                        index,
                        displayName.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
                builder.setSpan(
                    AbsoluteSizeSpan(DisplayUtils.dip2px(20f)),
                    index,
                    displayName.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            binding.topBar.setTitle(builder)
        } else {
            binding.topBar.setTitle(name)
        }

        // An account marked in use needs confirmation first. The Cancel text sits on the positive
        // button and keep switching on the negative one, which sends the request through
        // SwitchConfirmListener.
        binding.btnSave.setOnClickListener {
            val selectedAccount = binding.switchAccountView.getSelectedAccount()
            if (selectedAccount != null) {
                if (selectedAccount.isInUse) {
                    val context = context ?: return@setOnClickListener
                    ZMPrismAlertDialogBuilder(context).setTitle(
                        getString(
                            R.string.zm_pbx_switch_cap_in_use_confirm_title_981664,
                            selectedAccount.displayName,
                        ),
                    ).setMessage(getString(R.string.zm_pbx_switch_cap_in_use_confirm_msg_981664))
                        .setPositiveButton(getString(R.string.zm_btn_cancel), null).setNegativeButton(
                            getString(R.string.zm_pbx_switch_cap_in_use_confirm_keep_switching_981664),
                            SwitchConfirmListener(this),
                        ).show()
                } else {
                    sendSwitchRequest()
                }
            }
        }
        binding.switchAccountView.setup(switchAccountListener)
        updateBtnSave()
        // First page request, from fromIndex 0; onAccountsQueried closes this loading view
        // whatever the result.
        showLoadingView()
        Logger2.i(TAG, "requestAccountsByDepartmentID name = $name, fromIndex = $fromIndex")
        SipApi.handleCommonAreaWithScenario(fromIndex, 50, name)
    }

    /**
     * Finishes the host activity; the top bar's cancel uses it, and so does the feature-option
     * listener when switching is turned off.
     */
    private fun onCancelClick() {
        this.activity?.finish()
    }

    /**
     * Updates for accounts that are off screen are ignored. If the binding is gone, late callbacks
     * are dropped.
     */
    private fun onIndicateBuddyInfoUpdatedWithJids(jids: List<String>) {
        val binding = binding ?: return
        val view = binding.switchAccountView ?: return
        val visibleItems = view.getVisibleItems()
        // The adapter is refreshed only when a visible row's jid is in the list.
        if (visibleItems.any { jids.contains(it.jid) }) {
            val adapter = view.getAccountAdapter()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Starts the switch for the selected account and remembers its userId, which SinkLoginTask
     * saves on success. Once a retry has been used (requestCount 1 or more), it sends nothing and
     * shows the final failure dialog with code -1.
     */
    internal fun sendSwitchRequest() {
        if (requestCount < 1) {
            showLoadingView()
            binding?.switchAccountView?.getSelectedAccount()?.let {
                switchCAPUserId = it.userId
                Logger2.i(TAG, "switchCAAccount userId = $switchCAPUserId")
                loginApp?.switchAccount(switchCAPUserId)
            }
        } else {
            showSwitchFailDialog("-1", null)
        }
    }

    /**
     * Each call creates and shows a new waiting dialog in the host activity; requireActivity
     * throws if the fragment is not attached.
     */
    internal fun showLoadingView() {
        loadingView = WaitingDialog.newInstance(R.string.zm_msg_waiting)
        loadingView?.show(requireActivity().supportFragmentManager, PhoneCAPSwitchAccountFragment::class.java.name)
    }

    /**
     * Closes the dialog kept in loadingView, and also any ZMDialogFragment tagged WaitingDialog in
     * the front activity. State loss is allowed, so this still works after that activity has saved
     * its state.
     */
    internal fun dismissLoadingView() {
        loadingView?.dismiss()
        loadingView = null
        val fragment = ZMActivity.getFrontActivity()?.supportFragmentManager?.findFragmentByTag("WaitingDialog")
        if (fragment is ZMDialogFragment) {
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * Login and logout results are queued as named event tasks, and the tasks then post their
     * handling to the root view.
     */
    private fun sinkLogin(result: Long) {
        getNonNullEventTaskManagerOrThrowException().addTask("sinkLogin", SinkLoginTask(this, result))
    }

    private fun sinkLogout(result: Long) {
        getNonNullEventTaskManagerOrThrowException().addTask("sinkLogout", SinkLogoutTask(this, result))
    }

    /**
     * A null jids list subscribes every visible row; otherwise only visible rows whose jid is in
     * the list are subscribed.
     */
    private fun subscribeVisibleJIDs(jids: List<String>?, messengerInst: MessengerInstance) {
        val view = binding?.switchAccountView ?: return
        view.getVisibleItems()?.forEach { item ->
            val jid = item.jid
            if (jids == null || jid != null && jids.contains(jid)) {
                messengerInst.presenceHelper.subscribe(jid)
            }
        }
    }
}
