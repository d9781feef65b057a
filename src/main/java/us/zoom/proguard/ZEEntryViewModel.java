/*
 * Parses each JSON call from the events entry page and turns it into a LiveData value that the
 * screen observes. The returned JsResponse carries 0 for a handled call and 1 for malformed JSON
 * or an unknown functionName. Because the code uses setValue, handleJsMessage must run on the main
 * thread.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONException;
import org.json.JSONObject;

import us.zoom.module.data.model.ZmLoginCustomiedModel;
import us.zoom.zapp.onzoom.common.ZEJsApiRegister;

/**
 * The events entry page's calls to the client ({"functionName": ..., "params": {...}}, see ZEJsApiRegister) become
 * events its screen observes: the jump to the client's sign-in, a new title, and the page closing. A call the
 * client does not know is answered with result code 1.
 */
public class ZEEntryViewModel extends ViewModel implements JsMessageHandler {
    private static final String TAG = "ZEEntryViewModel";

    @NonNull
    private final MutableLiveData<ZmLoginCustomiedModel.SignInParams> jumpToSignInEvent = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<String> titleEvent = new MutableLiveData<>();
    /**
     * The value itself carries nothing; a new Object is set only to signal that the page asked to
     * close.
     */
    @NonNull
    private final MutableLiveData<Object> backEvent = new MutableLiveData<>();

    @NonNull
    public LiveData<ZmLoginCustomiedModel.SignInParams> getJumpToSignInEvent() {
        return jumpToSignInEvent;
    }

    @NonNull
    public LiveData<String> getTitleEvent() {
        return titleEvent;
    }

    @NonNull
    public LiveData<Object> getBackEvent() {
        return backEvent;
    }

    @NonNull
    @Override
    public JsResponse handleJsMessage(@NonNull String jsCallMessage) {
        JSONObject json;
        try {
            json = new JSONObject(jsCallMessage);
        } catch (JSONException e) {
            Logger2.warn(TAG, "handleJsMessage: not JSON");
            return new JsResponse.Builder().setResultCode(1).build();
        }
        // params may be absent, since only SET_TITLE reads it; the other calls succeed without it.
        JSONObject params = json.optJSONObject("params");
        // optString returns "" when functionName is missing, which falls through to default and
        // answers 1.
        switch (json.optString("functionName")) {
            case ZEJsApiRegister.JUMP_TO_SIGN_IN:
                jumpToSignInEvent.setValue(new ZmLoginCustomiedModel.SignInParams());
                break;
            case ZEJsApiRegister.SET_TITLE:
                // A missing params object gives an empty title, and so does params without
                // "title", because optString yields "" in both cases. For example, a params object
                // of {"title":"Events"} sets "Events".
                titleEvent.setValue(params == null ? "" : params.optString("title"));
                break;
            case ZEJsApiRegister.CLOSE:
                backEvent.setValue(new Object());
                break;
            default:
                Logger2.warn(TAG, "handleJsMessage: unknown call");
                return new JsResponse.Builder().setResultCode(1).build();
        }
        return new JsResponse.Builder().setResultCode(0).build();
    }
}
