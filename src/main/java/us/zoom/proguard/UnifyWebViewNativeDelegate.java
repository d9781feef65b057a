package us.zoom.proguard;

import androidx.annotation.NonNull;

import us.zoom.unite.base.IFilePickerCallback;

/**
 * The host side that the unified web view's native core calls (implemented by
 * us.zoom.unite.jni.Delegate): dialogs, download folder, file picker, page settings and the
 * per web view callbacks.
 */
public interface UnifyWebViewNativeDelegate {
    boolean clearSandboxDownloadFiles();

    void closeWebViewDialog(@NonNull String webviewId);

    @NonNull
    String getDefaultDownloadPath();

    @NonNull
    String getLanguageCode();

    @NonNull
    String getOriginalUserAgent();

    @NonNull
    String getThemeMode();

    @NonNull
    String getWebViewVersionInUse();

    boolean openFilePicker(String webviewId, int pickerType, boolean isMultiSelection, int numberLimit, IFilePickerCallback fileCallback);

    boolean openSandboxDownloadDirectory();

    void registerCallback(String webviewId, UnifyWebViewCallback callback);

    boolean selectDownloadPathByDialog(String id, String filename, long nativeFunctionId);

    void unregisterCallback(String webviewId);
}
