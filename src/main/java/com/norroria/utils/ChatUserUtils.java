/*
 * Helpers for chat handling: one fills an offline receipt model from its four values, one decides
 * whether media may be written to storage, and one drives automatic media download for an incoming
 * message. mediaAutoDownload uses the permission check to choose a download status and saves the
 * message before starting any download, so the stored status is set first.
 */
package com.norroria.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.norroria.AppUtils;
import com.norroria.api.ChatManager;
import com.norroria.api.FlyMessenger;
import com.norroria.flycommons.LogMessage;
import com.norroria.flydatabase.FlyDatabaseManager;
import com.norroria.flydatabase.controllers.MessageDatabaseManager;
import com.norroria.flydatabase.model.MediaDetail;
import com.norroria.flydatabase.model.Message;
import com.norroria.flydatabase.model.MessageDetail;
import com.norroria.flydatabase.model.OfflineReceipt;

/**
 * <p>
 * The ChatUserUtils is a utility class for an application. This class provides some helper method.
 * </p>
 */
@Keep
public class ChatUserUtils {

    private ChatUserUtils() {}

    /**
     * Assign offline receipt model
     */
    public static OfflineReceipt getOfflineReceipt(String mid, boolean deliverReceipt, boolean seenReceipt, String jId) {
        OfflineReceipt offlineReceipt = new OfflineReceipt();
        offlineReceipt.setMid(mid);
        offlineReceipt.setDoesReceivedReceiptAcknowledged(deliverReceipt);
        offlineReceipt.setDoesSeenReceiptAcknowledged(seenReceipt);
        offlineReceipt.setToJid(jId);
        return offlineReceipt;
    }


    /**
     * Check the required permission to write to sd card
     *
     * @return True or false
     */
    public static boolean isWritePermissionAllowed(Context context, String permission) {
        // Returns true when the permission is granted, or on any API level above 29, where the
        // grant result is ignored; on level 29 and below the grant alone decides.
        int writeExternalStorage = ContextCompat.checkSelfPermission(context, permission);
        int buildCode = Build.VERSION.SDK_INT;
        boolean sdkAboveQ = buildCode > 29;
        return writeExternalStorage == PackageManager.PERMISSION_GRANTED || sdkAboveQ;
    }

    public static void mediaAutoDownload(Message offlineMessage) {
        LogMessage.d(" #FileDownloadTask ", "Auto Download Started " + offlineMessage.getMid());
        //Handle the media download based on network
        if (AppUtils.isNetConnected(ChatManager.applicationContext)) {
            MessageDetail messageDetail = offlineMessage.getMsgBody();
            MediaDetail mediaDetail = messageDetail.getMedia();
            boolean isWritePermissionAllowed = isWritePermissionAllowed(ChatManager.applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Messages without media are left untouched even when online.
            if (mediaDetail != null) {
                //Check the write permission given or not for storing the media file
                if (!isWritePermissionAllowed) {
                    // Status 5 is stored when writing is not allowed and 3 when it is; no other
                    // values are set here.
                    mediaDetail.setMediaDownloadStatus(5);
                } else {
                    mediaDetail.setMediaDownloadStatus(3);
                }

                messageDetail.setMedia(mediaDetail);
                offlineMessage.setMsgBody(messageDetail);
                MessageDatabaseManager messageDBManager = FlyDatabaseManager.MESSAGE;
                Message message = messageDBManager.getMessage(offlineMessage.getMid());
                // Keeps the status and recall flag already stored for this id so the incoming copy
                // does not overwrite them; a message not yet stored keeps its own values.
                if (message != null) {
                    offlineMessage.setStatus(message.getStatus());
                    offlineMessage.setRecall(message.getRecall());

                }
                messageDBManager.updateMessage(offlineMessage);
                // The message is saved either way, but without write permission no download is
                // started.
                if (!isWritePermissionAllowed) return;
                FlyMessenger.downloadMedia(offlineMessage.getMid());

            }
        }
    }

}
