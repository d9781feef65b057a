package us.zoom.proguard;

import androidx.annotation.Nullable;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;

/** Avatar views of the profile pages. */
public final class AvatarViewHelper {

    private AvatarViewHelper() {
    }

    /** Shows the default avatar of a user without a picture, until the page shows the user's own. */
    public static void setup(@Nullable AvatarView avatarView) {
        if (avatarView == null) {
            return;
        }
        avatarView.show(new AvatarView.Params(0, true).setResource(R.drawable.zm_no_avatar, null));
    }
}
