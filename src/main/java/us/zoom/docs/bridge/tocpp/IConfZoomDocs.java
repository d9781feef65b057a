/*
 * Declares the conference-side Docs operations as an interface with no behaviour of its own. Web
 * views are named by an objID string that registerWebView, setViewActive and unregisterWebView all
 * take. The share source id has a getter and a setter. registerFilePathId returns a nullable path
 * id that getRegisteredFilePath takes back, along with a secure key.
 */
package us.zoom.docs.bridge.tocpp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The conference side of Docs: sharing a doc in the meeting, its permissions, and the doc web views of the meeting. */
public interface IConfZoomDocs {
    boolean canNewDoc();

    void enableCaptureForRecording(boolean enable);

    /**
     * May return null, so callers must handle the case where no URL is given for the source.
     */
    @Nullable
    String getShareDocUrl(long sourceId);

    /**
     * The permissions travel as raw bytes, in the same form setDocsPermission takes.
     */
    @Nullable
    byte[] getDocsPermission();

    void setDocsPermission(@NonNull byte[] info);

    long getShareSourceId();

    void setShareSourceId(long id);

    long getSharingPresenterId(long sourceId);

    boolean isOtherSharingDocs();

    boolean isSharingDocs();

    boolean isSharingPresenter();

    boolean isNewFeatureVersion();

    /**
     * The result for the js call id comes back as nullable bytes.
     */
    @Nullable
    byte[] notifyDocsShareDialogResult(@NonNull String jsCallId, boolean result);

    void registerWebView(@NonNull String objID, int zoomDocSharePlace, long sourceId);

    void setViewActive(@NonNull String objID);

    void unregisterWebView(@NonNull String objID);

    void stopAllDocsShare();

    void stopAllMyDocsShare();

    void stopCompatibilityShare(@NonNull String jsCallId);

    void stopDocsShare(long sourceId);

    @Nullable
    String registerFilePathId(@NonNull String secureKey, @NonNull String filePath);

    @Nullable
    String getRegisteredFilePath(@NonNull String secureKey, @NonNull String pathId);

    void handleJsonMessage(@NonNull String content, int postType);
}
