/*
 * Holds the media part of a chat message: duration, size, progress, transfer status codes, pixel
 * dimensions, file name, type, remote URL, local path, thumbnail, caption, whether the audio was
 * recorded, and the message type. Most string fields start from FlyExtensions.emptyStringFE()
 * instead of null. Parcelling writes the whole object as one JSON string through the shared Gson
 * instance.
 */
package com.norroria.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.norroria.FlyExtensions;
import com.norroria.flycommons.FlyUtils;
import com.norroria.flycommons.models.MessageType;

@Keep
public class MediaChatMessage implements Parcelable {

    public static final Creator<MediaChatMessage> CREATOR = new MediaChatMessageCreator();
    /**
     * All three longs start at 0, so an unset duration, size or progress reads as zero, not as
     * missing.
     */
    long mediaDuration = 0L, mediaFileSize = 0L, mediaProgressStatus = 0L;
    /**
     * These two status ints are public, so code can change them directly without going through the
     * setters.
     */
    public int mediaDownloadStatus, mediaUploadStatus;
    /**
     * Width and height stay 0 until set.
     */
    int mediaFileWidth, mediaFileHeight;
    /**
     * messageId, mediaFileName and mediaFileType have no initializer and stay null until set. The
     * URL, local path, thumbnail and caption start from FlyExtensions.emptyStringFE().
     */
    String messageId, mediaFileUrl = FlyExtensions.emptyStringFE(), mediaFileName, mediaFileType, mediaLocalStoragePath = FlyExtensions.emptyStringFE(), mediaThumbImage = FlyExtensions.emptyStringFE(), mediaCaptionText = FlyExtensions.emptyStringFE();
    /**
     * Starts false, so media is not treated as recorded audio unless setAudioRecorded(true) is
     * called.
     */
    boolean isAudioRecorded = false;
    MessageType messageType;

    public String getMediaCaptionText() {
        return mediaCaptionText;
    }

    public int getMediaDownloadStatus() {
        return mediaDownloadStatus;
    }

    public long getMediaDuration() {
        return mediaDuration;
    }

    public int getMediaFileHeight() {
        return mediaFileHeight;
    }

    public String getMediaFileName() {
        return mediaFileName;
    }

    public long getMediaFileSize() {
        return mediaFileSize;
    }

    public String getMediaFileType() {
        return mediaFileType;
    }

    public String getMediaFileUrl() {
        return mediaFileUrl;
    }

    public int getMediaFileWidth() {
        return mediaFileWidth;
    }

    public String getMediaLocalStoragePath() {
        return mediaLocalStoragePath;
    }

    public long getMediaProgressStatus() {
        return mediaProgressStatus;
    }

    public String getMediaThumbImage() {
        return mediaThumbImage;
    }

    public int getMediaUploadStatus() {
        return mediaUploadStatus;
    }

    public String getMessageId() {
        return messageId;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public boolean isAudioRecorded() {
        return isAudioRecorded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setAudioRecorded(boolean audioRecorded) {
        isAudioRecorded = audioRecorded;
    }

    public void setMediaCaptionText(String mediaCaptionText) {
        this.mediaCaptionText = mediaCaptionText;
    }

    public void setMediaDownloadStatus(int mediaDownloadStatus) {
        this.mediaDownloadStatus = mediaDownloadStatus;
    }

    public void setMediaDuration(long mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public void setMediaFileHeight(int mediaFileHeight) {
        this.mediaFileHeight = mediaFileHeight;
    }

    public void setMediaFileName(String mediaFileName) {
        this.mediaFileName = mediaFileName;
    }

    public void setMediaFileSize(long mediaFileSize) {
        this.mediaFileSize = mediaFileSize;
    }

    public void setMediaFileType(String mediaFileType) {
        this.mediaFileType = mediaFileType;
    }

    public void setMediaFileUrl(String mediaFileUrl) {
        this.mediaFileUrl = mediaFileUrl;
    }

    public void setMediaFileWidth(int mediaFileWidth) {
        this.mediaFileWidth = mediaFileWidth;
    }

    public void setMediaLocalStoragePath(String mediaLocalStoragePath) {
        this.mediaLocalStoragePath = mediaLocalStoragePath;
    }

    public void setMediaProgressStatus(long mediaProgressStatus) {
        this.mediaProgressStatus = mediaProgressStatus;
    }

    public void setMediaThumbImage(String mediaThumbImage) {
        this.mediaThumbImage = mediaThumbImage;
    }

    public void setMediaUploadStatus(int mediaUploadStatus) {
        this.mediaUploadStatus = mediaUploadStatus;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(MessageType messageType) {
        this.messageType = messageType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field, including the public status ints, ends up in the single JSON string written
        // here.
        dest.writeString(FlyUtils.getGSONInstance().toJson(this));
    }
}
