/*
 * Exposes the in-conference docs feature to Java by wrapping native methods. Most public methods
 * first ask isInitialized() and, when it reports false, return a neutral value (false, 0, an empty
 * string or an empty byte array) or do nothing; otherwise they forward to the matching native
 * call. The only Java-side state is shareClickSourceId, the source a user clicked, which
 * setShareSourceId stores and getShareSourceId and isSharingPresenter read. register first
 * registers the native sink and then initializes the sink singleton, so that order must be kept.
 */
package us.zoom.docs.bridge.tocpp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.docs.bridge.tojava.ConfZoomDocsSink;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.BaseZoomUiCallback;
import us.zoom.proguard.Logger2;

public class ConfZoomDocsApi extends BaseZoomUiCallback
        implements IZoomDocsCommon, IConfZoomDocs {

    private static final String TAG = "ConfZoomDocsApi";

    /**
     * Sentinel for "no share source picked"; 0 is both the starting value and the id for which
     * presenter lookups are skipped.
     */
    private final long INVALID_SOURCE_ID = 0;
    /**
     * Source id of the share last chosen through setShareSourceId; stays 0 until then, and no
     * method here resets it.
     */
    private long shareClickSourceId = INVALID_SOURCE_ID;

    /**
     * Native counterparts of the public methods; each is reached only after its wrapper's
     * isInitialized() check, except the two file-path natives.
     */
    private native boolean canNewDocImpl();

    private native void enableCaptureForRecordingImpl(boolean enable);

    /**
     * Backs getDocsHomeUrl even though the public name differs.
     */
    @NonNull
    private native String getDashboardUrlImpl();

    @NonNull
    private native String getShareDocUrlImpl(long sourceId);

    private native boolean isZoomDocsAllowedDomainImpl(@NonNull String domain);

    /**
     * Permission data crosses the native boundary as an opaque byte array, and setDocsPermission
     * hands the same form back.
     */
    @NonNull
    private native byte[] getDocsPermissionImpl();

    private native void setDocsPermissionImpl(@NonNull byte[] info);

    @NonNull
    private native byte[] getCollaborationDocsInfoImpl();

    private native long getSharingPresenterIdImpl(long sourceId);

    private native boolean isOtherSharingDocsImpl();

    private native boolean isSharingDocsImpl();

    private native boolean isSharingPresenterImpl();

    private native void handleJsonMessageImpl(@NonNull String message, int type);

    private native boolean isDocsEnabledImpl();

    private native boolean isNewFeatureVersionImpl();

    /**
     * Returns bytes that native code produces for the dialog answer identified by jsCallId.
     */
    @NonNull
    private native byte[] notifyDocsShareDialogResultImpl(@NonNull String jsCallId, boolean result);

    private native void registerWebViewImpl(@NonNull String objID, int zoomDocSharePlace, long sourceId);

    private native void setViewActiveImpl(@NonNull String objID);

    private native void startCompatibilityShareImpl(@NonNull String jsCallId);

    private native void stopAllDocsShareImpl();

    private native void stopAllMyDocsShareImpl();

    private native void stopCompatibilityShareImpl(@NonNull String jsCallId);

    private native void stopDocsShareImpl(long sourceId);

    private native void registerSinkImpl();

    private native void unregisterSinkImpl();

    private native void unregisterWebViewImpl(@NonNull String objID);

    @Nullable
    private native String registerFilePathIdImpl(@NonNull String secureKey, @NonNull String filePath);

    @Nullable
    private native String getRegisteredFilePathImpl(@NonNull String secureKey, @NonNull String pathId);

    @Override
    public boolean canNewDoc() {
        // Before initialization no doc can be created, so the answer is false without touching
        // native code.
        if (!isInitialized()) {
            return false;
        }

        return canNewDocImpl();
    }

    @Override
    public void enableCaptureForRecording(boolean enable) {
        if (!isInitialized()) {
            return;
        }

        enableCaptureForRecordingImpl(enable);
    }

    @Override
    @NonNull
    public String getDocsHomeUrl() {
        // An empty string rather than null keeps the @NonNull contract while uninitialized.
        if (!isInitialized()) {
            return "";
        }

        return getDashboardUrlImpl();
    }

    @Override
    @NonNull
    public String getShareDocUrl(long sourceId) {
        if (!isInitialized()) {
            return "";
        }

        return getShareDocUrlImpl(sourceId);
    }

    @Override
    @NonNull
    public byte[] getDocsPermission() {
        // A fresh zero-length array lets callers read the length without a null check.
        if (!isInitialized()) {
            return new byte[0];
        }
        return getDocsPermissionImpl();
    }

    @Override
    public void setDocsPermission(@NonNull byte[] info) {
        if (!isInitialized()) {
            return;
        }
        setDocsPermissionImpl(info);
    }

    @Override
    public long getShareSourceId() {
        return shareClickSourceId;
    }

    @Override
    public void setShareSourceId(long id) {
        // Ignored before initialization, so shareClickSourceId keeps its earlier value, and
        // getShareSourceId, which has no check, still returns it.
        if (!isInitialized()) {
            return;
        }
        shareClickSourceId = id;
    }

    @Override
    public long getSharingPresenterId(long sourceId) {
        if (!isInitialized()) {
            return 0;
        }

        // Source 0 never reaches native code; for example, getSharingPresenterId(0) returns 0 even
        // when initialized.
        if (sourceId == INVALID_SOURCE_ID) {
            return 0;
        }

        long presenterId = getSharingPresenterIdImpl(sourceId);
        return presenterId;
    }

    @Override
    public boolean isOtherSharingDocs() {
        if (!isInitialized()) {
            return false;
        }

        return isOtherSharingDocsImpl();
    }

    @Override
    public boolean isSharingDocs() {
        if (!isInitialized()) {
            return false;
        }

        return isSharingDocsImpl();
    }

    @Override
    public boolean isSharingPresenter() {
        if (!isInitialized()) {
            return false;
        }

        // The presenter check only runs for a real clicked share. Without this, presenter id 0
        // from getSharingPresenterId would be compared with the user of this device.
        if (this.shareClickSourceId == INVALID_SOURCE_ID) {
            return false;
        }

        // Checks whether the presenter of the clicked share is the current user in this conference instance.
        long presenterId = getSharingPresenterId(shareClickSourceId);
        // The conference instance type selects which user list and status object are used, and the
        // same type is passed for both sides of isSameUser.
        int type = ConfContext2.getInstance().getCurrentConfInst().getConfinstType();
        CmmUser me = ConfContext2.getInstance().getUserList(type).getMyself();
        IDefaultConfStatus status = ConfContext2.getInstance().getConfStatusObj(type);
        // False when either the own user or the status object is missing, so a partly set-up
        // conference never counts as presenting.
        return me != null && status != null && status.isSameUser(type, me.getNodeId(), type, presenterId);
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

        return isDocsEnabledImpl();
    }

    @Override
    public boolean isNewFeatureVersion() {
        if (!isInitialized()) {
            return false;
        }

        return isNewFeatureVersionImpl();
    }

    @Override
    @NonNull
    public byte[] notifyDocsShareDialogResult(@NonNull String jsCallId, boolean result) {
        if (!isInitialized()) {
            return new byte[0];
        }

        Logger2.a(TAG, "notifyDocsShareDialogResult:" + "jsCallID=" + jsCallId + ";result=" + result);
        return notifyDocsShareDialogResultImpl(jsCallId, result);
    }

    @Override
    public void registerWebView(@NonNull String objID, int zoomDocSharePlace, long sourceId) {
        if (!isInitialized()) {
            return;
        }

        // zoomDocSharePlace and sourceId go to native code unchanged; the same objID is what
        // setViewActive and unregisterWebView later receive.
        registerWebViewImpl(objID, zoomDocSharePlace, sourceId);
    }

    @Override
    public void setViewActive(@NonNull String objID) {
        if (!isInitialized()) {
            return;
        }

        setViewActiveImpl(objID);
    }

    @Override
    public void stopAllDocsShare() {
        if (!isInitialized()) {
            return;
        }

        stopAllDocsShareImpl();
    }

    @Override
    public void stopAllMyDocsShare() {
        if (!isInitialized()) {
            return;
        }

        stopAllMyDocsShareImpl();
    }

    @Override
    public void stopCompatibilityShare(@NonNull String jsCallId) {
        if (!isInitialized()) {
            return;
        }
        stopCompatibilityShareImpl(jsCallId);
    }

    @Override
    public void stopDocsShare(long sourceId) {
        if (!isInitialized()) {
            return;
        }

        stopDocsShareImpl(sourceId);
    }

    @Override
    @Nullable
    public String registerFilePathId(@NonNull String secureKey, @NonNull String filePath) {
        // Goes to native code with no isInitialized() check, unlike most methods here. The
        // returned id may be null, and getRegisteredFilePath takes the same secureKey together
        // with that id.
        return registerFilePathIdImpl(secureKey, filePath);
    }

    @Override
    @Nullable
    public String getRegisteredFilePath(@NonNull String secureKey,@NonNull String pathId) {
        return getRegisteredFilePathImpl(secureKey, pathId);
    }

    @Override
    public void unregisterWebView(@NonNull String objID) {
        if (!isInitialized()) {
            return;
        }

        unregisterWebViewImpl(objID);
    }

    @Override
    public void register(@NonNull String sinkKey) {
        if (!isInitialized()) {
            return;
        }

        // The native sink must be registered before the sink singleton runs its native init below.
        registerSinkImpl();

        // Init here.
        ConfZoomDocsSink.Instance.get().init();
    }

    @Override
    public void unregister(@NonNull String sinkKey) {
        if (!isInitialized()) {
            return;
        }

        // Only the native sink is unregistered; the sink singleton is left as it is.
        unregisterSinkImpl();
    }

    @Override
    public void handleJsonMessage(@NonNull String content, int postType) {
        if (!isInitialized()) {
            return;
        }

        handleJsonMessageImpl(content, postType);
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
