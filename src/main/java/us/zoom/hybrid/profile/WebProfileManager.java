/*
 * Public entry point for WebView profiles that chooses an implementation on each call. When the
 * MULTI_PROFILE feature is reported as supported, it delegates to ProfileStoreAdapter and
 * WebViewCompat. Otherwise it uses FallbackProfileStore or the shared default profile. An
 * UnsupportedOperationException on the multi-profile path is logged and then handled as if support
 * were absent. No result is cached, so the feature check runs again on every call; the holder
 * supplies the shared instance.
 */
package us.zoom.hybrid.profile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.webkit.WebViewCompat;

import java.util.List;

import us.zoom.hybrid.safeweb.core.ZmSafeWebView;
import us.zoom.proguard.IProfileStore;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.WebFeatureUtils;

public final class WebProfileManager implements IProfileStore {

    private static final String TAG = "WebProfileCompat";

    private WebProfileManager() {
    }

    @NonNull
    public IProfile getProfileForView(@NonNull ZmSafeWebView view) {
        // Without multi-profile support every view reports the shared default profile, so this
        // never returns null.
        if (!WebFeatureUtils.isSupported("MULTI_PROFILE")) {
            return DefaultProfile.DefaultProfileHolder.getInstance();
        }
        try {
            return new WrappedProfile(WebViewCompat.getProfile(view));
        } catch (UnsupportedOperationException e) {
            Logger2.error(TAG, e.getMessage());
            return DefaultProfile.DefaultProfileHolder.getInstance();
        }
    }

    public void setProfileForView(@NonNull ZmSafeWebView view, @NonNull String name) {
        if (!WebFeatureUtils.isSupported("MULTI_PROFILE")) {
            // Without support the call does nothing, and the view keeps whatever profile it
            // already uses.
            return;
        }
        try {
            WebViewCompat.setProfile(view, name);
        } catch (UnsupportedOperationException e) {
            Logger2.error(TAG, e.getMessage());
        }
    }

    @Override
    public boolean deleteProfile(@NonNull String name) {
        if (WebFeatureUtils.isSupported("MULTI_PROFILE")) {
            try {
                return ProfileStoreAdapter.ProfileStoreAdapterHolder.getInstance().deleteProfile(name);
            } catch (UnsupportedOperationException e) {
                Logger2.error(TAG, e.getMessage());
            }
        }
        return FallbackProfileStore.FallbackProfileStoreHolder.getInstance().deleteProfile(name);
    }


    @NonNull
    @Override
    public List<String> getAllProfileNames() {
        if (WebFeatureUtils.isSupported("MULTI_PROFILE")) {
            try {
                return ProfileStoreAdapter.ProfileStoreAdapterHolder.getInstance().getAllProfileNames();
            } catch (UnsupportedOperationException e) {
                Logger2.error(TAG, e.getMessage());
            }
        }
        return FallbackProfileStore.FallbackProfileStoreHolder.getInstance().getAllProfileNames();
    }

    @Nullable
    @Override
    public IProfile getProfile(@NonNull String name) {
        if (WebFeatureUtils.isSupported("MULTI_PROFILE")) {
            try {
                // A null from the adapter is returned as is. Only an UnsupportedOperationException
                // leads to the fallback store below.
                return ProfileStoreAdapter.ProfileStoreAdapterHolder.getInstance().getProfile(name);
            } catch (UnsupportedOperationException e) {
                Logger2.error(TAG, e.getMessage());
            }
        }
        return FallbackProfileStore.FallbackProfileStoreHolder.getInstance().getProfile(name);
    }

    @NonNull
    @Override
    public IProfile getOrCreateProfile(@NonNull String name) {
        IProfile profile = null;
        if (WebFeatureUtils.isSupported("MULTI_PROFILE")) {
            try {
                profile = ProfileStoreAdapter.ProfileStoreAdapterHolder.getInstance().getOrCreateProfile(name);
            } catch (UnsupportedOperationException e) {
                Logger2.error(TAG, e.getMessage());
            }
        }
        // The profile can still be null here for three reasons: the feature is unsupported, an
        // exception was logged, or the adapter returned null on failure. Falling back to the
        // default profile keeps the @NonNull contract.
        if (profile == null) {
            profile = FallbackProfileStore.FallbackProfileStoreHolder.getInstance().getOrCreateProfile(name);
        }
        return profile;
    }

    public static class WebProfileManagerHolder {

        /**
         * Created when the holder class is first loaded; the private constructor makes this the
         * only instance.
         */
        private static final WebProfileManager instance = new WebProfileManager();

        public static WebProfileManager getInstance() {
            return instance;
        }

    }

}
