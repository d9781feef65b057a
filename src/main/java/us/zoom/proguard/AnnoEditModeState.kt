package us.zoom.proguard

import androidx.lifecycle.MutableLiveData

/** The annotation's edit mode as the text box and the container share it (null: none). */
class AnnoEditModeState {
    private val editModeData = MutableLiveData<Boolean?>()

    fun getEditModeData(): MutableLiveData<Boolean?> = editModeData
}
