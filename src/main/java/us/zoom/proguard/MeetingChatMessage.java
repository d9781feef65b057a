package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A text for the chat of a scheduled meeting: its channel (the CMC channel when isCmcChannel), the meeting's number,
 * and whether it is one of the meeting list's quick messages ("running late").
 */
public class MeetingChatMessage {
    @NonNull
    private final String text;
    @Nullable
    private final String channelId;
    private final long meetingNumber;
    private final boolean isCmcChannel;
    private boolean quickMessage;

    public MeetingChatMessage(@NonNull String text, @Nullable String channelId, long meetingNumber, boolean isCmcChannel) {
        this.text = text;
        this.channelId = channelId;
        this.meetingNumber = meetingNumber;
        this.isCmcChannel = isCmcChannel;
    }

    @NonNull
    public String getText() {
        return text;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    public long getMeetingNumber() {
        return meetingNumber;
    }

    public boolean isCmcChannel() {
        return isCmcChannel;
    }

    public boolean isQuickMessage() {
        return quickMessage;
    }

    public void setQuickMessage(boolean quickMessage) {
        this.quickMessage = quickMessage;
    }
}
