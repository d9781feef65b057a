package us.zoom.proguard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the meeting's share screens show, as observable states. The Docs share shown now: the share source
 * layer sets it when the displayed share is a docs share, and the docs share page loads that doc.
 */
class ShareSourceStates {

    private val displayDocInfo = MutableLiveData<MeetingState.DisplayDocInfo>()

    private val shareSourceList = MutableStateFlow<ShareSourceList?>(null)

    /** The share sources the meeting offers now (null before the share source layer set any). */
    fun shareSourceFlow(): StateFlow<ShareSourceList?> = shareSourceList

    fun updateList(list: ShareSourceList?) {
        shareSourceList.value = list
    }

    fun list(): ShareSourceList? = shareSourceList.value

    private val currentInfo = MutableStateFlow<ShareSourceSelectEvent?>(null)

    /** The share source shown now (null when none). */
    fun current(): ShareSourceSelectEvent? = currentInfo.value

    /** The share source shown, as the share viewer follows it. */
    fun shareSubscriptionInfo(): StateFlow<ShareSourceSelectEvent?> = currentInfo

    fun updateCurrent(info: ShareSourceSelectEvent?) {
        currentInfo.value = info
    }

    fun isShareSourceDisplayed(confInstType: Int, shareSourceId: Long): Boolean =
        current()?.content() == MeetingState.ShareSourceEntry(confInstType, shareSourceId)

    fun clear() {
        shareSourceList.value = null
        currentInfo.value = null
    }

    fun getDisplayDocInfoLiveData(): LiveData<MeetingState.DisplayDocInfo> = displayDocInfo

    /** The displayed share became the given docs share (from any thread). */
    fun updateDisplayDocInfo(info: MeetingState.DisplayDocInfo) {
        displayDocInfo.postValue(info)
    }
}

/** The same states as the share source manager's use cases reach them through their host. */
typealias ShareSourceHostStates = ShareSourceStates
