package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONObject;

/**
 * The view model of a Docs page in a meeting: besides the common docs functions, the page opens an app link in the
 * meeting and picks a contact to share the doc with.
 */
public class ConfDocsViewModel extends DocsBaseViewModel {

    public static final String FUNC_OPEN_LINK = "openLinkInMeeting";
    public static final String FUNC_SELECT_CONTACT = "shareDocSelectContact";

    @NonNull
    private final MutableLiveData<OpenLinkInfo> openLinkEvent = new MutableLiveData<>();
    @NonNull
    private final UniteViewModel.Event<String> selectContactEvent = new UniteViewModel.Event<>();

    @NonNull
    public LiveData<OpenLinkInfo> getOpenLinkEvent() {
        return openLinkEvent;
    }

    @NonNull
    public UniteViewModel.Event<String> getSelectContactEvent() {
        return selectContactEvent;
    }

    @Override
    protected boolean handleFunction(@NonNull String funcName, @NonNull JSONObject params, @NonNull String callbackId) {
        switch (funcName) {
            case FUNC_OPEN_LINK:
                openLinkEvent.setValue(new OpenLinkInfo(params.optString("url")));
                return true;
            case FUNC_SELECT_CONTACT:
                selectContactEvent.setValue(params.toString());
                return true;
            default:
                return super.handleFunction(funcName, params, callbackId);
        }
    }

    /** An app link the page opens in the meeting. */
    public static class OpenLinkInfo {
        @NonNull
        private final String url;

        public OpenLinkInfo(@NonNull String url) {
            this.url = url;
        }

        @NonNull
        public String getUrl() {
            return url;
        }
    }
}
