package us.zoom.proguard

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType

/** A page view model that names itself and follows its page's view lifecycle (the page adds it as an observer): onResume runs when the page resumes. */
abstract class BaseViewModel() : ZmBaseViewModel(), DefaultLifecycleObserver {

    /** The conference screen a classic conference view model works for; null for other pages' view models. */
    protected var viewModelContext: ConfViewModelContext? = null
        private set

    constructor(viewModelContext: ConfViewModelContext) : this() {
        this.viewModelContext = viewModelContext
    }

    /** The conference screen's live data of a UI event, which its parts observe. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getMutableLiveData(type: ZmConfLiveDataType): DraftLiveData<T>? =
        ConfLiveDataRegistry.getConfLiveData(type) as DraftLiveData<T>

    /** The conference screen's live data of a UI command, which its parts observe. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getMutableLiveData(type: ZmConfUICmdType): DraftLiveData<T>? =
        ConfLiveDataRegistry.getConfUICmdLiveData(type) as DraftLiveData<T>

    /** A UI command sent to the conference screen; true when this view model handled it. */
    open fun <T> handleUICommand(uiCmd: UICommand<T>, para: T?): Boolean = false

    open fun onResume() {
    }

    final override fun onResume(owner: LifecycleOwner) {
        onResume()
    }
}
