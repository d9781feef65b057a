/*
 * Shows a three-tab reminders screen (All, Upcoming, Past) built on IMRemindersFragment pages,
 * with no view model of its own. showInActivity packs the notification session id and server time
 * into the arguments for a SimpleActivity launch. createTabFragment forwards those arguments only
 * to the All page, and selecting a tab only reports a tracking event.
 */
package us.zoom.zimmsg.teamchat.reminders

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import us.zoom.proguard.FilterState as FilterItem
import us.zoom.proguard.FilterViewModel2
import us.zoom.proguard.TabItem2
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.list.AbsMultiTabFragment
import us.zoom.zmsg.list.ToolbarConfig
import us.zoom.zimmsg.teamchat.reminders.def.IMReactiveReminderFilterType as ReminderFilterType
import us.zoom.zmsg.ptapp.ZoomLogEventTracking

class IMReminderContainerFragment : AbsMultiTabFragment<Unit, FilterItem>() {

    companion object {

        @JvmStatic
        fun showAsActivity(
            activity: ZMActivity,
            notificationSessionId: String?,
            notificationServerTime: Long?
        ) {
            // This is the same launch as showInActivity, but with both notification values passed
            // explicitly; @JvmStatic lets Java callers invoke it as a static method.
            showInActivity(activity, notificationSessionId, notificationServerTime)
        }

        /**
         * Launches a fragment as an activity
         */
        internal fun showInActivity(
            activity: ZMActivity,
            notificationSessionId: String? = null,
            notificationServerTime: Long? = null
        ) {
            val bundle = Bundle().apply {
                putString("notification_session_id", notificationSessionId)
                // The time is stored only when non-null, so a missing time leaves no key at all
                // rather than a stored null.
                notificationServerTime?.let {
                    putLong("notification_server_time", it)
                }
                // This flag is set for the container only; createTabFragment removes it before the
                // arguments are copied into the All page.
                putBoolean("show_sub_topbar", true)
            }
            SimpleActivity.show(
                activity,
                IMReminderContainerFragment::class.java.name,
                bundle,
                0,
                false,
                true,
            )
        }
    }

    override val topBarConfig: ToolbarConfig get() {
        return ToolbarConfig().apply {
            setPosition(R.string.zm_mm_lbl_group_reminders_285622)
        }
    }

    /**
     * Returning null means this screen supplies no filter model to the base class.
     */
    override val filterViewModel: FilterViewModel2<FilterItem>? get() {
        return null
    }

    override val tabKey get() = MMCLTabItemDef.REMINDERS.tabKey()

    /**
     * Tab ids are ReminderFilterType ordinals, the same values createTabFragment and onSelectTab
     * switch on, so all three must stay aligned with the enum order.
     */
    override val tabList: List<TabItem2> get() {
        return listOf(
            TabItem2(ReminderFilterType.All.ordinal, R.string.zm_mm_lbl_group_reminders_tab_all_285622, "page_all"),
            TabItem2(ReminderFilterType.Upcoming.ordinal, R.string.zm_mm_lbl_group_reminders_tab_upcoming_285622, "page_upcoming"),
            TabItem2(ReminderFilterType.Past.ordinal, R.string.zm_mm_lbl_group_reminders_tab_overdue_285622, "page_overdue")
        )
    }

    override fun createTabFragment(data: TabItem2): Fragment? {
        return when (data.id) {
            ReminderFilterType.All.ordinal -> {
                IMRemindersFragment().apply {
                    val args = Bundle().apply {
                        // Only the All page inherits the container's arguments, so only it
                        // receives the notification session id and time; if the container has no
                        // arguments, it gets just the filter type.
                        this@IMReminderContainerFragment.arguments?.let {
                            putAll(it)
                            remove("show_sub_topbar")
                        }
                        putSerializable("reminder_filter_type", ReminderFilterType.All)
                    }
                    arguments = args
                }
            }

            // Upcoming and Past pages get a fresh bundle holding only their filter type, so the
            // notification values never reach them.
            ReminderFilterType.Upcoming.ordinal -> {
                IMRemindersFragment().apply {
                    arguments = bundleOf(
                        "reminder_filter_type" to ReminderFilterType.Upcoming
                    )
                }
            }

            ReminderFilterType.Past.ordinal -> {
                IMRemindersFragment().apply {
                    arguments = bundleOf(
                        "reminder_filter_type" to ReminderFilterType.Past
                    )
                }
            }

            else -> {
                // An id not listed in tabList produces no page.
                null
            }
        }
    }

    override fun onSelectTab(id: Int) {
        super.onSelectTab(id)
        // Selecting a tab only reports a fixed per-tab code to event tracking; each page already
        // received its filter type when it was created.
        when (id) {
            ReminderFilterType.All.ordinal -> {
                ZoomLogEventTracking.eventTrackReminderTabs(178)
            }
            ReminderFilterType.Upcoming.ordinal -> {
                ZoomLogEventTracking.eventTrackReminderTabs(179)
            }
            ReminderFilterType.Past.ordinal -> {
                ZoomLogEventTracking.eventTrackReminderTabs(180)
            }
        }
    }

    override fun dismiss() {
        val activity = activity
        // When launched through showInActivity, the fragment is the content of a SimpleActivity,
        // so closing means finishing that activity; otherwise the base class handles dismissal.
        if (activity is SimpleActivity) {
            activity.finish()
        } else {
            super.dismiss()
        }
    }

}
