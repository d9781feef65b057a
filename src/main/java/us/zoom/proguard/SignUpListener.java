/*
 * Callbacks for the server's replies in the sign-up flow, each tagged with its requestId. Every
 * method has an empty default, so a screen implements only the ones its step needs and the other
 * replies are dropped silently.
 */
package us.zoom.proguard;

import androidx.annotation.Nullable;

/** Sign-up results from the server; each screen overrides the steps it drives. */
public interface SignUpListener {
    default void onSignUpStatusChanged(@Nullable String requestId, int ret, @Nullable String errorMessage) {
    }

    default void onNotifySendSignUpEmail(@Nullable String requestId, int ret, int timeToLive,
            @Nullable String ssoVanityUrl, @Nullable String errorMessage) {
    }

    /**
     * Any of the name fields and the password regular expression may be null here, so a listener
     * should check each one before using it.
     */
    default void onNotifyVerifySignUpCode(@Nullable String requestId, int ret, @Nullable String firstName,
            @Nullable String lastName, @Nullable String pwdRegularExpression, @Nullable String errorMessage) {
    }

    default void onNotifyVerifySignUpEmail(@Nullable String requestId, int result, @Nullable String errorMessage) {
    }

    default void onNotifySignUpResult(@Nullable String requestId, int result, int code, @Nullable String message,
            @Nullable String extra) {
    }

    default void onNotifyAccountCheckResult(@Nullable String requestId, int result, @Nullable String message,
            @Nullable String first, @Nullable String second, @Nullable String third) {
    }
}
