/*
 * Finds the latest thread draft for a session and publishes its content through draftLiveData.
 * loadLastDraft runs in viewModelScope and stops without posting when the repository is not ready
 * or the draft list is null or empty. Among thread drafts it tracks the newest one with empty
 * content and the newest one with content. It posts the content draft's text unless the empty
 * draft is newer.
 */
package us.zoom.zmsg.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import us.zoom.proguard.DraftData
import us.zoom.proguard.DraftsRepository
import us.zoom.proguard.MutableLiveData2 as MutableLiveData3
import us.zoom.proguard.StringUtils

@StabilityInferred(parameters = 0)
class ThreadDraftViewModel(
    private val draftsRepository: DraftsRepository
) : ViewModel() {
    /**
     * Written with postValue, so the coroutine can set it from any thread; observers reach it
     * through getDraftLiveData.
     */
    private val draftLiveData = MutableLiveData3<String>()

    fun getDraftLiveData() = draftLiveData

    fun loadLastDraft(sessionId: String) = viewModelScope.launch {
        if (!draftsRepository.isReady) {
            return@launch
        }
        val drafts = draftsRepository.getDrafts(sessionId) ?: return@launch
        if (drafts.isEmpty()) {
            return@launch
        }
        var lastTextMessageDraft: DraftData? = null
        var lastFileMessageDraft: DraftData? = null

        for (draftData in drafts) {
            if (!draftData.isThreadDraft) {
                continue
            }
            // Example: thread drafts A with content "hi" at time 5 and B with empty content at
            // time 7 give lastText=B and lastFile=A, so nothing is posted; with B at time 3, "hi"
            // is posted.
            if (StringUtils.isEmpty(draftData.content)
                && (lastTextMessageDraft == null || lastTextMessageDraft!!.modifiedTime < draftData.modifiedTime)
            ) {
                lastTextMessageDraft = draftData
            }

            if (lastFileMessageDraft == null) {
                if (!StringUtils.isEmpty(draftData.content)) {
                    lastFileMessageDraft = draftData
                }
            } else {
                // A strictly greater check keeps the earliest of drafts with equal times.
                if (!StringUtils.isEmpty(draftData.content)
                    && draftData.modifiedTime > lastFileMessageDraft.modifiedTime
                ) {
                    lastFileMessageDraft = draftData
                }
            }
        }

        // A newer draft without text supersedes the last draft with text
        if (lastTextMessageDraft != null && lastFileMessageDraft != null
            && lastTextMessageDraft.modifiedTime > lastFileMessageDraft.modifiedTime
        ) {
            return@launch
        }

        lastFileMessageDraft?.let {
            it.content?.let { content -> draftLiveData.postValue(content) }
        }
    }
}
