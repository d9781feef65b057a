package us.zoom.proguard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import us.zoom.zapp.data.ZappAppInst

/** View models that belong to an apps instance rather than to one screen (the instance's store). */
object ZappViewModelProvider {
    private val stores = ZappAppInst.values().associateWith { ViewModelStore() }

    @JvmStatic
    fun <T : ViewModel> getViewModel(inst: ZappAppInst, cls: Class<T>): T =
        ViewModelProvider(stores.getValue(inst), ViewModelProvider.NewInstanceFactory())[cls]
}
