package us.zoom.proguard

import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import us.zoom.component.sdk.meetingsdk.sink.webwhiteboard.ZmWebWbEventSink

/**
 * The web whiteboard's URL requests for the SDK's whiteboard screens: each time the native core asks a web view sink
 * to load a URL, [getLoadUrl] gives (sink type, URL).
 */
class WbUrlLoader {
    private val loadUrl = MutableLiveData<Pair<Int, String>>()

    private val eventObserver = object : WebWbEventSinkObserver {
        override fun onSinkLoadUrl(confInstInfo: ConfInstInfo, type: Int, url: String?) {
            loadUrl.postValue(Pair(type, url ?: ""))
        }
    }

    init {
        ZmWebWbEventSink.observe(eventObserver)
    }

    fun getLoadUrl(): LiveData<Pair<Int, String>> = loadUrl
}
