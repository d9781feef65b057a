package us.zoom.proguard;

import android.icu.lang.UCharacter;

import androidx.annotation.NonNull;

import com.belrozo.videobox.common.user.PTSettingHelper;

/** The meeting's emoji settings: ready while in a meeting; animated emojis follow the user's setting. */
public class ConfEmojiService {
    @NonNull
    private final ServiceHub hub;

    ConfEmojiService(@NonNull ServiceHub hub) {
        this.hub = hub;
    }

    public boolean isReady() {
        return hub.getConfStatus().isInMeeting();
    }

    /** The "show reactions animated" setting. */
    public boolean isEmojiAnimationEnabled() {
        return PTSettingHelper.isAnimatedReactionEnabled();
    }

    /** The Unicode version of the emoji table this client parses with. */
    @NonNull
    public String getEmojiVersionForSDK() {
        return UCharacter.getUnicodeVersion().toString();
    }
}
