package us.zoom.proguard

import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType

/** Tells the meeting screens that the user stopped the recording: the record status view hides, the menus redraw. */
object RecordStopNotifier {
    fun notifyStopRecord() {
        ConfLiveDataRegistry.postConfLiveData(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW, true)
    }
}
