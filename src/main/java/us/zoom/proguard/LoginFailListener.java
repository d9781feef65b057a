package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Told when the server refuses a login because the password has expired. */
public interface LoginFailListener {
    void onShowPasswordExpiredDialog(@Nullable String email);
}
