package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * The menus of a thread's links on a chat page: a tapped link, a deep link to jump to and a phone number's entries;
 * the page says what each does.
 */
public abstract class ThreadMenuHelperBase {
    @NonNull
    protected final ChatContext2 chatContext;
    @Nullable
    protected final String threadId;

    /** isThreadsPage: false for a thread's comments page. */
    public ThreadMenuHelperBase(@NonNull ChatContext2 chatContext, @Nullable String threadId, boolean isThreadsPage) {
        this.chatContext = chatContext;
        this.threadId = threadId;
    }

    public abstract void onJumpToDeepLink(@Nullable String link);

    public abstract boolean onLinkClicked(@Nullable ChatMessageItem chatMessageItem, @Nullable String link);

    public abstract List<ContextMenuItem> getPhoneNumberMenuItems(@NonNull Context context, @NonNull String phoneNumber);

    public boolean isMeetingChat() {
        return false;
    }
}
