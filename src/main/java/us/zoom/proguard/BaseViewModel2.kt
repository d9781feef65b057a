package us.zoom.proguard

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** A view model of a chat screen: the app and the messenger (chat account) the screen works on. */
open class BaseViewModel2(application: Application, val messengerInst: MessengerInstance) :
    AndroidViewModel(application)
