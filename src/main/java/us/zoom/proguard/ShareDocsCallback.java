package us.zoom.proguard;

import androidx.annotation.Nullable;

/** The outcome of sharing a Docs file to chats: how many chats get it, the chats left out, and the shared file. */
public interface ShareDocsCallback {
    void onResult(int willShareCount, @Nullable String[] excludeCids, @Nullable String file);
}
