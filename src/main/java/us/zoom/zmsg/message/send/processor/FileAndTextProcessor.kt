/*
 * Prepares a message's file, image and video attachments off the main thread, then continues the
 * interceptor chain with the prepared request. handleFilesAndImages returns at once and launches
 * an IO coroutine in the context's lifecycle scope. The prepared lists come back to the main
 * thread in a posted Message, where processResult calls onPrepared and then proceedWithRequest.
 * That method stores the prepared request in the shared emitter, emits it, and proceeds with a
 * copy whose attachment lists are empty. A finished context, lifecycle cancellation or the timeout
 * fails the chain with status 14.
 */
package us.zoom.zmsg.message.send.processor

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import us.zoom.proguard.Emitter
import us.zoom.proguard.FileItem
import us.zoom.proguard.FileUploadUtils
import us.zoom.proguard.Interceptor
import us.zoom.proguard.Logger
import us.zoom.proguard.MessageSender
import us.zoom.proguard.Request
import us.zoom.proguard.Response
import us.zoom.proguard.SendCallWithHandler
import us.zoom.proguard.SendMessage

/**
 * The emitter is shared state: intercept and handleFilesAndImages read its request, and
 * proceedWithRequest overwrites it with the prepared copy.
 */
open class FileAndTextProcessor(
    val emitter: Emitter,
) : Interceptor {

    companion object {
        private const val TAG = "FileAndTextProcessor"

        /**
         * 100 × 1024 × 1024 = 104,857,600.
         */
        private const val MAX_FILE_SIZE = 100 * 1024 * 1024
    }

    /**
     * Reads the request from the emitter, not from the chain, and passes on only its video-clip
     * flag.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = emitter.request
        return handleFilesAndImages(chain, request.isSupportVideoClip)
    }

    private fun handleFilesAndImages(
        chain: Interceptor.Chain,
        isSupportVideoClip: Boolean,
    ): Response {
        val request = emitter.request
        val files = request.files
        val images = request.images
        val videos = request.videos
        val context = request.context
        val sessionDataPath = request.sessionDataPath
        val maxImageFileSize = request.maxImageFileSize
        // Results and failures from the IO coroutine are posted through this handler, so the chain
        // calls after preparation run on the main thread.
        val mainThreadHandler = Handler(Looper.getMainLooper())
        val processor = this
        val buzz = chain.buzz()

        chain.buzz()
            .prepare()

        // When the context is finishing or destroyed, no coroutine is launched and the send fails
        // at once with status 14.
        if (context.isFinishing || context.isDestroyed) {
            chain.fail(
                14,
                RuntimeException("FileAndTextProcessor handles with files and images failed(context's lifecycle has been ended up).")
            )
            return Response(
                request.sessionId,
                status = 14,
                messageId = request.messageId,
            )
        } else {
            // Running inside the lifecycle scope means destroying the lifecycle cancels this work,
            // which the invokeOnCompletion handler below reports.
            context.lifecycleScope.launch(Dispatchers.IO) {
                // Prepare the attachments off the main thread and give up after 8 seconds
                val result = withTimeoutOrNull(8000L) {
                    val fileItems =
                        FileUploadUtils.prepareFiles(context, sessionDataPath, files)
                    FileUploadUtils.checkFiles(fileItems)
                    val prepareRequest = request.sessionId
                    // When canHandle accepts the request, each video also gets a videoClipSupport
                    // value from checkVideoClip; otherwise the videos are only prepared.
                    val videoFileItems = if (canHandle(request)) {
                        val batchVideoFileItems = FileUploadUtils.prepareFiles(
                            context,
                            sessionDataPath,
                            videos,
                        )

                        val isSupportVideoRangeRequest = isSupportVideoClip
                        // The lambda sets a field on each item and returns that same item, so the
                        // list keeps the prepared objects with the flag filled in.
                        batchVideoFileItems.map {
                            it.videoClipSupport = FileUploadUtils.checkVideoClip(
                                prepareRequest,
                                it.path,
                                it.size,
                                it.duration,
                                isSupportVideoRangeRequest,
                            )
                            it
                        }
                            .toMutableList()
                    } else {
                        FileUploadUtils.prepareFiles(context, sessionDataPath, videos)
                    }
                    val imageFileItems = FileUploadUtils.prepareImages(
                        context,
                        sessionDataPath,
                        images,
                        maxImageFileSize,
                    )

                    FileUploadUtils.checkFiles(imageFileItems)

                    // The Runnable becomes the Message callback, so the main looper runs
                    // processResult with the lists prepared in this block.
                    val message = Message.obtain(
                        mainThreadHandler,
                        Runnable {
                            processResult(
                                chain,
                                processor,
                                request,
                                fileItems,
                                imageFileItems,
                                videoFileItems,
                                buzz,
                            )
                        },
                    )
                    // Asynchronous messages are not held back by synchronization barriers on the
                    // main looper.
                    message.setAsynchronous(true)
                    mainThreadHandler.sendMessage(message)
                }

                // On timeout nothing is posted, so processResult does not run. The send is failed
                // on the main thread with status 14 instead of staying pending.
                if (result == null) {
                    // The block ends with sendMessage's Boolean, so result is null only when the
                    // 8000 ms limit runs out, not when sendMessage returns false.
                    Logger.log(TAG, "[handleFilesAndImages]timeout, and canceled.")
                    mainThreadHandler.post {
                        chain.fail(
                            14,
                            RuntimeException("FileAndTextProcessor handles with files and images failed(timeout).")
                        )
                    }
                }
            }.invokeOnCompletion { cause ->
                if (cause is CancellationException) {
                    // withTimeoutOrNull catches its own timeout and the coroutine then completes
                    // normally, so only a cancelled lifecycle scope reaches this branch.
                    mainThreadHandler.post {
                        chain.fail(
                            14,
                            RuntimeException("FileAndTextProcessor handles with files and images failed(context's lifecycle has been ended up).")
                        )
                    }
                }
            }

            // Status 2 is returned right away while preparation continues; the outcome arrives
            // later through chain.fail, or through chain.onResult and chain.proceed.
            return Response(
                request.sessionId,
                status = 2,
                messageId = request.messageId,
            )
        }
    }

    /**
     * Runs on the main thread. Calls onPrepared on the buzz's own sender, or on
     * MessageSender.DEFAULT when buzz is not a SendCallWithHandler, then continues the chain.
     */
    private fun processResult(
        chain: Interceptor.Chain,
        processor: FileAndTextProcessor,
        request: Request,
        fileItems: List<FileItem>,
        imageFileItems: List<FileItem>,
        videoFileItems: List<FileItem>,
        buzz: SendMessage,
    ) {
        val newRequest = request.copy(
            files = fileItems,
            images = imageFileItems,
            videos = videoFileItems,
        )

        ((buzz as? SendCallWithHandler)?.sender ?: MessageSender.DEFAULT)
            .onPrepared(buzz)
        processor.proceedWithRequest(
            chain,
            newRequest,
        )
    }

    /**
     * For type 1, exactly one video is needed, with empty files and images. Type 6 is always
     * accepted and every other type is refused.
     */
    fun canHandle(request: Request): Boolean {
        return when (request.messageType) {
            1 -> {
                val videos = request.videos
                videos.isNotEmpty()
                    && videos.size == 1
                    && request.files.isEmpty()
                    && request.images.isEmpty()
            }

            6 -> {
                true
            }

            else -> false
        }
    }

    /**
     * emitter.request is replaced before emit, so the emitter holds the prepared request when emit
     * is called with the chain's buzz.
     */
    override fun proceedWithRequest(
        chain: Interceptor.Chain,
        newRequest: Request,
    ): Response {
        emitter.request = newRequest
        val deferredRequest = this.emitter.emit(chain.buzz())
        // The rest of the message goes on without the attachment lists
        val toSendRequest = newRequest.copy(
            files = ArrayList(),
            images = ArrayList(),
            videos = ArrayList(),
            attachments = ArrayList(),
        )
        // onResult receives the deferred result before proceed runs, and the method returns
        // proceed's Response.
        chain.onResult(deferredRequest)
        return chain.proceed(toSendRequest)
    }
}
