package com.norroria.flycommons;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.reflect.TypeToken;

@Keep
public class Features implements Parcelable {

    private boolean isChatHistoryEnabled;           // Enable/disable chat history.
    private boolean isRecentChatSearchEnabled;      // Enable/disable recent chat search.
    private boolean isDeleteChatEnabled;            // Enable/disable delete chat.
    private boolean isBlockEnabled;                 // Enable/disable user blocking.
    private boolean isGroupChatEnabled;             // Enable/disable group chat.
    private boolean isOneToOneCallEnabled;          // Enable/disable one-to-one call.
    private boolean isGroupCallEnabled;             // Enable/disable group call.
    private boolean isImageAttachmentEnabled;       // Enable/disable image attachment.
    private boolean isVideoAttachmentEnabled;       // Enable/disable video attachment.
    private boolean isAudioAttachmentEnabled;       // Enable/disable audio attachment.
    private boolean isDocumentAttachmentEnabled;    // Enable/disable document attachment.
    private boolean isLocationAttachmentEnabled;    // Enable/disable location attachment.
    private boolean isContactAttachmentEnabled;     // Enable/disable contact attachment.
    private boolean isStarMessageEnabled;           // Enable/disable starring messages.
    private boolean isClearChatEnabled;             // Enable/disable clearing chat.
    private boolean isDeleteMessageEnabled;         // Enable/disable deleting messages.
    private boolean isTranslationEnabled;           // Enable/disable message translation.
    private boolean isReportEnabled;                // Enable/disable reporting.
    private boolean isViewAllMediaEnabled;          // Enable/disable viewing all media.
    private boolean isAttachmentEnabled;            // Enable/disable attachment.


    /**
     * Checks if the attachment feature is enabled.
     */
    public boolean isAttachmentEnabled() {
        return isAttachmentEnabled;
    }

    /**
     * Checks if the audio attachment feature is enabled.
     */
    public boolean isAudioAttachmentEnabled() {
        return isAudioAttachmentEnabled;
    }

    /**
     * Checks if the block feature is enabled.
     */
    public boolean isBlockEnabled() {
        return isBlockEnabled;
    }

    /**
     * Checks if the chat history feature is enabled.
     */
    public boolean isChatHistoryEnabled() {
        return isChatHistoryEnabled;
    }

    /**
     * Checks if the clear chat feature is enabled.
     */
    public boolean isClearChatEnabled() {
        return isClearChatEnabled;
    }

    /**
     * Checks if the contact attachment feature is enabled.
     */
    public boolean isContactAttachmentEnabled() {
        return isContactAttachmentEnabled;
    }

    /**
     * Checks if the delete chat feature is enabled.
     */
    public boolean isDeleteChatEnabled() {
        return isDeleteChatEnabled;
    }

    /**
     * Checks if the delete message feature is enabled.
     */
    public boolean isDeleteMessageEnabled() {
        return isDeleteMessageEnabled;
    }

    /**
     * Checks if the document attachment feature is enabled.
     */
    public boolean isDocumentAttachmentEnabled() {
        return isDocumentAttachmentEnabled;
    }

    /**
     * Checks if the group call feature is enabled.
     */
    public boolean isGroupCallEnabled() {
        return isGroupCallEnabled;
    }

    /**
     * Checks if the group chat feature is enabled.
     */
    public boolean isGroupChatEnabled() {
        return isGroupChatEnabled;
    }

    /**
     * Checks if the image attachment feature is enabled.
     */
    public boolean isImageAttachmentEnabled() {
        return isImageAttachmentEnabled;
    }

    /**
     * Checks if the location attachment feature is enabled.
     */
    public boolean isLocationAttachmentEnabled() {
        return isLocationAttachmentEnabled;
    }

    /**
     * Checks if the one-to-one call feature is enabled.
     */
    public boolean isOneToOneCallEnabled() {
        return isOneToOneCallEnabled;
    }

    /**
     * Checks if the recent chat search feature is enabled.
     */
    public boolean isRecentChatSearchEnabled() {
        return isRecentChatSearchEnabled;
    }

    /**
     * Checks if the report feature is enabled.
     */
    public boolean isReportEnabled() {
        return isReportEnabled;
    }

    /**
     * Checks if the star message feature is enabled.
     */
    public boolean isStarMessageEnabled() {
        return isStarMessageEnabled;
    }

    /**
     * Checks if the translation feature is enabled.
     */
    public boolean isTranslationEnabled() {
        return isTranslationEnabled;
    }

    /**
     * Checks if the video attachment feature is enabled.
     */
    public boolean isVideoAttachmentEnabled() {
        return isVideoAttachmentEnabled;
    }

    /**
     * Checks if the view all media feature is enabled.
     */
    public boolean isViewAllMediaEnabled() {
        return isViewAllMediaEnabled;
    }

    /**
     * Sets the status of the attachment feature.
     *
     * @param attachmentEnabled Indicates whether the attachment feature should be enabled or disabled.
     */
    public void setAttachmentEnabled(boolean attachmentEnabled) {
        isAttachmentEnabled = attachmentEnabled;
    }

    /**
     * Sets the status of the audio attachment feature.
     *
     * @param audioAttachmentEnabled Indicates whether the audio attachment feature should be enabled or disabled.
     */
    public void setAudioAttachmentEnabled(boolean audioAttachmentEnabled) {
        isAudioAttachmentEnabled = audioAttachmentEnabled;
    }

    /**
     * Sets the status of the block feature.
     *
     * @param blockEnabled Indicates whether the block feature should be enabled or disabled.
     */
    public void setBlockEnabled(boolean blockEnabled) {
        isBlockEnabled = blockEnabled;
    }

    /**
     * Sets the status of the chat history feature.
     *
     * @param chatHistoryEnabled Indicates whether the chat history feature should be enabled or disabled.
     */
    public void setChatHistoryEnabled(boolean chatHistoryEnabled) {
        isChatHistoryEnabled = chatHistoryEnabled;
    }

    /**
     * Sets the status of the clear chat feature.
     *
     * @param clearChatEnabled Indicates whether the clear chat feature should be enabled or disabled.
     */
    public void setClearChatEnabled(boolean clearChatEnabled) {
        isClearChatEnabled = clearChatEnabled;
    }

    /**
     * Sets the status of the contact attachment feature.
     *
     * @param contactAttachmentEnabled Indicates whether the contact attachment feature should be enabled or disabled.
     */
    public void setContactAttachmentEnabled(boolean contactAttachmentEnabled) {
        isContactAttachmentEnabled = contactAttachmentEnabled;
    }

    /**
     * Sets the status of the delete chat feature.
     *
     * @param deleteChatEnabled Indicates whether the delete chat feature should be enabled or disabled.
     */
    public void setDeleteChatEnabled(boolean deleteChatEnabled) {
        isDeleteChatEnabled = deleteChatEnabled;
    }

    /**
     * Sets the status of the delete message feature.
     *
     * @param deleteMessageEnabled Indicates whether the delete message feature should be enabled or disabled.
     */
    public void setDeleteMessageEnabled(boolean deleteMessageEnabled) {
        isDeleteMessageEnabled = deleteMessageEnabled;
    }

    /**
     * Sets the status of the document attachment feature.
     *
     * @param documentAttachmentEnabled Indicates whether the document attachment feature should be enabled or disabled.
     */
    public void setDocumentAttachmentEnabled(boolean documentAttachmentEnabled) {
        isDocumentAttachmentEnabled = documentAttachmentEnabled;
    }

    /**
     * Sets the status of the group call feature.
     *
     * @param groupCallEnabled Indicates whether the group call feature should be enabled or disabled.
     */
    public void setGroupCallEnabled(boolean groupCallEnabled) {
        isGroupCallEnabled = groupCallEnabled;
    }

    /**
     * Sets the status of the group chat feature.
     *
     * @param groupChatEnabled Indicates whether the group chat feature should be enabled or disabled.
     */
    public void setGroupChatEnabled(boolean groupChatEnabled) {
        isGroupChatEnabled = groupChatEnabled;
    }

    /**
     * Sets the status of the image attachment feature.
     *
     * @param imageAttachmentEnabled Indicates whether the image attachment feature should be enabled or disabled.
     */
    public void setImageAttachmentEnabled(boolean imageAttachmentEnabled) {
        isImageAttachmentEnabled = imageAttachmentEnabled;
    }

    /**
     * Sets the status of the location attachment feature.
     *
     * @param locationAttachmentEnabled Indicates whether the location attachment feature should be enabled or disabled.
     */
    public void setLocationAttachmentEnabled(boolean locationAttachmentEnabled) {
        isLocationAttachmentEnabled = locationAttachmentEnabled;
    }

    /**
     * Sets the status of the one-to-one call feature.
     *
     * @param oneToOneCallEnabled Indicates whether the one-to-one call feature should be enabled or disabled.
     */
    public void setOneToOneCallEnabled(boolean oneToOneCallEnabled) {
        isOneToOneCallEnabled = oneToOneCallEnabled;
    }

    /**
     * Sets the status of the recent chat search feature.
     *
     * @param recentChatSearchEnabled Indicates whether the recent chat search feature should be enabled or disabled.
     */
    public void setRecentChatSearchEnabled(boolean recentChatSearchEnabled) {
        isRecentChatSearchEnabled = recentChatSearchEnabled;
    }

    /**
     * Sets the status of the report feature.
     *
     * @param reportEnabled Indicates whether the report feature should be enabled or disabled.
     */
    public void setReportEnabled(boolean reportEnabled) {
        isReportEnabled = reportEnabled;
    }

    /**
     * Sets the status of the star message feature.
     *
     * @param starMessageEnabled Indicates whether the star message feature should be enabled or disabled.
     */
    public void setStarMessageEnabled(boolean starMessageEnabled) {
        isStarMessageEnabled = starMessageEnabled;
    }

    /**
     * Sets the status of the translation feature.
     *
     * @param translationEnabled Indicates whether the translation feature should be enabled or disabled.
     */
    public void setTranslationEnabled(boolean translationEnabled) {
        isTranslationEnabled = translationEnabled;
    }

    /**
     * Sets the status of the video attachment feature.
     *
     * @param videoAttachmentEnabled Indicates whether the video attachment feature should be enabled or disabled.
     */
    public void setVideoAttachmentEnabled(boolean videoAttachmentEnabled) {
        isVideoAttachmentEnabled = videoAttachmentEnabled;
    }

    /**
     * Sets the status of the view all media feature.
     *
     * @param viewAllMediaEnabled Indicates whether the view all media feature should be enabled or disabled.
     */
    public void setViewAllMediaEnabled(boolean viewAllMediaEnabled) {
        isViewAllMediaEnabled = viewAllMediaEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(FlyUtils.getGSONInstance().toJson(this));
    }

    public static final Creator<Features> CREATOR = new Creator<Features>() {
        @Override
        public Features createFromParcel(Parcel in) {
            String featuresJson = in.readString();
            return FlyUtils.getGSONInstance().fromJson(featuresJson, new TypeToken<Features>() {
            }.getType());
        }

        @Override
        public Features[] newArray(int size) {
            return new Features[size];
        }
    };
}
