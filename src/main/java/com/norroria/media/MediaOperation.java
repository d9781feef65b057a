/*
 * Builds and starts media uploads and downloads for one chat message, and relays their progress
 * and completion callbacks to a MediaCompletionListener together with that message. Each upload
 * method reads the message's MediaDetail and picks the encrypted copy or the local path. It then
 * fills the shared MediaUploadHelper with the recipient, file name, media type, thumbnail and any
 * saved partial-upload state, and calls uploadMedia. The helper reports back through the
 * OnUploadCompleted methods implemented here. Downloads use a MediaDownloadHelper created on each
 * call, and cancelUpload stops whichever helper is active. getThumbImage separately produces a
 * blurred Base64 JPEG preview string.
 */
package com.norroria.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.net.Uri;
import android.renderscript.RenderScript;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norroria.api.ChatManager;
import com.norroria.api.utils.ImageUtils;
import com.norroria.flycall.webrtc.CallLogger;
import com.norroria.flycommons.LogMessage;
import com.norroria.flycommons.Prefs;
import com.norroria.flydatabase.FlyDatabaseManager;
import com.norroria.flydatabase.model.MediaDetail;
import com.norroria.flydatabase.model.Message;
import com.norroria.flydatabase.model.MessageDetail;
import com.norroria.utils.DecodeImageUtils;
import com.norroria.utils.MediaUtils;
import com.norroria.utils.RSBlurProcessor;
import com.norroria.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Objects;

import kotlin.Pair;
import utils.StringFormatter;

/**
 * MediaOperation handles all MediaUploading and MediaUploadDownloading and its operation.
 */
@Keep
public class MediaOperation implements MediaUploadHelper.OnUploadCompleted, MediaOperationsInterface {


    private Context context;
    /**
     * Message every listener callback reports; uploadVideo takes its own message parameter for the
     * id and chat type instead of this field.
     */
    private Message message;
    private MediaCompletionListener mediaListener;
    /**
     * Created once in the constructor and reconfigured by every upload call on this instance.
     */
    private MediaUploadHelper mediaUploadHelper;
    /**
     * Null until downloadFileFromServer runs, and again after clearDownloadTask; cancelUpload
     * checks it before cancelling.
     */
    private MediaDownloadHelper mediaDownloadHelper;
    /**
     * Set only when cancelUpload cancels a download; isTaskCancelled returns it.
     */
    private boolean isTaskCanceled = false;
    /**
     * Running total of the amounts passed to onUploadProgressChanged; it is reset to 0 only by an
     * archive-chat cancel, and it only decides the zero-progress case there.
     */
    private long progressValue = 0;


    /**
     * this method will check for quick share or normal forward
     */
    private String checkForQuickShareAndReturnJID(MediaDetail mediaDetail) {
        // A multiple share goes to the share's JID value from the media detail, otherwise to the
        // message's chat user; every upload method passes this same value to both setToUser and
        // setToUserJid.
        return mediaDetail.isMultipleShare() ? mediaDetail.getUsersJIDForShare() : message.getChatUser();
    }


    /**
     * this method will delete the encrypted file
     */
    private void deleteEncryptedFile(MediaDetail mediaDetail) {
        // Called from onApiResponse after a successful upload; any failure is only logged, so a
        // leftover file never stops the completion callback.
        try {
            if (mediaDetail.getUploadFileEncryptedPath() != null && !mediaDetail.getUploadFileEncryptedPath().isEmpty()) {
                File encryptedFile = new File(mediaDetail.getUploadFileEncryptedPath());
                if (encryptedFile.exists())
                    MediaUtils.INSTANCE.deleteFile(encryptedFile);
            }
        } catch (Exception ignored) {
            LogMessage.d(" #FileUploadTask ", "Encrypted File Delete Exception..");
        }
    }

    private Bitmap getBlurOverlaidImage(Bitmap bitmap) {
        // Without blur support the input bitmap is returned unchanged; otherwise the RenderScript
        // context is destroyed in finally, even if blurring throws.
        if (RSBlurProcessor.IS_BLUR_SUPPORTED) {
            RenderScript renderScript = RenderScript.create(ChatManager.applicationContext);
            try {
                return RSBlurProcessor.blur(bitmap, renderScript, 0.10f, 5);
            } finally {
                renderScript.destroy();
            }
        }
        return bitmap;
    }

    private String getMediaLocalPath(MediaDetail mediaDetail) {
        String encryptedFilePath;
        // The encrypted upload copy wins when its path is non-empty; example: encrypted path null
        // and local path /sdcard/a.jpg returns /sdcard/a.jpg.
        if (mediaDetail.getUploadFileEncryptedPath() != null && !mediaDetail.getUploadFileEncryptedPath().isEmpty()) {
            encryptedFilePath = mediaDetail.getUploadFileEncryptedPath();
            if (StringFormatter.isNullOrEmpty(encryptedFilePath)) {
                encryptedFilePath = mediaDetail.getLocalPath();
            }
        } else {
            encryptedFilePath = mediaDetail.getLocalPath();
        }
        return encryptedFilePath;
    }

    /**
     * Constructor for MediaOperation class
     *
     * @param context  Application Context
     * @param message  Message data
     * @param listener mediaOperationsCallback for media operations Listening
     */
    public MediaOperation(Context context, Message message, MediaCompletionListener listener) {
        this.context = context;
        this.message = message;
        this.mediaListener = listener;
        // The helper is given this instance as its listener, so its OnUploadCompleted callbacks
        // arrive in the methods below.
        mediaUploadHelper = new MediaUploadHelper();
        mediaUploadHelper.setUploadTaskCompletedListener(this);
    }


    /**
     * Returns silently when no path is known; exceptions from the setup or the upload start are
     * logged, not thrown, so the caller gets no failure signal.
     */
    public void uploadImage(MessageDetail messageDetail, boolean isCompressNeeded) {
        try {
            MediaDetail mediaDetail = messageDetail.getMedia();
            String imagePath = getMediaLocalPath(mediaDetail);
            imagePath = Utils.returnEmptyStringIfNull(imagePath);
            if (imagePath.isEmpty())
                return;
            File imageFile = new File(imagePath);
            // A missing file is only logged and the upload is still started with it.
            if (!imageFile.exists()) {
                LogMessage.e("Sample Messenger", "File Not Exist");
            }
            String thumbImage = mediaDetail.getThumbImage();
            mediaUploadHelper.setFileToBeUploaded(imageFile);
            mediaUploadHelper.setMessageId(message.getMid());
            mediaUploadHelper.setFileName(mediaUploadHelper.getFileName(MediaUploadHelper.MediaFormat.IMAGE));
            mediaUploadHelper.setType("image");
            setMediaMultipartType(message.getChatType(), mediaUploadHelper);
            mediaUploadHelper.setToUser(checkForQuickShareAndReturnJID(mediaDetail));
            mediaUploadHelper.setToUserJid(checkForQuickShareAndReturnJID(mediaDetail));
            mediaUploadHelper.setMediaType(imageFile, MediaUploadHelper.MediaFormat.IMAGE);
            mediaUploadHelper.setEnCodedImage(thumbImage);
            setPartiallyUploadedFileDetails(mediaDetail, mediaUploadHelper);
            mediaUploadHelper.setLargeFileUploadStatus(mediaDetail.getIsLargeFile());
            mediaUploadHelper.setCompressNeedStatus(isCompressNeeded);
            mediaUploadHelper.uploadMedia();
        } catch (Exception exception) {
            LogMessage.e("Sample Messenger", exception);
        }
    }

    /**
     * Starting Point of the MediaUploadOperation
     */
    public void uploadVideo(Message message, MessageDetail mediaDetail, boolean isCompressNeeded) {
        // Same setup sequence as uploadImage, but without the empty-path check; the message
        // parameter supplies the id and chat type, while listener callbacks still report the
        // field.
        try {
            MediaDetail media = mediaDetail.getMedia();
            File videoFile = new File(getMediaLocalPath(media));
            mediaUploadHelper.setFileToBeUploaded(videoFile);
            mediaUploadHelper.setMessageId(message.getMid());
            mediaUploadHelper.setType("video");
            mediaUploadHelper.setToUser(checkForQuickShareAndReturnJID(media));
            mediaUploadHelper.setToUserJid(checkForQuickShareAndReturnJID(media));
            mediaUploadHelper.setFileName(mediaUploadHelper.getFileName(MediaUploadHelper.MediaFormat.VIDEO));
            setMediaMultipartType(message.getChatType(), mediaUploadHelper);
            mediaUploadHelper.setMediaType(videoFile, MediaUploadHelper.MediaFormat.VIDEO);
            mediaUploadHelper.setEnCodedImage(media.getThumbImage());
            setPartiallyUploadedFileDetails(media, mediaUploadHelper);
            mediaUploadHelper.setLargeFileUploadStatus(media.getIsLargeFile());
            mediaUploadHelper.setCompressNeedStatus(isCompressNeeded);
            mediaUploadHelper.uploadMedia();
        } catch (Exception e) {
            LogMessage.e("Sample Messenger", e);
        }
    }

    /**
     * Audio sends an empty thumbnail and never calls setCompressNeedStatus, unlike the image and
     * video uploads.
     */
    public void uploadAudio(MessageDetail mediaDetail) {
        try {
            MediaDetail media = mediaDetail.getMedia();
            File audioFile = new File(getMediaLocalPath(media));
            mediaUploadHelper.setFileToBeUploaded(audioFile);
            mediaUploadHelper.setType("audio");
            setMediaMultipartType(message.getChatType(), mediaUploadHelper);
            mediaUploadHelper.setMessageId(message.getMid());
            mediaUploadHelper.setToUser(checkForQuickShareAndReturnJID(media));
            mediaUploadHelper.setToUserJid(checkForQuickShareAndReturnJID(media));
            mediaUploadHelper.setMediaType(audioFile, MediaUploadHelper.MediaFormat.AUDIO);
            mediaUploadHelper.setFileName(mediaUploadHelper.getFileName(MediaUploadHelper.MediaFormat.AUDIO));
            mediaUploadHelper.setEnCodedImage("");
            setPartiallyUploadedFileDetails(media, mediaUploadHelper);
            mediaUploadHelper.setLargeFileUploadStatus(media.getIsLargeFile());
            mediaUploadHelper.uploadMedia();
        } catch (Exception e) {
            LogMessage.e("Sample Messenger", e);
        }
    }

    /**
     * Same sequence as uploadAudio, with type "file" and MediaFormat.TEXTFILE.
     */
    public void uploadFile(MessageDetail mediaDetail) {
        try {
            MediaDetail media = mediaDetail.getMedia();
            File audioFile = new File(getMediaLocalPath(media));
            mediaUploadHelper.setFileToBeUploaded(audioFile);
            mediaUploadHelper.setType("file");
            mediaUploadHelper.setMessageId(message.getMid());
            setMediaMultipartType(message.getChatType(), mediaUploadHelper);
            mediaUploadHelper.setMediaType(audioFile, MediaUploadHelper.MediaFormat.TEXTFILE);
            mediaUploadHelper.setFileName(mediaUploadHelper.getFileName(MediaUploadHelper.MediaFormat.TEXTFILE));
            mediaUploadHelper.setToUser(checkForQuickShareAndReturnJID(media));
            mediaUploadHelper.setToUserJid(checkForQuickShareAndReturnJID(media));
            mediaUploadHelper.setEnCodedImage("");
            setPartiallyUploadedFileDetails(media, mediaUploadHelper);
            mediaUploadHelper.setLargeFileUploadStatus(media.getIsLargeFile());
            mediaUploadHelper.uploadMedia();
        } catch (Exception e) {
            LogMessage.e("Sample Messenger", e);
        }
    }


    /**
     * Return the image thumbnail image
     */
    public String getThumbImage(String absolutePath) {
        absolutePath = Utils.returnEmptyStringIfNull(absolutePath);
        if (!absolutePath.isEmpty()) {
            Bitmap scaledBitmap, blurredOverlayBitmap;
            int height, width;
            File file = new File(absolutePath);
            // Paths that start with "content" are parsed as a Uri and decoded
            // through a stream. All others are read from disk.
            if (absolutePath.startsWith("content")) {
                Uri pathUri = Uri.parse(absolutePath);
                DecodeImageUtils decodeImageUtils = new DecodeImageUtils();
                Bitmap decodeBitmap = decodeImageUtils.decodeStream(file, pathUri, context);
                // The pair's first value is used as the width and the second as the height, both
                // computed from the decoded bitmap's size.
                Pair<Integer, Integer> thumbnailHeightAndWidth = ImageUtils.INSTANCE.getMobileWidthAndHeight(decodeBitmap.getWidth(), decodeBitmap.getHeight());
                width = thumbnailHeightAndWidth.getFirst();
                height = thumbnailHeightAndWidth.getSecond();

                scaledBitmap = Bitmap.createScaledBitmap(decodeBitmap, width, height, true);
            } else {
                BitmapRegionDecoder b;
                try {
                    // The region decoder is used only to read the image's width and height, and it
                    // is recycled as soon as they are known.
                    b = BitmapRegionDecoder.newInstance(absolutePath, false);
                    Pair<Integer, Integer> thumbnailHeightAndWidth = ImageUtils.INSTANCE.getMobileWidthAndHeight(b.getWidth(), b.getHeight());
                    b.recycle();
                    width = thumbnailHeightAndWidth.getFirst();
                    height = thumbnailHeightAndWidth.getSecond();
                    scaledBitmap = ImageCompressor.compressImageWithSize(absolutePath, height, width, "", false);

                } catch (IOException e) {
                    LogMessage.e(e);
                    // If the dimensions can't be read, the fixed values 81.6 and 61.2 are passed
                    // as the height and width, in that order.
                    scaledBitmap = ImageCompressor.compressImageWithSize(absolutePath, 81.6f, 61.2f, "", false);
                }
            }
            blurredOverlayBitmap = getBlurOverlaidImage(scaledBitmap);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            blurredOverlayBitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
            byte[] imageBytes = baos.toByteArray();
            baos.reset();
            return Base64.encodeToString(imageBytes, Base64.DEFAULT);
        } else {
            return "";
        }
    }


    /**
     * This method set MediaMultiPartType according to chatType
     */
    private void setMediaMultipartType(String chatType, MediaUploadHelper mediaUploadHelper) {
        // Example: "groupchat" gives GROUPCHAT, "broadcast" gives BROADCAST, and any other value
        // gives CHAT; a null chatType throws NullPointerException in the switch, which the calling
        // upload method catches and logs.
        switch (chatType) {
            case "groupchat":
                mediaUploadHelper.setMultiPartType(MediaUploadHelper.MultiPartType.GROUPCHAT);
                break;
            case "broadcast":
                mediaUploadHelper.setMultiPartType(MediaUploadHelper.MultiPartType.BROADCAST);
                break;
            default:
                mediaUploadHelper.setMultiPartType(MediaUploadHelper.MultiPartType.CHAT);
                break;
        }
    }

    /**
     * Set the details about partially uploaded files
     */
    private void setPartiallyUploadedFileDetails(MediaDetail mediaDetail, MediaUploadHelper mediaUploadHelper) {
        // Each saved piece of an earlier attempt is passed on only when it is non-null, and the
        // file URL and upload response only when both are present. The total progress value is
        // always passed on; an exception is logged and skips the remaining setters, but the upload
        // still starts.
        try {

            if (mediaDetail.getUploadedDataTransferred() != null) {
                mediaUploadHelper.setFileTransferedDetails(mediaDetail.getUploadedDataTransferred(), mediaDetail.getUploadedFilePart());
            }
            if (mediaDetail.getFileUrl() != null && mediaDetail.getUploadRequestResponse() != null) {
                mediaUploadHelper.setUploadedFileTokenAndRequestUrl(mediaDetail.getFileUrl(), mediaDetail.getUploadRequestResponse());
            }
            if (mediaDetail.getFileKey() != null) {
                mediaUploadHelper.setFileEncryptionKey(mediaDetail.getFileKey());
            }
            if (mediaDetail.getFileuploadEncryptState() != null) {
                mediaUploadHelper.setPartiallyUploadedFileEncryptState(mediaDetail.getFileuploadEncryptState());
            }

            if (mediaDetail.getAwsUploadedFileRequestResponse() != null) {
                mediaUploadHelper.setAWSUploadedRequestResponse(mediaDetail.getAwsUploadedFileRequestResponse());
            }
            mediaUploadHelper.setUploadProcessProgressValue(mediaDetail.getUploadProcessTotalProgressValue());
        } catch (NullPointerException exception) {
            LogMessage.e("Sample Messenger", exception);
        } catch (Exception exception) {
            LogMessage.e("Sample Messenger", exception);
        }
    }

    /**
     * Start the Download task for a Message
     */
    public void downloadFileFromServer(Message message) {
        // The DAO session is attached before the helper uses the message, and each call replaces
        // any previous download helper.
        message.setDaoSession(ChatManager.getDaoSession());
        mediaDownloadHelper = new MediaDownloadHelper(message, this);
        mediaDownloadHelper.downloadMediaFile();
    }

    /**
     * Method to clear download task in the MediaupoadOperation class
     */
    @Override
    public void clearDownloadTask() {
        // Dropping the reference makes later cancelUpload calls skip the download branch.
        mediaDownloadHelper = null;
    }

    /**
     * Method to cancel the running upload and download tasks
     */
    public void cancelUpload(boolean isArchiveChat) {
        // The upload is cancelled only while the helper reports it is uploading, and an
        // archive-chat cancel also resets progressValue; isTaskCanceled is set only on the
        // download path.
        if (mediaUploadHelper.isUploading()) {
            if (isArchiveChat)
                progressValue = 0;
            mediaUploadHelper.cancelUpload(isArchiveChat);
        }
        if (mediaDownloadHelper != null) {
            isTaskCanceled = true;
            mediaDownloadHelper.cancelDownload(isArchiveChat);
        }

    }

    @Override
    public MediaCompletionListener getMediaCompletionListener() {
        return mediaListener;
    }

    @Override
    public MediaUploadHelper getMediaUploadHelper() {
        return mediaUploadHelper;
    }

    @Override
    public Message getMessage() {
        return message;
    }

    /**
     * Methods for interface implementations
     **/

    private int getProgressPercentage(int uploadingType) {
        // Returns the share of 100 that the server upload may still fill after the starting
        // progress, so the start plus the share always ends at 100: 30 gives 70, 60 gives 40, 50
        // gives 50, and any other value, such as 0, gives 100.
        int percentage = 100;
        if (uploadingType == 30) {//if Encryption needed it will consider it as Encrypted
            percentage = 70;
        } else if (uploadingType == 60) {//if Encryption and Compression needed  it will consider it as Encrypted
            percentage = 40;
        } else if (uploadingType == 50) { //if only Compression needed it will consider it as  Compression Needed
            percentage = 50;
        }
        return percentage;
    }

    @Override
    public void onApiResponse(String fileUrl, String mediaSize, String thumbImage, String duration, String key) {
        try {
            // A message no longer in the database is flagged deleted before the listener sees it.
            if (FlyDatabaseManager.MESSAGE.getMessage(message.getMid()) == null) {
                message.setIsDeleted(true);
            }
            MessageDetail messageDetail = message.getMsgBody();
            MediaDetail mediaDetail = messageDetail.getMedia();
            // A non-empty fileUrl means success: the media detail gets the URL, thumbnail, key and
            // status 2, and the encrypted copy is removed only after the listener is notified; an
            // empty URL reports status 0.
            if (!fileUrl.isEmpty()) {
                LogMessage.v(MediaUploadHelper.TAG, "#chat#group#media Task Completed::::true");
                mediaDetail.setFileUrl(fileUrl);
                if (Objects.equals(messageDetail.getMessageType(), "image") || Objects.equals(messageDetail.getMessageType(), "video")) {
                    // The size is stored only for image and video; a mediaSize that doesn't parse
                    // as a long throws, which is caught and logged, and the listener is then never
                    // called.
                    mediaDetail.setFileSize(Long.valueOf(mediaSize));
                }
                mediaDetail.setThumbImage(thumbImage);
                mediaDetail.setMediaUploadStatus(2);
                mediaDetail.setFileKey(key);
                mediaListener.onMediaOperationCompleted(message, messageDetail, 2);
                deleteEncryptedFile(mediaDetail);
            } else {
                mediaListener.onMediaOperationCompleted(message, messageDetail, 0);
            }
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }


    @Override
    public void onEncryptionFileProgressChanged(long bytesRead, long totalBytes, int percentage) {
        // Encryption fills 30 to 60 when percentage is 30, otherwise 0 to 50. Example: 500 of 1000
        // bytes with percentage 30 gives 30*500/1000 = 15, plus 30 = 45; with any other percentage
        // it gives 50*500/1000 = 25.
        int totalPercentage = 50;
        if (percentage == 30) {
            totalPercentage = 30;
        }
        try {
            // The multiplication comes before the long division so small fractions are not
            // truncated to 0; a totalBytes of 0 throws ArithmeticException, which is caught and
            // logged.
            int progressPercentage = (int) ((totalPercentage * bytesRead) / totalBytes);
            if (percentage == 30) {
                progressPercentage = progressPercentage + percentage;
            }
            mediaListener.onMediaUploadProgressChanged(message, progressPercentage);
            mediaUploadHelper.updateProgress(progressPercentage);
            LogMessage.d(" #FileUploadTask ", "File Encryption Progress = " + progressPercentage);
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    @Override
    public void onUploadProgressChanged(long currentPercentage, long totalBytes, int initialProgressValue) {
        try {
            // initialProgressValue is the progress reached before the server upload, and the
            // upload fills the rest. Example: start 30 gives a share of 70, and 400 of 800 gives
            // 70*400/800 = 35, so 65 is reported.
            int totalPercentage = getProgressPercentage(initialProgressValue);
            // update progress percentage
            progressValue += currentPercentage;
            int progress;
            // A zero totalBytes gives 0 instead of dividing by zero, as does a running total still
            // at 0.
            if (progressValue == 0 || totalBytes == 0)
                progress = 0;
            else
                progress = (int) ((totalPercentage * currentPercentage) / totalBytes);
            int finalProgress = initialProgressValue + progress;
            Log.d(" #FileUploadTask ", "server Upload Progress = : " + finalProgress);
            CallLogger.speedTestLog(" #FileUploadTask ", "server Upload Progress = : " + finalProgress, false);
            mediaListener.onMediaUploadProgressChanged(message, finalProgress);
            mediaUploadHelper.updateProgress(finalProgress);
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    @Override
    public void onCompressFileProgressChanged(float progress, long totalLength) {
        try {
            // A progress of 1.0 maps to 30 when the media_encryption preference is on, leaving 30
            // onward for encryption, or to 50 otherwise; for example, 0.5 gives 15 or 25.
            int progressPercentage = (int) (progress * (Prefs.getBoolean("media_encryption") ? 30 : 50));
            mediaListener.onMediaUploadProgressChanged(message, progressPercentage);
            mediaUploadHelper.updateProgress(progressPercentage);
            Log.d(" #FileUploadTask ", "File Compress Progress = " + progressPercentage);
            CallLogger.speedTestLog(" #FileUploadTask ", "File Compress Progress = " + progressPercentage, false);
        } catch (Exception e) {
            LogMessage.e(e);
        }
    }

    @Override
    public boolean onMediaMessageAvailableOrNot() {
        // This and the following callbacks forward to the listener with this operation's message
        // attached.
        return mediaListener.onMediaMessageAvailableOrNot(message);
    }

    @Override
    public void onMediaFileEncryptedKey(@Nullable String key) {
        mediaListener.onMediaFileEncryptedKey(message, key);
    }

    @Override
    public void onMediaFileUploadingToken(@NonNull String token, @NonNull String requestUrl) {
        mediaListener.onMediaFileUploadingToken(message, token, requestUrl);
    }

    @Override
    public void onMediaEncrypted(@Nullable String encryptedFileAbsolutePath) {
        // Reports the helper's current file path rather than the argument, and sends nothing when
        // the helper holds no file.
        if (mediaUploadHelper.getFileToBeUploaded() != null)
            mediaListener.onMediaEncrypted(message, mediaUploadHelper.getFileToBeUploaded().getAbsolutePath());
    }
    @Override
    public void onMediaBeginUpload() {
        mediaListener.onMediaBeginUpload(message);
    }
    @Override
    public void onMediaUploadEncryptedState(@NonNull String encryptState) {
        mediaListener.onMediaUploadEncryptState(message, encryptState);
    }
    @Override
    public void onMediaUploadDataTransfered(long transfered, int currentPartNumber) {
        LogMessage.d(" #FileUploadTask ","MediaOperation interface called");
        mediaListener.onMediaUploadDataTransfered(message, transfered, currentPartNumber);
    }

    @Override
    public void onMediaS3UploadRequestResponse(@NonNull String s3UploadRequestResponse) {
        mediaListener.onMediaS3UploadRequestResponse(message, s3UploadRequestResponse);
    }

    @Override
    public void onMediaCompressed(String compressedFileAbsolutePath, String originalFileAbsolutePath) {
        // Passes the helper's compressed file and the message's current local path rather than the
        // two arguments.
        mediaListener.onMediaCompressed(message, mediaUploadHelper.getFileCompressedToBeSaved(), message.getMsgBody().getMedia().getLocalPath());
    }
    @Override
    public void copyMediaFileCompleted(String localPath) {
        try {
            // The new path is stored on the message's media before notifying, so the listener
            // reads the copied file's path.
            message.getMsgBody().getMedia().setLocalPath(localPath);
            mediaListener.copyMediaFileCompleted(message);
        } catch (Exception exception) {
            LogMessage.e(exception);
        }
    }
    @Override
    public boolean isTaskCancelled() {
        return isTaskCanceled;
    }

    @Override
    public void onTotalProgressValueUpdate(int aProgressValue) {
        // The listener also receives the message so it can tell which upload the value belongs to.
        mediaListener.onTotalProgressValueUpdate(message, aProgressValue);
    }

    @Override
    public int onMediaGetUploadTotalProgressValue() {
        // The answer comes from the listener for this message; setPartiallyUploadedFileDetails
        // reads its starting value from the MediaDetail instead.
        return mediaListener.onMediaGetUploadTotalProgressValue(message);
    }
    
}
