package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The view model of a Docs web page. The page's messages ({"functionName", "params", "jsCallId"}) that the docs
 * screen answers itself are taken here and turned into UI requests (the streams below, observed by the docs UI
 * proxy); answers and events go back to the page as scripts (Action.toScript). Other messages go on to the native
 * core. Messages of the native core for the page arrive as JsResponse (postJsResponse).
 */
public class DocsBaseViewModel extends ViewModel {

    private static final String TAG = "DocsBaseViewModel";

    /** Page functions taken by every docs page. */
    public static final String FUNC_SET_SESSION_ID = "setDocsSessionId";
    public static final String FUNC_GET_INSETS = "getSafeAreaInsets";
    public static final String FUNC_SET_CAPTURE_ENABLED = "setCaptureEnabled";
    public static final String FUNC_CLOSE = "closeDocs";
    public static final String FUNC_SET_KEYBOARD_VISIBLE = "setKeyboardVisible";
    public static final String FUNC_SHOW_CONFIRM = "showConfirmDialog";
    public static final String FUNC_SHOW_ACTION_SHEET = "showActionSheet";
    public static final String FUNC_REGISTER_FILE_PATH = "registerFilePath";
    public static final String FUNC_SAVE_TO_FILES = "saveToFiles";

    /** Action types (the "type" of a script sent to the page). */
    public static final String TYPE_INSETS = "insets";
    public static final String TYPE_CONFIRM_RESULT = "confirmResult";
    public static final String TYPE_MENU = "menuClick";
    public static final String TYPE_REGISTER_FILE_PATH = "registerFilePath";
    public static final String TYPE_SAVE_TO_FILES = "saveToFiles";
    public static final String TYPE_RESULT = "result";

    @NonNull
    private final MutableLiveData<JsResponse> jsResponse = new MutableLiveData<>();
    @NonNull
    private final UniteViewModel.Event<String> insetsRequest = new UniteViewModel.Event<>();
    @NonNull
    private final UniteViewModel.Event<Boolean> captureEnabled = new UniteViewModel.Event<>();
    @NonNull
    private final UniteViewModel.Event<String> dismissEvent = new UniteViewModel.Event<>();
    @NonNull
    private final UniteViewModel.Event<Boolean> keyboardVisible = new UniteViewModel.Event<>();
    @NonNull
    private final UniteViewModel.Event<ConfirmRequest> confirmRequest = new UniteViewModel.Event<>();
    @NonNull
    private final UniteViewModel.Event<Action> action = new UniteViewModel.Event<>();
    @NonNull
    private final UniteViewModel.Event<SaveFileRequest> saveFileRequest = new UniteViewModel.Event<>();
    @NonNull
    private final UniteViewModel.Event<ArrayList<String>> actionSheetItems = new UniteViewModel.Event<>();
    @NonNull
    private final MutableLiveData<FileRequest> fileRequest = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<String> shareUrl = new MutableLiveData<>();
    @Nullable
    private String sessionId;

    @NonNull
    public LiveData<JsResponse> getJsResponse() {
        return jsResponse;
    }

    /** A native-core message for the page (main thread). */
    public void postJsResponse(@NonNull JsResponse response) {
        jsResponse.setValue(response);
    }

    @NonNull
    public UniteViewModel.Event<String> getInsetsRequest() {
        return insetsRequest;
    }

    @NonNull
    public UniteViewModel.Event<Boolean> getCaptureEnabled() {
        return captureEnabled;
    }

    @NonNull
    public UniteViewModel.Event<String> getDismissEvent() {
        return dismissEvent;
    }

    @NonNull
    public UniteViewModel.Event<Boolean> getKeyboardVisible() {
        return keyboardVisible;
    }

    @NonNull
    public UniteViewModel.Event<ConfirmRequest> getConfirmRequest() {
        return confirmRequest;
    }

    @NonNull
    public UniteViewModel.Event<Action> getAction() {
        return action;
    }

    @NonNull
    public UniteViewModel.Event<SaveFileRequest> getSaveFileRequest() {
        return saveFileRequest;
    }

    @NonNull
    public UniteViewModel.Event<ArrayList<String>> getActionSheetItems() {
        return actionSheetItems;
    }

    /** The page's last file registration request (kept for a storage permission answer). */
    @NonNull
    public LiveData<FileRequest> getFileRequest() {
        return fileRequest;
    }

    /** The URL of the doc shared to this page (the sink clears it when a new share starts). */
    @NonNull
    public MutableLiveData<String> getShareUrl() {
        return shareUrl;
    }

    /** The session id the page reported (crash reports name it); null before that. */
    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Takes a page message addressed to the docs screen. Null when the message is not JSON; not intercepted when
     * no docs function has its name (the native core gets it).
     */
    @Nullable
    public InterceptResult interceptSinkJs(@NonNull String message, @NonNull String webViewId) {
        JSONObject json;
        try {
            json = new JSONObject(message);
        } catch (JSONException e) {
            Logger2.warn(TAG, "interceptSinkJs: not JSON from " + webViewId);
            return null;
        }
        String funcName = json.optString("functionName");
        JSONObject params = json.optJSONObject("params");
        if (params == null) {
            params = new JSONObject();
        }
        String callbackId = json.optString("jsCallId");
        if (!handleFunction(funcName, params, callbackId)) {
            return new InterceptResult(false, null);
        }
        return new InterceptResult(true, new JsResponse.Builder()
                .setScript(new Action(TYPE_RESULT, callbackId, null).toScript())
                .setResultCode(0)
                .build());
    }

    /** Handles a docs function of the page; false when the name is none of them. Subclasses add theirs. */
    protected boolean handleFunction(@NonNull String funcName, @NonNull JSONObject params, @NonNull String callbackId) {
        switch (funcName) {
            case FUNC_SET_SESSION_ID:
                sessionId = params.optString("sessionId");
                return true;
            case FUNC_GET_INSETS:
                insetsRequest.setValue(callbackId);
                return true;
            case FUNC_SET_CAPTURE_ENABLED:
                captureEnabled.setValue(params.optBoolean("enabled"));
                return true;
            case FUNC_CLOSE:
                dismissEvent.setValue(callbackId);
                return true;
            case FUNC_SET_KEYBOARD_VISIBLE:
                keyboardVisible.setValue(params.optBoolean("visible"));
                return true;
            case FUNC_SHOW_CONFIRM:
                confirmRequest.setValue(new ConfirmRequest(params.optInt("type"), params.optString("content"), callbackId));
                return true;
            case FUNC_SHOW_ACTION_SHEET: {
                ArrayList<String> items = new ArrayList<>();
                JSONArray array = params.optJSONArray("items");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        items.add(array.optString(i));
                    }
                }
                actionSheetItems.setValue(items);
                return true;
            }
            case FUNC_REGISTER_FILE_PATH:
                fileRequest.setValue(new FileRequest(params.optString("fileName"), params.optString("uri")));
                return true;
            case FUNC_SAVE_TO_FILES:
                saveFileRequest.setValue(new SaveFileRequest(params.optString("uri"), params.optString("pathId")));
                return true;
            default:
                return false;
        }
    }

    /** The safe-area insets for the page: status bar, navigation bar and cutout heights (px). */
    @NonNull
    public static Action createInsetsAction(@NonNull String callbackId, int statusBarHeight, int navigationBarHeight,
            int cutoutHeight) {
        JSONObject data = new JSONObject();
        try {
            data.put("top", statusBarHeight);
            data.put("bottom", navigationBarHeight);
            data.put("cutout", cutoutHeight);
        } catch (JSONException ignored) {
        }
        return new Action(TYPE_INSETS, callbackId, data);
    }

    /** The insets after a window change: the gap above the page, the keyboard and the navigation bar heights. */
    @NonNull
    public static Action buildInsetsAction(@NonNull String callbackId, int verticalGap, int imeHeight,
            int navigationBarHeight) {
        JSONObject data = new JSONObject();
        try {
            data.put("top", verticalGap);
            data.put("ime", imeHeight);
            data.put("bottom", navigationBarHeight);
        } catch (JSONException ignored) {
        }
        return new Action(TYPE_INSETS, callbackId, data);
    }

    /** The user's answer to a confirm request. */
    @NonNull
    public static Action createResultAction(@Nullable Boolean value, @NonNull String callbackId) {
        JSONObject data = new JSONObject();
        try {
            data.put("result", value != null && value);
        } catch (JSONException ignored) {
        }
        return new Action(TYPE_CONFIRM_RESULT, callbackId, data);
    }

    /** The action-sheet entry the user picked. */
    @NonNull
    public static Action createMenuAction(@Nullable String item) {
        JSONObject data = new JSONObject();
        try {
            data.put("item", item != null ? item : "");
        } catch (JSONException ignored) {
        }
        return new Action(TYPE_MENU, "", data);
    }

    /** The id a file was registered under for the page's uri ("" when registering failed). */
    @NonNull
    public static Action buildRegisterFilePathResult(@NonNull String pathId, @Nullable String uri) {
        JSONObject data = new JSONObject();
        try {
            data.put("pathId", pathId);
            data.put("uri", uri != null ? uri : "");
        } catch (JSONException ignored) {
        }
        return new Action(TYPE_REGISTER_FILE_PATH, "", data);
    }

    /** Whether the registered file existed and whether it was copied to Documents and the picker opened. */
    @NonNull
    public static Action buildSaveToFilesResult(@NonNull String pathId, boolean fileExists, boolean saved) {
        JSONObject data = new JSONObject();
        try {
            data.put("pathId", pathId);
            data.put("fileExists", fileExists);
            data.put("saved", saved);
        } catch (JSONException ignored) {
        }
        return new Action(TYPE_SAVE_TO_FILES, "", data);
    }

    /** A message for the page: its type, the page callback it answers ("" for an event) and its data. */
    public static class Action {
        @NonNull
        private final String name;
        @NonNull
        private final String callbackId;
        @Nullable
        private final JSONObject data;

        public Action(@NonNull String name, @NonNull String callbackId, @Nullable JSONObject data) {
            this.name = name;
            this.callbackId = callbackId;
            this.data = data;
        }

        @NonNull
        public String getName() {
            return name;
        }

        @NonNull
        public String getCallbackId() {
            return callbackId;
        }

        @Nullable
        public String getData() {
            return data != null ? data.toString() : null;
        }

        /** The script that hands this message to the page; null when it cannot be built. */
        @Nullable
        public String toScript() {
            JSONObject json = new JSONObject();
            try {
                json.put("type", name);
                json.put("jsCallId", callbackId);
                json.put("returnCode", 0);
                if (data != null) {
                    json.put("data", data);
                }
            } catch (JSONException e) {
                return null;
            }
            return JsCallbackFormatter.format(json.toString());
        }
    }

    /** A page message the docs screen took: whether it did, and the answer for the page. */
    public static class InterceptResult {
        private final boolean intercepted;
        @Nullable
        private final JsResponse result;

        public InterceptResult(boolean intercepted, @Nullable JsResponse result) {
            this.intercepted = intercepted;
            this.result = result;
        }

        public boolean isIntercepted() {
            return intercepted;
        }

        @Nullable
        public JsResponse getResult() {
            return result;
        }
    }

    /** The page asks the user to confirm: the dialog type, its text and the page callback for the answer. */
    public static class ConfirmRequest {
        private final int type;
        @NonNull
        private final String content;
        @NonNull
        private final String callbackId;

        public ConfirmRequest(int type, @NonNull String content, @NonNull String callbackId) {
            this.type = type;
            this.content = content;
            this.callbackId = callbackId;
        }

        public int getType() {
            return type;
        }

        @NonNull
        public String getContent() {
            return content;
        }

        @NonNull
        public String getCallbackId() {
            return callbackId;
        }
    }

    /** The page asks to keep a registered file: its uri and the path id it was registered under. */
    public static class SaveFileRequest {
        @NonNull
        private final String fileName;
        @NonNull
        private final String fileData;

        public SaveFileRequest(@NonNull String fileName, @NonNull String fileData) {
            this.fileName = fileName;
            this.fileData = fileData;
        }

        @NonNull
        public String getFileName() {
            return fileName;
        }

        @NonNull
        public String getFileData() {
            return fileData;
        }
    }

    /** The page asks to register a file it will download: its name and the page's uri for it. */
    public static class FileRequest {
        @NonNull
        private final String fileName;
        @NonNull
        private final String uri;

        public FileRequest(@NonNull String fileName, @NonNull String uri) {
            this.fileName = fileName;
            this.uri = uri;
        }

        @NonNull
        public String getFileName() {
            return fileName;
        }

        @NonNull
        public String getUri() {
            return uri;
        }
    }
}
