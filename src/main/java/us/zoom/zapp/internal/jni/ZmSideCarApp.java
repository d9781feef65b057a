/*
 * Bridges the sidecar module to native code and holds an optional SidecarCtaHelper supplied by
 * callers. initialize sets up the ZappSidecarNativeCall singleton, registers the native sidecar
 * SDK and then calls the base initialize; unInitialize runs the base teardown before
 * unregistering. Each public do/on method checks isInitialized first. Before initialization it
 * logs a warning and returns false, or an empty string for doGetOpenSidecarContext, without
 * touching native code. Afterwards it forwards its JSON or id arguments to the matching native
 * method, adding a module id of 1 where the native signature takes one.
 */
package us.zoom.zapp.internal.jni;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.ZappBaseModule;
import us.zoom.zapp.internal.jni.sidecar.ZappSidecarNativeCall;
import us.zoom.zapp.sidecar.SidecarCtaHelper;

public class ZmSideCarApp extends ZappBaseModule {

    private static final String TAG = "ZmSideCarApp";

    /**
     * Set by bind and cleared by unbind; it is null before the first bind, so callers of getLogic
     * must handle null.
     */
    @Nullable
    private SidecarCtaHelper logic;

    @Override
    @NonNull
    public String getTag() {
        return TAG;
    }

    @Override
    public int featureFlag() {
        return 1;
    }

    @Override
    public void initialize() {
        // Already initialized: skip, so native setup and registration are not repeated.
        if (isInitialized()) {
            return;
        }
        ZappSidecarNativeCall.getInstance().initialize();
        // The boolean result of registration is ignored.
        registerSidecarSdkImpl();
        super.initialize();
    }

    @Override
    public void unInitialize() {
        if (!isInitialized()) {
            return;
        }
        // Teardown reverses the initialize order: base state first, native unregistration last.
        super.unInitialize();
        unregisterSidecarSdkImpl();
    }

    public void bind(@NonNull SidecarCtaHelper logic) {
        this.logic = logic;
    }

    public void unbind() {
        this.logic = null;
    }

    @Nullable
    public SidecarCtaHelper getLogic() {
        return logic;
    }

    /**
     * Returns false without reaching native code when the module is not initialized; otherwise
     * returns whatever the native CTA status update reports.
     */
    public boolean doCTAStatusUpdated(@NonNull String sessionId) {
        if (!isInitialized()) {
            Logger2.warn(TAG, "invoke doCTAStatusUpdated before bindZappUIToZapp");
            return false;
        }
        return doCTAStatusUpdatedImpl(sessionId, 1);
    }

    @NonNull
    public String doGetOpenSidecarContext(@NonNull String cid, @NonNull String vid,
            @NonNull String deepLink) {
        // The empty string marks the not-initialized case, and callers cannot tell it apart from
        // an empty native result.
        if (!isInitialized()) {
            Logger2.warn(TAG, "invoke doGetOpenSidecarContext before bindZappUIToZapp");
            return "";
        }
        return doGetOpenSidecarContextImpl(cid, vid, deepLink);
    }

    public boolean userConfirmDialogResult(@NonNull String sessionId,
            @NonNull String dialogResultJson) {
        if (!isInitialized()) {
            Logger2.warn(TAG, "invoke userConfirmDialogResult before bindZappUIToZapp");
            return false;
        }
        return userConfirmDialogResultImpl(sessionId, dialogResultJson, 1);
    }

    /**
     * The update and change variants for speakers and documents share the same guard and differ
     * only in which native method receives the JSON.
     */
    public boolean onSpeakersUpdate(@NonNull String speakersDetailsJson) {
        if (!isInitialized()) {
            Logger2.warn(TAG, "invoke onSpeakersUpdate before bindZappUIToZapp");
            return false;
        }
        return onSpeakersUpdateImpl(speakersDetailsJson, 1);
    }

    public boolean onSpeakersChange(@NonNull String speakersDetailsJson) {
        if (!isInitialized()) {
            Logger2.warn(TAG, "invoke onSpeakersChange before bindZappUIToZapp");
            return false;
        }
        return onSpeakerChangeImpl(speakersDetailsJson, 1);
    }

    public boolean onDocumentsUpdate(@NonNull String documentsDetailsJson) {
        if (!isInitialized()) {
            Logger2.warn(TAG, "invoke onDocumentsUpdate before bindZappUIToZapp");
            return false;
        }
        return onDocumentsUpdateImpl(documentsDetailsJson, 1);
    }

    public boolean onDocumentsChange(@NonNull String documentsDetailsJson) {
        if (!isInitialized()) {
            Logger2.warn(TAG, "invoke onDocumentsChange before bindZappUIToZapp");
            return false;
        }
        return onDocumentsChangeImpl(documentsDetailsJson, 1);
    }

    public boolean onDocumentsDownloadingStatusUpdate(@NonNull String downloadDocuments) {
        if (!isInitialized()) {
            Logger2.warn(TAG, "invoke doCTAStatusUpdated before bindZappUIToZapp");
            return false;
        }
        return onDocumentsDownloadingStatusUpdateImpl(downloadDocuments, 1);
    }

    private native boolean registerSidecarSdkImpl();

    private native boolean unregisterSidecarSdkImpl();

    private native boolean doCTAStatusUpdatedImpl(@NonNull String sessionId, int moduleId);

    @NonNull
    private native String doGetOpenSidecarContextImpl(@NonNull String cid, @NonNull String vid,
            @NonNull String deepLink);

    private native boolean userConfirmDialogResultImpl(@NonNull String sessionId,
            @NonNull String dialogResult, int moduleId);

    private native boolean onSpeakersUpdateImpl(@NonNull String speakersDetailJson,
            int moduleId);

    private native boolean onSpeakerChangeImpl(@NonNull String speakersDetailJson,
            int moduleId);

    private native boolean onDocumentsUpdateImpl(@NonNull String documentsDetailJson,
            int moduleId);

    private native boolean onDocumentsChangeImpl(@NonNull String documentsDetailJson,
            int moduleId);

    private native boolean onDocumentsDownloadingStatusUpdateImpl(@NonNull String documentJson,
            int moduleId);
}
