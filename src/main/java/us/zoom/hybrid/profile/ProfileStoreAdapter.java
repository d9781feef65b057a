/*
 * Adapts androidx.webkit's ProfileStore to IProfileStore and wraps each returned Profile in a new
 * WrappedProfile. Every call goes through ProfileStore.getInstance() and catches any exception,
 * mapping a failure to an empty list, null or false. WebProfileManager reaches this adapter only
 * after checking that multi-profile support is present.
 */
package us.zoom.hybrid.profile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.webkit.Profile;
import androidx.webkit.ProfileStore;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.IProfileStore;

final class ProfileStoreAdapter implements IProfileStore {

    private ProfileStoreAdapter() {
    }

    @NonNull
    @Override
    public List<String> getAllProfileNames() {
        try {
            return ProfileStore.getInstance().getAllProfileNames();
        } catch (Exception unused) {
            return new ArrayList<>();
        }
    }

    @Nullable
    @Override
    public IProfile getProfile(@NonNull String name) {
        try {
            final Profile profile = ProfileStore.getInstance().getProfile(name);
            // A missing profile is returned as null rather than wrapped, so null means either
            // absent or failed.
            if (profile != null) {
                return new WrappedProfile(profile);
            }
        } catch (Exception unused) {
            // do nothing;
        }
        return null;
    }

    @Nullable
    @Override
    public IProfile getOrCreateProfile(@NonNull String name) {
        try {
            // The result is wrapped without a null check. Any exception here, including one from
            // the store lookup, becomes a null return.
            return new WrappedProfile(ProfileStore.getInstance().getOrCreateProfile(name));
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public boolean deleteProfile(@NonNull String name) {
        try {
            return ProfileStore.getInstance().deleteProfile(name);
        } catch (Exception unused) {
            return false;
        }
    }

    public static class ProfileStoreAdapterHolder {

        @NonNull
        private static final ProfileStoreAdapter instance = new ProfileStoreAdapter();

        @NonNull
        public static ProfileStoreAdapter getInstance() {
            return instance;
        }

    }

}
