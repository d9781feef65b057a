/*
 * Holds state for a threads screen and deletes a message's files through the messenger instance's
 * file content manager. canDeleteFiles and deleteFiles both depend on that manager being non-null,
 * so a false result means a delete call will do nothing.
 */
package us.zoom.component.features.chat.UI.model

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.proguard.NavContext
import us.zoom.proguard.ConsumableEvent
import us.zoom.proguard.MessengerInstance

@StabilityInferred(parameters = 0)
class MMThreadsFragmentViewModel(
    private val inst: MessengerInstance,
    iNav: NavContext
) : ViewModel() {

    companion object {
        private const val TAG = "MMThreadsFragmentViewModel"

        @Retention(AnnotationRetention.SOURCE)
        annotation class EnvRestrict

        const val MODE_ONE = 1
        const val MODE_TWO = 2
    }

    private val navigator: NavContext = iNav

    var opened = false
    /**
     * Seeded with an event at construction, so getText() never exposes a LiveData whose value is
     * null.
     */
    private val text = MutableLiveData<ConsumableEvent<String>>().apply {
        value = ConsumableEvent("")
    }
    val openState = MutableLiveData<Boolean>()

    fun getText(): LiveData<ConsumableEvent<String>> = text

    /** Whether a message's files can be deleted together with it: only through the messenger's file manager. */
    fun canDeleteFiles(): Boolean = inst.fileContentMgr != null

    /** Deletes the files (by their web ids) from the session. */
    fun deleteFiles(sessionId: String, files: List<MMZoomFile>) {
        // With no file manager, this returns without deleting anything and reports nothing.
        val fileContentMgr = inst.fileContentMgr ?: return
        for (file in files) {
            // Makes one call per file, in list order, keyed by the file's webID; an empty list
            // makes no calls.
            fileContentMgr.deleteFile(file.webID, sessionId)
        }
    }
}
