/*
 * Bridges a native pairing library and the app's Java UI and service layer through one shared
 * instance. Outgoing calls go through public wrappers that check isInitialized and return a fixed
 * default (false, 1 or -1) until init has run, and again after unInit. The on* handlers log, look
 * up IZmZRService through ServiceLocator2 or AppHelper.logAndGetService, and then either call it
 * directly or post the work to the UI thread with ZmUiHelper.runOnUiThread. Show and hide requests
 * for local assets are not handled at once: they are queued in ZmSpacesTaskManager under the id
 * "showLocalAssetsUI_<page>", which lets a later hide or an unpair cancel them.
 */
package us.zoom.zspaces.jni;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Process;

import com.belrozo.videobox.AppHelper;

import java.util.Arrays;
import java.util.List;

import us.zoom.module.api.zr.IZmZRService;
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ZmConfMgr;
import us.zoom.proguard.ZmMeetingUiHelper;
import us.zoom.proguard.ZmSpacesTaskManager;
import us.zoom.proguard.ZmUiHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.model.ZMSpacesTaskItem;
import us.zoom.zspaces.model.ZMSpacesTaskParamGroup;
import us.zoom.zspaces.view.ZRCFragment;

public class ZMSpacesZRMgr {
    private static final String TAG = "ZMSpacesZRMgr";
    /**
     * Created lazily by getInstance and never cleared, so every caller shares the same
     * isInitialized and mProcType state.
     */
    private static ZMSpacesZRMgr instance;
    /**
     * Set true only after nativeInitImpl returns, and cleared by unInit; every gated wrapper below
     * reads it before touching native code.
     */
    private boolean isInitialized = false;
    /**
     * Written only by init; isInPT compares it to 0, and since an int field defaults to 0, isInPT
     * also returns true before init is ever called.
     */
    private int mProcType;

    // Pages whose pending local-assets tasks are cancelled when the room gets unpaired.
    private static final List<Integer> PAGES_TO_CANCEL_ON_UNPAIR = Arrays.asList(3, 4, 5, 8, 13, 12);

    /**
     * The synchronized lock means that two threads making the first call at the same moment still
     * end up with a single shared instance.
     */
    public static synchronized ZMSpacesZRMgr getInstance() {
        if (instance == null) {
            instance = new ZMSpacesZRMgr();
        }
        return instance;
    }

    /**
     * Does nothing with procType and leaves isInitialized unchanged; init is the method that
     * actually starts the native side.
     */
    public void initialize(int procType) {
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public boolean isInPT() {
        return mProcType == 0;
    }

    /**
     * The flag is raised only after the native init call returns, so the gated wrappers cannot
     * reach native code while it is still starting up.
     */
    public void init(int procType) {
        mProcType = procType;
        nativeInitImpl(procType);
        isInitialized = true;
    }

    /**
     * The flag is cleared before native teardown so that any gated wrapper called during or after
     * unInit returns its default instead of calling into native code.
     */
    public void unInit() {
        isInitialized = false;
        nativeUnInitImpl();
    }

    /**
     * A status of 0 cancels the queued local-assets tasks for the pages in
     * PAGES_TO_CANCEL_ON_UNPAIR, for example "showLocalAssetsUI_3" and "showLocalAssetsUI_12".
     * Every status, 0 included, is then forwarded to the service if one is registered.
     */
    public void onPairStatusChanged(int status) {
        Logger2.info(TAG, "OnPairStatusChanged status: " + status);
        if (status == 0) {
            ZmSpacesTaskManager taskMgr = ZmSpacesTaskManager.getInstance();
            for (int page : PAGES_TO_CANCEL_ON_UNPAIR) {
                taskMgr.cancelTask("showLocalAssetsUI_" + page);
            }
        }
        IZmZRService zrService = ServiceLocator2.getInstance().getService(IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.onPairStatusChanged(status);
    }

    public void onPairForbidden(int forbiddenEntrance) {
        Logger2.info(TAG, "onPairForbidden entrance: " + forbiddenEntrance);
        // The current fragment is dismissed right away on the calling thread, while the service is
        // told later on the UI thread.
        ZRCFragment.dismissCurrent();
        ZmUiHelper.runOnUiThread(() -> notifyPairForbiddenService(forbiddenEntrance), "onPairForbidden");
    }

    public void onPairOptionChanged() {
        IZmZRService zrService = (IZmZRService) AppHelper.logAndGetService(TAG, "onPairOptionChanged", new Object[0], IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.onPairOptionChanged();
    }

    /**
     * When show is false the call is only logged; nothing is dismissed and the service is not
     * told.
     */
    public void onShowConfirmPersonalLinkUI(boolean show, String exParams) {
        Logger2.info(TAG, "onShowConfirmPersonalLinkUI show: " + show);
        if (show) {
            ZmUiHelper.runOnUiThread(() -> notifyConfirmPersonalLinkService(exParams), "onShowConfirmPersonalLinkUI");
        }
    }

    public void onShowInputPersonalLinkUI(boolean show) {
        Logger2.info(TAG, "onShowInputPersonalLinkUI show: " + show);
        if (show) {
            ZmUiHelper.runOnUiThread(() -> notifyInputPersonalLinkService(), "onShowInputPersonalLinkUI");
        }
    }

    /**
     * Unlike the personal-link handlers, this one calls the service directly on the caller's
     * thread, without posting to the UI thread. It does nothing when show is false.
     */
    public void onShowInputMeetingPasswordUI(boolean show, boolean passwordFlag) {
        Logger2.info(TAG, "onShowInputMeetingPasswordUI show: " + show);
        if (show) {
            IZmZRService zrService = ServiceLocator2.getInstance().getService(IZmZRService.class);
            if (zrService != null) {
                zrService.onShowInputMeetingPasswordUI(passwordFlag);
            }
        }
    }

    public void onZMCNotSupportAICRecordMeeting() {
        Logger2.info(TAG, "onZMCNotSupportAICRecordMeeting");
        ZmUiHelper.runOnUiThread(() -> notifyNotSupportAICRecordService(), "onZMCNotSupportAICRecordMeeting");
    }

    public void onOpenZoomAppsFailed(String appId, String appName, boolean inMeeting, int result) {
        IZmZRService zrService = (IZmZRService) AppHelper.logAndGetService(TAG, "OnOpenZoomAppsFailed appId: " + appId + ", appName:" + appName + ", inInMeeting:" + inMeeting + ", errorCode:" + result, new Object[0], IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.onOpenZoomAppsFailed(appId, appName, inMeeting, result);
    }

    public void onUpdateRoomInfo(byte[] roomInfo) {
        IZmZRService zrService = (IZmZRService) AppHelper.logAndGetService(TAG, "onUpdateRoomInfo", new Object[0], IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.onUpdateRoomInfo(roomInfo);
    }

    public void onCancelPair() {
    }

    public void onCancelJoinMeeting() {
    }

    /**
     * Each wrapper from here on follows the same pattern: if init has not run, it returns a
     * default without calling native code; otherwise it returns the native result unchanged.
     */
    public boolean unpair() {
        if (!isInitialized) {
            return false;
        }
        return unpairImpl();
    }

    public boolean isPaired() {
        if (!isInitialized) {
            return false;
        }
        return isPairedImpl();
    }

    public boolean scanQRCode(boolean isOldQRCode, String frame, String uuid) {
        if (!isInitialized) {
            return false;
        }
        return scanQRCodeImpl(isOldQRCode, frame, uuid);
    }

    public boolean enterMeetingPassword(boolean isNumeric, String meetingPassword) {
        if (!isInitialized) {
            return false;
        }
        return enterMeetingPasswordImpl(isNumeric, meetingPassword);
    }

    public boolean cancelPair() {
        if (!isInitialized) {
            return false;
        }
        return cancelPairImpl();
    }

    /**
     * Returns 1 when not initialized; getNearbyServiceState uses the same default.
     */
    public int startScanZR() {
        if (!isInitialized) {
            return 1;
        }
        return startScanZRImpl();
    }

    public boolean isAllowPairInPT() {
        if (!isInitialized) {
            return false;
        }
        return isAllowPairInPTImpl();
    }

    public boolean isAllowPairInConfBar() {
        if (!isInitialized) {
            return false;
        }
        return isAllowPairInConfBarImpl();
    }

    public void stopScanZR() {
        if (!isInitialized) {
            return;
        }
        stopScanZRImpl();
    }

    public boolean showRoomOptions(int type) {
        if (!isInitialized) {
            return false;
        }
        return showRoomOptionsImpl(type);
    }

    /**
     * Not gated by isInitialized, because it asks only the Java service; it returns false when no
     * service is registered.
     */
    public boolean isAppInBackground() {
        IZmZRService zrService = ServiceLocator2.getInstance().getService(IZmZRService.class);
        if (zrService == null) {
            return false;
        }
        return zrService.isAppInBackground();
    }

    public void onSaveWBConsent(String name, String cookie) {
        IZmZRService zrService = (IZmZRService) AppHelper.logAndGetService(TAG, "OnSaveWBConsent roomName: " + name + ", docId:" + cookie, new Object[0], IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.onSaveWBConsent(name, cookie);
    }

    public void onSaveWBResult(String namePrefix, String cookie, boolean success, String roomName, String docId) {
        Logger2.info(TAG, "OnSaveWBResult isSuccess: " + success + ", roomName:" + roomName + ", docId:" + docId);
        // An empty namePrefix gives an empty start text; otherwise namePrefix is resolved as a
        // string resource name.
        String startText = StringUtils.isEmpty(namePrefix) ? "" : ZmUiHelper.getString(namePrefix);
        // On success, cookie is used as a format string with roomName as its only argument. On
        // failure, cookie is resolved as a plain resource, and roomName and docId appear only in
        // the log.
        String endText = success ? ZmUiHelper.formatString(cookie, new Object[]{roomName}) : ZmUiHelper.getString(cookie);
        IZmZRService zrService = ServiceLocator2.getInstance().getService(IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.onSaveWBResult(startText, endText);
    }

    public void onOpenWBResult(String resultMessage, int num, boolean hasFormatter) {
        IZmZRService zrService = (IZmZRService) AppHelper.logAndGetService(TAG, "OnOpenWBResult result: " + num, new Object[0], IZmZRService.class);
        if (zrService == null) {
            return;
        }
        // The service's finishActivityAfterPair runs on the calling thread before the dialog is
        // posted. If no service is found, no result dialog is shown at all.
        zrService.finishActivityAfterPair();
        ZmUiHelper.runOnUiThread(() -> showOpenWbResult(hasFormatter, resultMessage, num), "onOpenWBResult");
    }

    public void onScanQRCode() {
        Logger2.info(TAG, "onScanQRCode");
        ZmUiHelper.runOnUiThread(() -> notifyScanQRCodeService(), "onScanQRCode");
    }

    /**
     * Shows a modal OK alert for a QR parsing result.
     */
    public void onShowParseQRCodeAlert(String title, String messageRes, boolean useRawMessage, String message) {
        Logger2.info(TAG, "onShowParseQRCodeAlert");
        // The whole alert is skipped when messageRes is empty, even if useRawMessage is true and
        // message has text.
        if (!StringUtils.isEmpty(messageRes)) {
            // When useRawMessage is true, the caller's message is shown as given; otherwise it is
            // replaced by the resource named in messageRes.
            if (!useRawMessage) {
                message = ZmUiHelper.getString(messageRes);
            }
            String titleText;
            if (!StringUtils.isEmpty(title)) {
                titleText = ZmUiHelper.getString(title);
            } else {
                titleText = "";
            }
            ZMActivity zmActivity = ZMActivity.getFrontActivity();
            // With no front activity, or with an empty resolved message, no dialog is shown.
            if (zmActivity != null && !StringUtils.isEmpty(message)) {
                if (!StringUtils.isEmpty(titleText)) {
                    new ZMPrismAlertDialogBuilder(zmActivity)
                            .setTitle(titleText)
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(R.string.zm_btn_ok, null).show();
                    // Returning here keeps the code from also showing the untitled dialog below.
                    return;
                }
                new ZMPrismAlertDialogBuilder(zmActivity)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.zm_btn_ok, null).show();
            }
        }
    }

    public void onShowMeetingActionResultAlert(byte[] alertData) {
        Logger2.info(TAG, "onShowMeetingActionResultAlert");
        // The handlers for meeting action results, waiting UI and toasts all pass isInPT() so that
        // the helper knows whether procType was 0.
        ZmMeetingUiHelper.showMeetingActionResultAlert(isInPT(), alertData);
    }

    public void onShowWaitingUI(String msgResIdStr) {
        Logger2.info(TAG, "onShowWaitingTransferringUI msgResId=" + msgResIdStr);
        ZmMeetingUiHelper.showWaitingUI(isInPT(), msgResIdStr);
    }

    public void onHideWaitingUI() {
        Logger2.info(TAG, "onHideWaitingUI");
        ZmMeetingUiHelper.hideWaitingUI(isInPT());
    }

    public void onShowToast(byte[] toastData) {
        Logger2.info(TAG, "onShowToast");
        ZmMeetingUiHelper.showToast(isInPT(), toastData);
    }

    /**
     * Builds the task id from the page, for example page 4 gives "showLocalAssetsUI_4". A hide
     * first cancels any queued task with that id, then dismisses the fragment and the pair
     * activity for the page at once. After that, in both cases, a new task with the same id is
     * queued.
     */
    public void onShowLocalAssetsUI(boolean show, String localAssetsPath, int pairPage) {
        Logger2.info(TAG, "onShowLocalAssetsUI show: " + show + ", page=" + pairPage);
        ZmSpacesTaskManager taskMgr = ZmSpacesTaskManager.getInstance();
        String taskId = "showLocalAssetsUI_" + pairPage;
        if (!show) {
            taskMgr.cancelTask(taskId);
            ZRCFragment.dismissPage(pairPage);
            IZmZRService service = ServiceLocator2.getInstance().getService(IZmZRService.class);
            if (service != null) {
                service.dismissPairRoomActivityByPage(pairPage);
            }
        }
        // The task manager is given runLocalAssetsService, the parameters, the id,
        // isLocalAssetsUiReady and applyLocalAssetsTask. The keys "show", "assetsPath" and "page"
        // must match the ones those methods read back.
        taskMgr.addTask(ZMSpacesZRMgr::runLocalAssetsService, new ZMSpacesTaskParamGroup()
                        .put("show", Boolean.valueOf(show))
                        .put("assetsPath", localAssetsPath)
                        .put("page", Integer.valueOf(pairPage)), taskId,
                ZMSpacesZRMgr::isLocalAssetsUiReady,
                this::applyLocalAssetsTask
        );
        taskMgr.setTaskOption(taskId, 5);
        taskMgr.runTasks();
    }

    public boolean hasNearbyZR() {
        if (!isInitialized) {
            return false;
        }
        return hasNearbyZRImpl();
    }

    /**
     * Returns 1 when not initialized, the same default as startScanZR.
     */
    public int getNearbyServiceState() {
        if (!isInitialized) {
            return 1;
        }
        return getNearbyServiceStateImpl();
    }

    /**
     * getPairStatus and getPairPurpose return -1 when not initialized.
     */
    public int getPairStatus() {
        if (!isInitialized) {
            return -1;
        }
        return getPairStatusImpl();
    }

    public int getPairPurpose() {
        if (!isInitialized) {
            return -1;
        }
        return getPairPurposeImpl();
    }

    public void showUI(int pairPage, String exParamStr) {
        if (!isInitialized) {
            return;
        }
        showUIImpl(pairPage, exParamStr);
    }

    public void destroyUI(int pairPage, String exParamStr) {
        if (!isInitialized) {
            return;
        }
        destroyUIImpl(pairPage, exParamStr);
    }

    public void onClaimAssetsOwnerShipResult(String title, String message, boolean isSuccessOnZR, int failedAssetsAmount, int failedAssetsFlag, int durationType) {
        IZmZRService service = (IZmZRService) AppHelper.logAndGetService(TAG, "onClaimAssetsOwnerShipResult isSuccessOnZR: " + isSuccessOnZR + ", failedAssetsAmount:" + failedAssetsAmount + ", failedAssetsFlag:" + failedAssetsFlag, new Object[0], IZmZRService.class);
        if (service == null) {
            return;
        }
        // As with onOpenWBResult, finishActivityAfterPair runs before the result UI is posted, and
        // a missing service means nothing is shown.
        service.finishActivityAfterPair();
        ZmUiHelper.runOnUiThread(() -> showClaimAssetsResult(isSuccessOnZR, failedAssetsAmount, message, durationType, failedAssetsFlag, title), "onClaimAssetsOwnerShipResult");
    }

    public boolean declineClaimAssets() {
        if (!isInitialized) {
            return false;
        }
        return declineClaimAssetsImpl();
    }

    /**
     * The fragment is updated before the native side is told. Because applyLocalAssetsTask calls
     * this method, queued tasks that finish after unInit skip both steps.
     */
    public void onLocalAssetsBlocked(boolean visible, int pairPage) {
        if (!isInitialized) {
            return;
        }
        ZRCFragment.handleLocalAssetsBlocked(visible, pairPage);
        onLocalAssetsBlockedImpl(visible, pairPage);
    }

    /**
     * The hasNearbyZR value is only logged; ZmConfMgr is notified on every change whatever its
     * value.
     */
    public void onNearbyZRChanged(boolean hasNearbyZR) {
        Logger2.info(TAG, "onNearbyZRChanged hasNearbyZR: " + hasNearbyZR);
        ZmConfMgr.getInstance().notifyDetectZoomRoomStateChange();
    }

    public void onNSStateChanged(int status) {
        Logger2.info(TAG, "onNSStateChanged state: " + status);
    }

    public void onResizeContentSize(String webViewId, int width, int height) {
        Logger2.info(TAG, "OnResizeContentSize webViewId: " + webViewId + ", width: " + width + ", height: " + height);
        // Only webViewId and height are forwarded; width is used only in the log.
        ZRCFragment.updateCurrentUrl(webViewId, height);
    }

    public void onRequestUltrasoundPermission() {
        Logger2.info(TAG, "onRequestUltrasoundPermission");

        Activity currentActivity = ZMActivity.getFrontActivity();
        // A null front activity fails the instanceof test, so with no activity in front no
        // permission request is made.
        if (currentActivity instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) currentActivity;
            // Asks for the platform RECORD_AUDIO permission with request code 1001.
            zmActivity.zm_requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1001);
        }
    }

    public void onRequestUltrasoundPermissionDone(boolean isGranted) {
        if (!isInitialized) {
            return;
        }
        onRequestUltrasoundPermissionDoneImpl(isGranted);
    }

    /**
     * Checks the front activity's permission for this process's pid and uid. It returns false when
     * there is no front activity, and any exception thrown by checkPermission also counts as not
     * granted.
     */
    public boolean isUltrasoundPermissionAssigned() {
        ZMActivity zmActivity = ZMActivity.getFrontActivity();
        if (zmActivity == null) {
            return false;
        }
        int res = PackageManager.PERMISSION_DENIED;
        try {
            res = zmActivity.checkPermission("android.permission.RECORD_AUDIO", Process.myPid(), Process.myUid());
        } catch (Throwable e) {
            return false;
        }
        Logger2.info(TAG, "isAudioPermissionAssigned=" + (res == PackageManager.PERMISSION_GRANTED));
        return res == PackageManager.PERMISSION_GRANTED;
    }

    public boolean joinWithMeetingID(String meetingId, boolean fromBarcode) {
        if (!isInitialized) {
            return false;
        }
        return joinWithMeetingIDImpl(meetingId, fromBarcode);
    }

    public boolean joinWithPersonalLink(String personalLink, boolean fromBarcode) {
        if (!isInitialized) {
            return false;
        }
        return joinWithPersonalLinkImpl(personalLink, fromBarcode);
    }

    public boolean cancelAICRecord() {
        if (!isInitialized) {
            return false;
        }
        return cancelAICRecordImpl();
    }

    public boolean declineAICRecord() {
        if (!isInitialized) {
            return false;
        }
        return declineAICRecordImpl();
    }

    public boolean cancelJoinMeeting() {
        if (!isInitialized) {
            return false;
        }
        return cancelJoinMeetingImpl();
    }

    /**
     * The result is shown in one of two forms. On success with no failed assets (amount below 1),
     * the message resource is shown as a toast. With exactly one failed asset, the asset type text
     * fills the title once and the message twice. With more than one, for example 3, the message
     * is formatted with getFailedAssetsText(3, flag) and the title is a plain resource.
     */
    private static void showClaimAssetsResult(boolean isSuccessOnZR, int failedAssetsAmount, String message, int durationType, int failedAssetsFlag, String title) {
        ZMActivity zmActivity = ZMActivity.getFrontActivity();
        if (zmActivity != null) {
            String titleText;
            String messageText;
            if (isSuccessOnZR) {
                if (failedAssetsAmount < 1) {
                    ToastUtils.showToast(ZmUiHelper.getString(message), ZmUiHelper.getToastDuration(durationType));
                    return;
                }
                if (failedAssetsAmount == 1) {
                    String assetsType = ZmUiHelper.getAssetsTypeText(failedAssetsFlag, false);
                    titleText = ZmUiHelper.formatString(title, new Object[]{assetsType});
                    messageText = ZmUiHelper.formatString(message, new Object[]{assetsType, assetsType});
                } else {
                    Object[] messageArgs = {ZmUiHelper.getFailedAssetsText(failedAssetsAmount, failedAssetsFlag)};
                    titleText = ZmUiHelper.getString(title);
                    messageText = ZmUiHelper.formatString(message, messageArgs);
                }
            } else {
                // Without a title the message is shown as a toast instead of a dialog.
                if (StringUtils.isEmpty(title) && !StringUtils.isEmpty(message)) {
                    ToastUtils.showToast(ZmUiHelper.getString(message), ZmUiHelper.getToastDuration(durationType));
                    return;
                }
                titleText = ZmUiHelper.getString(title);
                messageText = ZmUiHelper.getString(message);
            }
            // A dialog appears only when both texts are non-empty; otherwise the result is dropped
            // without any output.
            if (!StringUtils.isEmpty(titleText) && !StringUtils.isEmpty(messageText)) {
                new ZMPrismAlertDialogBuilder(zmActivity)
                        .setTitle(titleText)
                        .setMessage(messageText)
                        .setCancelable(false)
                        .setPositiveButton(R.string.zm_btn_ok, null).show();
            }
        }
    }

    /**
     * Runs on the UI thread, posted from onPairForbidden after the fragment has been dismissed.
     */
    private static void notifyPairForbiddenService(int forbiddenEntrance) {
        IZmZRService service = ServiceLocator2.getInstance().getService(IZmZRService.class);
        if (service == null) {
            return;
        }
        service.onPairForbidden(forbiddenEntrance);
    }

    /**
     * When hasFormatter is true, num is the only format argument; otherwise resultMessage is
     * resolved as a plain string. The text becomes the dialog title with no message, and unlike
     * the other alerts this dialog can be cancelled.
     */
    private static void showOpenWbResult(boolean hasFormatter, String resultMessage, int num) {
        ZMActivity zmActivity = ZMActivity.getFrontActivity();
        if (zmActivity != null) {
            String result = "";
            if (hasFormatter) {
                result = ZmUiHelper.formatContextString(zmActivity, resultMessage, new Object[]{num});
            } else {
                result = ZmUiHelper.getContextString(zmActivity, resultMessage);
            }
            if (!StringUtils.isEmpty(result)) {
                new ZMPrismAlertDialogBuilder(zmActivity)
                        .setTitle(result)
                        .setCancelable(true)
                        .setPositiveButton(R.string.zm_btn_ok, null).show();
            }
        }
    }

    private static void notifyConfirmPersonalLinkService(String exParams) {
        IZmZRService zrService = ServiceLocator2.getInstance().getService(IZmZRService.class);
        if (zrService != null) {
            zrService.onShowConfirmPersonalLinkUI(exParams);
        }
    }

    private static void notifyInputPersonalLinkService() {
        IZmZRService zrService = ServiceLocator2.getInstance().getService(IZmZRService.class);
        if (zrService != null) {
            zrService.onShowInputPersonalLinkUI();
        }
    }

    /**
     * Used as the readiness test for local-assets tasks. It returns false while a ZRCFragment is
     * showing. If a front activity exists, the result is ready unless that activity is finishing.
     * With no front activity it asks the service whether the pair room activity is ready, and with
     * no service it returns true.
     */
    private static boolean isLocalAssetsUiReady(ZMSpacesTaskItem task) {
        if (ZRCFragment.isShowing()) {
            return false;
        }

        Activity currentActivity = ZMActivity.getFrontActivity();
        if (currentActivity != null) {
            return !currentActivity.isFinishing();
        }

        IZmZRService service = ServiceLocator2.getInstance().getService(IZmZRService.class);
        if (service != null) {
            return service.isPairRoomActivityReady();
        }
        return true;
    }

    /**
     * Reads the task parameters with defaults false, "" and 0. A page of 0, which is also what a
     * missing "page" key gives, is treated as no page, and nothing is sent to the service.
     */
    private static void runLocalAssetsService(ZMSpacesTaskItem task) {
        ZMSpacesTaskParamGroup params = task.getParamGroup();
        boolean show = params.get("show", Boolean.FALSE);
        String localAssetsPath = params.get("assetsPath", "");
        int pairPage = params.get("page", 0);
        if (pairPage == 0) {
            return;
        }
        IZmZRService service = ServiceLocator2.getInstance().getService(IZmZRService.class);
        if (service != null) {
            service.onShowLocalAssetsUI(show, localAssetsPath, pairPage);
        }
    }

    /**
     * An instance method, unlike its static neighbours, because onLocalAssetsBlocked needs this
     * object's isInitialized flag. It reports the task's show value as the blocked state for the
     * page and skips page 0 for the same reason as runLocalAssetsService.
     */
    private void applyLocalAssetsTask(ZMSpacesTaskItem task) {
        ZMSpacesTaskParamGroup params = task.getParamGroup();
        boolean show = params.get("show", Boolean.FALSE);
        int pairPage = params.get("page", 0);
        if (pairPage == 0) {
            return;
        }
        onLocalAssetsBlocked(show, pairPage);
    }

    private static void notifyNotSupportAICRecordService() {
        IZmZRService zrService = ServiceLocator2.getInstance().getService(IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.onZMCNotSupportAICRecordMeeting();
    }

    private static void notifyScanQRCodeService() {
        IZmZRService zrService = ServiceLocator2.getInstance().getService(IZmZRService.class);
        if (zrService == null) {
            return;
        }
        zrService.onScanQRCode();
    }

    /**
     * Each native method is private. nativeInitImpl and nativeUnInitImpl are called only from init
     * and unInit, and every other one only from a public wrapper that checks isInitialized first.
     */
    private native void nativeInitImpl(int procType);

    private native void nativeUnInitImpl();

    private native boolean unpairImpl();

    private native boolean isPairedImpl();

    private native boolean scanQRCodeImpl(boolean isOldQRCode, String frame, String uuid);

    private native boolean enterMeetingPasswordImpl(boolean isNumeric, String meetingPassword);

    private native boolean cancelPairImpl();

    private native int startScanZRImpl();

    private native boolean isAllowPairInPTImpl();

    private native boolean isAllowPairInConfBarImpl();

    private native void stopScanZRImpl();

    private native boolean showRoomOptionsImpl(int type);

    private native boolean hasNearbyZRImpl();

    private native int getNearbyServiceStateImpl();

    private native int getPairStatusImpl();

    private native int getPairPurposeImpl();

    private native void showUIImpl(int pairPage, String exParamStr);

    private native void destroyUIImpl(int pairPage, String exParamStr);

    private native boolean declineClaimAssetsImpl();

    private native void onLocalAssetsBlockedImpl(boolean show, int pairPage);

    private native void onRequestUltrasoundPermissionDoneImpl(boolean isGranted);

    private native boolean joinWithMeetingIDImpl(String meetingId, boolean fromBarcode);

    private native boolean joinWithPersonalLinkImpl(String personalLink, boolean fromBarcode);

    private native boolean cancelAICRecordImpl();

    private native boolean declineAICRecordImpl();

    private native boolean cancelJoinMeetingImpl();

}
