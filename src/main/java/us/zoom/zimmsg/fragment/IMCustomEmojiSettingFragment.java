/*
 * Custom emoji settings screen built on CustomEmojiSettingFragment. openSettings hosts it in
 * SimpleActivity with no arguments. When the base class reports a picked image, the Uri is
 * forwarded to IMCustomEmojiPreviewFragment. The overrides supply the emoji operator and the IM
 * messenger singletons.
 */
package us.zoom.zimmsg.fragment;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.proguard.EmojiOperator;
import us.zoom.proguard.EmojiOperatorImpl;
import us.zoom.proguard.MessengerInstance;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.fragment.CustomEmojiSettingFragment;

public class IMCustomEmojiSettingFragment extends CustomEmojiSettingFragment {
    public static void openSettings(ZMActivity zmActivity) {
        Bundle args = new Bundle();

        SimpleActivity.show(
                zmActivity,
                IMCustomEmojiSettingFragment.class.getName(),
                args, 0
        );
    }

    /**
     * The preview opens only when the host is a ZMActivity. A detached fragment has a null
     * activity, which fails instanceof, so the pick is dropped silently.
     */
    @Override
    public void onImageUriPicked(@NonNull Uri uri) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            IMCustomEmojiPreviewFragment.openPreview((ZMActivity) activity, uri);
        }
    }

    @NonNull
    @Override
    public EmojiOperator getEmojiOperator() {
        return EmojiOperatorImpl.getInstance();
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return ZoomMessengerHolder.getInstance();
    }
}
