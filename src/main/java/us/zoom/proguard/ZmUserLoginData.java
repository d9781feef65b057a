/*
 * Holds one signed-in user's identity as an immutable value. The constructor fills it once and
 * getters read it; ZmUserSessionListener.onUserLoggedIn receives it.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The signed-in user as the navigation bar keeps it: jid, display name, avatar path and user id. */
public class ZmUserLoginData {
    @NonNull
    private final String jid;
    @NonNull
    private final String userName;
    /**
     * The only nullable field, so readers of getAvatar must handle a missing avatar.
     */
    @Nullable
    private final String avatar;
    @NonNull
    private final String userId;

    /**
     * Stores the arguments as given, because the NonNull annotations are not checked at run time.
     */
    public ZmUserLoginData(@NonNull String jid, @NonNull String userName, @Nullable String avatar,
                           @NonNull String userId) {
        this.jid = jid;
        this.userName = userName;
        this.avatar = avatar;
        this.userId = userId;
    }

    @NonNull
    public String getJid() {
        return jid;
    }

    @NonNull
    public String getUserName() {
        return userName;
    }

    @Nullable
    public String getAvatar() {
        return avatar;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }
}
