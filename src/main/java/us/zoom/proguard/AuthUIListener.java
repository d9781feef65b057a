package us.zoom.proguard;

import androidx.annotation.Nullable;

/** The sign-in screen as the login flow sees it while a login call runs. */
public interface AuthUIListener {
    /** A login API call was made; {@code started} tells whether the core accepted it. */
    void afterCallLoginAPISuccess(int loginType, boolean started);

    void beforeShowLoginUI(boolean isReset);

    boolean isUiAuthorizing();

    void showAuthorizing(boolean cancelable);

    void onAuthFailed(@Nullable String message);
}
