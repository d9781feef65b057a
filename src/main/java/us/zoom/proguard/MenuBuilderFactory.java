package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Starts a message menu's configuration for a page, its session and the message. */
public class MenuBuilderFactory extends MenuConfig {
    public <P extends ChatContext2 & MessageMenuHost> MenuBuilderFactory(@Nullable String sessionId, @NonNull P page,
            @NonNull ChatMessageItem message) {
        super(sessionId, page, message);
    }
}
