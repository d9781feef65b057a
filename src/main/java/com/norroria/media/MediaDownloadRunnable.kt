/*
 * Runnable that starts a small-file download in a GlobalScope coroutine on IO; run returns at
 * once.
 */
package com.norroria.media

import com.norroria.flydatabase.model.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MediaDownloadRunnable(val downloadService: MediaDownloadService,
                            val taskId: String,
                            val message: Message) : Runnable {


    override fun run() {
        GlobalScope.launch(Dispatchers.IO) {
            // The launched scope is passed on, so the later file-write job becomes its child.
            smallFileDownloadCoroutine(
                downloadService, this@MediaDownloadRunnable, this
            );
        }
    }

}
