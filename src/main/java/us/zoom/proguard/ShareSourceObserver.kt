package us.zoom.proguard

import us.zoom.component.sdk.commonsdk.sink.ZmSinkDispatcher

/** Told when the share source shown changes (the share renderer then draws that source). */
interface ShareSourceObserver {
    fun onShareSourceChanged(confInstInfo: ConfInstInfo, shareSourceId: Long)
}

/** Where the share source layer tells its observers the shown share source (ZmMeetingSDKMgr.getShareSourceObservable()). */
object ShareSourceChangedSink : ObservableSink<ShareSourceObserver> by ZmSinkDispatcher("ShareSourceChangedSink")
