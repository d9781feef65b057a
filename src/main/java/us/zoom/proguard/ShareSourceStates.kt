package us.zoom.proguard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * What the meeting's share screens show, as observable states. The Zoom Docs share shown now: the share source
 * layer sets it when the displayed share is a docs share, and the docs share page loads that doc.
 */
class ShareSourceStates {

    private val displayDocInfo = MutableLiveData<MeetingState.DisplayDocInfo>()

    fun getDisplayDocInfoLiveData(): LiveData<MeetingState.DisplayDocInfo> = displayDocInfo

    /** The displayed share became the given docs share (from any thread). */
    fun updateDisplayDocInfo(info: MeetingState.DisplayDocInfo) {
        displayDocInfo.postValue(info)
    }
}
