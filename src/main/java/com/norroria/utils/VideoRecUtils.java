/*
 * Builds storage paths for sent media and launches the system camera to record a video.
 * dispatchTakeVideoIntent creates a timestamped .mp4 path in the folder from getSentParentPath,
 * exposes it through the app's FileProvider and starts the capture with request code 3. The caller
 * keeps the returned File and reads it when the activity result arrives.
 * getSentUploadedFileParentPath chooses between two storage roots and passes the folder to
 * ConversationUtils.createDotNoMediaFile before returning it.
 */
package com.norroria.utils;

import com.norroria.R;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.norroria.api.ChatManager;
import com.norroria.api.utils.ConversationUtils;
import com.norroria.flycall.webrtc.CallLogger;
import com.norroria.flycommons.LogMessage;
import com.norroria.flycommons.SharedPreferenceManager;
import com.norroria.flycommons.exception.FlyException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoRecUtils {
    private static final String TAG = "VideoRecUtils";
    private VideoRecUtils(){}

    /**
     * to launch video capture system intent
     */
    public static File dispatchTakeVideoIntent(Activity activity, String folderName) {

        File videoFile;
        // Names the file after the second it was started, as "yyyyMMdd_HHmmss.mp4", so two
        // captures started within one second share a name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        videoFile = new File(VideoRecUtils.getSentParentPath(folderName), timeStamp + ".mp4");
        // Creates the Sent folder if it is missing so the camera app has somewhere to write.
        videoFile.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        // The content URI built from the app's FileProvider authority lets the camera app write to
        // this path; the path must fall under a root that provider exposes, or getUriForFile
        // throws IllegalArgumentException.
        Uri videoUri = FileProvider.getUriForFile(activity,
                ChatManager.INSTANCE.getFileProviderAuthority(), videoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        // 1 asks for high quality; 0 would ask for low.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // The "videoLimit" preference must hold an integer string, which the capture intent reads
        // as a limit in seconds; a non-numeric value throws NumberFormatException here.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, Integer.parseInt(SharedPreferenceManager.instance.getString("videoLimit")));

        intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // request code of the video capture
        activity.startActivityForResult(intent, 3);
        // Returned so the caller can find the recording when the result for request code 3 comes
        // back.
        return videoFile;
    }

    /**
     * to get file path in external storage
     */
    public static String getPath(Context context, String fileName) throws FlyException {
        // Only logs the app name; the returned path does not depend on context.
        LogMessage.i(TAG, context.getString(R.string.app_name));
        return FilePathUtils.getExternalStorage() + File.separator + ChatManager.getMediaFolderName()
                + File.separator + fileName;
    }

    /**
     * to return the sent media folder path
     */
    public static String getSentParentPath(String folderName) {
        // The layout is <external storage>/<media folder>/<folderName>/Sent.
        String videoParentFolderName = FilePathUtils.getExternalStorage() + File.separator + MediaUtils.getMediaFolderName() +
                File.separator + folderName + File.separator + "Sent";

        return videoParentFolderName;
    }


    public static String getSentUploadedFileParentPath(String type, ContextWrapper context, boolean saveMediaInInternalStorage) {
        String folderPath;

        // true roots the path at FilePathUtils.getFileSentExternalStorage(context), false at the
        // shared external storage root; both continue with <media folder>/<type>/Sent.
        if (saveMediaInInternalStorage){
            folderPath = FilePathUtils.getFileSentExternalStorage(context) + File.separator + MediaUtils.getMediaFolderName() +
                    File.separator + type + File.separator + "Sent";
        }else {
            folderPath = FilePathUtils.getExternalStorage() + File.separator + MediaUtils.getMediaFolderName() +
                    File.separator + type + File.separator + "Sent";
        }

        CallLogger.speedTestLog(" #FileUploadTask ", "getSentUploadedFileParentPath folderpath is-->"+folderPath, false);

        // Runs on every lookup, so each returned folder has already been passed to
        // createDotNoMediaFile.
        ConversationUtils.INSTANCE.createDotNoMediaFile(folderPath);
        return folderPath;
    }
}
