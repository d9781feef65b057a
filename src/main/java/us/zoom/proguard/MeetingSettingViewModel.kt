package us.zoom.proguard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the settings pages of one activity (tablet): a page shown as a dialog reports a changed
 * setting here, and the page under it, observing, redraws. Two events: the meeting reminder was
 * picked, and some other meeting setting changed.
 */
class MeetingSettingViewModel : ViewModel() {

    private val reminderUpdated = MutableLiveData<Boolean>()

    private val settingChangedEvent = MutableLiveData<Boolean>()

    fun getReminderUpdated(): LiveData<Boolean> = reminderUpdated

    fun getSettingChangedEvent(): LiveData<Boolean> = settingChangedEvent

    /** The reminder picker stored a new time (a meeting setting too: pages showing all of them redraw). */
    fun notifyReminderUpdated() {
        reminderUpdated.value = true
        notifySettingChanged()
    }

    /** A setting dialog stored its choice. */
    fun notifySettingChanged() {
        settingChangedEvent.value = true
    }

    /** The room connection behaviour picker closed, its choice already stored. */
    fun onConnectionBehaviorDismissed() {
        notifySettingChanged()
    }
}
