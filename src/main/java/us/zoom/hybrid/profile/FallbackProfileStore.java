/*
 * Stands in for a profile store when multi-profile WebView support is unavailable. There is
 * exactly one profile, the shared default, and every name resolves to it. Nothing can be created
 * or removed, so deletion always reports false.
 */
package us.zoom.hybrid.profile;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

import us.zoom.proguard.IProfileStore;

final class FallbackProfileStore implements IProfileStore {

    private FallbackProfileStore() {
    }

    @NonNull
    @Override
    public List<String> getAllProfileNames() {
        return Arrays.asList(defaultProfile.getName());
    }

    @NonNull
    @Override
    public IProfile getProfile(@NonNull String name) {
        // The name is ignored. For example, getProfile("work") still returns the default profile,
        // so the result is never null.
        return this.defaultProfile;
    }

    @NonNull
    @Override
    public IProfile getOrCreateProfile(@NonNull String name) {
        return this.defaultProfile;
    }

    @Override
    public boolean deleteProfile(@NonNull String name) {
        return false;
    }

    @NonNull
    private final IProfile defaultProfile = DefaultProfile.DefaultProfileHolder.getInstance();

    public static class FallbackProfileStoreHolder {

        @NonNull
        private static final FallbackProfileStore instance = new FallbackProfileStore();

        @NonNull
        public static FallbackProfileStore getInstance() {
            return instance;
        }

    }

}
