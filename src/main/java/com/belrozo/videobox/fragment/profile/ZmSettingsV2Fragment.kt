/*
 * Shows a settings screen built from a fixed map of row view ids to `MenuItem2` objects. That map
 * drives click wiring, row visibility and lookups by menu name. When the login app is
 * menu-restricted, clicks go first to a `SettingsMenuManager`. The manager may consume a click or
 * call back through `onMenuClick`. Row and group visibility is recomputed after the view is
 * created and whenever the PT app, data-service or module listeners fire. Those listeners are
 * added in `onViewCreated` and removed in `onDestroyView`. Logout events are queued as
 * `SinkLogoutTask`, which calls back into `loginWithCapToken`, `handleOnWebLogout` and
 * `updateMenuVisibility`.
 */
package com.belrozo.videobox.fragment.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.settings.MenuCallbacks
import com.belrozo.videobox.fragment.settings.MenuItem2
import com.belrozo.videobox.fragment.settings.SettingsMenuManager
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.ptapp.PTUI
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.annotation.ZmRoute
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.module.api.IMainService
import us.zoom.module.api.sign.IZmSignService
import us.zoom.prism.toast.ZMPrismToast
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.AccessibilitySettingsItem
import us.zoom.proguard.ActivationCodeSettingsItem
import us.zoom.proguard.QrCodeResultHandler
import us.zoom.proguard.AudioSettingsItem
import us.zoom.proguard.EmailOrLimitHelper
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.GeneralSettingsItem
import us.zoom.proguard.Job
import us.zoom.proguard.Logger2
import us.zoom.proguard.LogoutUiHelper
import us.zoom.proguard.MeetingsSettingsItem
import us.zoom.proguard.NfcSignInSettingsItem
import us.zoom.proguard.NotificationsSettingsItem
import us.zoom.proguard.PTAppEventListener
import us.zoom.proguard.PhoneSettingsItem
import us.zoom.proguard.ScanSettingsItem
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.SignInSettingsItem
import us.zoom.proguard.TeamChatSettingsItem
import us.zoom.proguard.VideoEffectsSettingsItem
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.AppResources
import us.zoom.zphone.server.IModuleBaseListenerUI
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI

@StabilityInferred(parameters = 0)
@ZmRoute(path = "/videobox/fragment/settingsV2")
class ZmSettingsV2Fragment : ZMDialogFragment() {
    companion object {
        private const val TAG = "ZmSettingsV2Fragment"

        @JvmStatic
        fun show(activity: ZMActivity) {
            val args = Bundle()
            SimpleActivity.show(
                activity,
                ZmSettingsV2Fragment::class.java.name,
                args, 0, 3, false,
                1
            )
        }
    }

    /**
     * Holds groups of rows. `updateMenuVisibility` hides a group when none of its children are
     * visible.
     */
    private var settingsLayout: ViewGroup? = null
    private var signOutButton: View? = null
    private var switchAccountButton: View? = null

    /**
     * Stays null until `setupMenuManager` runs at the end of `onViewCreated`. While it is null,
     * row clicks go straight to the item and sign-out goes straight to `openLogin`.
     */
    private var menuManager: SettingsMenuManager? = null

    // views map
    private val menuItems: Map<Int, MenuItem2> = mapOf(
        AppResources.ViewIds.generalLayout to GeneralSettingsItem(),
        AppResources.ViewIds.notificationsLayout to NotificationsSettingsItem(),
        AppResources.ViewIds.videoEffectsLayout to VideoEffectsSettingsItem(),
        AppResources.ViewIds.audioLayout to AudioSettingsItem(),
        AppResources.ViewIds.accessibilityLayout to AccessibilitySettingsItem(),
        AppResources.ViewIds.meetingsLayout to MeetingsSettingsItem(),
        AppResources.ViewIds.teamChatLayout to TeamChatSettingsItem(),
        AppResources.ViewIds.phoneLayout to PhoneSettingsItem(),
        AppResources.ViewIds.nfcSignIpLayout to NfcSignInSettingsItem(),
        AppResources.ViewIds.scanLayout to ScanSettingsItem(),
        AppResources.ViewIds.aboutLayout to Job(),
        AppResources.ViewIds.activationCodeLayout to ActivationCodeSettingsItem(),
        AppResources.ViewIds.signInLayout to SignInSettingsItem(),
    )

    /**
     * Bound to the switch-account button. It shows `LogoutUiHelper` with false only when the host
     * is a `ZMActivity`, and otherwise does nothing.
     */
    private fun navigateBack(view: View) {
        val activity = activity
        if (activity is ZMActivity) {
            LogoutUiHelper.show(activity, false)
        }
    }

    /**
     * When the menu is restricted, the manager gets the first chance at `LOGIN_OUT`. If it does
     * not consume the click, or the menu is not restricted, the login flow opens.
     */
    private fun handleSignOut(view: View) {
        val iZmSignService = ServiceLocator2.getInstance().getService(IZmSignService::class.java)
        val loginApp = iZmSignService?.loginApp
        if (loginApp != null && loginApp.isMenuRestricted()) {
            val menuName = ZmSettingEnums.MenuName.LOGIN_OUT
            if (menuManager?.handleMenuClick(menuName) == true) {
                return
            }
        }
        openLogin()
    }

    /**
     * On the restricted path, a view id missing from `menuItems` returns with no action. If the
     * manager consumes the click, the item's own `onClick` is skipped.
     */
    private fun handleItemClick(view: View) {
        val iZmSignService = ServiceLocator2.getInstance().getService(IZmSignService::class.java)
        val loginApp = iZmSignService?.loginApp
        if (loginApp != null && loginApp.isMenuRestricted()) {
            val manager = menuManager
            if (manager != null) {
                val menuName = menuItems[view.id]?.menuName() ?: return
                if (manager.handleMenuClick(menuName)) {
                    return
                }
            }
        }

        menuItems[view.id]?.onClick(this)
    }

    /**
     * Returns false if any one of the three checks blocks it. It returns true only when none do.
     */
    private fun isSwitchAccountAllowed(): Boolean {
        if (EmailOrLimitHelper.isLimited()) {
            return false
        }

        if (com.google.android.gms.internal.mlkit_common.a.z()) {
            return false
        }

        val videoBoxApplication = VideoBoxApplication.getNonNullSelfInstance()
        if (videoBoxApplication.isConfProcessRunning()) {
            return false
        }

        return true
    }

    /**
     * Does nothing when the main service is missing or reports a stream conflict before logout.
     * Otherwise it finishes the other activities before showing the welcome screen, and only then
     * finishes its own activity.
     */
    private fun returnToWelcome() {
        val mainService = ServiceLocator2.getInstance().getService(IMainService::class.java)
        if (mainService == null || mainService.isStreamConflictPreLogout) {
            return
        }
        finishOtherActivities()
        getActivity()?.let { activity ->
            mainService.showWelcomeActivity(activity, false, false)
            activity.finish()
        }
    }

    /**
     * Walks the in-process stack from the top index down, finishing every activity except the
     * front one. With a count of 3, it visits indices 2, 1 and 0.
     */
    private fun finishOtherActivities() {
        val frontActivity = ZMActivity.getFrontActivity()
        val count = ZMActivity.getInProcessActivityCountInStack()
        for (idx in count - 1 downTo 0) {
            val activity = ZMActivity.getInProcessActivityInStackAt(idx)
            if (activity != null && frontActivity != activity) {
                activity.finish()
            }
        }
    }

    /**
     * Passes true to `LogoutUiHelper` only when switching accounts is allowed. Otherwise it uses
     * the one-argument overload.
     */
    private fun openLogin() {
        val activity = activity
        if (activity is ZMActivity) {
            if (isSwitchAccountAllowed()) {
                LogoutUiHelper.show(activity, true)
            } else {
                LogoutUiHelper.show(activity)
            }
        }
    }

    /**
     * Dismisses the fragment when it is shown as a dialog. When it is hosted inside an activity,
     * it finishes that activity instead.
     */
    private fun closeSelf() {
        if (showsDialog) {
            dismiss()
        } else {
            getActivity()?.finish()
        }
    }

    /**
     * The callbacks report no menu as disabled and find no item. Update notifications are ignored.
     */
    private fun setupMenuManager() {
        val callbacks = object : MenuCallbacks {
            override fun onMenusUpdated(vararg itemNames: ZmSettingEnums.MenuName) {
            }

            // `LOGIN_OUT` has no entry in `menuItems`, so it is routed to `openLogin`. Any other
            // name goes to the first matching item, and an unmatched name is dropped.
            override fun onMenuClick(itemName: ZmSettingEnums.MenuName) {
                if (itemName == ZmSettingEnums.MenuName.LOGIN_OUT) {
                    openLogin()
                    return
                }
                val values = menuItems.values
                val fragment = this@ZmSettingsV2Fragment
                for (value in values) {
                    if (value.menuName() == itemName) {
                        value.onClick(fragment)
                        return
                    }
                }
            }

            override fun getTargetId(): String {
                return getFragmentResultTargetId()
            }

            override fun isMenuDisabled(itemName: ZmSettingEnums.MenuName): Boolean {
                return false
            }

            override fun findMenuItem(itemName: ZmSettingEnums.MenuName): MenuItem2? {
                return null
            }
        }

        menuManager = SettingsMenuManager(this, callbacks)
    }

    /**
     * Returns false when either service is missing. It also returns false when the token read from
     * preferences is empty, or when login fails and there is no context. Every other case returns
     * true, including a failed login that shows a toast and the welcome screen.
     */
    internal fun loginWithCapToken(): Boolean {
        val iZmSignService = ServiceLocator2.getInstance().getService(IZmSignService::class.java)
        val loginApp = iZmSignService?.loginApp
        val mainService = ServiceLocator2.getInstance().getService(IMainService::class.java)
        if (loginApp == null || mainService == null) {
            return false
        }
        val loginType = loginApp.ptLoginType
        // For login type 28 the token is left null. That skips the empty check below, so
        // `loginWithToken` is called with null and type 28.
        val commonAreaUserToken = if (loginType == 28) {
            null
        } else {
            PreferenceUtil.readStringValue("zm_common_area_token", "")
        }
        // The token itself is never written to the log.
        val loggedToken = if (commonAreaUserToken.isNullOrEmpty()) commonAreaUserToken else "***"
        Logger2.info(
            TAG,
            "loginWithCAPToken commonAreaUserToken = $loggedToken, loginType = $loginType"
        )
        if (commonAreaUserToken != null && commonAreaUserToken.isEmpty()) {
            return false
        }
        // A nonzero return from `loginWithToken` is treated as a failure.
        val loginResult = loginApp.loginWithToken(commonAreaUserToken, 28)
        if (loginResult != 0) {
            val context = context
            if (context == null) {
                return false
            } else {
                ZMPrismToast.show(
                    context,
                    AppResources.string.zm_alert_login_failed,
                    0
                )
                mainService.showWelcomeActivity(context, false, false)
            }
        }
        return true
    }

    /**
     * Dismisses the waiting dialog with state loss allowed, so the call still works after state
     * has been saved. It then returns to the welcome screen.
     */
    internal fun handleOnWebLogout(result: Long) {
        Logger2.e(
            TAG,
            "handleOnWebLogout, result=%d",
            result
        )
        val dialog = parentFragmentManager.findFragmentByTag("WaitingDialog")
        if (dialog is ZMDialogFragment) {
            dialog.dismissAllowingStateLoss()
        }
        returnToWelcome()
    }

    /**
     * Runs in two passes, and the order matters because the second pass reads the visibility set
     * by the first. The first pass sets each row: notifications are always visible, and the other
     * rows follow their item's `isVisible`. The second pass hides each direct child group of
     * `settingsLayout` that has no visible child. For example, a group with rows GONE and VISIBLE
     * stays VISIBLE, and a group with all rows GONE becomes GONE. Without a view, no row is found
     * and nothing in the first pass changes.
     */
    internal fun updateMenuVisibility() {
        for (id in menuItems.keys) {
            val menu = view?.findViewById<View>(id)
            menu?.run {
                if (id == AppResources.ViewIds.notificationsLayout) {
                    menu.visibility = View.VISIBLE
                } else {
                    // Inside `run`, `this.id` is the row's own id, which is the same as `id`.
                    menu.visibility = if (menuItems[this.id]?.isVisible(this@ZmSettingsV2Fragment) ?: false) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }
        // Only children that are ViewGroups are considered. Other direct children keep their
        // visibility.
        for (i in 0 until (settingsLayout?.childCount ?: 0)) {
            val viewGroup = settingsLayout?.getChildAt(i) as? ViewGroup
            if (viewGroup != null) {
                var visible = false
                for (j in 0 until viewGroup.childCount) {
                    if (viewGroup.getChildAt(j).visibility == View.VISIBLE) {
                        visible = true
                        break
                    }
                }
                viewGroup.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }

    override fun getFragmentResultTargetId(): String {
        return super.getFragmentResultTargetId()
    }

    /**
     * Request 1000 goes to the menu manager whenever data is present, whatever the result code.
     * Request 1010 reaches the QR handler only with `RESULT_OK` and data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000 && data != null) {
            menuManager?.handleActivityResult(data)
            return
        }

        if (requestCode == 1010 && resultCode == Activity.RESULT_OK && data != null) {
            QrCodeResultHandler.getInstance().handle(this, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            AppResources.layout.zm_settings_v2,
            container, false
        )
    }

    /**
     * Removes the three listeners added in `onViewCreated`, so each view lifetime registers them
     * only once.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        PTUI.getInstance().removePTUIListener(ptAppEventListener)
        IDataServiceListenerUI.instance.removeListener(dataServiceListener)
        IModuleBaseListenerUI.instance.removeListener(moduleBaseListener)
    }

    /**
     * 状态监听
     */
    // dataServiceListener
    private val dataServiceListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        // Refreshes visibility after every PBX user-info query, whether or not it succeeded.
        override fun onRequestDoneForQueryPBXUserInfo(
            result: Boolean,
            cmmPBXWebResponseProto: PhoneProtos.CmmPBXWebResponseProto?
        ) {
            super.onRequestDoneForQueryPBXUserInfo(result, cmmPBXWebResponseProto)
            updateMenuVisibility()
        }

        override fun OnPBXFeatureOptionsChanged(list: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
            // Refreshes only when the changed options include 204 or 45. Other feature changes
            // leave the rows as they are.
            if (FeatureFlags2.hasFeatureOption(list, 204) || FeatureFlags2.hasFeatureOption(list, 45)) {
                updateMenuVisibility()
            }
        }
    }

    // moduleBaseListener
    private val moduleBaseListener: IModuleBaseListenerUI.ModuleBaseListenerAdapter =
        object : IModuleBaseListenerUI.ModuleBaseListenerAdapter() {
            // Rows are refreshed both when the SIP call service starts and when it stops.
            override fun onSIPCallServiceStarted() {
                updateMenuVisibility()
            }

            override fun onSIPCallServiceStopped(willRestartLater: Boolean) {
                updateMenuVisibility()
            }
        }

    private val ptAppEventListener: PTAppEventListener = object : PTAppEventListener() {
        // Event 1 queues a `SinkLogoutTask` carrying the result. Event 0 refreshes the menu unless
        // it is restricted, in which case it runs the web-logout handling. All other event types
        // are only logged.
        override fun onPTAppEvent(eventType: Int, result: Long) {
            Logger2.info(
                TAG,
                "onPTAppEvent event = $eventType, result = $result"
            )
            when (eventType) {
                1 ->
                    getNonNullEventTaskManagerOrThrowException().push(
                        "sinkLogout", SinkLogoutTask(result, this@ZmSettingsV2Fragment)
                    )

                0 -> {
                    val iZmSignService = ServiceLocator2.getInstance().getService(IZmSignService::class.java)
                    val loginApp = iZmSignService?.loginApp
                    if (loginApp == null || !loginApp.isMenuRestricted()) {
                        updateMenuVisibility()
                        return
                    }
                    handleOnWebLogout(result)
                }
            }
        }
    }

    /**
     * Row click listeners and the first visibility pass happen before any listener is registered.
     * The menu manager is created last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val panelTitleBar = view.findViewById<ZMPrismDefaultTopBar>(
            AppResources.ViewIds.panelTitleBar
        )
        panelTitleBar?.setActionListener(object : ZMPrismDefaultTopBar.TopBarActionListener {
            override fun onBack() {
                super.onBack()
                closeSelf()
            }
            override fun onCancel() {
                super.onCancel()
                closeSelf()
            }
        })

        settingsLayout = view.findViewById(AppResources.ViewIds.settingsLatout)

        for (id in menuItems.keys) {
            val itemView = view.findViewById<View>(id)
            itemView?.setOnClickListener { handleItemClick(it) }
        }

        updateMenuVisibility() // 加载完后刷新一次

        // Stays true when the sign service is missing, which hides both the sign-out and
        // switch-account buttons.
        var isDisableLogout = true
        val iZmSignService = ServiceLocator2.getInstance().getService(IZmSignService::class.java)
        if (iZmSignService != null && !iZmSignService.hideLogoutButton()) {
            isDisableLogout = false
        }

        switchAccountButton = view.findViewById(AppResources.ViewIds.btnSwitchAccount)
        // The switch-account button needs both conditions: switching is allowed and logout is not
        // hidden.
        switchAccountButton?.visibility =
            if (isSwitchAccountAllowed() && !isDisableLogout) View.VISIBLE else View.GONE
        switchAccountButton?.setOnClickListener { navigateBack(it) }

        signOutButton = view.findViewById(AppResources.ViewIds.btnSignout)
        signOutButton?.visibility = if (isDisableLogout) View.GONE else View.VISIBLE
        signOutButton?.setOnClickListener { handleSignOut(it) }

        //copy right
        val txtCopyright = view.findViewById<TextView>(AppResources.ViewIds.txtCopyright)
        if (txtCopyright != null) {
            txtCopyright.text = txtCopyright.context.getString(AppResources.string.zm_lbl_copyright,
                String.format("2012-%d", 2026))
        }

        // 监听点击后result
        PTUI.getInstance().addPTUIListener(ptAppEventListener)
        IDataServiceListenerUI.instance.addListener(dataServiceListener)
        IModuleBaseListenerUI.instance.addListener(moduleBaseListener)
        setupMenuManager()
    }
}
