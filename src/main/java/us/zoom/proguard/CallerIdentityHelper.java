package us.zoom.proguard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import us.zoom.videomeetings.R;

/**
 * The caller's identity as the phone screens show it: a caller whose number the carrier fully attested
 * (STIR/SHAKEN level A) and that no spam check marked is a verified caller and gets the verified icon.
 */
public class CallerIdentityHelper {
    /** Full attestation: the carrier knows the caller and the caller may use the number. */
    public static final int ATTEST_LEVEL_FULL = 1;
    /** No spam or fraud mark on the call. */
    public static final int SPAM_TYPE_NONE = 0;

    public static boolean isVerifiedCaller(@Nullable String number, int attestLevel, int spamType) {
        return !StringUtils.isEmpty(number) && attestLevel == ATTEST_LEVEL_FULL && spamType == SPAM_TYPE_NONE;
    }

    /** The party is the call's verified caller: the number the call shows is its own, and no spam check marked it. */
    public static boolean isVerified(@Nullable String number, @Nullable String callNumber, int spamType) {
        return !StringUtils.isEmpty(number) && StringUtils.isSameString(number, callNumber) && spamType == SPAM_TYPE_NONE;
    }

    /** Puts the verified icon, sized to the given dimension, at the start of the caller's name. */
    public static void showVerifiedIcon(@Nullable Context context, @Nullable TextView nameView, @DimenRes int sizeRes) {
        if (context == null || nameView == null) {
            return;
        }
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.zm_green_checkmarks);
        if (icon == null) {
            return;
        }
        int size = context.getResources().getDimensionPixelSize(sizeRes);
        icon.setBounds(0, 0, size, size);
        nameView.setCompoundDrawables(icon, null, null, null);
    }
}
