package us.zoom.proguard

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** A page view model that names itself and follows its page's view lifecycle (the page adds it as an observer): onResume runs when the page resumes. */
abstract class BaseViewModel : ZmBaseViewModel(), DefaultLifecycleObserver {

    open fun onResume() {
    }

    final override fun onResume(owner: LifecycleOwner) {
        onResume()
    }
}
