package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Shares a team chat file with the chats picked for it, where message forwarding is off (the share page's older
 * path). That path is the core's file share, which the tree does not hold: the share is refused (logged) and nothing
 * is sent; forwarding the file's message would pass over the account's switch that turned forwarding off.
 */
public class FileShareNavigator {
    private static final String TAG = "FileShareNavigator";

    /** Would send the file with web file id webFileId (of sessionId) to the sharees, with note: refused. */
    public void shareFile(@Nullable FragmentManager fragmentManager, @NonNull List<String> sharees,
            @Nullable String webFileId, @Nullable String fileName, @Nullable String messageXmppId,
            @Nullable String sessionId, @Nullable String note, @Nullable Object extra, int flags) {
        Logger2.warn(TAG, "shareFile: no file share without forwarding, file " + webFileId + " not sent to "
                + sharees.size() + " chats");
    }
}
