/*
 * Hosts an online file viewer screen whose actual work of inflating the view, building menu items,
 * sharing and deleting is delegated to a ZmOnlineFileViewerLogic created on attach. Around that
 * logic the fragment manages paired resources by lifecycle stage: a pooled web view and app bridge
 * registration from attach to detach, the viewer service binding and tablet result listener from
 * view creation to view destruction, and a messenger listener from resume to pause. Messenger
 * callbacks forward file action results and message deletions to the logic. Share picker results
 * arrive either as activity results or as fragment results and both go through
 * handleActivityResult.
 */
package us.zoom.zmsg.view.mm.onlinefileviewer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.ViewLifecycleLogic;
import us.zoom.proguard.StatusBarHelper;
import us.zoom.proguard.AppBridgeActionHandler;
import us.zoom.proguard.FileViewerReopenListener;
import us.zoom.proguard.ViewerAnalytics;
import us.zoom.proguard.WebViewReuseManager;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ActivityColorHelper;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.AppContextBuilder;
import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.FragmentCallbacks;
import us.zoom.proguard.AppBridgeRegistry;
import us.zoom.proguard.OnlineFileViewerManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.unite.logic.UniteBaseLogic2;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Abstract base, so it is shown through a concrete subclass. Every acquire step here has a
 * matching release in the mirrored callback, so moving one of them to another lifecycle method
 * means moving its partner too.
 */
public abstract class ZmOnlineFileViewerFragment extends ZMFragment implements FileViewerReopenListener, ChatContext2,
        FragmentResultListener, FragmentCallbacks {

    /**
     * Tag used for every log line written by this fragment.
     */
    public static final String TAG = "ZmOnlineFileViewer";

    /**
     * Fragment result request key, listened for only on tablets; the listener is set in
     * onCreateView and cleared under the same key in onDestroyView.
     */
    public static final String CONTENT_FILE_VIEWER_FRAGMENT_ROUTE =
            "online_file_viewer_fragment_route";
    /**
     * Bundle key holding the request code of a routed fragment result; if the key is absent the
     * code reads as 0, which never matches the share branch.
     */
    public static final String ROUTE_REQUEST_CODE = "route_request_code";
    /**
     * The three key constants hold the same string values that showAsActivity writes as literals,
     * so changing a constant without changing those literals would split reader and writer.
     */
    public static final String KEY_HOME_URL = "x9325_key_home_url";
    public static final String KEY_APP_ID = "x9325_key_app_id";
    public static final String KEY_IS_FORWARDED_MSG = "isForwardedMsg";

    /**
     * Null until onAttach runs; the getters below then return null or an empty list instead of
     * delegating.
     */
    @Nullable
    private ZmOnlineFileViewerLogic zmLogic = null;

    /**
     * Generated in onAttach and used both to acquire the pooled web view and to release the same
     * one in onDetach; stays empty before the first attach.
     */
    @NonNull
    private String webviewUniteName = "";

    /**
     * Added in onResume and removed in onPause, so events are only received while the fragment is
     * resumed. Most callbacks only log; file action status and the three deletion callbacks reach
     * the logic.
     */
    @NonNull
    private IZoomMessengerUIListener mMessengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void FT_DownloadByFileID_OnProgress(@Nullable String sessionId, String fileId, int curr, int total, int percent) {
            Logger2.info(TAG, "FT_DownloadByFileID_OnProgress");
        }

        @Override
        public void FT_OnDownloadByFileIDTimeOut(@Nullable String sessionId, String fileId) {
            Logger2.info(TAG, "FT_OnDownloadByFileIDTimeOut");
        }

        @Override
        public void FT_OnDownloadByMsgIDTimeOut(@Nullable String sessionId, String msgId, long file_index) {
            Logger2.info(TAG, "FT_OnDownloadByMsgIDTimeOut");
        }

        @Override
        public void FT_OnProgress(@Nullable String sessionId, String msgId, long percentage, int size, long cur_sent_size, long file_index) {
            Logger2.info(TAG, "FT_OnProgress");
        }

        @Override
        public void FT_OnSent(@Nullable String sessionId, String msgId, long file_index, int file_count) {
            Logger2.info(TAG, "FT_OnSent");
        }

        @Override
        public void Indicate_DownloadGIFFromGiphyResultIml(int response, String rid, String id, String key, String pview, String previewhd) {
            Logger2.info(TAG, "Indicate_DownloadGIFFromGiphyResultIml");
        }

        // Passes the file id and status code to the logic so it can react to the outcome of a file
        // action.
        @Override
        public void Indicate_FileActionStatus(int status, @Nullable String fileID, String sessionId, String msgId, String file_ext, String token) {
            Logger2.info(TAG, "Indicate_FileActionStatus fileId = %s, actionType=%s, sessionId=%s, msgId=%s", fileID, status, file_ext, token);
            zmLogic.onFileActionResult(fileID, status);
        }

        @Override
        public void Indicate_FileDownloaded(@Nullable String fileId, String sessionId, int response) {
            Logger2.info(TAG, "Indicate_FileDownloaded");
        }

        // Reads zmLogic once into a local so the null check and the call use the same reference.
        @Override
        public void Indicate_FileMessageDeleted(@Nullable String msgId, @Nullable String sessionId, @NonNull MessengerInstance messengerInstance) {
            Logger2.info(TAG, "Indicate_FileMessageDeleted");
            ZmOnlineFileViewerLogic logic = zmLogic;
            if (logic != null) {
                logic.onMessageDeleted(msgId, sessionId);
            }
        }

        @Override
        public void Indicate_FileShared(@Nullable String fileId, String sessionId, String fileName, @Nullable String context, @Nullable String userid, int result) {
            Logger2.info(TAG, "Indicate_FileShared");
        }

        @Override
        public void Indicate_FileStatusUpdated(@Nullable String fileid) {
            Logger2.info(TAG, "Indicate_FileStatusUpdated: %s", fileid);
        }

        @Override
        public void Indicate_FileUnshared(@Nullable String fileId, String fileName, int result) {
            Logger2.info(TAG, "Indicate_FileUnshared");
        }

        // Message deletions are forwarded to the logic only when it exists.
        @Override
        public void Indicate_MessageDeleted(@Nullable String msgId, @Nullable String sessionId, @NonNull MessengerInstance messengerInstance) {
            Logger2.info(TAG, "Indicate_MessageDeleted");
            ZmOnlineFileViewerLogic logic = zmLogic;
            if (logic != null) {
                logic.onMessageDeleted(sessionId, msgId);
            }
        }

        @Override
        public void Indicate_RenameFileResponse(int success, String type, String fileId, String newName) {
            Logger2.info(TAG, "Indicate_RenameFileResponse");
        }

        // A revoke result is handled as a deletion, passing msgId and targetMsgId on to the logic.
        @Override
        public void Indicate_RevokeMessageResult(@Nullable String sessionId, @Nullable String msgId, @Nullable String targetMsgId, @Nullable String sessionId2, long result, long actionType, boolean isBatchDeleteMessageResult, @Nullable List<String> reqIds, @Nullable Bundle multiReqIdsMsgIds, @NonNull MessengerInstance messengerInstance) {
            Logger2.info(TAG, "Indicate_RevokeMessageResult");
            ZmOnlineFileViewerLogic logic = zmLogic;
            if (logic != null) {
                logic.onMessageDeleted(msgId, targetMsgId);
            }
        }

        @Override
        public void onConfirmFileDownloaded(@Nullable String fileId, String sessionId, long sizeDownloaded, int isThumbnail) {
            Logger2.info(TAG, "onConfirmFileDownloaded");
        }

        @Override
        public void onConfirm_MessageSent(@Nullable String chatSerId, String pmcId, int errorCode) {
            Logger2.info(TAG, "onConfirm_MessageSent sessionId: %s, messageId=%s, result=%d", chatSerId, pmcId, errorCode);
        }

        @Override
        public void onConnectReturn(int returnVal, @NonNull MessengerInstance messengerInstance) {
            Logger2.info(TAG, "onConnectReturn");
        }
    };

    /**
     * With forced false, binding is skipped when the manager already reports this fragment as its
     * current UI. Example: viewers A and B both exist and B registered last; when A starts again
     * the current UI is B, not A, so A binds itself again. onCreateView passes true so a new view
     * always binds. Nothing happens at all while the manager is disabled.
     */
    private void bindFileViewerServiceIfNot(boolean forced) {
        OnlineFileViewerManager manager = ServiceHub.Companion.getInstance().getOnlineFileViewerManager();
        if (!manager.isEnabled()) {
            return;
        }
        if (!forced && this == manager.obtainCurrentFileViewerUi()) {
            return;
        }
        AppBridgeActionHandler handler = manager.obtainAppBridgeActionHandler();
        if (handler != null) {
            handler.bindAppFragment(this);
        }
        manager.registerOnlineFileViewerUi(this);
        Logger2.info(TAG, "bindFileViewerServiceIfNot, forceBind = " + forced);
    }

    /**
     * No-op before attach; otherwise the logic receives the navigation context, this fragment, the
     * picked items and the optional message.
     */
    private void doShareFile(ArrayList<String> arrayList, @Nullable CharSequence charSequence) {
        if (zmLogic != null) {
            zmLogic.shareFile(this.getNavContext(), this, arrayList, charSequence);
        }
    }

    /**
     * Positive-button callback of the delete dialog; the dialog and button index are not used.
     */
    private void deleteFileConfirmed(DialogInterface dialog, int which) {
        zmLogic.startDeleteFlow();
    }

    /**
     * Common handler for both result sources; the from label is only logged. The request and
     * result codes must both match before any extras are read.
     */
    private void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data, String from) {
        Logger2.info(TAG, "handleActivityResult source: %s, requestCode=%d, resultCode=%d", from, requestCode, resultCode);
        // Share the items picked in a successful selection result
        if (requestCode == 131 && resultCode == -1 && data != null) {
            // Only continues when the intent carries extras, although the item list itself is read
            // from the intent.
            Bundle extras = data.getExtras();
            if (extras != null) {
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("selectedItems");
                if (!CollectionUtils.isEmpty(stringArrayListExtra)) {
                    // Copies the picked items into a new list, which is the one passed on to the
                    // share call.
                    ArrayList arrayList = new ArrayList(stringArrayListExtra);
                    // The optional message comes from the same intent and may be null; it is
                    // passed through unchanged.
                    CharSequence shareMessage = BuddyMetaHelper.getShareMessage(data);
                    if (!arrayList.isEmpty()) {
                        doShareFile(arrayList, shareMessage);
                    }
                }
            }
        }
    }

    /**
     * Resets and restarts the viewer analytics before launching, so the page_created and
     * view_created marks made later are measured from this launch. All arguments except title go
     * into the extras bundle, with docId stored under the threadId key.
     */
    public static void showAsActivity(@NonNull ZMActivity zMActivity, @NonNull String title, @Nullable String appId, @Nullable String homeUrl, boolean isGroup, @Nullable String fileId,
                                      @Nullable String sessionId, @Nullable String messageXmppId, @Nullable String messageId, @Nullable String docId, long fileIndex, boolean messageIsAutoSave,
                                      boolean isForwardedMsg) {
        ViewerAnalytics.reset();
        ViewerAnalytics.start();
        Bundle extras = new Bundle();
        extras.putString("x9325_key_app_id", appId);
        extras.putString("x9325_key_home_url", homeUrl);
        extras.putBoolean("isForwardedMsg", isForwardedMsg);
        extras.putBoolean("isGroup", isGroup);
        extras.putString("fileID", fileId);
        extras.putString("sessionID", sessionId);
        extras.putString("messageXmppID", messageXmppId);
        extras.putString("messageID", messageId);
        extras.putString("threadId", docId);
        extras.putLong("fileIndex", fileIndex);
        extras.putBoolean("messageIsAutoSave", messageIsAutoSave);
        // Title and bundle are handed to the generic host activity, which creates the viewer from
        // these extras.
        SimpleActivity.show(zMActivity, title, extras, 0, 1, false, 1);
    }

    /**
     * Counterpart of bindFileViewerServiceIfNot, called from onDestroyView; it does nothing while
     * the manager is disabled.
     */
    private void unbindFileViewerService() {
        OnlineFileViewerManager manager = ServiceHub.Companion.getInstance().getOnlineFileViewerManager();
        if (manager.isEnabled()) {
            AppBridgeActionHandler handler = manager.obtainAppBridgeActionHandler();
            if (handler != null) {
                handler.unBindAppFragment(this);
            }
            manager.unregisterOnlineFileViewerUi();
            Logger2.info(TAG, "unbindFileViewerService");
        }
    }

    /**
     * Returns silently before attach or when no context is available. Otherwise a cancelable
     * confirmation dialog is shown, and deletion starts only from its positive button; cancel just
     * dismisses it.
     */
    public void deleteFile() {
        if (zmLogic == null || getContext() == null) {
            return;
        }
        new ZmAlertDialog.AlertDialogBuilder(getContext())
                .setMessage(R.string.zm_msg_delete_attachment_773401)
                .setTitle(R.string.zm_msg_delete_attachment_title_773401)
                .setPositiveButton(R.string.zm_mm_lbl_delete_message_70196, (dialog, which) -> deleteFileConfirmed(dialog, which))
                .setNegativeButton(R.string.zm_btn_cancel_160917, null)
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Null before attach or when the logic has no file.
     */
    @Nullable
    public MMZoomFile getMMZoomFile() {
        ZmOnlineFileViewerLogic logic = zmLogic;
        return logic == null ? null : logic.getZoomFile();
    }

    /**
     * Returns an empty immutable list before attach, so callers can iterate without a null check.
     */
    public List<OnlineFileViewerController.FileViewerMenuItem> getMoreContextMenuItems() {
        ZmOnlineFileViewerLogic logic = this.zmLogic;
        return logic == null ? Collections.emptyList() : logic.getMenuItems();
    }

    /**
     * Forwards with a source label so the log tells this path apart from onFragmentResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        handleActivityResult(requestCode, resultCode, data, "onActivityResult");
    }

    /**
     * The handler is registered only when the manager is enabled, and onDetach unregisters it
     * under the same condition.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        ViewerAnalytics.mark("page_created");
        super.onAttach(context);
        OnlineFileViewerManager manager = ServiceHub.Companion.getInstance().getOnlineFileViewerManager();
        if (manager.isEnabled()) {
            AppBridgeActionHandler handler = manager.obtainAppBridgeActionHandler();
            if (handler != null) {
                AppBridgeRegistry.getInstance().register(handler);
            }
        }
        // A fresh name is generated and a web view acquired under it before the logic is built,
        // because the logic receives that name in its constructor; the false argument matches the
        // webViewReuse value logged below.
        WebViewReuseManager manager2 = WebViewReuseManager.INSTANCE;
        webviewUniteName = manager2.nextUniteName();
        manager2.acquireOneAvailableWebView(webviewUniteName);
        zmLogic = new ZmOnlineFileViewerLogic(this, false, webviewUniteName);
        Logger2.info(TAG, "onAttach -> acquireOneAvailableWebView, webviewUniteName= " + webviewUniteName + ", webViewReuse = " + Boolean.FALSE);
    }

    /**
     * Runs after onAttach, so zmLogic is normally set here; the fragment also registers for
     * fragment results under its target id.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZmOnlineFileViewerLogic logic = zmLogic;
        if (logic != null) {
            logic.onCreate(savedInstanceState);
        }
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    /**
     * Returns null when no logic exists, leaving the fragment without a view.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Applies the white status bar color, with the boolean argument set from whether dark mode
        // is off.
        StatusBarHelper.setStatusBarColor(this.getActivity(), !DisplayUtils.isDarkMode(), R.color.zm_white, ActivityColorHelper.getColorMode(this.getActivity()));
        View onCreateView = null;
        ZmOnlineFileViewerLogic logic = this.zmLogic;
        if (logic != null) {
            logic.onCreate(savedInstanceState);
            onCreateView = logic.onCreateView(inflater, container, savedInstanceState);
        }
        // Forced so that every newly created view binds even if the manager already points at this
        // fragment.
        bindFileViewerServiceIfNot(true);
        // The content route listener is only set on tablets and with a non-null manager of type 1;
        // onDestroyView clears it under the same check.
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
            if (fragmentManagerByType != null) {
                fragmentManagerByType.setFragmentResultListener(CONTENT_FILE_VIEWER_FRAGMENT_ROUTE, this, this);
            }
        }
        ViewerAnalytics.mark("view_created");
        return onCreateView;
    }

    /**
     * Logic teardown runs before the framework's own onDestroy.
     */
    @Override
    public void onDestroy() {
        UniteBaseLogic2 logic =this.zmLogic;
        if (logic != null) {
            logic.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * The logic tears down its view first, then the service is unbound and the tablet listener
     * cleared, mirroring the setup done in onCreateView.
     */
    @Override
    public void onDestroyView() {
        ViewLifecycleLogic logic = this.zmLogic;
        if (logic != null) {
            logic.onDestroyView();
        }
        super.onDestroyView();
        unbindFileViewerService();
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
            if (fragmentManagerByType != null) {
                fragmentManagerByType.clearFragmentResultListener(CONTENT_FILE_VIEWER_FRAGMENT_ROUTE);
            }
        }
    }

    /**
     * Unregisters the app bridge handler and returns the web view acquired in onAttach to the pool
     * under the same name.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        OnlineFileViewerManager manager = ServiceHub.Companion.getInstance().getOnlineFileViewerManager();
        if (manager.isEnabled()) {
            AppBridgeActionHandler handler = manager.obtainAppBridgeActionHandler();
            if (handler != null) {
                AppBridgeRegistry.getInstance().unregister(handler);
            }
        }
        WebViewReuseManager.INSTANCE.releaseWebViewToReuse(webviewUniteName);
        Logger2.info(TAG, "onDetach -> releaseWebViewToReuse, webviewUniteName= " + webviewUniteName);
    }

    /**
     * requestKey is ignored. Example: a bundle with route_request_code set to 131 and a non-empty
     * selectedItems list reaches the share branch just like a successful activity result.
     */
    @Override
    public void onFragmentResult(@NonNull String requestKey, @NonNull Bundle bundle) {
        // The request code comes from the bundle and is 0 if absent. The result code is always
        // treated as RESULT_OK, and the bundle is passed as the extras of a new intent.
        handleActivityResult(bundle.getInt(ROUTE_REQUEST_CODE), ZMActivity.RESULT_OK, new Intent().putExtras(bundle), "onFragmentResult");
    }

    /**
     * Records whether the page loaded so the logic can track its load state.
     */
    @Override
    public void onPageLoadFinished(boolean success) {
        ZmOnlineFileViewerLogic logic = this.zmLogic;
        if (logic != null) {
            logic.markLoadState(success);
        }
    }

    /**
     * The listener is removed before the framework pause, so no messenger events reach this
     * fragment while it is paused.
     */
    @Override
    public void onPause() {
        getMessengerInst().getMessengerUIListenerMgr().removeListener(mMessengerListener);
        super.onPause();
    }

    /**
     * Added after the framework resume, pairing with the removal in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMessengerInst().getMessengerUIListenerMgr().addListener(mMessengerListener);
    }

    /**
     * Not forced, so an already current fragment is not bound twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        bindFileViewerServiceIfNot(false);
    }

    /**
     * Both refresh and reopenOnlineFileViewer do the same thing: they ask the logic to exit the
     * viewer.
     */
    public void refresh() {
        ZmOnlineFileViewerLogic logic = zmLogic;
        if (logic != null) {
            logic.exitViewer();
        }
    }

    @Override
    public void reopenOnlineFileViewer() {
        ZmOnlineFileViewerLogic logic = zmLogic;
        if (logic != null) {
            logic.exitViewer();
        }
    }

    /**
     * A non-empty kmlId marks the document as outer. Without a messenger instance the call logs an
     * error and returns, leaving no app context set. The built context is first serialized for the
     * file info sync check and then stored as the app context map for the document viewer, in that
     * order.
     */
    public void setAppContext(@Nullable String context, @Nullable String sessionId, @Nullable String xmppId,
            @Nullable String kmlId, @Nullable String messageId, @Nullable String messageXmppId, long fileIndex,
            @Nullable String forwardUserId, @Nullable String returnFileId) {
        boolean isOuterDoc = !StringUtils.isEmptyOrNull(kmlId);
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            Logger2.error(TAG, "zoomMessenger is null, failed to set appContext");
            return;
        }

        // The in-meeting flag is inverted before it is passed to the builder.
        ZMsgProtos.AppContext appContext = AppContextBuilder.build(
                context,
                xmppId,
                messageXmppId,
                messageId,
                fileIndex,
                forwardUserId,
                !getMessengerInst().isInMeeting(),
                isOuterDoc,
                0L,
                returnFileId);
        zoomMessenger.checkAndSyncFileInfoForDocView(appContext.toByteArray());
        zoomMessenger.setAppContextMapForOnlineDocumentViewer(appContext);
    }

    /**
     * Starts the share flow in the logic; nothing happens before attach.
     */
    public void shareFile() {
        ZmOnlineFileViewerLogic logic = zmLogic;
        if (logic != null) {
            logic.startShareFlow();
        }
    }

}
