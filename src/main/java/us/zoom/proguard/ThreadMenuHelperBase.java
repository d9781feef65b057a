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

    /** A link of a message was tapped; false: the page leaves it (the default). */
    public boolean onLinkClicked(@Nullable ChatMessageItem chatMessageItem, @Nullable String link) {
        return false;
    }

    /** Whether the page may open the link (a deep link it can't open is refused); any link by default. */
    public boolean a(@Nullable String link) {
        return true;
    }

    public abstract List<ContextMenuItem> getPhoneNumberMenuItems(@NonNull Context context, @NonNull String phoneNumber);

    public boolean isMeetingChat() {
        return false;
    }
}
