package us.zoom.proguard;

import androidx.annotation.NonNull;

/** Hears how a custom emoji's file is fetched (CustomEmojiLoader.requestLocalPath). */
public interface EmojiFileListener {
    /** The page that asked is gone; nothing more is told. */
    void onDestroy();

    void onError(@NonNull String fileId, int errorCode);

    void onLoadStarted(@NonNull String fileId);

    void onResult(@NonNull String fileId, @NonNull String filePath);
}
