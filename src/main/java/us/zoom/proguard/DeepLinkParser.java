package us.zoom.proguard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import us.zoom.zspaces.view.ZmSpacesFragment;

/** Reads the deep-link parameters a workspaces page is opened with (a bundle of names to text values). */
public final class DeepLinkParser {
    private DeepLinkParser() {
    }

    /** Copies the text values of the deep-link bundle (ZmSpacesFragment.DEEP_LINK_MAP_BUNDLE_KEY) of args into map. */
    public static void fillMap(@NonNull Bundle args, @NonNull Map<String, String> map) {
        Bundle deepLink = args.getBundle(ZmSpacesFragment.DEEP_LINK_MAP_BUNDLE_KEY);
        if (deepLink == null) {
            return;
        }
        for (String key : deepLink.keySet()) {
            Object value = deepLink.get(key);
            if (value instanceof String) {
                map.put(key, (String) value);
            }
        }
    }
}
