package us.zoom.zimmsg.chats.session;

import android.content.Intent;

import androidx.annotation.NonNull;

import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.chats.ShareTextFragment;

/**
 * Shares what a page hands over as a send intent (Intent.ACTION_SEND with text) to the chats the user
 * picks on the share page.
 */
public class MMSelectSessionFragment {

    /** The intent's text goes to the chats picked; an intent without text shares nothing. */
    public static void showForShare(@NonNull ZMActivity activity, @NonNull Intent intent) {
        CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        if (StringUtils.isEmpty(text)) {
            return;
        }
        ShareTextFragment.share(activity, text.toString());
    }
}
