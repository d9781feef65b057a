/*
 * Implements UnifyWebViewNativeDelegate, joining host operations for native web view code with
 * native methods that send results back. These operations cover dialogs, file picking, downloads,
 * clipboard, sharing and device settings. ensureJni must run before native use: it installs a
 * default host delegate on UnifyWebViewServiceImpl when none is set, initializes the native side
 * and starts time receivers. Many host actions are passed to that service delegate and do nothing,
 * or return false or an empty string, when it is unset. Callbacks registered per webview id in
 * callbackHashMap supply the fragment that file pickers and save dialogs attach to.
 */
package us.zoom.unite.jni;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.hybrid.protos.ZmHybridProtos;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.ClipboardContextProvider;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.UnifyWebViewCallback;
import us.zoom.proguard.UnifyWebViewNativeDelegate;
import us.zoom.unify.webview.UnifyWebViewData;
import us.zoom.unify.webview.UnifyWebViewSelectDownloadPathByDialogHandler;
import us.zoom.unify.webview.UnifyWebViewUtil;
import us.zoom.unify.webview.clipboard.UnifyWebViewClipboardUtil;
import us.zoom.unify.webview.internal.UnifyWebViewServiceImpl;
import us.zoom.unite.delegate.UnifyWebViewDelegate;
import us.zoom.unify.webview.internal.UnifyWebViewShareUtil;
import us.zoom.unify.webview.internal.UnifyWebViewSystemConfigInterfaceImpl;
import us.zoom.unite.base.IFilePickerCallback;
import us.zoom.unite.base.UnifyWebviewFileInfo;

@Keep
public class Delegate implements UnifyWebViewNativeDelegate {
    private static final String TAG = "UnifyWebView.Delegate";

    /**
     * Maps a webview id to its registered callback. Entries are added by registerCallback and
     * removed by unregisterCallback, and are read only to find a host fragment.
     */
    private final HashMap<String, UnifyWebViewCallback> callbackHashMap = new HashMap<>();
    /**
     * Once true, ensureJni does nothing.
     */
    private boolean hasInitJni = false;
    /**
     * Built lazily on the first getSystemParam call and reused afterwards.
     */
    UnifyWebViewSystemConfigInterfaceImpl systemConfig;
    private final UnifyWebViewSelectDownloadPathByDialogHandler selectDownloadPathByDialogHandler = new UnifyWebViewSelectDownloadPathByDialogHandler();

    /**
     * Result senders back to native code. For the clipboard path, code 0 means success and 12
     * means failure.
     */
    private native boolean nativeInitImpl();
    private native void nativeOnGetClipboardContents(long nativeId, int code, Map<String, String> contents);
    private native boolean nativeFilePickerCallback(@NonNull String webviewId, int result, List<UnifyWebviewFileInfo> files, long functionId);
    private native void nativeOnSelectDownloadPathByDialog(String webviewId, long nativeFunctionId, String returnListJString, int result);

    public boolean checkPathExists(String path) {
        return UnifyWebViewUtil.INSTANCE.pathExists(path);
    }

    @Override
    public boolean clearSandboxDownloadFiles() {
        us.zoom.unify.webview.UnifyWebViewCallback webViewDelegate = UnifyWebViewServiceImpl.INSTANCE.getDelegate();
        // Returns false when no service delegate is set. Otherwise returns the delegate's own
        // answer.
        return null != webViewDelegate && webViewDelegate.clearSandboxDownloadFiles();
    }

    @Override
    public void closeWebViewDialog(@NonNull String webviewId) {
        // With no service delegate, the close request is dropped silently.
        us.zoom.unify.webview.UnifyWebViewCallback webViewDelegate = UnifyWebViewServiceImpl.INSTANCE.getDelegate();
        if (null != webViewDelegate) {
            webViewDelegate.closeWebViewDialog(webviewId);
        }
    }

    @NonNull
    public String createWebViewDialog(@NonNull byte[] dialogParam) {
        us.zoom.unify.webview.UnifyWebViewCallback webViewDelegate = UnifyWebViewServiceImpl.INSTANCE.getDelegate();

        try {
            // Parsing runs before the delegate check. Malformed bytes therefore reach the catch
            // even when no delegate is set.
            ZmHybridProtos.UnifyWebViewDialogParam unifyWebViewDialogParam = ZmHybridProtos.UnifyWebViewDialogParam.parseFrom(dialogParam);
            if (null != webViewDelegate) {
                Context context = webViewDelegate.getActivity();
                // Prefers the delegate's activity and falls back to the application context.
                if (null == context) {
                    context = AppContextHolder.getContext();
                }

                FragmentManager fragmentManager = null;
                // A fragment manager is only available from a FragmentActivity. Otherwise null is
                // passed to showWebViewDialog.
                if (context instanceof FragmentActivity) {
                    fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
                }

                UnifyWebViewData.UnifyWebViewDialogParam iparam = new UnifyWebViewData.UnifyWebViewDialogParam(unifyWebViewDialogParam);
                // The id returned to the caller is the one under which the dialog web view was
                // created and shown.
                String webviewId = UnifyWebViewUtil.INSTANCE.createDialogWebView(context, unifyWebViewDialogParam, iparam);
                webViewDelegate.showWebViewDialog(webviewId, iparam, fragmentManager);
                return webviewId;
            }
        } catch (Exception e) {
            // Any failure is handed to the default uncaught exception handler rather than
            // rethrown, and the method then returns an empty id.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }

        // An empty string means no dialog was created: either no delegate was set or an exception
        // occurred.
        return "";
    }

    public void ensureJni() {
        if (!hasInitJni) {
            // The flag is set before native init. Later calls skip everything even if
            // nativeInitImpl returns false.
            hasInitJni = true;
            // The unify web views' host side (dialogs, new windows, proxy auth, downloads), unless the app set one.
            if (UnifyWebViewServiceImpl.INSTANCE.getDelegate() == null) {
                UnifyWebViewServiceImpl.INSTANCE.setDelegate(new UnifyWebViewDelegate());
            }
            nativeInitImpl();
            // The unite service is up: the pages hear the device's time format and time zone changes from now on.
            UnifyWebViewServiceImpl.INSTANCE.setHasUniteService(true);
            Context appContext = AppContextHolder.getContext();
            // Time receivers are registered only when an application context is available. The
            // unite-service flag is still set even without one.
            if (appContext != null) {
                UnifyWebViewServiceImpl.INSTANCE.registerTimeReceivers(appContext);
            }
        }
    }

    public boolean getClipboardContents(long nativeId) {
        Logger2.debug(TAG, "getClipboardContents");
        // Starts the read with an empty JSON object as parameters. The callback ignores its second
        // argument and always passes true, so the code sent to native depends only on whether
        // onClipboardContents fails. This method returns true as soon as the read is requested,
        // before the contents are delivered.
        UnifyWebViewClipboardUtil.preprocessClipboardReadParam(new JSONObject().toString(), (result, changed) -> onClipboardContents(nativeId, result, true));
        return true;
    }

    @NonNull
    @Override
    public String getDefaultDownloadPath() {
        String paths = FileUtils.getAppStoragePath(AppContextHolder.getContext(), true, true);
        // Without an app storage path there is no download directory, and the empty string is
        // returned.
        if (StringUtils.isEmpty(paths)) {
            return "";
        }
        // For a storage path of /data/app, this builds /data/app/unifywebview/download, using the
        // platform separator.
        String downloadDir = paths + File.separator + "unifywebview" + File.separator + "download";

        File downloadDirFile = new File(downloadDir);
        if (!downloadDirFile.exists()) {
            // A failed mkdirs is only logged. The path is returned either way.
            boolean mkRes = downloadDirFile.mkdirs();
            Logger2.debug(TAG, "mkdir DefaultDownloadPath dir result: " + mkRes);
        }
        return downloadDir;
    }

    public UnifyWebviewFileInfo getFileInfo(String path) {
        return UnifyWebViewUtil.INSTANCE.getFileInfo(path);
    }

    @NonNull
    @Override
    public String getLanguageCode() {
        Context context = AppContextHolder.getContext();
        UnifyWebViewUtil delegate = UnifyWebViewUtil.INSTANCE;
        return delegate.getGlobalLang(context);
    }

    @NonNull
    @Override
    public String getOriginalUserAgent() {
        Context context = AppContextHolder.getContext();
        UnifyWebViewUtil delegate = UnifyWebViewUtil.INSTANCE;
        return delegate.getOriginalUserAgent(context);
    }

    public List<String> getShareCapabilities() {
        List<String> result = UnifyWebViewShareUtil.INSTANCE.getAvailableShareTypes();
        Logger2.debug(TAG, "getShareCapability: result=" + result);
        return result;
    }

    public Map<String, String> getSystemParam() {
        // Created from the application context on the first call.
        if (systemConfig == null) {
            systemConfig = new UnifyWebViewSystemConfigInterfaceImpl(AppContextHolder.getContext());
        }
        return systemConfig.getSystemParamMap();
    }

    @NonNull
    @Override
    public String getThemeMode() {
        Context context = AppContextHolder.getContext();
        UnifyWebViewUtil delegate = UnifyWebViewUtil.INSTANCE;
        return delegate.getThemeMode(context);
    }

    @NonNull
    @Override
    public String getWebViewVersionInUse() {
        Context context = AppContextHolder.getContext();
        UnifyWebViewUtil delegate = UnifyWebViewUtil.INSTANCE;
        return delegate.getWebViewVersionInUse(context);
    }

    public void onSelectDownloadPathByDialog(String webviewId, long nativeId, String returnListJString, int code) {
        // Passes the dialog outcome straight to native code with the function id it was requested
        // under.
        nativeOnSelectDownloadPathByDialog(webviewId, nativeId, returnListJString, code);
    }

    @Override
    public boolean openFilePicker(String webviewId, int pickerType, boolean isMultiSelection, int numberLimit, IFilePickerCallback fileCallback) {
        UnifyWebViewCallback unifyWebViewCallback = callbackHashMap.get(webviewId);
        Fragment fragment = null;
        // With no callback registered for this webview id, a null fragment is handed to
        // the web view service, which then uses the web view's own owner.
        if (null != unifyWebViewCallback) {
            fragment = unifyWebViewCallback.getFragment();
        }

        return UnifyWebViewServiceImpl.INSTANCE.openFilePickerAndReturnContent(fragment, webviewId, pickerType, isMultiSelection, numberLimit, fileCallback);
    }

    @Override
    public boolean openSandboxDownloadDirectory() {
        us.zoom.unify.webview.UnifyWebViewCallback webViewDelegate = UnifyWebViewServiceImpl.INSTANCE.getDelegate();
        return null != webViewDelegate && webViewDelegate.openSandboxDownloadDirectory();
    }

    public void openUrlInSystemBrowser(String url) {
        // A null or empty url is ignored.
        if (!StringUtils.isEmpty(url)) {
            DisplayUtils.openUrl(ClipboardContextProvider.getContext(), url);
        }
    }

    @Override
    public void registerCallback(String webviewId, UnifyWebViewCallback callback) {
        // A null id or null callback is logged and not stored. Registering the same id again
        // replaces the earlier callback.
        if (webviewId == null) {
            Logger2.warn(TAG, "register callback, webviewId is null");
        } else if (callback == null) {
            Logger2.warn(TAG, "register callback, callback is null");
        } else {
            this.callbackHashMap.put(webviewId, callback);
        }
    }

    public boolean saveImageToAlbum(String webviewId, String content, String contentType) {
        // The result only reports whether UnifyWebViewShareUtil classifies the content as an
        // image. The log records the content's length, not the content itself.
        boolean result = UnifyWebViewShareUtil.INSTANCE.isImageContent(content, contentType);
        String fmtContent = "saveImageToAlbum result=" + result + ": webViewId=" + webviewId + ", content=" + content.length() + ", contentType=" + contentType;
        Logger2.debug(TAG, fmtContent);
        return result;
    }

    @Override
    public boolean selectDownloadPathByDialog(String id, String filename, long nativeFunctionId) {
        // The native function id is passed on unchanged to the handler.
        return this.selectDownloadPathByDialogHandler.handle(id, filename, nativeFunctionId);
    }

    public boolean selectSavePathAndCopyFile(String id, String sandBoxPath) {
        // Returns false on any of three guards: empty id, empty sandbox path, or a path from which
        // no file name is derived. None of these reaches the service.
        if (StringUtils.isEmpty(id)) {
            Logger2.error(TAG, "selectSavePathAndCopyFile: webviewId is null or empty");
            return false;
        }
        if (StringUtils.isEmpty(sandBoxPath)) {
            Logger2.error(TAG, "selectSavePathAndCopyFile: sandBoxPath is null or empty");
            return false;
        }
        String savedFileName = FileUtils.getFileName(sandBoxPath);
        if (StringUtils.isEmpty(savedFileName)) {
            Logger2.error(TAG, "selectSavePathAndCopyFile: savedFileName is null or empty");
            return false;
        }
        UnifyWebViewCallback callback = callbackHashMap.get(id);
        Fragment fragment = null;
        // An unregistered id leaves the fragment null for the service call.
        if (callback != null) {
            fragment = callback.getFragment();
        }

        return UnifyWebViewServiceImpl.INSTANCE.selectSavePathAndCopyFile(id, fragment, sandBoxPath, savedFileName);
    }

    public int setClipboardContents(String contentsJson) {
        try {
            // Returns 0 on success and 12 on every failure, the same code onClipboardContents
            // sends native on failure. The text must be a JSON array, so input such as {} fails
            // with a JSONException and returns 12.
            if (contentsJson == null || contentsJson.isEmpty()) {
                Logger2.warn(TAG, "setClipboardContents: contentsJson is null or empty");
                return 12;
            } else {
                UnifyWebViewClipboardUtil.writeToClipData(new JSONArray(contentsJson));
                return 0;
            }
        } catch (JSONException jsonException) {
            Logger2.error(TAG, "setClipboardContents: JSONException occurred", jsonException);
            return 12;
        } catch (Exception exception) {
            Logger2.error(TAG, "setClipboardContents: Exception occurred", exception);
            return 12;
        }
    }

    public boolean shareContent(String id, String type, String content, String contentType, String subject, List<String> recipients) {
        // The returned value is the share utility's result. The webview id is used only in the log
        // line.
        boolean result = UnifyWebViewShareUtil.INSTANCE.shareContent(type, content, contentType, subject, recipients);
        String raw = "shareContent result=" + result + ": webViewId=" + id + ", type=" + type + ", content=" + content + ", contentType=" + contentType + ", subject=" + subject + ", recipient=" + recipients;
        Logger2.debug(TAG, raw);
        return result;
    }

    @Override
    public void unregisterCallback(String webviewId) {
        if (webviewId == null) {
            Logger2.warn(TAG, "unregister callback, webviewId is null");
        } else {
            this.callbackHashMap.remove(webviewId);
        }
    }

    /**
     * Static entry point that lets code outside this class reach the private clipboard result
     * path.
     */
    public static void invokeClipboardCallback(Delegate delegate, long nativeID, String contents, boolean success) {
        delegate.onClipboardContents(nativeID, contents, success);
    }

    private void onClipboardContents(long nativeID, String contents, boolean success) {
        Map<String, String> kvRecords = new HashMap<>();
        try {
            // Flattens the clip data records into a MIME-type-to-data map. A later record with the
            // same mime replaces an earlier one, so
            // [{mime:text/plain,data:a},{mime:text/plain,data:b}] yields {text/plain: b}.
            JSONObject jo = new JSONObject(contents);
            JSONArray outputs = UnifyWebViewClipboardUtil.readFromClipData(jo);
            for (int i = 0; i < outputs.length(); i++) {
                JSONObject o = outputs.getJSONObject(i);
                String key = o.getString("mime");
                String value = o.getString("data");
                kvRecords.put(key, value);
            }
            long start = System.currentTimeMillis();
            nativeOnGetClipboardContents(nativeID, 0, kvRecords);
            Logger2.debug(TAG, "getClipboardContents, OnGetClipboardContents cost: %dms", new Object[]{System.currentTimeMillis() - start});
        } catch (Exception e) {
            Logger2.error(TAG, "getClipboardContents, exception:", e.getMessage());
            // On failure, code 12 is sent with whatever entries were collected before the
            // exception, possibly none.
            nativeOnGetClipboardContents(nativeID, 12, kvRecords);
        }
    }

    /**
     * Static entry point that lets FilePickerCallback reach the private native method.
     */
    public static void invokeFilePickerCallback(Delegate delegate, String webviewId, int result, List<UnifyWebviewFileInfo> fileList, long functionId) {
        delegate.nativeFilePickerCallback(webviewId, result, fileList, functionId);
    }

    @Keep
    public static class FilePickerCallback implements IFilePickerCallback {
        /**
         * Held weakly so a pending picker does not keep the Delegate alive.
         */
        private WeakReference<Delegate> mDelegateRef;
        private final String mWebViewID;
        private long mNativeFunctionID;

        public FilePickerCallback(Delegate delegate, String webViewID, long functionID) {
            this.mDelegateRef = new WeakReference<>(delegate);
            this.mWebViewID = webViewID;
            this.mNativeFunctionID = functionID;
        }

        @Override
        public void onPick(int result, List<UnifyWebviewFileInfo> fileList) {
            // If the Delegate has been collected by the time the pick completes, the result is
            // dropped and nothing is sent to native code.
            if (this.mDelegateRef.get() != null) {
                Delegate.invokeFilePickerCallback(this.mDelegateRef.get(), this.mWebViewID, result, fileList, this.mNativeFunctionID);
            }
        }
    }
}
