package us.zoom.proguard;

import android.net.Uri;

import androidx.annotation.NonNull;

/** Query parameters of a URL. */
public final class UrlParamUtils {

    private UrlParamUtils() {
    }

    /** url with key=value in its query; a value the URL already has for key is replaced. */
    @NonNull
    public static String appendParam(@NonNull String url, @NonNull String key, @NonNull String value) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (name.equals(key)) {
                continue;
            }
            for (String v : uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, v);
            }
        }
        builder.appendQueryParameter(key, value);
        return builder.build().toString();
    }
}
