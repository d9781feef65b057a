/*
 * Answers callbacks that come from native code. File checks and download paths are answered
 * straight from the filesystem. Lobby events are wrapped in request objects and handed to an
 * EventsViewModel, which is taken from a bound ViewModelProvider. mVMP is set by
 * bindViewModelProvider and cleared by unbindViewModelProvider. Each sink reads it once into a
 * local variable and drops the event when it is null, so events that arrive while nothing is bound
 * have no effect.
 */
package us.zoom.zapp.internal.jni.onzoom;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ZappCommonViewModel;
import us.zoom.proguard.ZappCommonModuleManager;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.zapp.onzoom.EventsViewModel;
import us.zoom.zapp.onzoom.model.OnZoomHybridQrRequest;
import us.zoom.zapp.onzoom.model.OnZoomLobbyRequest;

public final class OnZoomNativeCallImpl extends AbsOnZoomNativeCall {

    private static final String TAG = "OnZoomNativeCallImpl";

    /**
     * Name of the subfolder added under the app storage path to hold downloaded files.
     */
    private static final String ZE_DOWNLOAD_PATH_DIR = "ze_downloads";

    /**
     * The sinks copy this field into a local variable before checking it, so an unbind between the
     * null check and the use cannot turn the value they use into null.
     */
    @Nullable
    private ViewModelProvider mVMP;

    /**
     * Returns an empty string when there is no application context or no storage path. Otherwise
     * it appends the subfolder; for example, a storage path of /data/app/files gives
     * /data/app/files/ze_downloads.
     */
    @NonNull
    private String getZEDownloadPathDir() {
        if (ZmBaseApplication.a() == null) {
            return "";
        }
        String zeDownloadPathDir = FileUtils.getAppStoragePath(ZmBaseApplication.a(), false, true);
        if (zeDownloadPathDir == null) {
            return "";
        }
        return zeDownloadPathDir + File.separator + ZE_DOWNLOAD_PATH_DIR;
    }

    @Override
    public void bindViewModelProvider(@NonNull ViewModelProvider vmp) {
        // Replaces any provider bound earlier; only the latest one receives events.
        mVMP = vmp;
    }

    @Override
    public void unbindViewModelProvider() {
        mVMP = null;
    }

    @Override
    public boolean sinkCheckFileStatus(@Nullable String filePath) {
        // Rejects empty paths and any path that contains "../" anywhere, for example a/../b,
        // before the disk is checked; otherwise the result is whether the file exists.
        if (StringUtils.isEmpty(filePath) || filePath.startsWith("../") || filePath.contains("../")) {
            return false;
        }

        return FileUtils.exists(filePath);
    }

    @Override
    @NonNull
    public String sinkGetDownloadFilePath(@Nullable String fileName) {
        // The name must be non-empty and pass isValidFileName before any folder is created.
        if (StringUtils.isEmpty(fileName) || !FileUtils.isValidFileName(fileName)) {
            return "";
        }
        String zeDownloadPathDir = getZEDownloadPathDir();
        File zeDownloadPathDirFile = new File(zeDownloadPathDir);
        // Creates the download folder and any missing parent folders on first use, so callers can
        // write to the returned path. For example, a.pdf gives <storage>/ze_downloads/a.pdf.
        if(!zeDownloadPathDirFile.exists()) {
            zeDownloadPathDirFile.mkdirs();
        }
        return zeDownloadPathDir + File.separator + fileName;
    }

    /**
     * Returns true only when an error URL was handed to the view model; every other outcome,
     * including bad JSON, returns false.
     */
    @Override
    public boolean sinkOnCommonNotificationToLobby(@Nullable String data) {
        Logger2.debug(TAG, "sinkOnCommonNotificationToLobby = > eventJson: " + data);
        if (StringUtils.isEmpty(data)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString returns an empty string for a missing key, so a payload without an error
            // field fails the emptiness check below.
            String errorMsg = jsonObject.optString("error");
            JSONObject extension = jsonObject.optJSONObject("extension");
            String lobbyErrorUrl = extension == null ? null : extension.optString("lobbyErrorUrl");
            boolean isRouteToNewLobbyError = false;
            // Accepts routeToNewLobbyError as a Boolean or an Integer, where any non-zero value
            // means true; any other type, such as the string "true", leaves the flag false.
            if (extension != null && extension.has("routeToNewLobbyError")) {
                Object obj = extension.opt("routeToNewLobbyError");
                //noinspection ChainOfInstanceofChecks
                if (obj instanceof Boolean) {
                    isRouteToNewLobbyError = (Boolean)obj;
                } else if (obj instanceof Integer) {
                    //noinspection RedundantIfStatement
                    if ((Integer)obj != 0) {
                        isRouteToNewLobbyError = true;
                    } else {
                        isRouteToNewLobbyError = false;
                    }
                }
            }
            ViewModelProvider vmp = mVMP;
            if (!isRouteToNewLobbyError //非路由到新大厅的场景
                    && !StringUtils.isEmpty(errorMsg)
                    && !StringUtils.isEmpty(lobbyErrorUrl)
                    && lobbyErrorUrl.startsWith("https") //校验：lobbyErrorUrl => https://xxx
                    && vmp != null) {
                vmp.get(EventsViewModel.class).openLobbyUrl(lobbyErrorUrl);
                return true;
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "sinkOnCommonNotificationToLobby error:" + e);
        }

        return false;
    }

    @Override
    public void sinkOnGetAppContextDoneCall(@Nullable String reqId) {
        // Does nothing without a bound provider. A null or empty reqId skips the callback
        // registration, but onAppContextDone still runs, with an empty string in place of null.
        Logger2.debug(TAG, "onGetAppContextDoneCall => reqId:", reqId);
        ViewModelProvider vmp = mVMP;
        if (vmp != null) {
            if (!StringUtils.isEmpty(reqId)) {
                //事件返回的回调UI
                ZappCommonViewModel callbackUi = vmp.get(ZappCommonViewModel.class);
                // Stores the common view model under reqId, so a later reply to this request can
                // find the UI that asked for it.
                ZappCommonModuleManager.getInstance().addPendingCallbackUI(reqId, callbackUi);
            }

            vmp.get(EventsViewModel.class).onAppContextDone(reqId != null ? reqId : "");
        }
    }

    /**
     * 关闭大厅
     */
    @Override
    public void sinkOnJ2cCloseLobby(@Nullable String reqId, @Nullable String appId) {
        Logger2.debug(TAG, "sinkOnJ2cCloseLobby => appId:", appId);
        // Close needs both ids; if either is missing the event is logged and dropped before any
        // request is built.
        if (TextUtils.isEmpty(reqId) || TextUtils.isEmpty(appId)) {
            Logger2.debug(TAG, "sinkOnJ2cCloseLobby=> data is null");
            return;
        }

        OnZoomLobbyRequest request = new OnZoomLobbyRequest();
        request.setReqId(reqId);
        request.setAppId(appId);
        ViewModelProvider vmp = mVMP;
        if (vmp != null) {
            EventsViewModel evm = vmp.get(EventsViewModel.class);
            evm.closeLobby(request);
        }
    }

    /**
     * 大厅页面加载完成
     */
    @Override
    public void sinkOnJ2cLobbyPageLoad(@Nullable String reqId, @Nullable String appId) {
        Logger2.debug(TAG, "sinkOnJ2cMinimizeLobby => appId:", appId);
        // Unlike close, minimize and screenshot, this method and sinkOnJoinNewLobby do not check
        // the ids, so null or empty values reach the view model.
        OnZoomLobbyRequest request = new OnZoomLobbyRequest();
        request.setReqId(reqId);
        request.setAppId(appId);
        ViewModelProvider vmp = mVMP;
        if (vmp != null) {
            EventsViewModel evm = vmp.get(EventsViewModel.class);
            evm.onLobbyPageLoad(request);
        }
    }

    /**
     * 最小化大厅页面
     */
    @Override
    public void sinkOnJ2cMinimizeLobby(@Nullable String reqId, @Nullable String appId) {
        Logger2.debug(TAG, "sinkOnJ2cMinimizeLobby => appId:", appId);
        if (TextUtils.isEmpty(reqId) || TextUtils.isEmpty(appId)) {
            Logger2.error(TAG, "sinkOnJ2cMinimizeLobby=> data is null");
            return;
        }

        OnZoomLobbyRequest request = new OnZoomLobbyRequest();
        request.setReqId(reqId);
        request.setAppId(appId);
        ViewModelProvider vmp = mVMP;
        if (vmp != null) {
            EventsViewModel evm = vmp.get(EventsViewModel.class);
            evm.minimizeLobby(request);
        }
    }

    /**
     * 屏幕截图通知
     */
    @Override
    public void sinkOnJ2cScreenShot(@Nullable String reqId, @Nullable String appId) {
        Logger2.debug(TAG, "sinkOnJ2cScreenShot => appId:", appId);
        // Uses the same guard on both ids as close and minimize.
        if (TextUtils.isEmpty(reqId) || TextUtils.isEmpty(appId)) {
            Logger2.error(TAG, "sinkOnJ2cScreenShot=> data is null");
            return;
        }
        OnZoomLobbyRequest request = new OnZoomLobbyRequest();
        request.setReqId(reqId);
        request.setAppId(appId);
        ViewModelProvider vmp = mVMP;
        if (vmp != null) {
            EventsViewModel evm = vmp.get(EventsViewModel.class);
            evm.takeScreenShot(request);
        }
    }

    /**
     * 跳转到新大厅
     */
    @Override
    public void sinkOnJoinNewLobby(@Nullable String reqId, @Nullable String appId) {
        Logger2.debug(TAG, "sinkOnJ2cMinimizeLobby => appId:", appId);
        OnZoomLobbyRequest request = new OnZoomLobbyRequest();
        request.setReqId(reqId);
        request.setAppId(appId);
        ViewModelProvider vmp = mVMP;
        if (vmp != null) {
            EventsViewModel evm = vmp.get(EventsViewModel.class);
            evm.joinNewLobby(request);
        }
    }

    @Override
    public boolean sinkOpenFile(@Nullable String filePath) {
        // Calls sinkCheckFileStatus, so the same "../" rule and existence check apply before the
        // file is previewed.
        if (sinkCheckFileStatus(filePath)) {
            // The service is looked up on every call; if it is absent, the method returns false
            // even though the file exists.
            IMainService mainService = ServiceLocator2.getProvider().getService(IMainService.class);
            if (mainService != null && filePath != null) {
                mainService.execPreviewFile(filePath);
                return true;
            }
        }

        return false;
    }

    /**
     * 扫描二维码
     */
    @Override
    public void sinkScanHybridQRCode(@NonNull String reqId, @Nullable String eventJson) {
        Logger2.debug(TAG, "sinkScanHybridQRCode => eventJson:", eventJson);
        ViewModelProvider vmp = mVMP;
        if (vmp != null) {
            // Only reqId is set on the lobby request; no appId is set, and eventJson is passed on
            // as it came, even when it is null.
            OnZoomLobbyRequest request = new OnZoomLobbyRequest();
            request.setReqId(reqId);
            OnZoomHybridQrRequest qrRequest = new OnZoomHybridQrRequest();
            qrRequest.setEventJson(eventJson);
            qrRequest.setLobbyRequest(request);

            EventsViewModel evm = vmp.get(EventsViewModel.class);
            evm.scanHybridQRCode(qrRequest);
        }
    }

    /**
     * 设置Hybrid header
     */
    @Override
    public void sinkSetHybridHeader(@Nullable String eventJson) {
        Logger2.debug(TAG, "sinkSetHybridHeader => eventJson:", eventJson);
        ViewModelProvider vmp = mVMP;
        if (vmp != null) {
            EventsViewModel evm = vmp.get(EventsViewModel.class);
            // A null payload becomes an empty string, so the view model always receives a string.
            if (eventJson == null) {
                eventJson = "";
            }
            evm.setHybridHeader(eventJson);
        }
    }

    /**
     * 切换 ZE 大厅模式
     */
    @Override
    public void sinkSwitchZELobbyMode(@Nullable String eventJson) {
        Logger2.debug(TAG, "sinkSwitchZELobbyMode => eventJson:", eventJson);
        ViewModelProvider vmp = mVMP;
        if (vmp != null) {
            EventsViewModel evm = vmp.get(EventsViewModel.class);
            // Null becomes an empty string here too, the same as in sinkSetHybridHeader.
            if (eventJson == null) {
                eventJson = "";
            }
            evm.switchZELobbyMode(eventJson);
        }
    }
}
