/*
 * Bridges the docs feature outside a conference to native code, with no Java-side state of its
 * own. Most methods return an empty string or false, or do nothing, when isInitialized() reports
 * false, and otherwise forward to the native method for the same purpose. register and unregister
 * take a web view object id rather than a sink key and map to native web view registration.
 * isDocsLink and the two file-path methods skip the initialization check, and isDocsLink asks
 * AccountManagerProvider instead of a native method of this class.
 */
package us.zoom.docs.bridge.tocpp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.AccountManagerProvider;
import us.zoom.proguard.BaseZoomUiCallback;

public class PtZoomDocsBridge extends BaseZoomUiCallback implements IZoomDocsCommon, IPtZoomDocs {
    private static final String TAG = "PtZoomDocsBridge";

    @NonNull private native String getDocsHomeUrlImpl();
    @NonNull private native String getDocsWebviewUserAgentSuffixImpl();
    private native boolean isZoomDocsAllowedDomainImpl(@NonNull String url);
    private native boolean isZoomDocsAvailableImpl();
    private native boolean isZoomDocsSharedFolderUrlImpl(@NonNull String url);

    private native void registerWebViewImpl(@NonNull String objID);
    private native void unregisterWebViewImpl(@NonNull String objID);

    @Nullable private native String registerFilePathIdImpl(@NonNull String secureKey, @NonNull String filePath);
    @Nullable private native String getRegisteredFilePathImpl(@NonNull String secureKey, @NonNull String pathId);

    @NonNull
    @Override
    public String getDocsHomeUrl() {
        if (!isInitialized()) {
            return "";
        }

        return getDocsHomeUrlImpl();
    }

    @Override
    public boolean isDocsLink(@NonNull String url) {
        // Works even before initialization; the constant 4 is passed through as given, and the
        // result is returned unchanged.
        return AccountManagerProvider.c().a().isCheckIfZoomInternalNavigateURLAction(4, url);
    }

    @NonNull
    @Override
    public String getDocsWebviewUserAgentSuffix() {
        if (!isInitialized()) {
            return "";
        }

        return getDocsWebviewUserAgentSuffixImpl();
    }

    @Override
    public boolean isZoomDocsAllowedDomain(@NonNull String domain) {
        if (!isInitialized()) {
            return false;
        }

        return isZoomDocsAllowedDomainImpl(domain);
    }

    @Override
    public boolean isZoomDocsAvailable() {
        if (!isInitialized()) {
            return false;
        }

        return isZoomDocsAvailableImpl();
    }

    @Override
    public boolean isZoomDocsSharedFolderUrl(@NonNull String url) {
        if (!isInitialized()) {
            return false;
        }

        return isZoomDocsSharedFolderUrlImpl(url);
    }

    @Override
    public void register(@NonNull String objID) {
        if (!isInitialized()) {
            return;
        }

        // The same objID must later reach unregister to remove this web view on the native side.
        registerWebViewImpl(objID);
    }

    @Override
    public void unregister(@NonNull String objID) {
        if (!isInitialized()) {
            return;
        }

        unregisterWebViewImpl(objID);
    }

    @Nullable
    @Override
    public String registerFilePathId(@NonNull String secureKey, @NonNull String filePath) {
        // The same path-id mapping as the conference bridge, but through this class's own natives
        // and without an initialization check; null means native code produced no id.
        return registerFilePathIdImpl(secureKey, filePath);
    }

    @Nullable
    @Override
    public String getRegisteredFilePath(@NonNull String secureKey, @NonNull String pathId) {
        return getRegisteredFilePathImpl(secureKey, pathId);
    }

    @NonNull
    @Override
    public String getTag() {
        return TAG;
    }
}
