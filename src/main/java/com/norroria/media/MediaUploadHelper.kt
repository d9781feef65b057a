/*
 * Drives one media upload through a bound MediaUploadService and reports its progress and result
 * to an OnUploadCompleted listener. Building the helper binds the service. startUpload hands the
 * file to the service at once, or sets uploadPending so onServiceConnected starts it once the
 * binding arrives. The helper passes itself to the service and exposes methods that build a
 * multipart body or a request model, and methods that forward compression, encryption, transfer
 * and progress events to the listener. The result is read from a local broadcast tagged with the
 * file name, then the receiver unregisters itself and unbinds.
 */
package com.norroria.media

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norroria.api.ChatManager
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.Constants
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.model.media.MediaUploadModel
import com.norroria.flynetwork.model.media.MediaUploadRequestModel
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import com.norroria.utils.MediaUtils
import com.norroria.utils.Utils
import com.norroria.videocompression.composer.Mp4Composer
import okio.Buffer
import okio.BufferedSink
import okio.source
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.logging.Logger

/**
 * Acts as the image-compression listener. A successful compression and a failed one both resume
 * the upload; only success swaps in the compressed file.
 */
class MediaUploadHelper : AsynTaskImageCompression.ImageCompressionListener{

    /**
     * Set from the file length whenever a request model or body is written, and reported as a
     * string in a successful onApiResponse.
     */
    var fileSize: Long = 0
        private set
    /**
     * Bytes of the file not yet written to the sink during the current pass of the multipart body.
     */
    private var remainingBytes: Long = 0
    /**
     * Passed through unchanged as the encodedImage argument of a successful onApiResponse.
     */
    var enCodedImage: String? = null
    /**
     * Must be non-null when startUpload hands the file to the service, whichever service call is
     * chosen.
     */
    var type: String? = null
    private var uploadListener: OnUploadCompleted? = null
    /**
     * Identifies this upload. The receiver reacts only to broadcasts whose ID extra equals it, the
     * multipart file part is named with it, and the service pauses or cancels the task by it.
     */
    private var fileName: String? = null
    /**
     * Replaced by the compressed file in onCompressed. It must be set for copy-and-upload, for
     * TEXTFILE names and for the request model.
     */
    var fileToBeUploaded: File? = null
    var fileKey: String = ""
    /**
     * Captured when the multipart body is built and returned as its content type. It stays null if
     * setMediaType was never called with a format.
     */
    var mediaType: MediaType? = null
    /**
     * Cancelled together with the service task when the user cancels.
     */
    var mp4Composer: Mp4Composer? = null
    var fileCompressedToBeSaved: String? = null
    /**
     * Chooses between the two service calls in startUpload and selects the request type string. It
     * is forced to GROUPANDCHAT whenever toUser contains a comma.
     */
    private var multiPartType: MultiPartType? = null
    private var mediaUploadService: MediaUploadService? = null
    /**
     * Guards the service calls in startUpload, cancelUpload, updateProgress and isUploading. It is
     * cleared before unbinding, so those calls do nothing afterwards.
     */
    private var isServiceBound = false
    /**
     * Set when startUpload runs before the binding completes, so onServiceConnected can start the
     * upload once the binding arrives.
     */
    private var uploadPending = false
    /**
     * A single recipient JID or comma-separated JIDs. Either request builder rewrites it in place
     * to ids.
     */
    var toUser: String? = null
    /**
     * Kept in JID form and given to the service with the upload and progress calls, unlike toUser,
     * which is rewritten.
     */
    var toUserJid: String? = null
    /**
     * Filled only when toUser lists several recipients.
     */
    private var groupId: String? = null
    var messageId: String? = null
    /**
     * Passed through unchanged as the groupProfileId argument of a successful onApiResponse.
     */
    var groupProfileId: String? = null
    /**
     * Stored by setFileTransferedDetails together with fileUploadedPartCount.
     */
    var fileTransferedData: Long = 0
    var fileUploadedPartCount: Int = 0
    /**
     * Used as fileToken in the request model. It is set by setUploadedFileTokenAndRequestUrl.
     */
    var fileUploadedUrl: String = ""
    var uploadRequestResponse: String = ""
    var uploadFileEncryptState: String = ""
    var isLargeFileUpload : Boolean = false
    var s3FileuploadedRequestResponse: String = ""
    /**
     * Sent as the third argument of every upload and encryption progress callback.
     * getUploadProgressvalue refreshes it from the listener.
     */
    var uploadProcessTotalProgressValue = 0
    var isCompressNeed = true


    /**
     * Receives the result of the binding started in init. The cast expects the service to return a
     * MediaUploadBinder.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val binder = service as MediaUploadService.MediaUploadBinder
            mediaUploadService = binder.service
            isServiceBound = true
            // Starts an upload that was requested before the binding completed; without this, that
            // first startUpload would be lost.
            if (uploadPending) {
                startUpload()
            }
        }

        // With the service gone, later startUpload calls queue through uploadPending instead of
        // touching a missing service.
        override fun onServiceDisconnected(name: ComponentName) {
            mediaUploadService = null
            isServiceBound = false
        }
    }

    /**
     * Binding begins as soon as the helper is built, and BIND_AUTO_CREATE creates the service if
     * needed. The connection callback arrives asynchronously on the main thread.
     */
    init {
        val intent = Intent(ChatManager.applicationContext, MediaUploadService::class.java)
        ChatManager.applicationContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Non-profile types (CHAT, GROUPCHAT, BROADCAST, GROUPANDCHAT) go through
     * copyAndUploadMediaFile with the file's absolute path. PROFILE or an unset type use
     * uploadMediaFile without a path. For example, CHAT while bound copies and uploads, and null
     * uploads directly.
     */
    private fun startUpload() {
        if (isServiceBound) {
            // Cleared before the service call, so a later onServiceConnected does not start the
            // same upload a second time.
            uploadPending = false
            if (multiPartType != null && multiPartType != MultiPartType.PROFILE) {
                mediaUploadService!!.copyAndUploadMediaFile(
                        fileName!!, type!!, fileToBeUploaded!!.absolutePath, toUserJid, this
                )
            } else {
                mediaUploadService!!.uploadMediaFile(
                        fileName!!, type!!, toUserJid, this)
            }
            LogMessage.d(TAG, "#chat#group#media media uploading: $fileName")
        } else {
            // Only a flag is set here; the actual start happens in onServiceConnected.
            uploadPending = true
            LogMessage.d(TAG, "Service not bounded, retry on bounded")
        }
    }

    /**
     * A network failure only pauses the service task and keeps the binding and receiver in place.
     * Any other cancel stops video composition, cancels the service task and unbinds. Nothing
     * happens while unbound.
     */
    fun cancelUpload(isNetworkFailure: Boolean) {
        if (isServiceBound) {
            if (isNetworkFailure) {
                mediaUploadService!!.pauseUploadFiles(fileName)
            } else {
                mp4Composer?.cancel()
                mediaUploadService!!.cancelTask(fileName)
                unbindUploadService()
            }
        }
    }

    /**
     * The flag is cleared before unbinding, so repeated calls from the receiver and from
     * cancelUpload unbind only once. Android throws IllegalArgumentException when a connection
     * that is not registered is unbound.
     */
    private fun unbindUploadService() {
        if (isServiceBound) {
            isServiceBound = false
            ChatManager.applicationContext.unbindService(serviceConnection)
        }
    }

    /**
     * Uploads the compressed output instead of the original by replacing fileToBeUploaded before
     * starting.
     */
    override fun onCompressed(taskID: Int, compressedPath: String) {
        fileToBeUploaded = File(compressedPath)
        startUpload()
    }

    /**
     * Falls back to the original, uncompressed file rather than abandoning the upload.
     */
    override fun onCompressionFailed(taskID: Int) {
        startUpload()
    }

    /**
     * Kind of upload target, used to fill the type field of the upload request.
     */
    enum class MultiPartType {
        /**
         * Type used for uploading a file to a single user.
         */
        CHAT,

        /**
         * Type used for uploading a file to a group.
         */
        GROUPCHAT,

        /**
         * Type used for uploading a file as a broadcast.
         */
        BROADCAST,

        /**
         * Type used for profile uploads.
         */
        PROFILE,

        /**
         * Type used for uploading a file to users and groups together.
         */
        GROUPANDCHAT
    }

    /**
     * Enum holds format of the media files.
     */
    enum class MediaFormat {
        /**
         * Selects the default MIME family in setMediaType and the file extension in getFileName.
         */
        AUDIO, VIDEO, IMAGE, TEXTFILE
    }

    /**
     * Callbacks for the progress and the result of a media upload.
     */
    interface OnUploadCompleted {
        /**
         * Called with the result of the upload request; all values are empty when the upload failed.
         *
         * @param response last path segment of the uploaded file token.
         * @param fileSize size of the uploaded file.
         * @param encodedImage encoded thumbnail image if available.
         * @param groupProfileId id of the group for profile upload.
         * @param encryptionKey key received along with the upload service response.
         */
        fun onApiResponse(
            response: String?,
            fileSize: String?,
            encodedImage: String?,
            groupProfileId: String?,
            encryptionKey: String?
        )

        /**
         * The callbacks below have empty or logging default bodies, so a listener overrides only
         * the ones it needs. This one is reached through compressionSuccess.
         */
        fun onMediaCompressed(
            compressedPath: String?,
            originalPath: String?
        ){

        }

        /**
         * Reached through encryptionSuccess.
         */
        fun onMediaEncrypted(encryptedPath : String?){

        }

        /**
         * Defaults to false; isMediaMessageExist returns whatever the listener answers.
         */
        fun onMediaMessageAvailableOrNot() : Boolean{
           return false
        }

        /**
         * Reached through setFileUplodingToken.
         */
        fun onMediaFileUploadingToken(fileToken : String, uploadRequestResponse : String?){

        }

        /**
         * Read by getUploadProgressvalue and uploadTotalProgressValueRecalculate. The default 0
         * makes the recalculation report 50.
         */
        fun onMediaGetUploadTotalProgressValue() : Int{
            return 0
        }

        /**
         * Reached through fileUploadedDataTransfer.
         */
        fun onMediaUploadDataTransfered(dataTransferred : Long, uploadedPart : Int){

        }

        /**
         * Reached through setFileEncryptKey. setFileEncryptionKey only stores the key and does not
         * call this.
         */
        fun onMediaFileEncryptedKey(encryptedKey: String?){

        }

        /**
         * Reached through fileCompressProgressChange, with the progress as a Float.
         */
        fun onCompressFileProgressChanged(progressValue : Float, fileLength : Long){
            LogMessage.i(TAG, "#chat#group#media File Length : $fileLength;Uploaded:$progressValue")
        }

        fun onTotalProgressValueUpdate(uploadedProgressValue: Int){
            LogMessage.i(TAG, "#chat#group#media File Length : total progress value$uploadedProgressValue")
        }

        /**
         * Reached through setFileUploadEncryptedState.
         */
        fun onMediaUploadEncryptedState(encryptedState : String){

        }

        /**
         * Reached through setS3UploadedRequestResponse.
         */
        fun onMediaS3UploadRequestResponse(requestResponse: String) {

        }

        /**
         * Called by fileuploadProgressChange and by the multipart body with bytes written so far,
         * total length and the stored total progress value.
         */
        fun onUploadProgressChanged(progressValue : Long, fileLength : Long, uploadedProgressValue : Int){
            LogMessage.i(TAG, "#chat#group#media File Length : $fileLength;Uploaded:$progressValue")
        }


        /**
         * Reached through the helper's own copyMediaFileCompleted.
         */
        fun copyMediaFileCompleted(newLocalPath: String?){

        }


        /**
         * Reached through fileEncryptionProgressChange.
         */
        fun onEncryptionFileProgressChanged(progressValue : Long, fileLength : Long, uploadedProgressValue : Int){
            LogMessage.i(TAG, "#chat#group#media File Length : $fileLength;Uploaded:$progressValue")
        }

        /** Whether the upload behind this listener was cancelled. */
        fun isTaskCancelled(): Boolean = false

        /**
         * Fired when a begin-upload broadcast names this helper's file.
         */
        fun onMediaBeginUpload() {
            // Used to track when actually the Media uploading has started.
        }
    }

    /**
     * Set this before uploadMedia. The result receiver and most forwarding methods dereference the
     * listener with !!.
     */
    fun setUploadTaskCompletedListener(uploadTaskCompletedListener: OnUploadCompleted?) {
        uploadListener = uploadTaskCompletedListener
    }

    fun setFileName(fileName: String?) {
        this.fileName = fileName
    }

    fun setMultiPartType(multiPartType: MultiPartType?) {
        this.multiPartType = multiPartType
    }

    fun setRemainingBytes(remaining: Long) {
        remainingBytes = remaining
    }

    fun getCompressNeedStatus(): Boolean {
        return isCompressNeed
    }

    fun setCompressNeedStatus(isCompressNeed: Boolean) {
        this.isCompressNeed = isCompressNeed
    }

    fun setLargeFileUploadStatus(isLargeFileUpload: Boolean) {
        this.isLargeFileUpload = isLargeFileUpload
    }

    fun setUploadProcessProgressValue(uploadProcessTotalProgressValue: Int) {
        this.uploadProcessTotalProgressValue = uploadProcessTotalProgressValue
    }

    /**
     * The receiver is registered before the upload starts, so a result or begin-upload broadcast
     * for this file cannot arrive before the receiver is listening. The filter covers both actions
     * that the receiver handles.
     */
    fun uploadMedia() {
        LocalBroadcastManager.getInstance(ChatManager.applicationContext)
            .registerReceiver(uploadResponseReceiver, IntentFilter("com.contusflysdk.broadcast.media_upload_service").apply {
                addAction("com.contusflysdk.broadcast.media_begin_upload_service")
            })
        startUpload()
    }

    /**
     * Relays the service's copy result to the listener and throws if no listener is set.
     */
    fun copyMediaFileCompleted(newLocalPath: String?){
        uploadListener!!.copyMediaFileCompleted(newLocalPath)
    }

    /**
     * Handles two actions, and only for this helper's fileName. The result action ends the upload,
     * while the begin action only notifies the listener.
     */
    private val uploadResponseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if(intent != null) {
                val action = intent.action
                if (action == "com.contusflysdk.broadcast.media_upload_service") {

                    val fileName: String? = intent.getStringExtra("com.contusflysdk.ID_media_upload_service_data_extra")
                    // Each helper registers its own receiver, so results that carry another file's
                    // name are ignored here.
                    if (fileName != null && fileName == this@MediaUploadHelper.fileName) {
                        val responseData: String? = intent.getStringExtra("com.contusflysdk.media_upload__service_data_extra")
                        LogMessage.d(TAG, "#chat#group#media  media upload response: $fileName $responseData")
                        CallLogger.speedTestLog(" #FileUploadTask ", "#chat#group#media  media upload response: $fileName $responseData")
                        // A missing key extra becomes an empty string.
                        val encryptionKey: String = intent.getStringExtra("com.contusflysdk.key_media_upload_service_data_extra") ?: ""
                        // An empty response body counts as failure and is reported with five empty
                        // strings.
                        if (responseData!!.isEmpty()) {
                            uploadListener!!.onApiResponse("", "", "", "", "")
                        }else{
                            try {
                                val jsonObject = JSONObject(Utils.returnEmptyStringIfNull(responseData))
                                val status = jsonObject.getString("status")
                                LogMessage.d(" #FileUploadTask ", "#chat#group#media MultiPartRequestBody: ${Utils.getGSONInstance().toJson(jsonObject)}")
                                // getString reads a numeric status as text as well, so both 200
                                // and "200" match here.
                                if ("200" == status) {
                                    val data = jsonObject.getJSONObject("data")
                                    val fileToken = data.getString("fileToken")
                                    // Only the last path segment of fileToken is reported. For
                                    // example, a token "media/files/abc123" gives fileId "abc123".
                                    val parsedUri = Uri.parse(fileToken)
                                    val fileId = parsedUri.lastPathSegment
                                    LogMessage.d(TAG, fileId)
                                    // fileSize holds whatever the request builders last set from
                                    // the file length.
                                    uploadListener?.onApiResponse(
                                        fileId,
                                        fileSize.toString(),
                                        enCodedImage,
                                        groupProfileId,
                                        encryptionKey
                                    )
                                } else if ("401" == status) {
                                    LogMessage.e(
                                        " #FileUploadTask ",
                                        "Token refresh error"
                                    )
                                    // A 401 and every other status produce the same empty result;
                                    // only the 401 gets its own log line.
                                    uploadListener?.onApiResponse("", "", "", "", "")
                                } else {
                                    uploadListener?.onApiResponse("", "", "", "", "")
                                }

                            } catch (e: Exception) {
                                // Missing keys and malformed JSON land here and are reported as a
                                // failure.
                                LogMessage.e(" #FileUploadTask ", e.message)
                                uploadListener?.onApiResponse("", "", "", "", "")
                            }

                        }
                        // Runs after success and failure alike, so each helper acts on at most one
                        // result and then ends its use of the service.
                        LocalBroadcastManager.getInstance(ChatManager.applicationContext)
                                .unregisterReceiver(this)
                        unbindUploadService()
                    }
                }else {
                    if("com.contusflysdk.broadcast.media_begin_upload_service" == action){
                        val mFileName: String? = intent.getStringExtra("com.contusflysdk.ID_media_upload_service_data_extra")
                        // Matches against the helper's fileName, the same way the result branch
                        // does.
                        if (mFileName != null && mFileName == fileName) {
                            uploadListener!!.onMediaBeginUpload()
                        }

                    }
                }
            }
        }
    }

    /**
     * Sets the media type from the file extension, falling back to a generic
     * type of the given media format when the extension is unknown.
     *
     * @param mediaFormat Media format like Audio, Video, Image or TextFile.
     * @see MediaType
     */
     fun setMediaType(file: File, mediaFormat: MediaFormat?) {
        when (mediaFormat) {
            MediaFormat.AUDIO -> mediaType = getMimeType(file, "audio/*").toMediaType()
            MediaFormat.VIDEO -> mediaType = getMimeType(file, "video/*").toMediaType()
            MediaFormat.IMAGE -> mediaType = getMimeType(file, "image/*").toMediaType()
            MediaFormat.TEXTFILE -> mediaType = getMimeType(file, "application/*").toMediaType()
            else -> {}
        }
    }

    /**
     * Builds a random file name with an extension that fits the media format.
     */
    fun getFileName(mediaFormat: MediaFormat?): String? {
        // Joins a random UUID with the current time in whole seconds. For example, IMAGE at
        // 1,700,000,000,123 ms gives "<uuid>_1700000000.jpg".
        val randomId = UUID.randomUUID().toString()
        return when (mediaFormat) {
            MediaFormat.AUDIO -> "${randomId}_${System.currentTimeMillis() / 1000}.aac"
            MediaFormat.VIDEO -> "${randomId}_${System.currentTimeMillis() / 1000}.mp4"
            MediaFormat.IMAGE -> "${randomId}_${System.currentTimeMillis() / 1000}.jpg"
            MediaFormat.TEXTFILE -> {
                // Keeps the source file's extension and needs fileToBeUploaded. A file without an
                // extension gives a name ending in a dot.
                val extension = fileToBeUploaded!!.extension
                "${randomId}_${System.currentTimeMillis() / 1000}.$extension"
            }
            else -> null
        }
    }

    /**
     * Used to generate the multipart model instance that holds the file upload information.
     *
     * @param taskId Uploading media's random task id.
     * @return The multipart model containing file upload information.
     * @see MediaUploadModel
     */
    fun generateMultiPartRequestBody(taskId: String): MediaUploadModel {
        // The local copies make the body use the type and file as they were when it was built,
        // even if the fields change later.
        val mediaType = this.mediaType
        val file = fileToBeUploaded
        // A single-element array lets the anonymous body change the flag. It becomes true after
        // the first pass that ends without an exception.
        val isWritingFailed = booleanArrayOf(false)
        val requestBody: RequestBody = object : RequestBody() {
            override fun contentType(): MediaType? {
                LogMessage.e(TAG, mediaType.toString())
                return mediaType
            }

            // The length is read again on every call, so it reflects the file at write time.
            override fun contentLength(): Long {
                return file!!.length()
            }

            @Throws(IOException::class)
            override fun writeTo(sink: BufferedSink) {
                // Each call opens a new source, so a body that is written more than once reads the
                // file again from the start.
                val source = file!!.source()
                try {
                    Buffer().use { buffer ->
                        var emitCount = contentLength()
                        var completedFileSize = 0L
                        val totalLength = contentLength()
                        var read: Long
                        // Asks for up to 1,048,576 bytes per read, though the source may return
                        // fewer. For example, a 3,000-byte file read as 2,000 then 1,000 bytes
                        // takes remainingBytes to 1,000 then 0 and completedFileSize to 2,000 then
                        // 3,000.
                        while (source.read(buffer, 1048576L).also { read = it } != -1L) {
                            LogMessage.d(" #FileUploadTask ", "File Writting...${file.name}")
                            CallLogger.speedTestLog(
                                " #FileUploadTask ",
                                "File Writting...${file.name}"
                            )
                            // Once the service is showing its retry state, writing stops and the
                            // rest of the file is not sent in this pass.
                            if (!mediaUploadService!!.isRetryShown) {
                                // The write moves the read bytes out of the buffer, leaving it
                                // empty for the next read.
                                sink.write(buffer, read)
                                fileSize = contentLength()
                                remainingBytes = (emitCount-read)
                                emitCount -= read
                                completedFileSize += read
                                LogMessage.d(
                                    TAG,
                                    "source size: " + contentLength() + " remaining bytes: " + remainingBytes
                                )
                                // Checked after each chunk is written. The thrown exception is
                                // caught and logged by the handler below.
                                if (mediaUploadService!!.isTaskCancelled(taskId)) {
                                    LogMessage.d(" #FileUploadTask ", "File Writting canceled...${file.name}")
                                    throw CancellationException("Upload cancelled")
                                }
                                // Progress is reported only once an earlier pass over the body has finished.
                                if (isWritingFailed[0]) {
                                    uploadListener!!.onUploadProgressChanged(
                                            completedFileSize,
                                            totalLength,
                                            uploadProcessTotalProgressValue
                                    )
                                }

                            } else {
                                break
                            }
                        }
                        isWritingFailed[0] = true
                    }
                } catch (exception: Exception) {
                    // Every exception, the cancellation included, is logged here and not rethrown.
                    LogMessage.e(
                            " #FileUploadTask ",
                            "#chat#group#media  write to exception: = ${exception.message}"
                    )
                } finally {
                    // Closes the file source on every path out of writeTo.
                    source.close()
                }
            }
        }
        val multipartBuilder = MultipartBody.Builder()
        multipartBuilder.setType(MultipartBody.FORM)
        multipartBuilder.addFormDataPart("file", fileName, requestBody)
        val mediaUploadModel = MediaUploadModel()
        // The model's part uses the same request body, with the form name "file" and fileName as
        // the filename.
        mediaUploadModel.file = MultipartBody.Part.createFormData("file", fileName, requestBody)
        // Several comma-separated recipients turn the request into GROUPANDCHAT whatever type was
        // set. Entries containing "@mix." go to groupId and all others to toUser.
        if (toUser!!.contains(",")) {
            multiPartType = MultiPartType.GROUPANDCHAT
            val toUserArray = toUser!!.split(",").toTypedArray()
            val userUidList = ArrayList<String?>()
            val groupUidList = ArrayList<String?>()
            for (userJid in toUserArray) {
                if (userJid.contains("@mix.")) {
                    groupUidList.add(Utils.getIdFromJid(userJid))
                } else {
                    userUidList.add(Utils.getIdFromJid(userJid))
                }
            }
            // toUser holds ids instead of JIDs after this. If no entry contains "@mix.", groupId
            // becomes an empty string rather than null.
            toUser = TextUtils.join(",", userUidList)
            groupId = TextUtils.join(",", groupUidList)
        } else {
            toUser = Utils.getIdFromJid(toUser)
        }

        // PROFILE and a null type add no recipient or message parts. The four recipient types need
        // messageId to be non-null, and GROUPANDCHAT also needs groupId.
        when (multiPartType) {
            MultiPartType.GROUPANDCHAT -> {
                LogMessage.d(
                    TAG,
                    "#chat#group#media  MultiPartRequestBody: toUser: $toUser groupId: $groupId messageId: $messageId")
                mediaUploadModel.type = MultipartBody.Part.createFormData("type", "groupandchat")
                mediaUploadModel.toUser = MultipartBody.Part.createFormData("toUser", toUser!!)
                mediaUploadModel.groupId = MultipartBody.Part.createFormData("groupId", groupId!!)
                mediaUploadModel.msgId = MultipartBody.Part.createFormData("messageId", messageId!!)
            }
            MultiPartType.CHAT -> {
                mediaUploadModel.type = MultipartBody.Part.createFormData("type", "chat")
                mediaUploadModel.toUser = MultipartBody.Part.createFormData("toUser", toUser!!)
                mediaUploadModel.msgId = MultipartBody.Part.createFormData("messageId", messageId!!)
            }
            MultiPartType.GROUPCHAT -> {
                mediaUploadModel.type = MultipartBody.Part.createFormData("type", "groupchat")
                // GROUPCHAT also drops everything from the first @ onward.
                mediaUploadModel.toUser = MultipartBody.Part.createFormData("toUser", removeJidDomain(toUser!!))
                mediaUploadModel.msgId = MultipartBody.Part.createFormData("messageId", messageId!!)
            }
            MultiPartType.BROADCAST -> {
                mediaUploadModel.type = MultipartBody.Part.createFormData("type", "broadcast")
                mediaUploadModel.toUser = MultipartBody.Part.createFormData("toUser", toUser!!)
                mediaUploadModel.msgId = MultipartBody.Part.createFormData("messageId", messageId!!)
            }
            MultiPartType.PROFILE -> mediaUploadModel.type = MultipartBody.Part.createFormData("type", "profile")
            else -> {}
        }
        return mediaUploadModel
    }

    /**
     * Copies the listener's total progress value into the field that later progress callbacks
     * carry.
     */
    fun getUploadProgressvalue(){
        uploadProcessTotalProgressValue = uploadListener!!.onMediaGetUploadTotalProgressValue()
        LogMessage.d(" #FileUploadTask ", "getUploadProgressvalue..."+ uploadProcessTotalProgressValue)

    }

    fun setUploadedFileTokenAndRequestUrl(fileUploadedUrl : String, uploadRequestResponse : String){
        this.fileUploadedUrl = fileUploadedUrl
        this.uploadRequestResponse = uploadRequestResponse
    }

    /**
     * Reports 30 when the listener already has a positive total and 50 otherwise. The stored field
     * is not changed.
     */
    fun uploadTotalProgressValueRecalculate(){
        if (uploadListener!!.onMediaGetUploadTotalProgressValue() > 0){
            uploadListener!!.onTotalProgressValueUpdate(30)
        }
        else{
            uploadListener!!.onTotalProgressValueUpdate(50)
        }
    }

    fun setAWSUploadedRequestResponse(s3FileuploadedRequestResponse : String){
        this.s3FileuploadedRequestResponse = s3FileuploadedRequestResponse
    }

    fun setFileUplodingToken(fileToken : String, uploadRequestResponse : String?){
        uploadListener!!.onMediaFileUploadingToken(fileToken, uploadRequestResponse)
    }

    fun setFileTransferedDetails(fileTransferedData : Long, fileUploadedPartCount : Int){
        this.fileTransferedData = fileTransferedData
        this.fileUploadedPartCount = fileUploadedPartCount
    }

    /**
     * Only stores the key. setFileEncryptKey below is the one that notifies the listener.
     */
    fun setFileEncryptionKey(fileKey: String) {
        this.fileKey = fileKey
    }

    fun setFileEncryptKey(encryptKey: String) {
        LogMessage.d(" #FileUploadTask ", "MediaHelper interface called")
            uploadListener!!.onMediaFileEncryptedKey(encryptKey)
    }

    fun compressionSuccess(compressedPath : String?, originalPath : String?) {
        uploadListener!!.onMediaCompressed(compressedPath, originalPath)
    }

    fun encryptionSuccess(encryptedPath: String?){
        uploadListener!!.onMediaEncrypted(encryptedPath)
    }

    fun fileUploadedDataTransfer(uploadedData: Long, uploadedFilePartCount: Int){
        LogMessage.d(" #FileUploadTask ", "MediaHelper interface called")
        uploadListener!!.onMediaUploadDataTransfered(uploadedData, uploadedFilePartCount)
    }

    fun isMediaMessageExist(): Boolean{
        return uploadListener!!.onMediaMessageAvailableOrNot()
    }

    /**
     * Forwards with the stored total progress value as the third argument.
     */
    fun fileuploadProgressChange(readCount : Long, originalFileLength : Long){
        uploadListener!!.onUploadProgressChanged(readCount, originalFileLength, uploadProcessTotalProgressValue)
    }

    fun fileEncryptionProgressChange(readCount : Long, originalFileLength : Long){
        uploadListener!!.onEncryptionFileProgressChanged(readCount, originalFileLength, uploadProcessTotalProgressValue)
    }

    fun setPartiallyUploadedFileEncryptState(uploadFileEncryptState : String){
        this.uploadFileEncryptState = uploadFileEncryptState
    }

    fun setFileUploadEncryptedState(encyptedState: String){
        uploadListener!!.onMediaUploadEncryptedState(encyptedState)
    }

    fun fileCompressProgressChange(readCount : Float, originalFileLength : Long){
        uploadListener!!.onCompressFileProgressChanged(readCount, originalFileLength )
    }

    /**
     * The response must be non-null when it is forwarded.
     */
    fun setS3UploadedRequestResponse(s3uploadRequestResponse: String?) {
        uploadListener!!.onMediaS3UploadRequestResponse(s3uploadRequestResponse!!)

    }
    /**
     * Used to generate the request body instance that holds the file upload information.
     *
     * @return The request model containing file upload information.
     * @see MediaUploadRequestModel
     */
    fun generateUploadRequestModel(): MediaUploadRequestModel {
        // Uses the same recipient rewrite and type mapping as generateMultiPartRequestBody but
        // fills plain string fields. Unlike that builder, it does not require messageId or groupId
        // to be non-null.
        val uploadRequest = MediaUploadRequestModel()
        uploadRequest.parts = MediaUtils.getTotalFileParts(fileToBeUploaded)
        uploadRequest.contentType = mediaType?.toString()
        uploadRequest.extension = MediaUtils.getFileExtension(fileToBeUploaded!!)
        // The token comes from setUploadedFileTokenAndRequestUrl.
        uploadRequest.fileToken = fileUploadedUrl
        if (toUser!!.contains(",")) {
            multiPartType = MultiPartType.GROUPANDCHAT
            val toUserArray = toUser!!.split(",").toTypedArray()
            val userUidList = ArrayList<String?>()
            val groupUidList = ArrayList<String?>()
            for (userJid in toUserArray) {
                if (userJid.contains("@mix.")) {
                    groupUidList.add(Utils.getIdFromJid(userJid))
                } else {
                    userUidList.add(Utils.getIdFromJid(userJid))
                }
            }
            toUser = TextUtils.join(",", userUidList)
            groupId = TextUtils.join(",", groupUidList)
        } else {
            toUser = Utils.getIdFromJid(toUser)
        }
        when (multiPartType) {
            MultiPartType.GROUPANDCHAT -> {
                uploadRequest.type = "groupandchat"
                uploadRequest.toUser = toUser
                uploadRequest.groupId = groupId
                uploadRequest.msgId = messageId
            }
            MultiPartType.CHAT -> {
                uploadRequest.type = "chat"
                uploadRequest.toUser = toUser
                uploadRequest.msgId = messageId
            }
            MultiPartType.GROUPCHAT -> {
                uploadRequest.type = "groupchat"
                uploadRequest.toUser = removeJidDomain(toUser!!)
                uploadRequest.msgId = messageId
            }
            MultiPartType.BROADCAST -> {
                uploadRequest.type = "broadcast"
                uploadRequest.toUser = toUser
                uploadRequest.msgId = messageId
            }
            MultiPartType.PROFILE -> {
                uploadRequest.type = "profile"
            }
            else -> {}
        }
        // Taken from the current file, so a later successful response reports this length.
        fileSize = fileToBeUploaded!!.length()
        return uploadRequest
    }

    /**
     * Progress is dropped silently while the service is unbound.
     */
    fun updateProgress(progress: Int) {
        LogMessage.d(TAG, "updateProgress: ")
        if (isServiceBound) {
            mediaUploadService!!.setProgress(fileName!!, progress, toUserJid)
        }
    }

    /**
     * False while unbound. The short-circuit means the service is read only when it is bound.
     */
    val isUploading: Boolean
        get() = isServiceBound && !mediaUploadService!!.isUploadCompleted

    companion object {
        @JvmField
        val TAG: String = MediaUploadHelper::class.java.simpleName

        /**
         * Value for uploading end point.
         */
        @JvmField
        val UPLOAD_ENDPOINT = "${Constants.getBaseUrl()}media/"

        private val logger: Logger = Logger.getLogger(MediaUploadHelper::class.java.name)

        /**
         * Value used for message id field used in request body for media upload.
         */
        const val MESSAGE_ID = "messageId"

        /**
         * Value used for group id field used in request body for media upload.
         */
        const val GROUP_ID = "groupId"

        private fun removeJidDomain(userJid: String): String {
            var userJid = userJid

            if (userJid.contains("@")) {
                userJid = userJid.split("@").toTypedArray()[0]
                LogMessage.d(TAG, userJid)
            }
            return userJid
        }

        private fun getMimeType(mediaFile: File, defaultType: String = "*/*"): String {
            // Spaces are removed from the path before the extension is looked up.
            val extension: String? = MimeTypeMap.getFileExtensionFromUrl(mediaFile.toString().replace(" ", ""))
            if (extension != null) {
                // Lowercasing with Locale.ROOT makes "JPG" map the same as "jpg" whatever the
                // device locale.
                val type: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))
                if (type != null) {
                    return type
                }
            }
            // Returned when no extension is found or the extension has no MIME mapping.
            return defaultType
        }
    }
}
