/*
 * Routes search-app bridge actions to handlers and replies only where a caller waits for an
 * answer. Each action arrives in onAction as a name plus a JSON payload string. Finish-load
 * notifies the hosting search fragment, close dismisses it and answers with an event that echoes
 * the caller's jsCallId, and share-file pulls out a file id and opens the session and buddy picker
 * for it. The handlers share one piece of state, the current page from getAppFragment().
 * doFileShared looks the file up through the messenger's file content manager, derives the picker
 * flags from it, shows the picker and then releases the file object.
 */
package us.zoom.zimmsg.module;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.annotation.ZmRoute;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.bridge.searchapp.ISearchAppService;
import us.zoom.proguard.MessageEvent;
import us.zoom.proguard.AbstractAppService;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.searchapp.fragment.ZmSearchAppFragment;
import us.zoom.proguard.ZmModule;
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyFragment;
import us.zoom.proguard.ZmIMActionConstants;
import us.zoom.proguard.ZmActionResult;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

@ZmRoute(group = "videobox", name = "ISearchAppService", path = "/zmsg/ISearchAppService")
public class ZmIMSearchAppServiceImpl extends AbstractAppService implements ISearchAppService {

    /**
     * Serves both as the log tag and as the module name returned by getModuleName.
     */
    public static final String TAG = "ZmIMSearchAppServiceImpl";

    /**
     * Key under which doFileShared stores the file id in the bundle handed to the picker.
     */
    private static final String ARGS_SHARE_FILE_ID = "shareFileId";

    @Nullable
    @Override
    public ZmModule createModule(@NonNull ZmMainboardType zmMainboardType) {
        // No module is built for any mainboard type; this service only answers actions.
        return null;
    }

    @NonNull
    @Override
    public List<String> getActions() {
        return ZmIMActionConstants.SEARCH_APP_ACTIONS;
    }

    @Nullable
    @Override
    public ZmActionResult onAction(@NonNull String action, @NonNull String payload) {
        // Every action and its raw payload is logged before dispatch. An action name not listed
        // below falls through and returns null, as do the finish-load and share-file handlers.
        Logger2.log(TAG, "onAction: " + action + ", payload: " + payload);
        switch (action) {
            case "DLAct_SearchAppFinishLoad":
                return handleAppFinishLoad(payload);
            case "DLAct_CloseSearchApp":
                return handleCloseSearchApp(payload);
            case "DLAct_ShareFile":
                return handleShareFile(payload);
        }
        return null;
    }

    @NonNull
    @Override
    public String getModuleName() {
        return TAG;
    }

    @Override
    public <T> void onMessageReceived(@NonNull MessageEvent<T> messageEvent) {
        // do nothing
    }

    @Nullable
    private ZmActionResult handleAppFinishLoad(@Nullable String payload) {
        Logger2.log(TAG, "handleAppFinishLoad");
        try {
            // A null page or one that is not a search-app fragment is skipped by the instanceof
            // check. Any exception from the fragment call is caught and logged, so the action
            // itself never fails.
            Fragment page = getAppFragment();
            if (page instanceof ZmSearchAppFragment) {
                ((ZmSearchAppFragment) page).appLoadFinished();
            }
        } catch (Exception e) {
            Logger2.log(TAG,
                    androidx.appcompat.widget.a.g(e, new StringBuilder("handleAppFinishLoad ")));
        }
        return null;
    }

    @Nullable
    private ZmActionResult handleCloseSearchApp(@Nullable String payload) {
        // Built before the try so that a reply is still sent when parsing fails. In that case it
        // stays an empty object, because the jsCallId put would throw before returnCode is added.
        JSONObject responsePayload = new JSONObject();
        try {
            // The page is dismissed before the payload is parsed, so a malformed payload still
            // closes it.
            Fragment page = getAppFragment();
            if (page instanceof ZmSearchAppFragment) {
                ((ZmSearchAppFragment) page).dismiss();
            }

            // For example, a payload with jsCallId "c1" yields a reply payload holding jsCallId
            // "c1" and returnCode 0.
            JSONObject jsonObject = new JSONObject(payload);
            responsePayload.put("jsCallId", jsonObject.getString("jsCallId"));
            responsePayload.put("returnCode", 0);
        } catch (JSONException e) {
            Logger2.log(TAG,
                    androidx.appcompat.widget.a.g(e, new StringBuilder("failed to parse payload: ")));
        }

        // The reply event name is the same whether or not parsing succeeded.
        ZmActionResult result = new ZmActionResult("DLEv_CloseSearchApp");
        result.payload = responsePayload.toString();
        return result;
    }

    @Nullable
    private ZmActionResult handleShareFile(@Nullable String payload) {
        try {
            // Expects the file id nested under params.fileId. Bad JSON or a missing key is logged,
            // and no picker is shown.
            JSONObject jsonObject = new JSONObject(payload);
            JSONObject params = jsonObject.getJSONObject("params");
            String fileId = params.getString("fileId");
            doFileShared(fileId);
        } catch (JSONException e) {
            Logger2.log(TAG,
                    androidx.appcompat.widget.a.g(e, new StringBuilder("failed to parse payload: ")));
        }
        return null;
    }

    /**
     * Returns without any UI when the id is empty, no page is hosted, the manager or messenger is
     * missing, or no file matches the web file id.
     */
    public void doFileShared(@Nullable String fileId) {
        if (StringUtils.isEmpty(fileId) || getAppFragment() == null) {
            return;
        }
        MMFileContentMgr fileContentMgr = ZoomMessengerHolder.getInstance().getFileContentMgr();
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (fileContentMgr == null || zoomMessenger == null) {
            return;
        }
        ZoomFile zoomFile = fileContentMgr.getFileWithWebFileID(fileId);
        if (zoomFile == null) {
            return;
        }
        // isGifEnable is true only when the file type is not 7 and the file is not in third-party
        // storage.
        boolean isVideo = zoomFile.getFileType() == 7;
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_SHARE_FILE_ID, fileId);
        // The null check guards the second call to getFileIntegrationShareInfo.
        boolean isThirdStorage = zoomFile.getFileIntegrationShareInfo() != null && zoomFile.getFileIntegrationShareInfo().getThirdFileStorage();
        boolean isGifEnable = !(isVideo || isThirdStorage);

        // Session and message ids are read from the file and passed along with the bundle, while
        // the other literal arguments go through unchanged.
        MMSelectSessionAndBuddyFragment.show(getAppFragment(), bundle, false, false, zoomMessenger.isEnableMyNotes(), zoomMessenger.isForwardMessageEnabled(),
                0, isVideo, 131, isGifEnable, false, zoomFile.getSessionID(),
                zoomFile.getMessageID(), fileId);
        // The file object is destroyed after show returns. The picker receives only ids and the
        // bundle, never the ZoomFile itself.
        fileContentMgr.destroyFileObject(zoomFile);
    }
}
