package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A row action's subject as a page's item callback gets it: the row's message and the channel the action points at. */
public class MessageItemActionParam {
    @NonNull
    private final MessageActionParams params;
    @Nullable
    private final String channelId;

    public MessageItemActionParam(@NonNull MessageActionParams params, @Nullable String channelId) {
        this.params = params;
        this.channelId = channelId;
    }

    /** The channel the action points at (a message template's link to a channel). */
    @Nullable
    public String b() {
        return channelId;
    }
}
