package us.zoom.proguard;

import androidx.annotation.Nullable;

/**
 * What a search list asks its page to do with a channel row: join the public channel (isJoin) or preview it
 * first, or open the chat of a row the user is already in.
 */
public interface JoinPublicChannelListener {
    void onJoinPublicChannel(@Nullable String jid, boolean isJoin);

    void onStartChat(@Nullable String jid);
}
