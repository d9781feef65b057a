package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A meeting's parameters as the core hands them over in one string: a JSON object of named options.
 */
public final class ParamsList {
    private static final String TAG = "ParamsList";

    @NonNull
    private final JSONObject values;

    private ParamsList(@NonNull JSONObject values) {
        this.values = values;
    }

    /** Parses the core's parameter string; an empty or unreadable string gives an empty list. */
    @NonNull
    public static ParamsList parseFromString(@Nullable String params) {
        if (params == null || params.isEmpty()) {
            return new ParamsList(new JSONObject());
        }
        try {
            return new ParamsList(new JSONObject(params));
        } catch (JSONException e) {
            Logger2.w(TAG, e, "unreadable params");
            return new ParamsList(new JSONObject());
        }
    }

    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return values.optBoolean(key, defaultValue);
    }
}
