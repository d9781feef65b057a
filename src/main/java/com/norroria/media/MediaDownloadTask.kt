/*
 * Carries one download's state (URL, offset, output stream and file, optional cipher); running it
 * hands the task to FileDownloadTask on IO without waiting.
 */
package com.norroria.media

import com.norroria.flydatabase.model.Message
import retrofit2.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import javax.crypto.Cipher

class MediaDownloadTask(val mediaService: MediaDownloadService, val downloadUrl: String, val taskId: String,
                        val message: Message, var downloadOffset: Long, val downloadOutput: Pair<FileOutputStream?, File?>,
                        val cipher: Cipher?) : Runnable {
    /**
     * Plain mutable vars with no locking, reachable by FileDownloadTask through the task it
     * receives.
     */
    var progress: Long = 0
    var response: Response<*>? = null
    var attemptCount= 0
    override fun run() {
        GlobalScope.launch(Dispatchers.IO) {
            FileDownloadTask(this@MediaDownloadTask, mediaService).download()
        }
    }

}
