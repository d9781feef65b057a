package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view model of a Docs page in the main process: besides the common docs functions, the page shares text or a
 * doc file to chat, shows a contact and opens a doc in a new docs screen. It also hears the main app's events (as a
 * PT UI listener), which the page's UI proxy acts on.
 */
public class PtDocsViewModel extends DocsBaseViewModel implements PTUIListener {

    public static final String FUNC_SHARE_TEXT = "shareText";
    public static final String FUNC_SHOW_CONTACT = "showContactDetail";
    public static final String FUNC_OPEN_DOC = "openDoc";
    public static final String FUNC_SHARE_FILE = "shareDocsFile";

    @NonNull
    private final UniteViewModel.Event<Integer> ptEvent = new UniteViewModel.Event<>();
    @NonNull
    private final UniteViewModel.Event<String> shareTextEvent = new UniteViewModel.Event<>();
    @NonNull
    private final UniteViewModel.Event<String> showContactEvent = new UniteViewModel.Event<>();
    @NonNull
    private final UniteViewModel.Event<OpenDocInfo> openDocEvent = new UniteViewModel.Event<>();
    @NonNull
    private final UniteViewModel.Event<ShareFileInfo> shareFileEvent = new UniteViewModel.Event<>();

    @NonNull
    public UniteViewModel.Event<Integer> getPtEvent() {
        return ptEvent;
    }

    @NonNull
    public UniteViewModel.Event<String> getShareTextEvent() {
        return shareTextEvent;
    }

    @NonNull
    public UniteViewModel.Event<String> getShowContactEvent() {
        return showContactEvent;
    }

    @NonNull
    public UniteViewModel.Event<OpenDocInfo> getOpenDocEvent() {
        return openDocEvent;
    }

    @NonNull
    public UniteViewModel.Event<ShareFileInfo> getShareFileEvent() {
        return shareFileEvent;
    }

    @Override
    public void onPTAppEvent(int eventType, long result) {
        ptEvent.postValue(eventType);
    }

    @Override
    protected boolean handleFunction(@NonNull String funcName, @NonNull JSONObject params, @NonNull String callbackId) {
        switch (funcName) {
            case FUNC_SHARE_TEXT:
                shareTextEvent.setValue(params.optString("text"));
                return true;
            case FUNC_SHOW_CONTACT:
                showContactEvent.setValue(params.optString("jid"));
                return true;
            case FUNC_OPEN_DOC:
                openDocEvent.setValue(new OpenDocInfo(params.optString("url")));
                return true;
            case FUNC_SHARE_FILE:
                shareFileEvent.setValue(new ShareFileInfo(params.optString("fileId"), params.optString("fileName"),
                        callbackId));
                return true;
            default:
                return super.handleFunction(funcName, params, callbackId);
        }
    }

    /**
     * The outcome of sharing a doc file to chat, as the page's callback data: how many chats it goes to, the
     * chats left out and the shared file.
     */
    @NonNull
    public static String buildShareResult(int willShareCount, @Nullable String[] excludeCids, @NonNull String callbackId,
            @Nullable String file) {
        JSONObject json = new JSONObject();
        try {
            json.put("jsCallId", callbackId);
            json.put("willShareCount", willShareCount);
            JSONArray excluded = new JSONArray();
            if (excludeCids != null) {
                for (String cid : excludeCids) {
                    excluded.put(cid);
                }
            }
            json.put("excludeCids", excluded);
            json.put("file", file != null ? file : "");
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /** A doc the page opens in a new docs screen. */
    public static class OpenDocInfo {
        @NonNull
        private final String url;

        public OpenDocInfo(@NonNull String url) {
            this.url = url;
        }

        @NonNull
        public String getUrl() {
            return url;
        }
    }

    /** A doc file the page shares to chat, with the page callback for the outcome. */
    public static class ShareFileInfo {
        @NonNull
        private final String fileId;
        @NonNull
        private final String fileName;
        @NonNull
        private final String callbackId;

        public ShareFileInfo(@NonNull String fileId, @NonNull String fileName, @NonNull String callbackId) {
            this.fileId = fileId;
            this.fileName = fileName;
            this.callbackId = callbackId;
        }

        @NonNull
        public String getFileId() {
            return fileId;
        }

        @NonNull
        public String getFileName() {
            return fileName;
        }

        @NonNull
        public String getCallbackId() {
            return callbackId;
        }
    }
}
