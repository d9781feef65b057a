/*
 * Builds two popup menus anchored to a presence view and keeps them in step with a DndViewModel
 * taken from the host fragment. The status menu offers available, away, optional busy and
 * out-of-office, do-not-disturb and reset; the snooze menu offers fixed snooze lengths and a
 * recurring-schedule entry. Item ids route clicks to view model calls, and the view model's
 * LiveData feeds the handle methods, which re-check items and rewrite subtitles on whichever menu
 * is open. The show methods fill the menu and item fields, the dismiss listeners null them, and
 * every update path skips work while they are null.
 */
package com.belrozo.videobox.fragment.profile

import android.util.Pair
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.fragment.PresenceFragment
import us.zoom.proguard.ActionMenu
import us.zoom.proguard.DensityUtil
import us.zoom.proguard.DndViewModel
import us.zoom.proguard.MenuItemHelper
import us.zoom.proguard.MenuItemIcon
import us.zoom.proguard.PrismMenuItem
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TimeFormatUtil
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder
import java.util.Calendar

/**
 * The fragment is the ViewModelStoreOwner, the LifecycleOwner for every observer, and the source
 * of context and resources. The controller should therefore be built on the main thread while the
 * fragment can register observers.
 */
class PresenceMenuController(private val fragment: ZMDialogFragment) {
    /**
     * Anchor view for both menus. While it is null, both show methods build their items but
     * display nothing.
     */
    private var presenceLayout: View? = null
    /**
     * Open status menu, or null once dismissed. The snooze handlers use this null check to skip
     * refreshing the status menu's do-not-disturb item.
     */
    private var presenceMenu: ActionMenu? = null
    /**
     * Open snooze menu, or null once dismissed. Scheduled-time and resume updates only call
     * updateItem when this is set.
     */
    private var snoozeMenu: ActionMenu? = null

    // Snooze menu item id to snooze length in minutes
    private val snoozeDurations = mapOf(1 to 20L, 2 to 60L, 3 to 120L, 4 to 240L, 5 to 480L, 7 to 24 * 60L)
    /**
     * Recurring-schedule item (id 6) of the open snooze menu. Its subtitle shows "start - end" or
     * the off label.
     */
    private var scheduledItem: PrismMenuItem? = null
    private var snoozeOffItem: PrismMenuItem? = null
    /**
     * All eight snooze-menu choice rows in display order, including the header whose id is
     * NO_VALUE. The check-mark loops walk this list.
     */
    private var snoozeItems: List<PrismMenuItem>? = null
    /**
     * Do-not-disturb row (id 4) of the open status menu. Its subtitle mirrors the remaining snooze
     * time.
     */
    private var dndItem: PrismMenuItem? = null
    private var presenceChangedListener: PresenceChangedListener? = null

    /**
     * Shared with the fragment's other ViewModelProvider users, because the provider is keyed on
     * the fragment's ViewModelStore.
     */
    private var presenceViewModel: DndViewModel? = null

    /**
     * Lays out the three item lists as separate groups: status choices, the do-not-disturb entry,
     * and reset. Dividers are shown between them, and the menu is right-aligned 4dp off the
     * anchor.
     */
    private fun configurePresenceMenu(item: List<PrismMenuItem>, subItem: List<PrismMenuItem>, otherItem: List<PrismMenuItem>, menu: ActionMenu) {
        menu.setMenuGroups(listOf(item, subItem, otherItem))
        menu.setGravity(Gravity.END)
        menu.setOffsetX(DensityUtil.dpToPx(4))
        menu.setOffsetY(DensityUtil.dpToPx(4))
        menu.setMenuHeight(fragment.resources.getDimensionPixelSize(R.dimen.zm_presence_menu_height))
        menu.setShowDividers(true)
        menu.setOutsideTouchable(true)

        menu.setOnMenuItemClickListener { menuItem -> onPresenceItemClick(menuItem) }
        // Dropping the references on dismiss keeps later LiveData updates from writing into a
        // closed popup.
        menu.setOnDismissListener {
            presenceMenu = null
            dndItem = null
        }
    }

    /**
     * Two groups: the header with turn-off and snooze lengths, then the recurring-schedule entry.
     */
    private fun configureSnoozeMenu(item: List<PrismMenuItem>, otherItem: List<PrismMenuItem>, menu: ActionMenu) {
        menu.setMenuGroups(listOf(item, otherItem))
        menu.setOnMenuItemClickListener { subItem -> onSubItemClick(subItem) }
        // Clears every snooze-menu reference so that applySnoozeDuration and applyScheduledTime
        // stop updating this menu after it closes.
        menu.setOnDismissListener {
            snoozeMenu = null
            scheduledItem = null
            snoozeOffItem = null
            snoozeItems = null
        }
    }


    /**
     * Dispatches snooze-menu clicks by item id. Id 6 opens the custom schedule screen, id 0 turns
     * snooze off, the header (NO_VALUE) is inert, and other ids are looked up in snoozeDurations.
     */
    private fun onSubItemClick(subItem: PrismMenuItem) {
        // Handled before the when because id 6 has no entry in snoozeDurations. The schedule
        // screen receives the view model's current start and end times, either of which may be
        // null.
        if (subItem.getItemId() == 6) {
            CustomDNDTimeFragment.showFragment(fragment, 0, presenceViewModel?.getDndStartTime(), presenceViewModel?.getDndEndTime())
            return
        }
        when (subItem.getItemId()) {
            // Turn off: clears the snooze, sends a zero-minute snooze, then immediately checks
            // only the turn-off row without waiting for LiveData.
            0 -> {
                presenceViewModel?.clearSnooze()
                presenceViewModel?.snooze(0L)
                clearSnoozeSelection()
            }

            NO_VALUE -> {
            }

            else -> {
                // The item id maps to minutes, for example id 4 gives snooze(240). An id missing
                // from the map is ignored. The check marks update later through the snooze
                // LiveData, not here.
                snoozeDurations[subItem.getItemId()]?.let {
                    presenceViewModel?.snooze(it)
                }
            }
        }

    }

    /**
     * Status-menu clicks: the reset row uses Int.MAX_VALUE, id 4 is the do-not-disturb row and
     * opens the snooze submenu, and every other id is passed straight to setPresence as the
     * presence value.
     */
    private fun onPresenceItemClick(menuItem: PrismMenuItem) {
        when (menuItem.getItemId()) {
            Int.MAX_VALUE -> {
                presenceViewModel?.resetPresence()
            }

            4 -> {
                showSnoozeMenu()
            }

            else -> {
                // Relies on the item ids 3, 1, 5 and 6 being the presence codes that the view
                // model expects. Changing an id changes which presence is set.
                presenceViewModel?.setPresence(menuItem.getItemId())
            }
        }

    }

    fun setPresenceLayout(presenceLayout: View?) {
        this.presenceLayout = presenceLayout
    }

    /**
     * Leaves only the turn-off row (id 0) checked and removes the remaining-time subtitle from
     * both do-not-disturb rows. The header row is skipped because it is never checkable.
     */
    private fun clearSnoozeSelection() {
        snoozeItems?.forEach { i ->
            if (i.getItemId() != NO_VALUE) {
                i.getOptions().setChecked(i.getItemId() == 0)
                i.setCheckIcon(if (i.getOptions().isChecked()) MenuItemIcon(R.drawable.ic_im_my_profile_location_selected) else null)
                snoozeMenu?.updateItem(i)
            }
        }
        dndItem?.let {
            it.setSubtitle(null)
            presenceMenu?.updateItem(it)
        }
        snoozeOffItem?.let {
            it.setSubtitle(null)
            snoozeMenu?.updateItem(it)
        }
    }

    /**
     * Observer path for snooze time. When the view model is not snoozed, it falls back to
     * clearSnoozeSelection; otherwise it checks the row whose minutes match and shows the
     * formatted remaining time on both do-not-disturb rows.
     */
    private fun applySnoozeDuration(snoozeDurationMillis: Long) {
        if (presenceViewModel?.isSnoozed() != true) {
            clearSnoozeSelection()
            return
        }
        // A missing view model gives -1, which matches no entry.
        val selectedValue = presenceViewModel?.getSnoozeMinutes() ?: -1L
        // Reverse lookup from minutes to item id. For example, 120 minutes finds id 3. A length
        // not in the map, such as 30, yields -1, so no row ends up checked.
        val selectedItemId = snoozeDurations.entries.find { entry ->
            entry.value == selectedValue
        }?.key ?: -1
        snoozeItems?.forEach { i ->
            if (i.getItemId() != NO_VALUE) {
                i.getOptions().setChecked(i.getItemId() == selectedItemId)
                i.setCheckIcon(if (i.getOptions().isChecked()) MenuItemIcon(R.drawable.ic_im_my_profile_location_selected) else null)
                snoozeMenu?.updateItem(i)
            }
        }

        // Formats the observed LiveData value rather than getSnoozeMinutes. An empty result
        // becomes null so that the rows show no subtitle line.
        var subTitle: String? = PresenceFragment.formatSnoozeDuration(fragment.context, snoozeDurationMillis)
        if (StringUtils.isEmpty(subTitle)) {
            subTitle = null
        }
        dndItem?.let {
            it.setSubtitle(subTitle)
            presenceMenu?.updateItem(it)
        }
        snoozeOffItem?.let {
            it.setSubtitle(subTitle)
            snoozeMenu?.updateItem(it)
        }
    }

    /**
     * Observer path for the schedule toggle. When it is off, the recurring row shows the off
     * label; when it is on, the current time interval is re-applied, and nothing happens if that
     * interval has not loaded.
     */
    private fun applyScheduledDnd(isScheduledDndEnabled: Boolean) {
        if (!isScheduledDndEnabled) {
            scheduledItem?.setSubtitle(fragment.getString(R.string.zm_switch_off_186458))
            snoozeMenu?.let {
                scheduledItem?.let { it1 ->
                    it.updateItem(it1)
                }
            }
            return
        }

        val timeInterval = presenceViewModel?.getScheduledDndTimeLiveData()?.value
        timeInterval?.let {
            applyScheduledTime(timeInterval)
        }
    }

    /**
     * Writes the interval as "start - end" using the locale time format. The menu is only
     * refreshed when the snooze menu is open.
     */
    private fun applyScheduledTime(timeInterval: Pair<Calendar, Calendar>) {
        val startTime = TimeFormatUtil.formatTime(fragment.context, timeInterval.first)
        val endTime = TimeFormatUtil.formatTime(fragment.context, timeInterval.second)
        scheduledItem?.setSubtitle("$startTime - $endTime")
        snoozeMenu?.let {
            scheduledItem?.let { it1 ->
                it.updateItem(it1)
            }
        }
    }

    companion object {
        /**
         * Id of the snooze menu's header row. Click and check-mark logic all skip it.
         */
        private const val NO_VALUE = -1
    }

    /**
     * Builds the snooze submenu from the view model's current state and opens it on the same
     * anchor. Rows use single choice and stay open on click, so check marks move in place as
     * LiveData updates arrive.
     */
    private fun showSnoozeMenu() {
        val snoozedDuration = presenceViewModel?.getSnoozeMinutes() ?: -1L
        // Not snoozed checks the turn-off row (0). Snoozed checks the row with matching minutes,
        // or -1 when the length has no row, which checks nothing.
        val selectedItemId = if (presenceViewModel?.isSnoozed() != true) 0 else snoozeDurations.entries.find { entry ->
            entry.value == snoozedDuration
        }?.key ?: -1
        // Non-clickable header that repeats the do-not-disturb label. It becomes snoozeOffItem so
        // its subtitle can track the remaining time.
        val pmi = PrismMenuItem(fragment.getString(R.string.zm_lbl_presence_status_dnd_40739))
        pmi.setItemId(NO_VALUE)
        pmi.setIcon(MenuItemIcon(R.drawable.zm_status_dnd))
        MenuItemHelper.setupDndHeaderItem(pmi, fragment.requireContext())
        if (presenceViewModel?.isSnoozed() == true) {
            val snoozeTime = presenceViewModel?.getSnoozeTimeLiveData()?.value ?: 0L
            val subTitle = PresenceFragment.formatSnoozeDuration(fragment.context, snoozeTime)
            pmi.setSubtitle(if (StringUtils.isEmpty(subTitle)) null else subTitle)
        }

        // Stored before the menu is shown so that applySnoozeDuration can update its subtitle
        // while the menu is open.
        snoozeOffItem = pmi

        // Each choice row below repeats the same setup: single choice, no dismiss on click,
        // checkable, checked when its id equals selectedItemId, and a check icon only when
        // checked.
        val turnOffItem = PrismMenuItem(fragment.resources.getString(R.string.zm_turn_off_647125))
        turnOffItem.setItemId(0)
        turnOffItem.getOptions().setSingleChoice(true)
        turnOffItem.getOptions().setDismissOnClick(false)
        turnOffItem.getOptions().setCheckable(true)
        turnOffItem.getOptions().setChecked(turnOffItem.getItemId() == selectedItemId)
        turnOffItem.setCheckIcon(if (turnOffItem.getOptions().isChecked()) MenuItemIcon(R.drawable.ic_im_my_profile_location_selected) else null)

        // The quantity is passed twice: once to pick the plural form and once as the format
        // argument.
        val title = fragment.resources.getQuantityString(R.plurals.zm_lbl_notification_snoozed_min_439129, 20, 20)
        val snooze20MinItem = PrismMenuItem(title)
        snooze20MinItem.setItemId(1)
        snooze20MinItem.getOptions().setSingleChoice(true)
        snooze20MinItem.getOptions().setDismissOnClick(false)
        snooze20MinItem.getOptions().setCheckable(true)
        snooze20MinItem.getOptions().setChecked(snooze20MinItem.getItemId() == selectedItemId)
        snooze20MinItem.setCheckIcon(if (snooze20MinItem.getOptions().isChecked()) MenuItemIcon(R.drawable.ic_im_my_profile_location_selected) else null)

        val snooze1HourItem = PrismMenuItem(fragment.resources.getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, 1, 1))
        snooze1HourItem.setItemId(2)
        snooze1HourItem.getOptions().setSingleChoice(true)
        snooze1HourItem.getOptions().setDismissOnClick(false)
        snooze1HourItem.getOptions().setCheckable(true)
        snooze1HourItem.getOptions().setChecked(snooze1HourItem.getItemId() == selectedItemId)
        snooze1HourItem.setCheckIcon(if (snooze1HourItem.getOptions().isChecked()) MenuItemIcon(R.drawable.ic_im_my_profile_location_selected) else null)

        val snooze2HourItem = PrismMenuItem(fragment.resources.getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, 2, 2))
        snooze2HourItem.setItemId(3)
        snooze2HourItem.getOptions().setSingleChoice(true)
        snooze2HourItem.getOptions().setDismissOnClick(false)
        snooze2HourItem.getOptions().setCheckable(true)
        snooze2HourItem.getOptions().setChecked(snooze2HourItem.getItemId() == selectedItemId)
        snooze2HourItem.setCheckIcon(if (snooze2HourItem.getOptions().isChecked()) MenuItemIcon(R.drawable.ic_im_my_profile_location_selected) else null)

        val snooze4HourItem = PrismMenuItem(fragment.resources.getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, 4, 4))
        snooze4HourItem.setItemId(4)
        snooze4HourItem.getOptions().setSingleChoice(true)
        snooze4HourItem.getOptions().setDismissOnClick(false)
        snooze4HourItem.getOptions().setCheckable(true)
        snooze4HourItem.getOptions().setChecked(snooze4HourItem.getItemId() == selectedItemId)
        snooze4HourItem.setCheckIcon(if (snooze4HourItem.getOptions().isChecked()) MenuItemIcon(R.drawable.ic_im_my_profile_location_selected) else null)

        val snooze8HourItem = PrismMenuItem(fragment.resources.getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, 8, 8))
        snooze8HourItem.setItemId(5)
        snooze8HourItem.getOptions().setSingleChoice(true)
        snooze8HourItem.getOptions().setDismissOnClick(false)
        snooze8HourItem.getOptions().setCheckable(true)
        snooze8HourItem.getOptions().setChecked(snooze8HourItem.getItemId() == selectedItemId)
        snooze8HourItem.setCheckIcon(if (snooze8HourItem.getOptions().isChecked()) MenuItemIcon(R.drawable.ic_im_my_profile_location_selected) else null)

        val snooze24HourItem = PrismMenuItem(fragment.resources.getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, 24, 24))
        // Id 7, not 6, because 6 belongs to the recurring-schedule row. snoozeDurations maps 7 to
        // 24 * 60 minutes.
        snooze24HourItem.setItemId(7)
        snooze24HourItem.getOptions().setSingleChoice(true)
        snooze24HourItem.getOptions().setDismissOnClick(false)
        snooze24HourItem.getOptions().setCheckable(true)
        snooze24HourItem.getOptions().setChecked(snooze24HourItem.getItemId() == selectedItemId)
        snooze24HourItem.setCheckIcon(if (snooze24HourItem.getOptions().isChecked()) MenuItemIcon(R.drawable.ic_im_my_profile_location_selected) else null)

        // Display order: header, turn-off, then lengths from shortest to longest.
        val snoozeList = listOf(pmi, turnOffItem, snooze20MinItem, snooze1HourItem, snooze2HourItem, snooze4HourItem, snooze8HourItem, snooze24HourItem)
        snoozeItems = snoozeList

        // Recurring-schedule row. Clicking it opens CustomDNDTimeFragment through onSubItemClick,
        // and the menu stays open.
        val mi = PrismMenuItem(fragment.getString(R.string.zm_profile_daily_recurring_label_948840))
        mi.setItemId(6)
        mi.setIcon(MenuItemIcon(R.drawable.zm_main_profile_arrow_more_icon))
        mi.getOptions().setDismissOnClick(false)
        // When the schedule is enabled but the interval has not loaded, the row has no subtitle
        // until applyScheduledTime runs.
        if (presenceViewModel?.isScheduledDndEnabled() == true) {
            presenceViewModel?.getScheduledDndTimeLiveData()?.value?.let { timeInterval ->
                mi.setSubtitle(TimeFormatUtil.formatTime(fragment.context, timeInterval.first) + " - " +
                        TimeFormatUtil.formatTime(fragment.context, timeInterval.second))
            }

        } else {
            mi.setSubtitle(fragment.getString(R.string.zm_switch_off_186458))
        }
        scheduledItem = mi

        val otherItem = listOf(mi)

        // Nothing is shown without both a context and an anchor. The stored items are still kept.
        fragment.context?.let {
            presenceLayout?.let { presenceLayout ->
                snoozeMenu = ActionMenu.show(it, presenceLayout) {
                    configureSnoozeMenu(snoozeList, otherItem, this)
                }
            }
        }
    }


    /**
     * Builds and opens the status menu, checking the row whose id equals the messenger's current
     * presence.
     */
    fun showPresenceMenu() {
        val zoomMessenger = ZoomMessengerHolder.getInstance().zoomMessenger
        // With no messenger the presence is 0, which matches no row id, so nothing is checked.
        val myPresence = zoomMessenger?.myPresence ?: 0
        val presenceItems = ArrayList<List<PrismMenuItem>>()
        val item = PrismMenuItem(fragment.getFragment().getString(R.string.zm_lbl_presence_status_available_40739))
        item.setItemId(3)
        item.getOptions().setCheckable(true)
        item.getOptions().setChecked(myPresence == item.getItemId())
        item.setCheckIcon(if (item.getOptions().isChecked()) MenuItemIcon(R.drawable.ic_im_my_profile_location_selected) else null)
        item.setIcon(MenuItemIcon(R.drawable.zm_status_available))

        val item2 = PrismMenuItem(fragment.getString(R.string.zm_lbl_presence_status_away_40739))
        item2.setItemId(1)
        item2.setCheckIcon(if (myPresence == item2.getItemId()) MenuItemIcon(R.drawable.ic_im_my_profile_location_selected) else null)
        item2.setIcon(MenuItemIcon(R.drawable.zm_status_away))
        item2.getOptions().setCheckable(true)
        item2.getOptions().setChecked(myPresence == item2.getItemId())

        val items = mutableListOf(item, item2)

        // Busy (id 5) and out-of-office (id 6) rows appear only when the view model reports those
        // features as enabled.
        if (DndViewModel.isBusyStatusEnabled()) {
            val mi = PrismMenuItem(fragment.getString(R.string.zm_lbl_presence_status_busy_256131))
            mi.setItemId(5)
            mi.getOptions().setCheckable(true)
            mi.getOptions().setChecked(myPresence == mi.getItemId())
            mi.setCheckIcon(if (mi.getOptions().isChecked()) MenuItemIcon(R.drawable.ic_im_my_profile_location_selected) else null)
            mi.setIcon(MenuItemIcon(R.drawable.zm_status_busy))
            items.add(mi)
        }

        if (DndViewModel.isOutOfOfficeEnabled()) {
            val mi = PrismMenuItem(fragment.getString(R.string.zm_lbl_presence_status_out_of_office_351919))
            mi.setItemId(6)
            mi.getOptions().setCheckable(true)
            mi.getOptions().setChecked(myPresence == mi.getItemId())
            mi.setCheckIcon(if (mi.getOptions().isChecked()) MenuItemIcon(R.drawable.ic_im_my_profile_location_selected) else null)
            mi.setIcon(MenuItemIcon(R.drawable.zm_status_out_of_offices))
            items.add(mi)
        }
        presenceItems.add(items)

        val pmi = PrismMenuItem(fragment.getString(R.string.zm_lbl_presence_status_dnd_40739))
        // Id 4 routes clicks to showSnoozeMenu instead of setPresence.
        pmi.setItemId(4)
        pmi.setIcon(MenuItemIcon(R.drawable.zm_status_dnd))
        MenuItemHelper.setupDndMenuItem(pmi, fragment.requireContext())
        // Shows the remaining snooze time only while snoozed; an empty format gives no subtitle.
        if (presenceViewModel?.isSnoozed() == true) {
            val snoozeTime = presenceViewModel?.getSnoozeTimeLiveData()?.value ?: 0L
            val subTitle = PresenceFragment.formatSnoozeDuration(fragment.context, snoozeTime)
            pmi.setSubtitle(if (!StringUtils.isEmpty(subTitle)) subTitle else null)
        }
        // Kept so that snooze LiveData can refresh this row's subtitle while the menu is open.
        dndItem = pmi
        val dndItems = listOf(pmi)

        val mi = PrismMenuItem(fragment.getString(R.string.zm_lbl_presence_status_reset_905810))
        // Int.MAX_VALUE keeps the reset row apart from every presence id and routes it to
        // resetPresence.
        mi.setItemId(Int.MAX_VALUE)
        mi.setIcon(MenuItemIcon(R.drawable.zm_status_reset))
        mi.getOptions().setCheckable(false)
        val optItems = listOf(mi)

        fragment.context?.let {
            presenceLayout?.let { presenceLayout ->
                presenceMenu = ActionMenu.show(it, presenceLayout) {
                    configurePresenceMenu(items, dndItems, optItems, this)
                }
            }
        }
    }

    /**
     * Gets the view model, subscribes to the four LiveData streams with the fragment as owner, and
     * refreshes them on each resume.
     */
    init {
        presenceViewModel = ViewModelProvider(fragment).get(DndViewModel::class.java)
        // Null LiveData values are filtered out by the handle methods before they reach the apply
        // methods.
        presenceViewModel?.getScheduledDndEnabledLiveData()?.observe(fragment) { handleScheduledDnd(it) }
        presenceViewModel?.getSnoozeTimeLiveData()?.observe(fragment) { handleSnoozeDuration(it) }
        presenceViewModel?.getPresenceLiveData()?.observe(fragment) { onPresenceChangedCallback(it) }
        presenceViewModel?.getScheduledDndTimeLiveData()?.observe(fragment) { handleScheduledTime(it) }

        // Each ON_RESUME reloads presence, snooze time, the schedule toggle and the schedule time
        // from the view model.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                presenceViewModel?.refreshPresence()
                presenceViewModel?.refreshSnoozeTime()
                presenceViewModel?.refreshScheduledDnd()
                presenceViewModel?.refreshScheduledDndTime()

                // Only an explicit false is acted on here. When the value is enabled or null, the
                // recurring row's subtitle is left to the LiveData observers.
                if (presenceViewModel?.isScheduledDndEnabled() == false) {
                    scheduledItem?.setSubtitle(fragment.getString(R.string.zm_switch_off_186458))
                    snoozeMenu?.let {
                        scheduledItem?.let { it1 ->
                            it.updateItem(it1)
                        }
                    }
                }
            }
        })
        // Refreshes immediately when the controller is created after the fragment has already
        // resumed.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            presenceViewModel?.refreshPresence()
            presenceViewModel?.refreshSnoozeTime()
            presenceViewModel?.refreshScheduledDnd()
            presenceViewModel?.refreshScheduledDndTime()
        }
    }

    /**
     * Null-filtering bridge from the schedule-toggle LiveData to applyScheduledDnd.
     */
    private fun handleScheduledDnd(isScheduledDndEnabled: Boolean?) {
        isScheduledDndEnabled?.let {
            applyScheduledDnd(isScheduledDndEnabled)
        }
    }

    /**
     * Null-filtering bridge from the snooze-time LiveData to applySnoozeDuration.
     */
    private fun handleSnoozeDuration(snoozeDurationMillis: Long?) {
        snoozeDurationMillis?.let {
            applySnoozeDuration(snoozeDurationMillis)
        }
    }

    /**
     * Null-filtering bridge from the schedule-time LiveData to applyScheduledTime.
     */
    private fun handleScheduledTime(timeInterval: Pair<Calendar, Calendar>?) {
        timeInterval ?: return
        applyScheduledTime(timeInterval)
    }

    /**
     * The presence value is ignored. The listener only learns that presence changed and must read
     * the new state itself.
     */
    private fun onPresenceChangedCallback(result: Int?) {
        presenceChangedListener?.onPresenceChanged()
    }

    /**
     * Holds a single listener; calling this again replaces the previous one.
     */
    fun setOnPresenceChangedListener(onPresenceChangedListener: PresenceChangedListener) {
        presenceChangedListener = onPresenceChangedListener
    }

    interface PresenceChangedListener {
        fun onPresenceChanged()
    }
}
