package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The data of one push message (FCM data payload). The map is a copy the strategies may add to;
 * "json" carries the APNs-style alert body (loc-key, loc-args, category...), "encryptedPayload" the
 * payload of services that send their content as one JSON document.
 */
public class PushPayload {
    public static final String KEY_JSON = "json";
    public static final String KEY_ENCRYPTED_PAYLOAD = "encryptedPayload";

    @NonNull
    private final Map<String, String> mData;
    @Nullable
    private JSONObject mJson;
    private boolean mJsonParsed = false;

    public PushPayload(@Nullable Map<String, String> data) {
        mData = data == null ? new HashMap<>() : new HashMap<>(data);
    }

    @NonNull
    public static PushPayload from(@NonNull RemoteMessage remoteMessage) {
        return new PushPayload(remoteMessage.getData());
    }

    @NonNull
    public Map<String, String> getData() {
        return mData;
    }

    /** True when the payload carries the given key (a strategy's server tag). */
    public boolean hasTag(@Nullable String tag) {
        return tag != null && !tag.isEmpty() && mData.containsKey(tag);
    }

    public boolean containsTag(@Nullable String tag) {
        return hasTag(tag);
    }

    /** The parsed "json" entry, or null when there is none or it is not a JSON object. */
    @Nullable
    public JSONObject getJson() {
        if (!mJsonParsed) {
            mJsonParsed = true;
            String json = mData.get(KEY_JSON);
            if (json != null && !json.isEmpty()) {
                try {
                    mJson = new JSONObject(json);
                } catch (JSONException e) {
                    mJson = null;
                }
            }
        }
        return mJson;
    }

    @Nullable
    public String getEncryptedPayload() {
        return mData.get(KEY_ENCRYPTED_PAYLOAD);
    }

    @NonNull
    @Override
    public String toString() {
        return "PushPayload" + mData.keySet();
    }
}
