/*
 * Calls crossBannerCheck directly with a hand-built repository, controller and page, then checks
 * that the BannerConfig it fills gets an action that opens the transfer page. The repository is
 * seeded through onTransferMeetingItems with two meetings. The controller's transfer list and
 * lobby data are passed in as compose state holding their values at the time of the call.
 * runBlocking lets the check run to completion on the test thread before the banner's listener is
 * used.
 */
package us.zoom.premeeting.page

import android.os.Looper
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.android.navigation.NavigationViewModel
import us.zoom.component.businessline.meeting.MeetingSupport
import us.zoom.premeeting.controller.ZmPreMeetingController
import us.zoom.premeeting.data.impl.ZmMeetingListRepositoryImpl
import us.zoom.premeeting.ui.ZmTransferMeetingFragment
import us.zoom.proguard.BannerConfig
import us.zoom.proguard.MeetingListItem
import us.zoom.proguard.PageHost
import us.zoom.uicommon.activity.ZMActivity

/**
 * The meeting list's cross banner: with two meetings on the user's other devices, the banner's
 * action opens the list of them (the transfer page).
 */
@RunWith(RobolectricTestRunner::class)
class CrossBannerCheckTest {

    @Before
    fun clearAPendingFrameDispatch() {
        // A compose test before this one may have ended with a frame dispatch pending (see ZmPListPageTest).
        MeetingSupport.clearPendingFrameDispatch()
    }

    @Test
    fun theBannerActionOpensTheListOfMeetingsOnOtherDevices() {
        val activity = Robolectric.buildActivity(ZMActivity::class.java).setup().get()
        val repository = ZmMeetingListRepositoryImpl()
        repository.onTransferMeetingItems(
            listOf(
                MeetingListItem("1", "111", "Desktop", false, true),
                MeetingListItem("2", "222", "Tablet", false, false)
            )
        )
        val controller = ZmPreMeetingController(null, activity, repository, null)
        // The page gets the test activity as its host; requestClosePage does nothing because the
        // test never closes the page.
        val page = ZmPreMeetingPage(controller, object : PageHost {
            override fun getAttachedActivity(): FragmentActivity = activity
            override fun requestClosePage(param: Any?) {}
        }, null)
        // Starts empty and is filled by crossBannerCheck; if no action listener is set, the `!!`
        // below throws NullPointerException.
        val banner = BannerConfig()

        runBlocking {
            crossBannerCheck(
                NavigationViewModel(SavedStateHandle()),
                false,
                mutableStateOf(controller.transferMeetingList().value),
                mutableStateOf(controller.lobbyReceivedPostData().value),
                mutableStateOf(banner),
                page,
                activity,
                CoroutineScope(Dispatchers.Unconfined)
            )
        }
        banner.actionClickListener!!.onClick(View(activity))
        // Runs the work the click posted, such as a fragment commit, before the transfer fragment
        // is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(activity.supportFragmentManager.findFragmentByTag(ZmTransferMeetingFragment.getTag()))
    }
}
