package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Result of enrolling a new passkey with the server. */
public interface EnrollPasskeyListener {
    void onEnrollPasskeyDone(int result, @Nullable String errorMessage);
}
