package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Privacy (GDPR) consent requests from the server and the forced log-out that follows a refusal. */
public interface GDPRListener {
    void OnShowPrivacyDialog(@Nullable String title, @Nullable String statement);

    void NotifyUIToLogOut();
}
