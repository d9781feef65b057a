/*
 * Uploads a local file in 5 MB pieces, sending each piece to its own pre-signed URL picked by
 * chunk index, then commits the parts into one stored file. uploadFile opens the stream and
 * resumes from the byte offset and part index kept in MediaUploadHelper. It then runs the chunk
 * loop, closes the stream, and runs the commit only when every chunk succeeded. After each chunk,
 * progress and (for storage other than "oracle" or null) the collected part ETags are written back
 * to the helper so a later task can resume. Cancellation is polled through the listener before
 * each chunk and before the commit.
 */
package com.norroria.media.fileUpload

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flynetwork.ApiCalls
import com.norroria.flynetwork.model.media.AwsFileCommitRequestModel
import com.norroria.flynetwork.model.media.AwsFileUploadRequestModel
import com.norroria.flynetwork.model.media.MediaUploadResponseModel
import com.norroria.flycommons.LogMessage
import com.norroria.media.MediaUploadHelper
import com.norroria.media.MediaUploadService
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

/**
 * Uploads a file chunk by chunk to the pre-signed upload urls and commits it.
 * @param requestUrlResponsemodel : Pre-Signed-URl and commit url recived from server
 */
class FileUploadTask(val apiCalls: ApiCalls,
                     val file : File,
                     val requestUrlResponsemodel: MediaUploadResponseModel,
                     val mediaUploadHelper: MediaUploadHelper,
                     val uploadTaskListener: MediaUploadService.MediaUploadTaskListener,
                     val taskId: String) {

    private val TAG = " #FileUploadTask "

    /**
     * Copied from the response in init; uploadUrls is indexed by chunkNumber, so it needs one URL
     * per chunk.
     */
    var commitUrl: String?
    var uploadUrls: ArrayList<String>?
    var fileS3UploadRequestList : ArrayList<AwsFileUploadRequestModel> = ArrayList()

    var isProcessCompleted: Boolean = false
    /**
     * Holds the last read count; -1 from the stream ends the chunk loop.
     */
    var bytesRead = 0
    /**
     * Bytes confirmed uploaded, starting from the stored resume offset.
     */
    var writtedData: Long = 0
    /**
     * Zero-based chunk index, used both as the upload URL index and as the stored part number.
     */
    var chunkNumber: Int = 0
    /**
     * File length minus confirmed bytes, kept in step with writtedData.
     */
    var remaining: Long = 0
    var fis: FileInputStream? = null    // File Input Stream for reading bytes from file
    private var uploadFailed = false    // set when the upload fails or is cancelled

    /**
     * data!! throws at construction if the response has no data, so every later data!! access
     * relies on this having passed.
     */
    init {
        commitUrl = requestUrlResponsemodel.data!!.commitUrl
        uploadUrls = requestUrlResponsemodel.data!!.uploadUrls
    }

    /**
     * Runs before each chunk read; the exception is a RuntimeException, so processFileChunks
     * catches it and returns false instead of propagating.
     */
    private fun throwIfCancelled() {
        if (uploadTaskListener.uploadTaskCancel(taskId) == true) {
            uploadFailed = true
            LogMessage.e(" #FileUploadTask ","File Upload Now Cancelled..")
            throw ConversionCanceledException()
        }
    }

    /**
     * Same check without logging, run before the commit; here nothing catches the exception, so it
     * escapes fileCommitProcess and uploadFile.
     */
    private fun checkCommitProcessCanceled() {
        if (uploadTaskListener.uploadTaskCancel(taskId) == true) {
            uploadFailed = true
            throw ConversionCanceledException()
        }
    }

    class ConversionCanceledException : RuntimeException("upload cancelled")

    /**
     * Commits through commitUrl; the result is Retrofit's isSuccessful, true only for a 2xx
     * status.
     */
    suspend fun commitRequestToServer(storage: String): Boolean = withContext(Dispatchers.IO) {
        val response = apiCalls.fileUploadFinalOracleCommitUrl(commitUrl.toString())
        return@withContext response.isSuccessful
    }

    suspend fun fileCommitProcess(): Boolean = withContext(Dispatchers.IO) {
        checkCommitProcessCanceled()
        // Routing example: storage "oracle" or null uses the commit URL, while any other value
        // such as "s3" takes the multipart commit.
        val storage = requestUrlResponsemodel.data!!.storage
        // Oracle storage is committed through the commit url, any other storage through the S3 multipart commit
        if (storage != null && storage != "oracle") {
            // If the commit body cannot be built, the method returns false without calling the
            // server.
            val requestModel = getS3FinalCommitRequestModel() ?: return@withContext false
            return@withContext fileUploadAWSCommitRequest(requestModel)
        }
        return@withContext commitRequestToServer(storage.orEmpty())
    }

    /**
     * Sends the multipart commit body and reports whether the status was 2xx.
     */
    suspend fun fileUploadAWSCommitRequest(requestModel: AwsFileCommitRequestModel): Boolean
            = withContext(Dispatchers.IO) {
        val response = apiCalls.fileUploadFinalAWSCommitUrl(requestModel)
        return@withContext response.isSuccessful
    }

    /**
     * Stores the ETag of an uploaded S3 part so that the upload can be resumed and committed later
     * @param response response of the chunk upload
     * @param partNumber chunk number of the uploaded part
     */
    private fun addS3FileUploadedPart(response: Response<*>, partNumber: Int) {
        // The whole list is re-serialized each time, so the stored JSON always holds every part up
        // to now. Errors are only logged, so the chunk still counts as uploaded even if its ETag
        // was not kept.
        try {
            if (requestUrlResponsemodel.data!!.storage != null && requestUrlResponsemodel.data!!.storage != "oracle") {
                // OkHttp header lookup ignores case; the ETag is null when the header is absent.
                val etag = response.headers()["ETag"]
                val uploadRequestModel = AwsFileUploadRequestModel(etag, partNumber)
                fileS3UploadRequestList.add(uploadRequestModel)
                val uploadedRequestResponse = Gson().toJson(fileS3UploadRequestList)
                mediaUploadHelper.setS3UploadedRequestResponse(uploadedRequestResponse)
                LogMessage.d(TAG, "S3 uploaded file part stored successfully...")
                CallLogger.speedTestLog(TAG, "S3 uploaded file part stored successfully...")
            }
        } catch (e: Exception) {
            LogMessage.e(TAG, "S3 uploaded file part store Exception $e")
            CallLogger.speedTestLog(TAG, "S3 uploaded file part store Exception $e")
        }
    }

    /**
     * IO errors are printed, not rethrown, so uploadFile still goes on to the commit step.
     */
    private fun closeInputStreamQuietly(stream: FileInputStream) {
        try {
            stream.fd.sync()
            stream.close()
            LogMessage.d(TAG, "File inputStream Closed..")
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Skips the data that was already transferred in an earlier attempt and restores the uploaded S3 parts
     */
    private fun fileTransferedDetailChecked() {
        val fileTransferedData = mediaUploadHelper.fileTransferedData
        // The stored part count is the index of the last finished chunk, so resume starts one
        // later. Example: chunks 0, 1 and 2 done means offset 15728640 and part 2, so the loop
        // skips 15 MB and uploads chunk 3 next.
        if (fileTransferedData > 0L) {
            fis!!.skip(fileTransferedData)
            chunkNumber = mediaUploadHelper.fileUploadedPartCount + 1
            writtedData = fileTransferedData
            remaining -= fileTransferedData
            val s3FileuploadedRequestResponse = mediaUploadHelper.s3FileuploadedRequestResponse
            if (requestUrlResponsemodel.data!!.storage != null && requestUrlResponsemodel.data!!.storage != "oracle") {
                try {
                    // A stored list that fails to parse is only logged, leaving the list without
                    // the earlier parts.
                    fileS3UploadRequestList.addAll(getS3UploadedChunkRequestResponse(s3FileuploadedRequestResponse))
                } catch (e: JsonSyntaxException) {
                    LogMessage.e(TAG, "AwsFileUploadRequestModel class gson convert Exception $e")
                } catch (e: Exception) {
                    LogMessage.e(TAG, "AwsFileUploadRequestModel class gson convert Exception $e")
                }
            }
        }
    }

    private fun getS3UploadedChunkRequestResponse(response: String?): ArrayList<AwsFileUploadRequestModel> {
        // A TypeToken keeps the generic element type, which Gson needs to build
        // AwsFileUploadRequestModel items rather than maps.
        val listType: Type = object : TypeToken<ArrayList<AwsFileUploadRequestModel?>?>() {}.type
        return Gson().fromJson(response, listType)
    }

    /**
     * Builds the commit parts in list order, which is upload order, and returns null on any error.
     */
    private fun getS3FinalCommitRequestModel(): AwsFileCommitRequestModel? {
        return try {
            val parts = JsonArray()
            for (uploadRequestModel in fileS3UploadRequestList) {
                val part = JsonObject()
                part.addProperty("etag", uploadRequestModel.etag)
                // Stored part numbers are zero-based chunk indexes, while the commit wants them
                // from 1, so chunk 0 is sent as part 1.
                part.addProperty("partNumber", uploadRequestModel.partNumber + 1)
                parts.add(part)
            }
            AwsFileCommitRequestModel(requestUrlResponsemodel.data!!.fileToken, requestUrlResponsemodel.data!!.uploadId, parts)
        } catch (e: Exception) {
            LogMessage.e(TAG, "S3 commit request model Exception $e")
            null
        }
    }

    /**
     * Reads the file in chunks of 5 MB and uploads them one after another
     * @return true when every chunk was uploaded
     */
    private suspend fun processFileChunks(): Boolean {
        try {
            // One reused buffer; copyOf below trims each chunk to the bytes read. Example: a 12 MB
            // file gives chunks of 5, 5 and 2 MB at indexes 0, 1 and 2.
            val buffer = ByteArray(5242880)
            while (bytesRead != -1) {
                // A file deleted mid-upload is handled like a cancellation.
                if (!file.exists()) {
                    LogMessage.e(TAG, "File not found...")
                    throw ConversionCanceledException()
                }
                throwIfCancelled()
                bytesRead = fis!!.read(buffer)
                if (bytesRead == -1) {
                    LogMessage.d(TAG, "Last Chunk Checking $remaining")
                    CallLogger.speedTestLog(TAG, "Last Chunk Checking $remaining")
                    // End of stream reports full progress before the loop exits.
                    mediaUploadHelper.fileuploadProgressChange(file.length(), file.length())
                    break
                }
                LogMessage.d(TAG, "Chunk prepared starting $chunkNumber TaskID $taskId")
                CallLogger.speedTestLog(TAG, "Chunk prepared starting $chunkNumber TaskID $taskId")
                val chunkData = buffer.copyOf(bytesRead)
                val isSuccess = sendChunkToServer(apiCalls, chunkData, chunkNumber)
                if (!isSuccess) {
                    // Reports confirmed bytes and the last finished index, so a retry resumes
                    // exactly at the failed chunk.
                    uploadTaskListener.fileTransferedData(writtedData, chunkNumber - 1)
                    LogMessage.d(TAG, "Failed to upload chunk $chunkNumber")
                    return false
                }
                writtedData += bytesRead
                remaining -= bytesRead
                LogMessage.d(TAG, "Chunk data size ${chunkData.size}")
                LogMessage.d(TAG, "Response Success $chunkNumber Writted Data  $writtedData  remaining Data  $remaining   file length  ${file.length()}")
                CallLogger.speedTestLog(TAG, "Chunk data size ${chunkData.size} Response Success $chunkNumber Writted Data  $writtedData  remaining Data  $remaining   file length  ${file.length()}")
                // Progress is saved only after the server accepts a chunk, so the stored offset
                // never counts unconfirmed bytes.
                mediaUploadHelper.fileUploadedDataTransfer(writtedData, chunkNumber)
                mediaUploadHelper.setRemainingBytes(remaining)
                mediaUploadHelper.fileuploadProgressChange(writtedData, file.length())
                chunkNumber++
            }
        } catch (e: CancellationException) {
            LogMessage.e(TAG, "Cancellation Exception $e")
            uploadFailed = true
            return false
        } catch (e: RuntimeException) {
            LogMessage.e(TAG, "Runtime Exception $e")
            uploadFailed = true
            return false
        } catch (e: Exception) {
            LogMessage.e(TAG, "Exception $e")
            uploadFailed = true
            return false
        }
        return true
    }

    /**
     * send the chunk file to server
     * @param apiCalls api used to upload the chunk
     * @param chunkData chunk file that convert the byte to bytearray
     * @param chunkNumber to identify chunk in server end
     * @return the return value depending on the response of success and fail
     */
    suspend fun sendChunkToServer(apiCalls: ApiCalls, chunkData: ByteArray, chunkNumber: Int): Boolean = suspendCancellableCoroutine<Boolean> { continuation ->
        val job = CoroutineScope(Dispatchers.IO).launch {
            try {
                // An index past the end of uploadUrls throws here, is caught below and yields
                // false.
                val response = apiCalls.uploadBinaryData(uploadUrls!![chunkNumber], chunkData.toRequestBody("application/octet-stream".toMediaTypeOrNull()))
                if (response.isSuccessful) {
                    // The ETag is recorded before resuming the caller, so the list is current
                    // before the next chunk starts.
                    addS3FileUploadedPart(response, chunkNumber)
                }
                continuation.resume(response.isSuccessful)
            } catch (e: Exception) {
                LogMessage.e(TAG, "Chunk upload Exception $e")
                continuation.resume(false)
            }
        }
        continuation.invokeOnCancellation { job.cancel() }
    }

    suspend fun uploadFile(): Boolean = withContext(Dispatchers.IO) {
        // Order matters: remaining must be set before fileTransferedDetailChecked subtracts the
        // resume offset from it and skips the stream forward.
        fis = FileInputStream(file)
        remaining = file.length()
        fileTransferedDetailChecked()
        val isUploaded = processFileChunks()
        // The stream is closed whether or not the chunks succeeded; the && below skips the commit
        // when any chunk failed.
        fis?.let { closeInputStreamQuietly(it) }
        // Once every part is up, the commit joins them into the stored file and decides the result.
        return@withContext isUploaded && fileCommitProcess()
    }
}
