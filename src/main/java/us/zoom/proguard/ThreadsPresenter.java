package us.zoom.proguard;

import androidx.annotation.NonNull;

/** What a thread list shows its threads with: the chat (its messenger instance) and the page's nav context. */
public interface ThreadsPresenter {
    @NonNull
    ChatContext2 getChatContext();

    @NonNull
    NavContext getNavContext();
}
