package us.zoom.proguard;

import androidx.annotation.NonNull;

/** The account's settings as the core keeps them. */
public class SettingService {
    @NonNull
    private final AppSettings settings = new AppSettings();

    @NonNull
    public AppSettings getSettings() {
        return settings;
    }
}
