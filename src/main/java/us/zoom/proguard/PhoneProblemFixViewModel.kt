package us.zoom.proguard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The report-a-problem flow of a phone call, shared by its pages (problem choice, quick fixes,
 * diagnostics, report) through the application's view model store: the call's error report, whether
 * log files go with it, and the event that closes every page of the flow at once.
 */
class PhoneProblemFixViewModel : ViewModel() {

    private val callErrorReport = MutableLiveData<CallErrorReport?>()
    private val finishEvent = MutableLiveData(false)
    private val shareLogFiles = MutableLiveData(false)

    fun getCallErrorReport(): LiveData<CallErrorReport?> = callErrorReport

    /** Starts the flow for a report: the close event of an earlier flow is cleared. */
    fun setCallErrorReport(report: CallErrorReport?) {
        finishEvent.value = false
        callErrorReport.value = report
        shareLogFiles.value = report?.isShareLogFiles ?: false
    }

    fun getFinishEvent(): LiveData<Boolean> = finishEvent

    fun postFinishEvent(finish: Boolean) {
        finishEvent.postValue(finish)
    }

    fun getShareLogFiles(): LiveData<Boolean> = shareLogFiles

    fun setShareLogFiles(share: Boolean) {
        callErrorReport.value?.isShareLogFiles = share
        shareLogFiles.value = share
    }
}
