package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.hybrid.profile.IProfile;

/** The named web profiles of the app's web views. */
public interface IProfileStore {
    @NonNull
    List<String> getAllProfileNames();

    @Nullable
    IProfile getProfile(@NonNull String name);

    @Nullable
    IProfile getOrCreateProfile(@NonNull String name);

    boolean deleteProfile(@NonNull String name);
}
