package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * What a meeting card holds besides its meeting, as the card's maker read it: its content flags (8 summary,
 * 4 recording, 2 transcript, 1 attachments), the meeting assets it may share (asset flags) and its restrictions
 * (bit 2: restricted), the recording's preview (status 1 ready, 2 hidden, 3 loading; picture URL, duration), the
 * card's text and whether it is a doc summary; and whether its share button is enabled (off while a share request
 * runs).
 */
public class MeetingCard {
    private final int contentFlags;
    private final int assetFlags;
    private final int restrictionFlags;
    private final int recordingStatus;
    @Nullable
    private final String previewImageUrl;
    @Nullable
    private final String recordingDuration;
    @Nullable
    private final String messageText;
    private final boolean docSummary;
    private boolean shareEnabled = true;

    public MeetingCard(int contentFlags, int assetFlags, int restrictionFlags, int recordingStatus,
            @Nullable String previewImageUrl, @Nullable String recordingDuration, @Nullable String messageText,
            boolean docSummary) {
        this.contentFlags = contentFlags;
        this.assetFlags = assetFlags;
        this.restrictionFlags = restrictionFlags;
        this.recordingStatus = recordingStatus;
        this.previewImageUrl = previewImageUrl;
        this.recordingDuration = recordingDuration;
        this.messageText = messageText;
        this.docSummary = docSummary;
    }

    public int getContentFlags() {
        return contentFlags;
    }

    public int getAssetFlags() {
        return assetFlags;
    }

    public int getRestrictionFlags() {
        return restrictionFlags;
    }

    public int getRecordingStatus() {
        return recordingStatus;
    }

    @Nullable
    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    @Nullable
    public String getRecordingDuration() {
        return recordingDuration;
    }

    @Nullable
    public String getMessageText() {
        return messageText;
    }

    public boolean hasDocSummary() {
        return docSummary;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }
}
