package us.zoom.proguard;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/** "Learn more" text that opens a web page when tapped (the TextView needs LinkMovementMethod). */
public final class LinkTextHelper {

    private LinkTextHelper() {
    }

    /** The plain label when there is no link. */
    @NonNull
    public static CharSequence createLinkText(@NonNull Context context, @Nullable String url) {
        String label = context.getString(R.string.zm_btn_learn_more_115072);
        if (StringUtils.isEmpty(url)) {
            return label;
        }
        SpannableString text = new SpannableString(label);
        text.setSpan(new URLSpan(url), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
