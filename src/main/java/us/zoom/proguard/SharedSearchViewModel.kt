package us.zoom.proguard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The team chat's search bar shared by the activity's pages: a tab page that took a tap on it posts the tap here. */
class SharedSearchViewModel : ViewModel() {
    private val searchBarClick = MutableLiveData<ConsumableEvent<Boolean>>()

    fun searchBarClickEvent(): MutableLiveData<ConsumableEvent<Boolean>> = searchBarClick
}
