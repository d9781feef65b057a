package us.zoom.proguard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The workforce-management page's access token (wfmak), refreshed by the native core while the page lives. */
class WfmViewModel : ViewModel() {
    private val wfmak = MutableLiveData<String>()

    fun getWfmak(): LiveData<String> = wfmak

    fun updateWfmak(value: String) {
        wfmak.value = value
    }
}
