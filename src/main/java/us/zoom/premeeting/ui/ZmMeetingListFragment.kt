/*
 * Watches a LazyListState and passes each distinct scroll snapshot to a HapticScrollCollector. The
 * collector also gets the haptic handle, the page and the caller's MutableState holders, so their
 * values outlive a single collection. collectScrollState must run in a coroutine and suspends for
 * as long as that coroutine stays active.
 */
package us.zoom.premeeting.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import us.zoom.premeeting.controller.ZmPreMeetingController
import us.zoom.premeeting.page.ZmPreMeetingPage
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.ActivityProvider
import us.zoom.proguard.ComposeEnvironment
import us.zoom.proguard.FragmentTransactionRunner
import us.zoom.proguard.FragmentTransactionHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.MenuItemIcon
import us.zoom.proguard.MoreMenuProvider
import us.zoom.proguard.NotificationBlockHelper
import us.zoom.proguard.PageHost
import us.zoom.proguard.PrismMenuItem
import us.zoom.proguard.ZmComposeTheme
import us.zoom.proguard.ZmThemeStyle
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment
import us.zoom.videomeetings.R

class ZmMeetingListFragment : ZMLazyLoadDialogFragment(), PageHost, MoreMenuProvider,
    ActivityProvider {
    companion object {
        private const val TAG = "ZmMeetingListFragment"
        /**
         * Public so callers can match this fragment's requests; it is not read anywhere in this
         * class.
         */
        const val REQUEST_CODE = 3003

        private const val MENU_PMI = 1000
        /**
         * Shares the value 1000 with MENU_PMI, so onMenuItemClick sends any item with id 1000 to
         * openPmiMeeting.
         */
        private const val MENU_PMI_LEGACY = 1000
        private const val MENU_ROOM_CONTROLLER = 1001
        private const val MENU_RECURRING = 1002
        private const val MENU_QR_SCAN = 1004
        private const val MENU_TRANSFER = 1005
        private const val MENU_CALL_ROOM = 1006

        @JvmStatic
        fun showIn(fragmentManager: FragmentManager) {
            // A new instance is created on each call, so calling this twice stacks two list pages
            // under the same TAG.
            val fragment = createInstance()
            FragmentTransactionRunner(fragmentManager).run { transaction ->
                configureTransaction(fragment, transaction)
            }
        }

        fun createInstance(): ZmMeetingListFragment = ZmMeetingListFragment()

        /**
         * Adds the fragment into android.R.id.content under TAG and records a back-stack entry
         * with the same name. requestClosePage depends on that TAG to find the fragment.
         */
        private fun configureTransaction(
            fragment: ZmMeetingListFragment,
            transaction: FragmentTransactionHelper
        ) {
            transaction.setReorderingAllowed(true)
            transaction.add(
                android.R.id.content,
                fragment,
                TAG
            )
            transaction.addToBackStack(TAG)
        }
    }

    /**
     * Exists only between onCreateView and onDestroyView; every use goes through ?. so calls
     * outside that window do nothing.
     */
    private var preMeetingPage: ZmPreMeetingPage? = null

    /**
     * Builds at most two groups: navigation and room actions first, then recurring and transfer.
     * For example, if confActions is null and notifications are blocked, both groups stay empty
     * and the method returns an empty list.
     */
    override fun onCreateMenuItems(
        fragment: Fragment,
        prismMenu: ActionMenu
    ): List<List<PrismMenuItem>> {
        val allMenuGroups = mutableListOf<List<PrismMenuItem>>()
        val group1 = mutableListOf<PrismMenuItem>()

        // A null confActions makes the comparison false, so the item is left out instead of
        // failing.
        if (ComposeEnvironment.confActions?.canShowPmi() == true) {
            val item = PrismMenuItem(getString(R.string.zm_meeting_list_menu_pmi_901284)).apply {
                this.id = MENU_PMI
                this.icon = MenuItemIcon(R.drawable.icon_pmi)
            }
            group1.add(item)
        }

        if (ComposeEnvironment.confActions?.canCallRoom() == true) {
            val item = PrismMenuItem(getString(R.string.zm_btn_call_room_71390)).apply {
                this.id = MENU_CALL_ROOM
                this.icon = MenuItemIcon(R.drawable.ic_btn_zoom_call_a_room)
            }
            group1.add(item)
        }

        if (ComposeEnvironment.confActions?.hasRoomController() == true) {
            // Chooses the label and icon together as a pair, so the paired and unpaired states
            // never mix text and drawable.
            val roomState = if (ComposeEnvironment.confActions?.isRoomPaired == true) {
                getString(R.string.zm_zmc_ax_connected_to_the_room_1057710) to R.drawable.zm_btn_room_paired_controller_neutral
            } else {
                getString(R.string.zm_zmc_button_text_room_1057710) to R.drawable.zm_btn_room_controller_neutral
            }

            val item =
                PrismMenuItem(roomState.first).apply {
                    this.id = MENU_ROOM_CONTROLLER
                    this.icon = MenuItemIcon(roomState.second)
                }
            group1.add(item)
        }

        // The QR scan entry is the only one in the first group that does not depend on
        // confActions.
        if (!NotificationBlockHelper.isBlocked()) {
            val item =
                PrismMenuItem(getString(R.string.zm_qr_scan_code_289199)).apply {
                    this.id = MENU_QR_SCAN
                    this.icon = MenuItemIcon(R.drawable.zm_main_profile_scan_qr_code_icon)
                }
            group1.add(item)
        }

        val group2 = mutableListOf<PrismMenuItem>()
        // Both second-group items depend on the same flag, so either both appear or neither does.
        if (ComposeEnvironment.confActions?.canShowRecurring() == true) {
            val item =
                PrismMenuItem(getString(R.string.zm_meeting_list_menu_anytime_981625)).apply {
                    this.id = MENU_RECURRING
                    this.icon = MenuItemIcon(R.drawable.icon_my_recur)
                }
            group2.add(item)

            val transferItem =
                PrismMenuItem(getString(R.string.zm_meeting_transfer_title_981625)).apply {
                    this.id = MENU_TRANSFER
                    this.icon = MenuItemIcon(R.drawable.zm_host_menu_selector_video)
                }
            group2.add(transferItem)
        }

        // Empty groups are dropped so the menu shows no blank section.
        if (group1.isNotEmpty()) {
            allMenuGroups.add(group1)
        }
        if (group2.isNotEmpty()) {
            allMenuGroups.add(group2)
        }

        return allMenuGroups
    }

    override fun getAttachedActivity(): FragmentActivity? {
        return activity
    }

    /**
     * Ids that match no branch, including any not produced by onCreateMenuItems, are ignored.
     */
    override fun onMenuItemClick(fragment: Fragment, menuItem: PrismMenuItem) {
        when (menuItem.id) {
            MENU_ROOM_CONTROLLER -> {
                // The room controller opens only when the host activity is a ZMActivity; otherwise
                // the click does nothing.
                if (getActivity() is ZMActivity) {
                    showRoomController()
                }
            }
            MENU_RECURRING -> openRecurringMeetings()
            MENU_PMI -> openPmiMeeting()
            MENU_TRANSFER -> openTransferMeeting()
            MENU_QR_SCAN -> detachPanelFragment(fragment)
            MENU_CALL_ROOM -> attachPanelFragment(fragment)
        }
    }

    override fun shouldShowMoreMenu(): Boolean {
        return true
    }

    /**
     * Returns true when the fragment has no activity or when RECORD_AUDIO is not granted to the
     * current process and user.
     */
    private fun isAudioPermissionDenied(): Boolean {
        val context: Context? = activity
        return !(context != null && context.checkPermission(
            Manifest.permission.RECORD_AUDIO,
            Process.myPid(),
            Process.myUid()
        ) == PackageManager.PERMISSION_GRANTED)
    }

    private fun showRoomController() {
        ComposeEnvironment.confActions?.openRoomController(0)
    }

    private fun detachPanelFragment(fragment: Fragment) {
        ComposeEnvironment.confActions?.detachFragment(fragment)
    }

    private fun attachPanelFragment(fragment: Fragment) {
        ComposeEnvironment.confActions?.attachFragment(fragment)
    }

    private fun openRecurringMeetings() {
        // When the fragment is detached, activity is null and the click does nothing.
        activity?.let { ZmMyRecurrMeetingFragment.show(it) }
    }

    private fun openPmiMeeting() {
        activity?.let { ZmPMIMeetingFragment.showDialog(it) }
    }

    private fun openTransferMeeting() {
        activity?.let { activity -> ZmTransferMeetingFragment.show(activity) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null when there is no context, which leaves the fragment without a view;
        // onViewCreated then does not run, so prepare is never called.
        context?.let { ctx ->
            val meetingListRepository = ComposeEnvironment.getMeetingListRepository(false)
            val meetingTabRepository = ComposeEnvironment.getMeetingTabRepository()
            val controller =
                ZmPreMeetingController(
                    ComposeEnvironment.confActions,
                    ctx,
                    meetingListRepository,
                    meetingTabRepository
                )
            // Created before setContent so the composition finds a page; the fragment itself is
            // passed as the second argument.
            preMeetingPage = ZmPreMeetingPage(controller, this, null)
            val view = ComposeView(ctx).apply {
                setContent {
                    ZmComposeTheme(ZmThemeStyle.Default) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            // Read during composition, so once onDestroyView sets the field to
                            // null, a later recomposition draws nothing inside the Box.
                            preMeetingPage?.MainPage()
                        }
                    }
                }
                // Because the view is added on top of android.R.id.content, making it clickable
                // and focusable lets it consume touches and focus rather than passing them to
                // views behind it.
                isClickable = true
                isFocusable = true
                isFocusableInTouchMode = true
            }
            // Rebinds the shared environment to this fragment's activity each time the view is
            // created.
            if (activity != null) {
                ComposeEnvironment.bindActivity(activity as FragmentActivity)
            }
            Logger2.d(TAG, " onCreateView")
            return view
        }

        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.d(TAG, " onViewCreated")
        // Runs only after the view exists, so the page is prepared after its ComposeView has been
        // returned.
        preMeetingPage?.prepare()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger2.d(TAG, " onDestroyView")
        // Clears the page before dropping the reference, so a later onCreateView starts from a new
        // controller and page.
        preMeetingPage?.clear()
        preMeetingPage = null
    }

    override fun onPause() {
        super.onPause()
        Logger2.d(TAG, " onPause")
    }

    override fun onResume() {
        super.onResume()
        Logger2.d(TAG, " onResume")
        // Reruns these repository checks on each resume, so guide, sign-in menu, more menu and
        // upcoming hint reflect state changed while paused.
        ComposeEnvironment.getMeetingTabRepository().checkToShowGuideView()
        ComposeEnvironment.getMeetingTabRepository().initSignDropMenu()
        ComposeEnvironment.getMeetingTabRepository().initMoreMenuView()
        ComposeEnvironment.getMeetingTabRepository().checkUpcomingZappHint()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        Logger2.d(TAG, " onRequestPermissionsResult")
        // Reacts to RECORD_AUDIO appearing in the request, without reading grantResults. The
        // stored calendar event is started whenever one exists, and nothing happens when
        // getCalendarEvent returns null.
        for (permission in permissions) {
            if (Manifest.permission.RECORD_AUDIO == permission) {
                val replyItem = ComposeEnvironment.getMeetingListRepository().getCalendarEvent()
                replyItem?.let { calendarEvent ->
                    ComposeEnvironment.confActions?.startMeetingEvent(activity, calendarEvent, false)
                }
            }
        }
    }

    /**
     * Returns early when there is no activity. The TAG lookup only decides whether to proceed; the
     * transaction removes this instance and ignores param.
     */
    override fun requestClosePage(param: Any?) {
        val activity = activity ?: return
        val fragmentManager = activity.supportFragmentManager ?: return
        val fragment: Fragment? = fragmentManager.findFragmentByTag(TAG)
        if (fragment != null) {
            val ft = fragmentManager.beginTransaction()
            ft.remove(this)
            ft.commit()
        }
    }

    /**
     * Left empty; the page's data setup happens through prepare in onViewCreated.
     */
    override fun lazyLoadData() {
    }

}
