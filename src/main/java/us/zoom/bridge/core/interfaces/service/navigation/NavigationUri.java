/*
 * Builds a page Uri from a path string: the constructor parses it into a Uri.Builder,
 * appendQueryParameter adds to that builder and returns this for chaining, and build reads its
 * current state.
 */
package us.zoom.bridge.core.interfaces.service.navigation;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Builds the Uri of a page: a path plus query parameters. */
public class NavigationUri {

    @NonNull
    private final Uri.Builder builder;

    public NavigationUri(@NonNull String path) {
        this.builder = Uri.parse(path).buildUpon();
    }

    @NonNull
    public NavigationUri appendQueryParameter(@NonNull String key, @Nullable String value) {
        // Uri.Builder encodes key and value; adding the same key twice keeps both pairs in the
        // query.
        builder.appendQueryParameter(key, value);
        return this;
    }

    @NonNull
    public Uri build() {
        return builder.build();
    }

    @NonNull
    @Override
    public String toString() {
        // Builds anew on each call, so the string reflects every parameter appended so far.
        return build().toString();
    }
}
