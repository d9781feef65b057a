/*
 * Builds the user's own profile screen as a fragment that can act as a dialog, opened inside
 * SimpleActivity either plainly or with a flag that starts the QR scanner at once. onViewCreated
 * looks up the views, wires the click handlers and registers four listeners, and onDestroyView
 * removes all four. onResume and the listener callbacks re-run the update methods, which read the
 * messenger, sign service and phone state into those views. Taps open popup menus or other
 * screens. The QR scanner and the contact card sheet share request code 1010, so their results
 * come back through onActivityResult. A work-location choice goes to the messenger and shows a
 * waiting dialog, which the matching set callback dismisses.
 */
package com.belrozo.videobox.fragment.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.belrozo.videobox.AppHelper
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.billing.PriceFormatter
import com.belrozo.videobox.billing.SubscriptionActivity
import com.belrozo.videobox.fragment.CustomStatusFragment
import com.belrozo.videobox.fragment.ZMErrorMessageDialog
import com.belrozo.videobox.ptapp.PTUI
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.sip.jni.IPTPhoneServiceOb
import com.belrozo.videobox.view.AvatarView

import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.BridgeRouter
import us.zoom.module.api.sign.IZmSignService
import us.zoom.prism.badge.TextBadgeDrawable
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.AppContext3
import us.zoom.proguard.AssetDownloadHelper
import us.zoom.proguard.AvatarViewHelper
import us.zoom.proguard.DensityUtil
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.DlpStatusHelper
import us.zoom.proguard.EmailOrLimitHelper
import us.zoom.proguard.FeatureFlags2
import us.zoom.proguard.Logger2
import us.zoom.proguard.LoginTypeHelper
import us.zoom.proguard.MenuItemIcon
import us.zoom.proguard.MyProfileNavigationService
import us.zoom.proguard.MyAccountInfo
import us.zoom.proguard.MyProfileRequest
import us.zoom.proguard.NetworkUtil
import us.zoom.proguard.NotificationBlockHelper
import us.zoom.proguard.PTUIListener
import us.zoom.proguard.PrismMenuItem
import us.zoom.proguard.ProfileAccountHelper
import us.zoom.proguard.QrCodeResultHandler
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.ServiceRegistry
import us.zoom.proguard.SignServiceHelper
import us.zoom.proguard.StringUtils
import us.zoom.proguard.SwitchAccountItem
import us.zoom.proguard.ToastUtils
import us.zoom.proguard.ZdmProfileSwitchHelper
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.contacts.MyQrCodeBottomSheetFragment
import us.zoom.zimmsg.contacts.ScanQRCodeContainerFragment
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zimmsg.view.IMPresenceStateView
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.navigation2.Host
import us.zoom.zmsg.navigation2.NullKey
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.ui.switchcap.PhoneCAPSwitchDepartmentFragment

@ZmRoute(path = "/videobox/fragment/mainProfile")
open class MainProfileFragment : ZMDialogFragment() {

    companion object {
        /**
         * Tag for log lines, and also the key under which the asset download listener is
         * registered and later unregistered, so both calls must use this same value.
         */
        private const val TAG = "MainProfileFragment"

        /**
         * Fragment tag of the waiting dialog that setWorkLocation shows, so
         * Indicate_WorkLocationSet can find and dismiss that same dialog.
         */
        private const val WORK_LOCATION_WAITING_TAG = "Setting_Work_Location_Waiting"

        /**
         * Ids of the QR popup items. handleQrMenuItem switches on them, so they must stay
         * distinct.
         */
        private const val MENU_ID_SCAN_QR_CODE = 1

        private const val MENU_ID_SHARE_CONTACT_CARD = 2

        /**
         * Argument key read in onViewCreated. A true value makes the fragment open the scanner as
         * soon as its view exists.
         */
        private const val SCAN_QR_CODE_KEY = "scan_qr_code"

        /**
         * Opens the profile in SimpleActivity with an empty argument bundle, so the scan flag
         * reads as false.
         */
        @JvmStatic
        fun showProfile(activity: ZMActivity) {
            val bundle = Bundle()
            SimpleActivity.show(
                activity,
                MainProfileFragment::class.java.name,
                bundle,
                0,
                3, false,
                1
            )
        }

        /**
         * Same launch as showProfile, but the bundle carries the scan flag, so onViewCreated
         * starts the QR scanner with request code 1010 right after the view is built.
         */
        @JvmStatic
        fun showProfileWithQrScan(activity: ZMActivity) {
            val bundle = Bundle()
            bundle.putBoolean(SCAN_QR_CODE_KEY, true)
            SimpleActivity.show(
                activity,
                MainProfileFragment::class.java.name,
                bundle,
                0,
                3, false,
                1
            )
        }

        /**
         * Lives in the companion, so the fragment is passed in explicitly. Item clicks are routed
         * back to handleQrMenuItem, which switches on the item id.
         */
        private fun configureQrMenu(
            items: ArrayList<ArrayList<PrismMenuItem>>,
            fragment: MainProfileFragment,
            actionMenu: ActionMenu
        ) {
            actionMenu.setMenuItems(items)
            actionMenu.setGravity(8388613) // Right alignment
            actionMenu.setHorizontalOffset(AppContext3.toPx(4))
            actionMenu.setVerticalOffset(AppContext3.toPx(4))
            actionMenu.setOnMenuItemClickListener { menuItem ->
                fragment.handleQrMenuItem(menuItem)
            }
        }

        /**
         * Unlike the QR menu, this one has a fixed 200 dp width, shows check marks and dismisses
         * on click. The clicked item's id goes straight to setWorkLocation as the location code,
         * which is 0, 1 or 2 as set in showWorkLocationMenu.
         */
        private fun configureWorkLocationMenu(
            items: ArrayList<ArrayList<PrismMenuItem>>,
            fragment: MainProfileFragment,
            actionMenu: ActionMenu
        ) {
            actionMenu.setMenuItems(items)
            actionMenu.setGravity(8388613) // Right alignment
            actionMenu.setHorizontalOffset(AppContext3.toPx(4))
            actionMenu.setVerticalOffset(AppContext3.toPx(4))
            actionMenu.setMenuWidth(DisplayUtils.dip2px(200f))
            actionMenu.setShowCheckMark(true)
            actionMenu.setDismissOnItemClick(true)
            actionMenu.setOnMenuItemClickListener { menuItem ->
                fragment.setWorkLocation(menuItem.getId())
            }
        }
    }

    /**
     * Header QR icon. It is hidden when notifications are blocked and serves as the anchor of the
     * share menu.
     */
    private var qrImageView: View? = null

    private var avatarView: AvatarView? = null

    private var userTypeMarkImage: ImageView? = null

    private var userNameText: TextView? = null

    private var userEmailText: TextView? = null

    /**
     * Shown only while dlpManager reports DLP as enabled, and re-checked on every profile refresh.
     */
    private var dlpMarkImage: ImageView? = null

    /**
     * Shown only when a messenger exists and the login is known not to be phone-only.
     */
    private var contactPanelLayout: View? = null

    private var presenceStateView: IMPresenceStateView? = null

    private var presenceText: TextView? = null

    private var presenceLayout: View? = null

    private var presenceParentLayout: View? = null

    private var statusText: TextView? = null

    private var statusParentLayout: View? = null

    private var workLocationText: TextView? = null

    private var workLocationParentLayout: View? = null

    /**
     * Id the messenger returned for the latest work-location change. Indicate_WorkLocationSet
     * dismisses the waiting dialog only when its reqId equals this value, so a result for another
     * request leaves the dialog up.
     */
    private var workLocationRequestId: String? = null

    /**
     * Switch button for the phone profile or department. updateSwitchCapButton hides it first, and
     * the department callback may show it again.
     */
    private var switchCapButton: ZMPrismButton? = null

    /**
     * Only its isDlpEnabled result is read, to show or hide the DLP mark.
     */
    private val dlpManager = DlpStatusHelper()

    /**
     * Created on first use, and it binds presenceLayout as the field holds it at that moment. The
     * first access must therefore come after onViewCreated has looked the layout up. A presence
     * change made through the menu re-runs updatePresenceViews.
     */
    private val presenceHelper: Lazy<PresenceMenuController> = lazy {
        val controller = PresenceMenuController(this)
        controller.setPresenceLayout(presenceLayout)
        controller.setOnPresenceChangedListener(object : PresenceMenuController.PresenceChangedListener {
            override fun onPresenceChanged() {
                updatePresenceViews()
            }
        })
        controller
    }

    /**
     * Also lazy: it anchors to userEmailText as held on first access. The account menu and the
     * forwarding of PT event 70 both rely on that field being set before the first access.
     */
    private val profileHelper: Lazy<ProfileAccountHelper> = lazy {
        val helper = ProfileAccountHelper(this)
        helper.bindAnchorView(userEmailText)
        helper
    }

    /**
     * Registered in onViewCreated and removed in onDestroyView. Only onPTAppEvent acts; the other
     * two callbacks are empty.
     */
    private val ptUiListener = object : PTUIListener {
        override fun onDataNetworkStatusChanged(connected: Boolean) {}

        override fun onPTAppCustomEvent(event: Int, result: Long) {}

        override fun onPTAppEvent(type: Int, result: Long) {
            // Event type 1 closes the hosting activity, 9 and 12 re-read the profile into the
            // views, and 70 passes its result code to the account helper. All other types are
            // ignored.
            when (type) {
                1 -> {
                    activity?.finish()
                }
                9, 12 -> {
                    refreshProfileInfo()
                }
                70 -> getProfileHelperInstance().onPTAppEvent(result)
                else -> {}
            }
        }
    }

    private val messengerUiListener = object : SimpleZoomMessengerUIListener() {
        // Vcard updates arrive for any buddy. Only one whose id matches the own jid refreshes the
        // status line, and nothing happens while the messenger or the own buddy is missing.
        override fun Indicate_VCardInfoReady(buddyId: String) {
            super.Indicate_VCardInfoReady(buddyId)

            val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
            val myself = zoomMessenger?.myself
            if (myself != null) {
                if (StringUtils.isSameString(buddyId, myself.jid)) {
                    updateStatusText()
                }
            }
        }

        // The waiting dialog is dismissed only for the matching request id, but the location text
        // is refreshed for every result, whatever its result code.
        override fun Indicate_WorkLocationSet(reqId: String, result: Int) {
            super.Indicate_WorkLocationSet(reqId, result)
            if (StringUtils.isSameString(reqId, workLocationRequestId)) {
                DialogUtils.dismissDialog(fragmentManager, WORK_LOCATION_WAITING_TAG)
            }

            updateWorkLocationViews()
        }
    }

    private val dataServiceListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        override fun OnPBXFeatureOptionsChanged(changedBits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
            super.OnPBXFeatureOptionsChanged(changedBits)
            // Only a change that includes feature option 225 re-evaluates the switch button; other
            // option changes are ignored.
            if (FeatureFlags2.hasFeatureOption(changedBits, 225)) {
                updateSwitchCapButton()
            }
        }
    }

    /**
     * Receives the answer to the department-members request sent from checkZdmCapSwitch.
     */
    private val phoneServiceListener =
        object : IPTPhoneServiceOb.SimpleIPTPhoneServiceObserverListener() {
            override fun onRequestDoneForSMEDepartmentMembers(
                reqId: String,
                errorCode: Int,
                departmentMembers: List<SwitchAccountItem>,
            ) {
                // Makes the button visible only for error code 0 with at least one member. Any
                // other outcome leaves it as updateSwitchCapButton set it, which in ZDM profile
                // mode is hidden.
                if (errorCode == 0) {
                    if (!departmentMembers.isEmpty()) {
                        switchCapButton?.visibility = View.VISIBLE
                    }
                }
            }
        }

    /**
     * Receives the results of the QR scanner and the contact card sheet, both started with request
     * code 1010.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, a cancelled result or a missing intent are ignored without any
        // message.
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK && data != null) {
            val url = data.getStringExtra("ARG_RESULT_URL")
            val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
            val deepLinkV2Manager = zoomMessenger?.deepLinkManager
            // The URL is handed to the QR handler if the common app calls it a web service URL, or
            // if the deep link manager exists and calls it a Zoom link or a contact link. With no
            // messenger, only the first test can pass.
            if (url != null) {
                if (ZmPTApp.getInstance().commonApp.isZoomWebService(url)
                    || deepLinkV2Manager != null && deepLinkV2Manager.isZoomLink(url)
                    || deepLinkV2Manager != null && deepLinkV2Manager.isContactLink(url)
                ) {
                    QrCodeResultHandler.getInstance().handle(this, data)

                    return
                }
            }

            // Reached when the result carries no URL, or when the URL passes none of the three
            // tests.
            ToastUtils.showShort(R.string.zm_qr_error_invalid_541811)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.zm_main_profile, container, false)
    }

    /**
     * Removes the same four listeners that onViewCreated registered, so later callbacks no longer
     * write into views that are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ZoomMessengerHolder.getInstance().messengerUIListenerMgr.removeListener(messengerUiListener)
        PTUI.getInstance().removePTUIListener(ptUiListener)
        IDataServiceListenerUI.instance.removeListener(dataServiceListener)
        IPTPhoneServiceOb.instance.removeListener(phoneServiceListener)
        // Reading the lazy value here creates the helper if it was never used, so release runs in
        // every case.
        getProfileHelperInstance().release()
        context?.let {
            if (NotificationBlockHelper.isEnabled("asset")) {
                AssetDownloadHelper.getInstance(it).unregisterListener(TAG)
            }
        }
    }

    /**
     * Every return to the screen re-reads the profile, status, presence and work location, so
     * changes made in screens opened from here show up. It also starts the asset download if it is
     * still missing.
     */
    override fun onResume() {
        super.onResume()
        refreshProfileInfo()
        updateStatusText()
        updatePresenceViews()
        updateWorkLocationViews()
        downloadAssetIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        qrImageView = view.findViewById(R.id.qrImage)
        qrImageView?.setOnClickListener(::onShareClick)
        // The QR entry is removed entirely when NotificationBlockHelper reports blocking, so the
        // share menu cannot be opened.
        qrImageView?.visibility = if (NotificationBlockHelper.isBlocked()) View.GONE else View.VISIBLE

        val titleBar = view.findViewById<ZMPrismDefaultTopBar?>(R.id.panelTitleBar)
        titleBar?.setActionListener(object : ZMPrismDefaultTopBar.TopBarActionListener {
            override fun onBack() {
                super.onBack()
                closeSelf()
            }

            override fun onCancel() {
                super.onCancel()
                closeSelf()
            }
        })

        avatarView = view.findViewById(R.id.avatarImage)
        AvatarViewHelper.setup(avatarView)

        userTypeMarkImage = view.findViewById(R.id.userTypeMarkImage)
        userNameText = view.findViewById(R.id.userNameText)
        dlpMarkImage = view.findViewById(R.id.dlpMark)
        userEmailText = view.findViewById(R.id.userEmailText)

        // Setting a ViewStub to VISIBLE inflates its layout, while GONE leaves it uninflated.
        // subscriptionLayout below therefore exists only when the upgrade entry is visible, and
        // the null-safe call skips the listener otherwise.
        val subscriptionStubView = view.findViewById<ViewStub?>(R.id.subscriptionStubView)
        if (subscriptionStubView != null) {
            subscriptionStubView.visibility = if (PriceFormatter.isUpgradeEntryVisible()) View.VISIBLE else View.GONE
            // A view event is sent each time the entry is shown. Its first code differs for trial
            // users.
            if (PriceFormatter.isUpgradeEntryVisible()) {
                TelemetryHelper.getInstance().sendClientNoticeInteractV2Event(
                    if (PriceFormatter.isTrialUser()) 507 else 550, 87, 153, 230, 2, 1, getFragment().getString(R.string.zm_subscription_setting_upgrade_501873)
                )
            }
        }

        view.findViewById<View>(R.id.subscriptionLayout)?.setOnClickListener(::onSubscriptionClick)

        contactPanelLayout = view.findViewById(R.id.contactPanelLayut)

        presenceStateView = view.findViewById(R.id.availabilityText)
        presenceStateView?.initialize()
        presenceParentLayout = view.findViewById(R.id.presenceParentLayout)

        presenceLayout = view.findViewById(R.id.presenceLayout)
        presenceLayout?.setOnClickListener(::onPresenceMenuClick)

        presenceText = view.findViewById(R.id.presenceText)

        statusParentLayout = view.findViewById(R.id.statusParentLayout)
        statusText = view.findViewById<TextView?>(R.id.statusText)
        statusText?.setOnClickListener(::onStatusClick)

        workLocationParentLayout = view.findViewById(R.id.workLocationParentLayout)
        workLocationText = view.findViewById(R.id.locationText)
        workLocationText?.setOnClickListener(::onWorkLocationClick)

        // Both rows get an accessibility description built from the same button format string,
        // each with its own label.
        run {
            val layoutContainer = view.findViewById<View?>(R.id.myProfileLayout)
            val myProfile = getString(R.string.zm_im_user_profile_my_profile_label_901277)
            layoutContainer?.contentDescription = getString(R.string.zm_accessibility_button_99142, myProfile)
            layoutContainer?.setOnClickListener(::onDeepLinkClick)
        }

        run {
            val layoutContainer = view.findViewById<View?>(R.id.settingsLayout)
            val settings = getString(R.string.zm_im_user_profile_settings_label_901277)
            layoutContainer?.contentDescription = getString(R.string.zm_accessibility_button_99142, settings)
            layoutContainer?.setOnClickListener(::onSettingsClick)
        }

        // Its visibility is decided here and again only on feature-option changes or the
        // department callback, not in onResume.
        switchCapButton = view.findViewById<ZMPrismButton?>(R.id.btnSwitchCAP)
        updateSwitchCapButton()

        // Listeners are registered after every view has been looked up, since their callbacks
        // write into those views.
        ZoomMessengerHolder.getInstance().messengerUIListenerMgr.addListener(messengerUiListener)
        PTUI.getInstance().addPTUIListener(ptUiListener)

        IDataServiceListenerUI.instance.addListener(dataServiceListener)
        IPTPhoneServiceOb.instance.addListener(phoneServiceListener)

        // The scan flag set by showProfileWithQrScan launches the scanner straight away, and its
        // result comes back through onActivityResult.
        val bundle = arguments
        if (bundle != null) {
            val isShowScan = bundle.getBoolean(SCAN_QR_CODE_KEY, false)
            if (isShowScan) {
                ScanQRCodeContainerFragment.startForResult(getFragment(), 1010)
            }
        }

        // Paired with the unregister call in onDestroyView, under the same TAG and the same
        // feature check.
        context?.let {
            if (NotificationBlockHelper.isEnabled("asset")) {
                AssetDownloadHelper.getInstance(it).registerListener(TAG, null)
            }
        }
    }

    /**
     * Returns the text for the line under the name. For a phone-only login it is the cloud PBX
     * extension placed into the extension format string. It is null if PBX is off, or if the PBX
     * object, the context, the setting helper or a formatted extension is missing. For any other
     * login it is the login type's display name when one exists, else null. A null result hides
     * the line in refreshProfileInfo.
     */
    private fun getPbxExtensionText(context: Context?): String? {
        val loginType = MyAccountInfo.getLoginType()

        val zmSignService = ServiceLocator2.getInstance().getService(IZmSignService::class.java)
        val loginApp = zmSignService?.getLoginApp()

        if (loginApp != null && loginApp.isPhoneOnlyLogin()) {
            val zdmManager = CmmSIPCallManager.getInstance()
            if (zdmManager.isCloudPbxEnabled()) {
                val cloudPBX = SipApi.getCloudPbx()
                if (cloudPBX != null && context != null) {
                    val extensionFormat = R.string.zm_common_area_ext_number_556066
                    val ptSettingHelper = AppHelper.getSettingHelper()
                    if (ptSettingHelper != null) {
                        val phoneNumber = ptSettingHelper.formatExtension(cloudPBX.getExtension())

                        if (phoneNumber != null) {
                            return context.getString(extensionFormat, phoneNumber)
                        }
                    }
                }
            }
        } else if (LoginTypeHelper.hasDisplayName(loginType)) {
            return LoginTypeHelper.getDisplayName(loginType)
        }

        return null
    }

    /**
     * Opens the subscription plan screen after the upgrade click event has been sent.
     */
    private fun onSubscriptionClick(l: View) {
        showUpgradeSubscription(this)
    }

    /**
     * Check if user can do a normal log out
     */
    private fun canSignOut(): Boolean {
        // Sign-out is refused when any of the three checks below says so: the restriction helper,
        // the a.z() check, or a running conference process. It is allowed only when all three
        // pass.
        if (EmailOrLimitHelper.isSignOutRestricted()) {
            return false
        }

        if (com.google.android.gms.internal.mlkit_common.a.z()) {
            return false
        }

        return !VideoBoxApplication.getNonNullSelfInstance().isConfProcessRunning
    }

    /**
     * Asks the phone service for department members by this device's IP addresses. The answer
     * arrives in phoneServiceListener.
     */
    private fun checkZdmCapSwitch() {
        if (!ZmPTApp.getInstance().sipApp.isZdmCapSwitchSupported()) {
            return
        }

        val ptApp = ZmPTApp.getInstance()
        val sipApp = ptApp.sipApp
        // The request is sent only when ZDM cap switching is supported and the enroll status
        // equals 3. Otherwise nothing is sent and the button stays hidden.
        if (sipApp.getZDMEnrollStatus() == 3) {
            val ipList = NetworkUtil.getIpv4Ipv6Addresses()
            // The addresses are joined with commas, so two addresses give one string with a single
            // comma and an empty list gives an empty string. The request's own return value is
            // only logged.
            val ipConcat = ipList.joinToString(",")
            Logger2.i(
                TAG,
                "checkZdmCapSwitchProfiles requestSMEDepartmentMembersByIP($ipConcat) result = ${
                    sipApp.requestSMEDepartmentMembersByIP(
                        ipConcat
                    )
                }"
            )
        }
    }

    /**
     * Runs on each resume, but downloads only when the asset feature is on and no asset path is
     * stored yet, so a finished download is not repeated.
     */
    private fun downloadAssetIfNeeded() {
        if (!NotificationBlockHelper.isEnabled("asset")) {
            Logger2.i(TAG, "downloadAssetIfNeeded: no need")

            return
        }

        context?.let {
            val assetDownloadHelper = AssetDownloadHelper.getInstance(it)
            if (assetDownloadHelper.getAssetPath().isEmpty()) {
                assetDownloadHelper.downloadAssets()
            }
        }
    }

    /**
     * Both accessors force their lazy helper into being on first call.
     */
    private fun getProfileHelperInstance(): ProfileAccountHelper {
        return profileHelper.value
    }

    private fun getPresenceHelper(): PresenceMenuController {
        return presenceHelper.value
    }

    /**
     * Returns UNKNOWN unless web sign-on is active, and also for phone-only logins. Otherwise the
     * first match wins, in this order: DOD, then GOV, then licensed (ONPREM if also on-premises,
     * else LICENSED), then COLLABORATION for users without a meeting license, and BASIC for the
     * rest. For example, a user who is both a government and a licensed user gets GOV. A missing
     * sign service or login app makes the test at that step false.
     */
    private fun getUserType(): UserType {
        var zmSignService = ServiceLocator2.getInstance().getService(IZmSignService::class.java)
        var loginApp = zmSignService?.getLoginApp()
        if (loginApp != null && loginApp.isWebSignedOn()) {
            zmSignService = ServiceLocator2.getInstance().getService(IZmSignService::class.java)
            loginApp = zmSignService?.getLoginApp()
            if (loginApp != null && loginApp.isPhoneOnlyLogin()) {
                return UserType.UNKNOWN
            }
            zmSignService = ServiceLocator2.getInstance().getService(IZmSignService::class.java)
            loginApp = zmSignService?.getLoginApp()
            if (loginApp != null && loginApp.isDod()) {
                return UserType.DOD
            }
            zmSignService = ServiceLocator2.getInstance().getService(IZmSignService::class.java)
            loginApp = zmSignService?.getLoginApp()
            if (loginApp != null && loginApp.isGovUser()) {
                return UserType.GOV
            }
            zmSignService = ServiceLocator2.getInstance().getService(IZmSignService::class.java)
            loginApp = zmSignService?.getLoginApp()
            if (loginApp != null && loginApp.isLicensedUser()) {
                zmSignService = ServiceLocator2.getInstance().getService(IZmSignService::class.java)
                loginApp = zmSignService?.getLoginApp()
                return if (loginApp != null && loginApp.isOnPremUser()) {
                    UserType.ONPREM
                } else UserType.LICENSED
            }
            zmSignService = ServiceLocator2.getInstance().getService(IZmSignService::class.java)
            loginApp = zmSignService?.getLoginApp()
            return if (loginApp != null && loginApp.isNoMeetingLicenseUser()) {
                UserType.COLLABORATION
            } else {
                UserType.BASIC
            }
        }

        return UserType.UNKNOWN
    }

    /**
     * Works both when the fragment is shown as a dialog and when it is embedded in SimpleActivity,
     * where closing means finishing the activity.
     */
    private fun closeSelf() {
        if (showsDialog) {
            dismiss()
        } else {
            val activity = activity
            activity?.finish()
        }
    }

    /**
     * Uses the own buddy's signature and falls back to the hint text when there is no messenger,
     * no own buddy or an empty signature. The row's accessibility text is then built from the
     * label and whatever the text view now shows.
     */
    private fun updateStatusText() {
        statusText?.run {
            val messenger = ZoomMessengerHolder.getInstance().zoomMessenger
            val myBuddy = messenger?.myself
            var signature = myBuddy?.signature ?: ""
            signature = if (StringUtils.isEmpty(signature)) resources.getString(R.string.zm_im_user_profile_status_hint_901277) else signature
            text = signature
        }

        val statusLabel = getString(R.string.zm_im_user_profile_status_label_901277)
        statusParentLayout?.contentDescription = getString(R.string.zm_accessibility_button_99142, statusLabel + ", " + statusText?.text)
    }

    /**
     * Leaves the views unchanged when the messenger or the own buddy is missing. Otherwise the
     * state view is filled from the own buddy, and its display string is copied into presenceText
     * so that the text follows the state view.
     */
    private fun updatePresenceViews() {
        val messenger = ZoomMessengerHolder.getInstance().zoomMessenger
        if (messenger != null) {
            val myself = messenger.myself
            if (myself != null) {
                presenceStateView?.visibility = View.VISIBLE
                presenceStateView?.setState(ZmBuddyMetaInfo.fromZoomBuddy(myself, ZoomMessengerHolder.getInstance()))
                presenceText?.text = presenceStateView?.getPresenceDisplayString()

                val presenceLabel = getString(R.string.zm_im_user_profile_availability_label_901277)
                presenceParentLayout?.contentDescription = getString(R.string.zm_accessibility_button_99142, presenceLabel + ", " + presenceText?.text)
            }
        }
    }

    /**
     * The button starts hidden on each call. A login that is known and not phone-only keeps it
     * hidden. With no sign service registered, the login check is skipped and setup continues.
     */
    private fun updateSwitchCapButton() {
        switchCapButton?.visibility = View.GONE
        val zmSignService = ServiceLocator2.getInstance().getService(IZmSignService::class.java)
        if (zmSignService != null) {
            val loginApp = zmSignService.getLoginApp()
            if (loginApp != null && !loginApp.isPhoneOnlyLogin()) {
                return
            }
        }
        val switchCapBtn = switchCapButton
        if (switchCapBtn != null) {
            // Both modes share this listener, and handleSwitchCapBtnClick reads the mode again at
            // click time.
            switchCapBtn.setOnClickListener { v: View? -> handleSwitchCapBtnClick() }
            // In ZDM profile mode the button stays hidden here and becomes visible only if the
            // department request started by checkZdmCapSwitch returns members. Outside that mode,
            // the feature flag alone decides.
            if (ZmPTApp.getInstance().sipApp.isZdmProfileMode()) {
                switchCapBtn.text = getString(R.string.zm_pbx_cap_zdm_sign_out_to_switch_profiles_1027440)
                checkZdmCapSwitch()
            } else {
                switchCapBtn.visibility =
                    if (FeatureFlags2.isSwitchCapEnabled()) View.VISIBLE else View.GONE
                switchCapBtn.text = getString(R.string.zm_pbx_switch_cap_title_981664)
            }
        }
    }

    /**
     * Re-reads the whole header: contact panel, avatar, user type badge, DLP mark, name, extension
     * line and sign-out arrow. Called from onResume and for PT events 9 and 12.
     */
    private fun refreshProfileInfo() {
        val contactPanel =
            contactPanelLayout
        // The comparison with false means the panel shows only when a messenger exists and a login
        // app exists that is not phone-only. A missing sign service or login app hides the panel.
        contactPanel?.visibility =
            if (ZoomMessengerHolder.getInstance().hasZoomMessenger()
                && ServiceLocator2.getInstance().getService(IZmSignService::class.java)
                    ?.getLoginApp()?.isPhoneOnlyLogin() == false
            ) View.VISIBLE else View.GONE
        // The avatar shows the name from the user app with the stored avatar path. The background
        // seed comes from the profile's user name, which may be null.
        val avatarView = avatarView
        if (avatarView != null) {
            val ptUserProfile = SignServiceHelper.getInstance().getCurrentUserProfile()
            val myName = ptUserProfile?.getUserName()
            val params =
                AvatarView.ParamsBuilder(0, true)
                    .setNameAndPath(
                        ZmPTApp.getInstance().userApp.getMyName(),
                        MyAccountInfo.getAvatarPath()
                    )
                    .setBgNameSeed(myName)
            avatarView.show(params)
        }
        // For UNKNOWN the badge is cleared and the image hidden. Every other type gets a neutral
        // text badge labelled from the enum's textId.
        userTypeMarkImage?.let {
            val userType = getUserType()
            if (userType != UserType.UNKNOWN) {
                val badge = TextBadgeDrawable(it.context)
                badge.setStyle(TextBadgeDrawable.BadgeColors.NeutralBadgeColors)
                badge.setText(if (badge.isVisible) getString(userType.textId) else "")
                it.setImageDrawable(badge)
            } else {
                it.setImageDrawable(null)
            }
            it.setVisibility(if (userType != UserType.UNKNOWN) View.VISIBLE else View.GONE)
        }
        dlpMarkImage?.setVisibility(if (dlpManager.isDlpEnabled()) View.VISIBLE else View.GONE)
        val userNameText =
            userNameText
        userNameText?.let {
            // An empty name hides the view, but the name is still used in its accessibility
            // description.
            val name = ZmPTApp.getInstance().userApp.getMyName()
            it.text = if (!StringUtils.isEmpty(name)) name else ""
            it.setVisibility(if (!StringUtils.isEmpty(name)) View.VISIBLE else View.GONE)

            // The description uses getUserTypeTextId rather than the badge's textId, so for most
            // types it reads a differently worded string. UNKNOWN maps to 0 and adds nothing after
            // the name.
            val typeId = getUserTypeTextId(getUserType())
            val extraDesc = if (typeId > 0) ", " + it.context.getString(typeId) else ""
            it.contentDescription = "$name$extraDesc"
        }
        val userEmailText =
            userEmailText
        // Despite its name, this view shows the text from getPbxExtensionText. Empty text hides
        // it, and on every refresh it gets a filled, rounded background with a 16 dp corner
        // radius.
        userEmailText?.let {
            val c = getPbxExtensionText(it.context)
            it.text = if (!StringUtils.isEmpty(c)) c else ""
            it.setVisibility(if (!StringUtils.isEmpty(c)) View.VISIBLE else View.GONE)

            val background = ZMPrismRoundedDrawable()
            background.setFillColorInt(ContextCompat.getColor(it.context, R.color.fill_fill_default))
            background.setCornerRadius(DensityUtil.dip2px(it.context, 16F).toFloat())

            it.background = background
        }

        val canDoNormalSignOut = canSignOut()

        val signService =
            ServiceLocator2.getInstance().getService(IZmSignService::class.java)
        // A missing sign service counts as hiding the logout button.
        val hideLogoutButton = (signService == null || signService.hideLogoutButton())

        // The account menu opens on tap only when normal sign-out is allowed and the logout button
        // is not hidden. Otherwise the listener is removed.
        userEmailText?.setOnClickListener(
            if (canDoNormalSignOut && !hideLogoutButton) View.OnClickListener { getProfileHelperInstance().showAccountMenu() }
            else null
        )

        // The arrow depends only on canSignOut. setCompoundDrawables uses the drawable's own
        // bounds, so the bounds are set to its minimum size first; without that the arrow would be
        // drawn with empty bounds.
        val down = if (canDoNormalSignOut) resources.getDrawable(R.drawable.zm_ic_down_arrow_blue) else null
        if (down != null) {
            down.setBounds(0, 0, down.minimumWidth, down.minimumHeight)
        }
        userEmailText?.setCompoundDrawables(null, null, down, null)
    }

    /**
     * Uses the lazy presence controller, so the first tap creates it.
     */
    private fun onPresenceMenuClick(l: View) {
        getPresenceHelper().showPresenceMenu()
    }

    /**
     * Opens the custom status editor with code 0. The new text appears when onResume calls
     * updateStatusText.
     */
    private fun onStatusClick(l: View) {
        CustomStatusFragment.show(this, 0)
    }

    private fun onWorkLocationClick(l: View) {
        showWorkLocationMenu()
    }

    /**
     * Navigates only from a ZMActivity host, and does nothing if no profile navigation service is
     * registered.
     */
    private fun onDeepLinkClick(v: View) {
        val activity: Activity? = activity
        if (activity is ZMActivity) {
            ServiceRegistry.get(MyProfileNavigationService::class.java)
                ?.navigateTo(MyProfileRequest(NullKey().setHost(Host.buildActivityHost(activity))))
                ?.start(null)
        }
    }

    /**
     * Opens settings only when the host is a ZMActivity.
     */
    private fun onSettingsClick(v: View) {
        (activity as? ZMActivity)?.let { ZmSettingsV2Fragment.show(it) }
    }

    /**
     * The mode is read again at click time, so the target matches the current mode: the ZDM
     * profile switcher in ZDM profile mode, the department switch screen otherwise.
     */
    private fun handleSwitchCapBtnClick() {
        if (ZmPTApp.getInstance().sipApp.isZdmProfileMode()) {
            val activity = activity
            if (activity is ZMActivity) {
                ZdmProfileSwitchHelper.show(activity)
            }
        } else {
            val activity = activity
            if (activity is ZMActivity) {
                PhoneCAPSwitchDepartmentFragment.showActivity(activity)
            }
        }
    }

    private fun onShareClick(l: View) {
        showShareMenu()
    }

    /**
     * The menu holds one group with one or two items. The share contact card entry appears only
     * when adding contacts is allowed, and the scan entry always follows.
     */
    private fun showShareMenu() {
        val itemsGroups = ArrayList<ArrayList<PrismMenuItem>>()
        val items = ArrayList<PrismMenuItem>()
        itemsGroups.add(items)

        if (!ZoomMessengerHolder.getInstance().isAddContactDisable) {
            val shareMyCardItem = PrismMenuItem(getString(R.string.zm_profile_share_contact_card_948840))

            shareMyCardItem.setId(MENU_ID_SHARE_CONTACT_CARD)
            shareMyCardItem.setStartIcon(MenuItemIcon(R.drawable.zm_main_profile_qr_code_icon))
            items.add(shareMyCardItem)
        }

        val scanItem = PrismMenuItem(getString(R.string.zm_qr_scan_code_289199))
        scanItem.setId(MENU_ID_SCAN_QR_CODE)
        scanItem.setStartIcon(MenuItemIcon(R.drawable.zm_main_profile_scan_qr_code_icon))
        items.add(scanItem)

        // Without a context or the QR anchor view the menu is not shown, and the item list built
        // above is discarded.
        val ctx = context ?: return
        qrImageView?.let { qrImg ->
            ActionMenu.show(ctx, qrImg) {
                configureQrMenu(itemsGroups, this@MainProfileFragment, this)
            }
        }
    }

    /**
     * Both actions use request code 1010, so results land in onActivityResult. The contact card
     * sheet is shown in the child fragment manager and receives that code for its own scan action.
     * Unknown ids do nothing.
     */
    private fun handleQrMenuItem(menuItem: PrismMenuItem) {
        when (menuItem.getId()) {
            MENU_ID_SCAN_QR_CODE -> ScanQRCodeContainerFragment.startForResult(getFragment(), 1010)
            MENU_ID_SHARE_CONTACT_CARD -> MyQrCodeBottomSheetFragment.showWithScanRequestCode(getFragment().childFragmentManager, 1010)
        }
    }

    /**
     * Builds a single-choice menu with three items, anchored on the location text. Ids 1, 2 and 0
     * are the location codes for office, remote and turn off. The item whose id equals the current
     * code gets the selected icon and is marked checked for accessibility. For example, a current
     * value of 2 checks only the remote item. With no messenger the current value is 0, so turn
     * off appears selected.
     */
    private fun showWorkLocationMenu() {
        val ctx = context ?: return

        val messenger = ZoomMessengerHolder.getInstance().zoomMessenger
        val workLocation = messenger?.workLocation ?: 0

        val itemsGroups = ArrayList<ArrayList<PrismMenuItem>>()
        val items = ArrayList<PrismMenuItem>()
        itemsGroups.add(items)

        val officeItem = PrismMenuItem(getString(R.string.zm_lbl_profile_work_location_office_367445))
        officeItem.setId(1)
        officeItem.setEndIcon(
            if (workLocation == officeItem.getId()) MenuItemIcon(R.drawable.ic_im_my_profile_location_selected, ctx.getString(R.string.zm_msg_checked_292937))
            else null
        )
        officeItem.getAccessibility().setCheckable(true)
        officeItem.getAccessibility().setChecked(workLocation == officeItem.getId())
        items.add(officeItem)

        val remoteItem = PrismMenuItem(getString(R.string.zm_lbl_profile_work_location_remote_367445))
        remoteItem.setId(2)
        remoteItem.setEndIcon(
            if (workLocation == remoteItem.getId()) MenuItemIcon(R.drawable.ic_im_my_profile_location_selected, ctx.getString(R.string.zm_msg_checked_292937))
            else null
        )
        remoteItem.getAccessibility().setCheckable(true)
        remoteItem.getAccessibility().setChecked(workLocation == remoteItem.getId())
        items.add(remoteItem)

        val turnOffItem = PrismMenuItem(getString(R.string.zm_lbl_profile_work_location_turn_off_367445))
        turnOffItem.setId(0)
        turnOffItem.setEndIcon(
            if (workLocation == turnOffItem.getId()) MenuItemIcon(R.drawable.ic_im_my_profile_location_selected, ctx.getString(R.string.zm_msg_checked_292937))
            else null
        )
        turnOffItem.getAccessibility().setCheckable(true)
        turnOffItem.getAccessibility().setChecked(workLocation == turnOffItem.getId())
        items.add(turnOffItem)

        workLocationText?.let {
            ActionMenu.show(ctx, it) {
                configureWorkLocationMenu(itemsGroups, this@MainProfileFragment, this)
            }
        }
    }

    /**
     * Sends the chosen code to the messenger and keeps the returned request id for the set
     * callback.
     */
    private fun setWorkLocation(workLocation: Int) {
        val messenger = ZoomMessengerHolder.getInstance().zoomMessenger
        workLocationRequestId = messenger?.setWorkLocation(workLocation)

        if (!TextUtils.isEmpty(workLocationRequestId)) {
            // show waiting dialog only when WorkLocationSet returns a valid requestId
            DialogUtils.showWaitingDialog(fragmentManager, R.string.zm_msg_waiting, WORK_LOCATION_WAITING_TAG)
        } else {
            // A null id, as when there is no messenger, or an empty id takes this branch. An error
            // dialog with a connection message is shown instead of the waiting dialog.
            val title = getString(R.string.zm_lbl_personal_info_unable_save_137135)
            val messages = ArrayList<String>()
            messages.add(getString(R.string.zm_lbl_profile_change_fail_cannot_connect_service))
            ZMErrorMessageDialog.show(
                fragmentManager, title, messages, "WorkLocationFragment error dialog"
            )
        }
    }

    /**
     * Sends the click event, with a first code that depends on trial status, before routing.
     */
    private fun showUpgradeSubscription(fragment: Fragment) {
        TelemetryHelper.getInstance().sendClientNoticeInteractV2Event(
            if (PriceFormatter.isTrialUser()) 505 else 523, 87, 153, 230, 1, 1, fragment.getString(R.string.zm_subscription_setting_upgrade_501873)
        )

        // Opens the subscription plan route in a new task or brings an existing one to the front.
        // requireContext throws if the fragment is no longer attached.
        BridgeRouter.build("/zsignin/activity/subscriptionplan")
            .withTaskRecordFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .withBoolean(SubscriptionActivity.getArgKey(), false)
            .navigate(fragment.requireContext())
    }

    /**
     * Gives the string used in the name's accessibility description. The value 0 for UNKNOWN tells
     * the caller to add nothing.
     */
    private fun getUserTypeTextId(type: UserType): Int {
        return when (type) {
            UserType.UNKNOWN -> 0
            UserType.DOD -> R.string.zm_profile_dod_user_801244
            UserType.GOV -> R.string.zm_profile_gov_user_801244
            UserType.ONPREM -> R.string.zm_lbl_profile_user_type_onprem_122473
            UserType.LICENSED -> R.string.zm_lbl_profile_user_type_licensed_122473
            UserType.COLLABORATION -> UserType.COLLABORATION.textId
            UserType.BASIC -> R.string.zm_lbl_profile_user_type_basic_88385
        }
    }

    /**
     * Maps the messenger's work-location code to text: 1 is office and 2 is remote. Anything else,
     * including 0 and a missing messenger, shows not set. The row's description is then built from
     * the label and that text.
     */
    private fun updateWorkLocationViews() {
        val messenger = ZoomMessengerHolder.getInstance().zoomMessenger
        val workLocation = messenger?.workLocation ?: 0
        workLocationText?.let {
            it.text = when (workLocation) {
                1 -> {
                    it.resources.getString(R.string.zm_lbl_profile_work_location_office_367445)
                }
                2 -> {
                    it.resources.getString(R.string.zm_lbl_profile_work_location_remote_367445)
                }
                else -> {
                    it.resources.getString(R.string.zm_mm_lbl_not_set)
                }
            }
        }

        val workLocationLabel = getString(R.string.zm_im_user_profile_work_location_label_901277)
        workLocationParentLayout?.contentDescription = getString(R.string.zm_accessibility_button_99142, workLocationLabel + ", " + workLocationText?.text)
    }

    /**
     * textId is the badge label. UNKNOWN carries 0, and refreshProfileInfo never reads it because
     * that type clears the badge.
     */
    enum class UserType(val textId: Int) {

        UNKNOWN(0),

        DOD(R.string.zm_signin_account_type_dod_770667),

        GOV(R.string.zm_signin_account_type_gov_546560),

        ONPREM(R.string.zm_lbl_profile_user_type_onprem_up_122473),

        LICENSED(R.string.zm_lbl_profile_user_type_licensed_up_122473),

        COLLABORATION(R.string.zm_lbl_profile_user_type_collaboration_663204),

        BASIC(R.string.zm_lbl_profile_user_type_basic_up_122473);
    }
}
