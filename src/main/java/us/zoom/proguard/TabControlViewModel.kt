package us.zoom.proguard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the team-chat tab pages of one activity: the tab state is the key of the tab whose
 * page last went back.
 */
class TabControlViewModel : ViewModel() {
    private val tabState = MutableLiveData<String>()

    fun getTabState(): LiveData<String> = tabState

    /**
     * The page of tab [key] goes back. The tabs hear it through the tab state; the tab keeps no
     * step of its own, so false lets the page close.
     */
    fun handleBackPressed(key: String): Boolean {
        tabState.value = key
        return false
    }
}
