/*
 * Downloads one message's media attachment through a bound MediaDownloadService and turns the
 * service's local broadcasts into callbacks on the MediaOperationsInterface completion listener.
 * The constructor starts binding. If downloadMediaFile runs before the binding completes, it sets
 * a flag, and onServiceConnected repeats the call. Once bound, downloadMediaFile registers the
 * response receiver, picks a file name that does not collide on disk and hands the message to the
 * service. The receiver then routes results to onPostExecute, onCancelled or the progress
 * callback. The stored fileName is the key that cancelDownload later passes to the service to
 * pause or cancel that same task.
 */
package com.norroria.media;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norroria.api.ChatManager;
import com.norroria.api.DebugLogger;
import com.norroria.api.ErrorLogger;
import com.norroria.api.utils.ConversationUtils;
import com.norroria.flycall.webrtc.CallLogger;
import com.norroria.flycommons.Constants;
import com.norroria.flycommons.LogMessage;
import com.norroria.flydatabase.FlyDatabaseManager;
import com.norroria.flydatabase.model.MediaDetail;
import com.norroria.flydatabase.model.Message;
import com.norroria.flydatabase.model.MessageDetail;
import com.norroria.utils.MediaUtils;
import com.norroria.utils.SettingsUtil;

import java.io.File;

@Keep
@SuppressWarnings("notlnitialized")
public class MediaDownloadHelper {

    static final String TAG = MediaDownloadHelper.class.getSimpleName();
    private final Message message;

    private String fileName;

    private final SettingsUtil settingsUtil;
    /**
     * True only between onServiceConnected and onServiceDisconnected; every call on
     * mMediaDownloadService is guarded by it.
     */
    boolean mBound;
    MediaDownloadService mMediaDownloadService;
    private final MediaDetail mediaDetail;
    private final MessageDetail messageDetail;
    private final MediaOperationsInterface mediaOperationsInterface;
    /**
     * Records a download request made before the service was bound, so that onServiceConnected can
     * repeat it.
     */
    boolean notBoundedWhileExecuting=false;


    /**
     * Returns the name stored by the last bound downloadMediaFile call, or null before one; pause
     * and cancel use it to identify the task.
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Example: a stored name "docs/report.final.pdf" is stripped to "report.final.pdf" and split
     * at the last dot into "report.final" and ".pdf". If that file already exists, the result
     * becomes "1-report.final.pdf", then "2-…", and so on. When the stored name is null or empty,
     * the last path segment of the URL is used instead, prefixed with "." when not saving to the
     * gallery.
     */
    public String getFileName(String url) {
        String contentType = "";
        String name = stripDirectories(messageDetail.getMedia().getFileName());
        LogMessage.e(" #FileDownloadTask ", "getFileName fileOriginalName-->" + name);

        if (name != null && !name.isEmpty()) {


            int pos = name.lastIndexOf('.');

            // A name without a dot keeps its whole text and gets an empty extension; a name such
            // as ".pdf" gets an empty base and the extension ".pdf".
            String fileName = pos < 0 ? name : name.substring(0, pos);
            contentType = pos < 0 ? "" : name.substring(pos);
            // Base names of 50 or more characters are cut to their first 50, so a 60-character
            // base keeps 50 characters; the extension is never cut.
            if (fileName.length() >= 50)
                fileName = fileName.substring(0, 50);

            /*See if the fileNameGenerated name already exists, then fileNameGenerated an appropriate name.*/
            name = fileNameGenerator(fileName, contentType, 0);

            return name + contentType;
        } else {
            return (settingsUtil.shouldSaveToGallery() ? "" : ".") + url.substring(url.lastIndexOf('/') + 1);
        }
    }

    /**
     * Keeps only the text after the last '/' or '\\', so "a/b\\c.jpg" gives "c.jpg". "." and ".."
     * become empty, which sends getFileName to its URL fallback; a name ending in a separator also
     * becomes empty.
     */
    private static String stripDirectories(String name) {
        if (name == null) {
            return null;
        }
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        return ".".equals(base) || "..".equals(base) ? "" : base;
    }

    /**
     * Tries the base name as is, then "1-name", "2-name", and so on, checking the disk at each
     * step. The recursion gets one level deeper for every existing copy.
     */
    private String fileNameGenerator(String name, String contentType, int num) {
        DebugLogger.logDebugMessage("fileNameGenerator name is-->",name, " #FileDownloadTask ");
        String numName;
        if (num == 0) {
            numName = name;
        } else {
            numName = num + "-" + name;
        }
        if (checkIfFileIsPresentInDir(numName, contentType)) {
            return fileNameGenerator(name, contentType, num + 1);
        } else
            return numName;
    }

    /**
     * A sender's media goes to "Sent". Received media goes to the media folder name, a space and
     * mediaPath. A leading "." is added when the settings say not to save to the gallery.
     */
    private String getMediaPathForSenderOrReceiver(boolean isMyMessage, String mediaPath) {
        String tempFilePath = isMyMessage ? "Sent" : MediaUtils.getMediaFolderName();
        String filePrefix = new SettingsUtil().shouldSaveToGallery() ? "" : ".";
        return isMyMessage ? filePrefix + tempFilePath
                : filePrefix + tempFilePath + " " + mediaPath;
    }

    /**
     * The message and its body must be non-null, because both are read at once. The service field
     * is always null at this point, so every instance binds. Binding is asynchronous, and mBound
     * stays false until onServiceConnected runs.
     */
    public MediaDownloadHelper(Message message, MediaOperationsInterface mediaOperationsInterface) {
        this.message = message;
        this.messageDetail = message.getMsgBody();
        this.mediaDetail = message.getMsgBody().getMedia();
        this.mediaOperationsInterface = mediaOperationsInterface;
        settingsUtil = new SettingsUtil();
        if (mMediaDownloadService == null) {
            Intent intent = new Intent(ChatManager.applicationContext, MediaDownloadService.class);
            ChatManager.applicationContext.bindService(intent, mMediaUploadServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * For a sent message, the upload status is set to 0 unless it is 2. In every other case,
     * including a null message, the download status is set to 5.
     */
    private void setSenderUploadDownloadStatus(Message message, MessageDetail messageDetail) {

        if (message != null && message.getIsSender()) {
            if (messageDetail.getMedia().getMediaUploadStatus() != 2) {
                messageDetail.getMedia().setMediaUploadStatus(0);
            }
        } else {
            messageDetail.getMedia().setMediaDownloadStatus(5);
         }
    }

    // Resets the stored transfer state of the media after a cancelled download
    public void onCancelled() {
        // Stops listening first, so no broadcast from the cancelled task can reach this helper
        // while its state is being reset.
        unregisterResponseReceiver();
        // The progress and transferred counts are zeroed and persisted only while the interface
        // still holds a message.
        if (mediaOperationsInterface.getMessage() != null) {
            messageDetail.getMedia().setProgressStatus(0L);
            messageDetail.getMedia().setDataTransferred(0L);
            setSenderUploadDownloadStatus(message, messageDetail);
            FlyDatabaseManager.MESSAGE_DETAIL.updateMediaDetails(messageDetail
                    .getMedia());
        }
    }

    public void downloadMediaFile() {
        // A missing or empty file URL is reported at once as a finished operation with status 5,
        // and the service is not used.
        if (mediaDetail != null && mediaDetail.getFileUrl() != null &&
                !mediaDetail.getFileUrl().isEmpty()) {
            if (mBound) {
                // Register a BroadcastReceiver to receive the responses from the MediaDownloadService
                unregisterResponseReceiver();
                LocalBroadcastManager.getInstance(ChatManager.applicationContext).registerReceiver(mMediaUploadResponseReceiver,
                        new IntentFilter("com.contusflysdk.broadcast.media_download_service"));
                // Appends the file URL to the upload endpoint as one encoded path segment; for
                // example, an endpoint ending in "/media" with file URL "abc" gives "…/media/abc".
                String filePath = Uri.parse(MediaUploadHelper.UPLOAD_ENDPOINT).buildUpon()
                        .appendPath(mediaDetail.getFileUrl()).build().toString();
                notBoundedWhileExecuting=false;
                String fileName = getFileName(filePath);
                Log.d(" #FileDownloadTask ", "media downloading: " +
                        fileName);
                CallLogger.speedTestLog(" #FileDownloadTask ","media downloading: " +
                        fileName, false);
                // Stored before the service call, so that a later pause or cancel names the same
                // task.
                setFileName(fileName);
                // The interface is passed to the service before the download starts.
                mMediaDownloadService.setMediaOperationsInterface(mediaOperationsInterface);
                mMediaDownloadService.downloadMediaFile(message, fileName);
            } else {
                // Deferred: onServiceConnected sees this flag and calls this method again.
                notBoundedWhileExecuting=true;
                Log.d(TAG, "Service not bounded, retry on bounded");
            }

        } else {
            mediaOperationsInterface.getMediaCompletionListener().onMediaOperationCompleted(mediaOperationsInterface.getMessage(), messageDetail, 5);
            Log.e(TAG, "downloadMediaFile: File Token is empty");
        }
    }

    /**
     * Does nothing while unbound. A pause only stops listening and leaves the stored progress in
     * place. A cancel also resets and persists the state through onCancelled; if cancelTask
     * throws, the exception is logged and that reset is skipped.
     */
    public void cancelDownload(boolean isPause) {
        if (mBound) {
            if (isPause) {
                mMediaDownloadService.pauseDownloadFiles(getFileName());
                unregisterResponseReceiver();
            } else {
                try {
                    mMediaDownloadService.cancelTask(getFileName());
                    onCancelled();
                } catch (Exception e) {
                    LogMessage.e(TAG, e.toString());
                }
            }
        }
    }

    public void onPostExecute(String outputFilePath) {
        Log.e(TAG, "onPostExecute: " + outputFilePath);
        // A null or empty path counts as a failure and is reported with status 5.
        if (TextUtils.isEmpty(outputFilePath)) {
            unregisterResponseReceiver();
            mediaOperationsInterface.getMediaCompletionListener().onMediaOperationCompleted(mediaOperationsInterface.getMessage(), messageDetail, 5);
        } else {
            // The local path is set before the status-4 callback, so the listener sees it.
            mediaDetail.setLocalPath(outputFilePath);
            mediaOperationsInterface.getMediaCompletionListener().onMediaOperationCompleted(mediaOperationsInterface.getMessage(), messageDetail, 4);
            // Sends a media-scanner broadcast so the system media index picks up the new file.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(outputFilePath);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            ChatManager.applicationContext.sendBroadcast(mediaScanIntent);
            mediaOperationsInterface.clearDownloadTask();
        }
    }

    /**
     * The sender flag, not a settings value, chooses between the "Sent" folder and the
     * received-media folder. Example: type "image" with destination "D/" gives "D/Image/" followed
     * by "Sent" or by the folder name and " Images". An unrecognised type leaves the path empty.
     */
    public String getFolderNameForDownload(String extension, String destinationFile) {
        boolean saveToGallery = mediaOperationsInterface.getMessage().getIsSender();
        String path = "";
        switch (extension.toLowerCase()) {
            case "image":
                path = destinationFile + "Image" + File.separator + getMediaPathForSenderOrReceiver(saveToGallery, "Images");
                break;
            case "video":
                path = destinationFile + "Video" + File.separator + getMediaPathForSenderOrReceiver(saveToGallery, "Videos");
                break;
            case "audio":
                path = destinationFile + "Audio" + File.separator + getMediaPathForSenderOrReceiver(saveToGallery, "Audio");
                break;
            case "file":
                path = destinationFile + "File" + File.separator + getMediaPathForSenderOrReceiver(saveToGallery, "Files");
                break;
            default:
                LogMessage.d(" #FileDownloadTask ", "No message type match--");
                break;
        }

        // A no-media marker is created for sent media, or when private storage is enabled.
        if (saveToGallery || ChatManager.isPrivateStorageEnable()) {
            ConversationUtils.INSTANCE.createDotNoMediaFile(path);
        }

        return path;
    }

    /**
     * Checks weather the File with the given name is present in the directory
     *
     * @param fileName Name of the File which needs to be checked
     * @return true if File is already present in the directory, false if the file
     * is not available
     */
    public boolean checkIfFileIsPresentInDir(String fileName, String extension) {
        DebugLogger.logDebugMessage("checkIfFileIsPresentInDir file name-->",fileName, " #FileDownloadTask ");
        // The subfolder is chosen from the message type, not from the extension argument, which is
        // only appended to the file name.
        String extn = messageDetail.getMessageType();
        File file = null;
        try {
            LogMessage.d(" #FileDownloadTask ", "checkIfFileIsPresentInDir ChatManager.isPrivateStorageEnable()-->" + ChatManager.isPrivateStorageEnable());
            // With private storage off, the path is built under the service's external media
            // directory, and its existence is returned directly.
            if (!ChatManager.isPrivateStorageEnable()) {
                file = new File(getFolderNameForDownload(extn, MediaUtils.INSTANCE.getfileDownloadExternalStorageMediaDirectory(mMediaDownloadService) + File.separator + MediaUtils.getMediaFolderName() + File.separator) + "/" + fileName + extension);

                LogMessage.d(" #FileDownloadTask ", "fileNameGenerated Path : " + file.getAbsolutePath());
           }
            if (file != null ) {
                LogMessage.d(" #FileDownloadTask ", "checkIfFileIsPresentInDir file is exist-->" + file.exists());
                LogMessage.d(" #FileDownloadTask ", "fileNameGenerated Return Path: " + file.getAbsolutePath());
                return file.exists();
            } else {
                LogMessage.d(" #FileDownloadTask ", "checkIfFileIsPresentInDir file is null-->");
                // With private storage on, the path is built under the external file directory
                // instead, and the check falls through to the final return.
                file = new File(getFolderNameForDownload(extn, MediaUtils.INSTANCE.getfileDownloadExternalStorageFileDirectory() + File.separator + MediaUtils.getMediaFolderName() + File.separator) + "/" + fileName + extension);
                LogMessage.d(" #FileDownloadTask ", "fileNameGenerated Path2: " + file.getAbsolutePath());
            }
        } catch (Exception e) {
            ErrorLogger.logException("File Output Path Exception ", e, " #FileDownloadTask ");
        }
        // Returns false when an exception occurred before any path was built.
        return file != null && file.exists();

    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The binder is cast to MediaDownloadService.MediaDownloadBinder, so the service must run in
     * this process. A deferred download is started as soon as the connection arrives.
     */
    private final ServiceConnection mMediaUploadServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            mMediaDownloadService = ((MediaDownloadService.MediaDownloadBinder) service).getService();
            mBound = true;
            if(notBoundedWhileExecuting){
                downloadMediaFile();
             }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // After a disconnect, later download calls are deferred again and cancel calls do
            // nothing.
            mBound = false;
        }
    };

    /**
     * Dispatches on the EVENT_TYPE extra; an intent without that extra is ignored.
     */
    final BroadcastReceiver mMediaUploadResponseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Get the string which is put from the MediaDownloadService into the intent.
            String eventType = intent.getStringExtra(Constants.EVENT_TYPE);
            if (null == eventType)
                return;

            switch (eventType) {
                case DownloadEvent.FILE_PATH: {
                    Log.d(" #FileDownloadTask ", "FILE_PATH" + intent.getStringExtra(Constants.KEY_FILE_URL) +
                            "--fileName--" + intent.getStringExtra(Constants.KEY_FILE_NAME)
                            + "---TIME----" + System.currentTimeMillis());

                    // The KEY_FILE_NAME extra carries the saved file's path that onPostExecute
                    // stores.
                    onPostExecute(intent.getStringExtra(Constants.KEY_FILE_NAME));
                    break;
                }
                case FilePathNull.FILE_PATH_NULL:
                    onPostExecute(null);
                    break;
                case DownloadEvent.FILE_NOT_ACCESSIBLE:
                    Log.d(" #FileDownloadTask ", "FILE_NOT_ACCESSIBLE-->");
                    onPostExecute(null);
                    break;
                case CancellationEvent.TASK_CANCELLED:
                    onCancelled();
                    break;
                case UploadDownloadProgressEvent.DOWNLOAD_PROGRESS_UPDATE: {
                    // Progress falls back to -1 when the intent has no PROGRESS extra.
                    mediaOperationsInterface.getMediaCompletionListener().onProgressUpdate(intent.getIntExtra(Constants.PROGRESS,-1));
                    break;
                }
                // Failure is reported with status 5 only when the matching upload or download
                // status is not already marked failed, so an existing failure is not reported a
                // second time.
                case UploadDownloadProgressEvent.DOWNLOAD_PROGRESS_FAILURE: {
                    Log.d(" #FileDownloadTask ", "DOWNLOAD_PROGRESS_FAILURE-->");
                    unregisterResponseReceiver();
                    if (message != null && message.getIsSender()) {
                        if (messageDetail.getMedia().getMediaUploadStatus() != UploadDownloadProgress.UPLOAD_FAILED) {
                            mediaOperationsInterface.getMediaCompletionListener().onMediaOperationCompleted(message,messageDetail,5);
                        }
                    } else {
                        if (messageDetail.getMedia().getMediaDownloadStatus() != UploadDownloadProgress.DOWNLOAD_FAILED) {
                            mediaOperationsInterface.getMediaCompletionListener().onMediaOperationCompleted(message,messageDetail,5);
                        }
                    }
                    break;
                }
                // Success only stops listening; completion itself is reported through the
                // FILE_PATH event.
                case UploadDownloadProgressEvent.DOWNLOAD_PROGRESS_SUCCESS: {
                    Log.d(MediaDownloadHelper.class.getSimpleName(), "DOWNLOAD_PROGRESS_SUCCESS");
                    unregisterResponseReceiver();
                    break;
                }
            }
        }
    };

    /** Stops listening for download results; an unknown receiver is ignored. */
    private void unregisterResponseReceiver() {
        LocalBroadcastManager.getInstance(ChatManager.applicationContext).unregisterReceiver(mMediaUploadResponseReceiver);
    }
}
