package us.zoom.proguard

import androidx.lifecycle.ViewModel

/** Keeps the callbacks of the activity's ZappDialog across configuration changes (they cannot go into a Bundle). */
class ZappDialogListenersViewModel : ViewModel() {
    var listeners: ZappDialogListeners? = null
}
