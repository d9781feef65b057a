/*
 * Previews an image the user picked as a custom emoji, reusing CustomEmojiPreviewFragment. The
 * three overrides bind the base class to the IM messenger, chat option and navigation context
 * singletons. openPreview is the entry point and hosts the fragment in SimpleActivity.
 */
package us.zoom.zimmsg.fragment;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.fragment.CustomEmojiPreviewFragment;

public class IMCustomEmojiPreviewFragment extends CustomEmojiPreviewFragment {

    /**
     * Passes the image Uri under the "file_path" argument key with request code 0.
     */
    public static void openPreview(ZMActivity zmActivity, @NonNull Uri uri) {
        Bundle args = new Bundle();
        args.putParcelable("file_path", uri);
        SimpleActivity.show(
                zmActivity,
                IMCustomEmojiPreviewFragment.class.getName(),
                args, 0
        );
    }

    @NonNull
    @Override
    public ChatOption getChatOption() {
        return ChatOptionImpl.getInstance();
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return ZoomMessengerHolder.getInstance();
    }

    @NonNull
    @Override
    public NavContext getNavContext() {
        return ChatInputFactory.getInstance();
    }
}
