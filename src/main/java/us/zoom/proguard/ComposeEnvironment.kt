package us.zoom.proguard

import com.belrozo.videobox.fragment.ReminderPermissionDialogFragment
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr
import com.belrozo.videobox.ptapp.ZmPTApp
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import us.zoom.premeeting.data.impl.ZmMeetingListRepositoryFakeImpl
import us.zoom.premeeting.data.impl.ZmMeetingListRepositoryImpl
import us.zoom.premeeting.data.impl.ZmMeetingTabRepositoryImpl
import us.zoom.uicommon.activity.ZMActivity

/**
 * What the compose meeting list works with outside its page: the app's actions and the meeting
 * list of the native pre-meeting helper. A refresh asks the core for the upcoming meetings again
 * (answered by PTUI's onListMeetingResult); a date load asks for the merged calendar and meeting
 * list of a window of days from that date (answered by PTUI's onRequestMergedCalendarDataResult).
 */
object ComposeEnvironment {
    private const val TAG = "ComposeEnvironment"
    private const val DAY_MS = 24L * 60 * 60 * 1000

    /** Days the list loads from its start date. */
    private const val WINDOW_DAYS = 7

    var confActions: ConfActions? = null

    /** Start of the window loaded last. */
    private var windowStart = 0L

    private var meetingListRepository: MeetingListRepository? = null
    private var meetingTabRepository: MeetingTabRepository? = null
    private var boundActivity: WeakReference<FragmentActivity>? = null

    /** The scope of work that outlives a page (the list repositories, the pages' actions). */
    private val appScope = MainScope()

    @JvmStatic
    fun getInstance(): ComposeEnvironment = this

    /** The same environment, as the meeting list's effects read it. */
    @JvmField
    val instance: ComposeEnvironment = this

    private val billingBannerProvider = BillingBannerProvider()

    /** Makes the meeting list's upgrade banner. */
    fun getBillingBannerProvider(): BillingBannerProvider = billingBannerProvider

    /**
     * The meeting list's repository, made on first use: the one over the native meeting list, or
     * the fake one (made-up meetings) when useFake.
     */
    fun getMeetingListRepository(useFake: Boolean = false): MeetingListRepository =
        meetingListRepository?.takeIf { (it is ZmMeetingListRepositoryFakeImpl) == useFake }
            ?: (if (useFake) ZmMeetingListRepositoryFakeImpl(appScope) else ZmMeetingListRepositoryImpl()).also {
                meetingListRepository?.release()
                meetingListRepository = it
            }

    /** Makes the meeting list's repository if no page has yet, so the core's answers are kept from now on. */
    fun initialize() {
        if (meetingListRepository == null) {
            getMeetingListRepository()
        }
    }

    fun getAppScope(): CoroutineScope = appScope

    fun getMeetingTabRepository(): MeetingTabRepository =
        meetingTabRepository ?: ZmMeetingTabRepositoryImpl().also { meetingTabRepository = it }

    /** The activity the meeting list shows in now (the page opens its dialogs there). */
    fun bindActivity(activity: FragmentActivity) {
        boundActivity = WeakReference(activity)
    }

    fun getBoundActivity(): FragmentActivity? = boundActivity?.get()

    /** Opens the meeting reminder's permission check (notifications, and auto-run where asked). */
    fun getPermissionCheckHandler(): PermissionCheckHandler =
        PermissionCheckHandler { activity, showAutoRunOption ->
            ReminderPermissionDialogFragment.show(activity, showAutoRunOption)
        }

    /** Asks the core for the upcoming meetings again, from the server rather than the cache. */
    fun refresh(): Boolean {
        windowStart = 0L
        return ZMPTIMeetingMgr.getInstance().pullCloudMeetings(false, false, true)
    }

    /** Loads the window that starts at dateTime. False when no request was sent. */
    fun loadMeetingsForDate(dateTime: Long): Boolean {
        Logger2.info(TAG, "loadMeetingsForDate dateTime=$dateTime")
        windowStart = dateTime
        return ZmPTApp.getInstance().getConfApp().getMeetingHelper().listMergedCalendarEventsAndMeetings(
            UUID.randomUUID().toString(), WINDOW_DAYS, dateTime, false, true, true
        )
    }

    /** The date label of the window before (toTop) or after the loaded one. */
    fun getEdgeDateLabel(toTop: Boolean): String =
        TimeFormatUtil.formatDate(AppContextHolder.getContext(), edgeDate(toTop))

    /** Loads the window before (toTop) or after the loaded one. */
    fun loadMeetingsAtEdge(toTop: Boolean): Boolean = loadMeetingsForDate(edgeDate(toTop))

    private fun edgeDate(toTop: Boolean): Long {
        val start = if (windowStart > 0) windowStart else System.currentTimeMillis()
        return if (toTop) start - WINDOW_DAYS * DAY_MS else start + WINDOW_DAYS * DAY_MS
    }

    fun interface PermissionCheckHandler {
        fun showPermissionCheck(activity: ZMActivity, showAutoRunOption: Boolean)
    }
}
