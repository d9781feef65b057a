/*
 * Declares the docs queries available outside a conference: recognizing docs links and
 * shared-folder URLs, the docs web view's user-agent suffix, and mapping file paths to ids under a
 * secure key.
 */
package us.zoom.docs.bridge.tocpp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IPtZoomDocs {
    boolean isDocsLink(@NonNull String url);
    @NonNull String getDocsWebviewUserAgentSuffix();
    boolean isZoomDocsSharedFolderUrl(@NonNull String url);
    @Nullable String registerFilePathId(@NonNull String secureKey, @NonNull String filePath);
    @Nullable String getRegisteredFilePath(@NonNull String secureKey,@NonNull String pathId);
}
