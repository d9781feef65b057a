/*
 * Shows a three-tab reminders screen (All, Upcoming, Past) that can also be opened as its own
 * activity from a notification. showInActivity packs the notification session id and server time
 * into the arguments. When the view is created, those values are read back to build a
 * ReactiveReminderViewModel scoped to this fragment. From then on, tab selection switches that
 * model's filter type and onResume refreshes it. Of the tab pages, only the All page receives the
 * notification arguments.
 */
package us.zoom.zimmsg.teamchat.reminders

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import us.zoom.proguard.FilterState as FilterItem
import us.zoom.proguard.FilterViewModel2
import us.zoom.proguard.ReactiveReminderViewModelFactory
import us.zoom.proguard.TabItem2
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zimmsg.teamchat.reminders.def.IMReactiveReminderFilterType
import us.zoom.zimmsg.teamchat.reminders.reactive.ReactiveReminderViewModel
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.list.AbsMultiTabFragment
import us.zoom.zmsg.list.ToolbarConfig
import us.zoom.zmsg.ptapp.ZoomLogEventTracking

class IMReactiveReminderContainerFragment : AbsMultiTabFragment<Unit, FilterItem>() {

    /**
     * This property stays unset when no messenger is available at view creation, so every read
     * below checks isInitialized first; an unguarded read would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedReactiveReminderViewModel: ReactiveReminderViewModel
        private set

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
                // The time is stored only when non-null, so a missing time leaves no key;
                // setupSharedReactiveReminderViewModel then reads the Bundle default 0 and turns
                // it back into null.
                notificationServerTime?.let {
                    putLong("notification_server_time", it)
                }
                // This flag is set for the container only; createTabFragment removes it before
                // copying these arguments into the All page.
                putBoolean("show_sub_topbar", true)
            }
            SimpleActivity.show(
                activity,
                IMReactiveReminderContainerFragment::class.java.name,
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSharedReactiveReminderViewModel()
    }

    override val tabKey get() = MMCLTabItemDef.REMINDERS.tabKey()

    /**
     * Tab ids are the enum ordinals, and createTabFragment and onSelectTab match on the same
     * ordinals, so changing the enum order moves all three together.
     */
    override val tabList: List<TabItem2> get() {
        return listOf(
            TabItem2(
                IMReactiveReminderFilterType.All.ordinal,
                R.string.zm_mm_lbl_group_reminders_tab_all_285622,
                "page_all"
            ),
            TabItem2(
                IMReactiveReminderFilterType.Upcoming.ordinal,
                R.string.zm_mm_lbl_group_reminders_tab_upcoming_285622,
                "page_upcoming"
            ),
            TabItem2(
                IMReactiveReminderFilterType.Past.ordinal,
                R.string.zm_mm_lbl_group_reminders_tab_overdue_285622,
                "page_overdue"
            )
        )
    }

    override fun createTabFragment(data: TabItem2): Fragment? {
        return when (data.id) {
            IMReactiveReminderFilterType.All.ordinal -> {
                IMReactiveRemindersFragment().apply {
                    val args = Bundle().apply {
                        // Only the All page inherits the container's arguments, so only it
                        // receives the notification session id and time; if the container has no
                        // arguments, it gets just the filter type.
                        this@IMReactiveReminderContainerFragment.arguments?.let {
                            putAll(it)
                            remove("show_sub_topbar")
                        }
                        putSerializable("reminder_filter_type", IMReactiveReminderFilterType.All)
                    }
                    arguments = args
                }
            }

            // Upcoming and Past pages get a fresh bundle holding only their filter type, so the
            // notification values never reach them.
            IMReactiveReminderFilterType.Upcoming.ordinal -> {
                IMReactiveRemindersFragment().apply {
                    arguments = bundleOf(
                        "reminder_filter_type" to IMReactiveReminderFilterType.Upcoming
                    )
                }
            }

            IMReactiveReminderFilterType.Past.ordinal -> {
                IMReactiveRemindersFragment().apply {
                    arguments = bundleOf(
                        "reminder_filter_type" to IMReactiveReminderFilterType.Past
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
        when (id) {
            IMReactiveReminderFilterType.All.ordinal -> {
                // Each tab reports its own fixed code to event tracking, then switches the shared
                // model to the matching filter.
                ZoomLogEventTracking.eventTrackReminderTabs(178)
                if (::sharedReactiveReminderViewModel.isInitialized) {
                    sharedReactiveReminderViewModel.switchFilterType(IMReactiveReminderFilterType.All)
                }
            }

            IMReactiveReminderFilterType.Upcoming.ordinal -> {
                ZoomLogEventTracking.eventTrackReminderTabs(179)
                if (::sharedReactiveReminderViewModel.isInitialized) {
                    sharedReactiveReminderViewModel.switchFilterType(IMReactiveReminderFilterType.Upcoming)
                }
            }

            IMReactiveReminderFilterType.Past.ordinal -> {
                ZoomLogEventTracking.eventTrackReminderTabs(180)
                if (::sharedReactiveReminderViewModel.isInitialized) {
                    sharedReactiveReminderViewModel.switchFilterType(IMReactiveReminderFilterType.Past)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 当页面可见性改变时，刷新数据
        if (::sharedReactiveReminderViewModel.isInitialized) {
            sharedReactiveReminderViewModel.refresh()
        }
    }

    /**
     * 设置共享的提醒ViewModel
     */
    private fun setupSharedReactiveReminderViewModel() {
        // Without a messenger the method returns before assigning the property, so the model stays
        // unset until the view is created again.
        val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger ?: return
        val handle = zoomMessenger.GetReminderModuleHandle()
        val sessionId = arguments?.getString("notification_session_id")
        // getLong returns 0 for a missing key, so takeIf maps both "no time passed" and an
        // explicit 0 to null; for example, launching with notificationServerTime = null gives
        // notificationTime = null.
        val notificationTime = arguments?.getLong("notification_server_time")?.takeIf { it != 0L }
        // 使用ViewModelProvider创建共享ViewModel
        val factory = ReactiveReminderViewModelFactory(
            IMReactiveReminderFilterType.All,
            handle,
            sessionId,
            notificationTime
        )
        // The provider keys the model to this fragment's ViewModelStore, so while that store
        // survives (for example across a configuration change) the existing model is returned and
        // the factory is not called again; its session id and time apply only at first creation.
        sharedReactiveReminderViewModel = ViewModelProvider(
            this,
            factory
        )[ReactiveReminderViewModel::class.java]
        // This forces the filter back to All on every view creation, even when an existing model
        // was returned with another filter selected.
        sharedReactiveReminderViewModel.switchFilterType(IMReactiveReminderFilterType.All)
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
