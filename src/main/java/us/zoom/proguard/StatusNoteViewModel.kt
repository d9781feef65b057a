package us.zoom.proguard

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.ZoomMessengerHolder

/**
 * The personal note over the team chat tab: the user's custom status text, shown while there is one. Its more
 * button offers editing it (the custom status page) or deleting it.
 */
class StatusNoteViewModel : ViewModel() {

    /** Hands each value to the observer there at the time only, so a new view does not get an old menu or page again. */
    private class OneShotLiveData<T> : MutableLiveData<T>() {
        private var pending = false

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner) { value ->
                if (pending) {
                    pending = false
                    observer.onChanged(value)
                }
            }
        }

        override fun setValue(value: T) {
            pending = true
            super.setValue(value)
        }
    }

    private val noteText = MutableLiveData<CharSequence>()
    private val noteVisible = MutableLiveData<Boolean>()
    private val noteDescription = MutableLiveData<String>()
    private val lineCountTrigger = MutableLiveData<Unit>()
    private val moreMenuItems = OneShotLiveData<List<BaseMenuItem>>()
    private val showCustomStatusEvent = OneShotLiveData<Unit>()
    private var menuItems: List<BaseMenuItem> = emptyList()

    /** Lines the note takes on screen, as the view last laid it out. */
    private var noteLineCount = 0

    fun getNoteText(): LiveData<CharSequence> = noteText
    fun getNoteVisible(): LiveData<Boolean> = noteVisible
    fun getNoteDescription(): LiveData<String> = noteDescription
    fun getLineCountTrigger(): LiveData<Unit> = lineCountTrigger
    fun getMoreMenuItems(): LiveData<List<BaseMenuItem>> = moreMenuItems
    fun getShowCustomStatusEvent(): LiveData<Unit> = showCustomStatusEvent

    fun setNoteLineCount(count: Int) {
        noteLineCount = count
    }

    /** Reads the user's custom status from the messenger; no messenger or no text hides the note. */
    fun refreshStatusNote() {
        val note = ZoomMessengerHolder.getInstance().getZoomMessenger()?.myself?.signature.orEmpty()
        // The note's view is made when it is first shown, so it shows before its text comes.
        noteVisible.value = note.isNotEmpty()
        noteText.value = note
        noteDescription.value = note
        lineCountTrigger.value = Unit
    }

    fun onMoreClick() {
        menuItems = listOf(
            BaseMenuItem(ACTION_EDIT, AppContextHolder.getString(R.string.zm_btn_edit)),
            BaseMenuItem(ACTION_DELETE, AppContextHolder.getString(R.string.zm_btn_delete))
        )
        moreMenuItems.setValue(menuItems)
    }

    fun onMenuItemClick(position: Int) {
        when (menuItems.getOrNull(position)?.action) {
            ACTION_EDIT -> showCustomStatusEvent.setValue(Unit)
            ACTION_DELETE -> {
                ZoomMessengerHolder.getInstance().getZoomMessenger()?.setUserSignature("")
                refreshStatusNote()
            }
        }
    }

    companion object {
        private const val ACTION_EDIT = 0
        private const val ACTION_DELETE = 1
    }
}
