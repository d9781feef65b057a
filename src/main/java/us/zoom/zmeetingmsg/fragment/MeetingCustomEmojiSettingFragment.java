/*
 * Meeting-chat version of the custom emoji settings screen. launch opens it through SimpleActivity
 * with an empty argument bundle, and getEmojiOperator and getMessengerInst supply the meeting-side
 * objects. A picked image is passed on to MeetingCustomEmojiPreviewFragment, whose upload result
 * decides whether that preview closes.
 */
package us.zoom.zmeetingmsg.fragment;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.proguard.EmojiOperator;
import us.zoom.proguard.EmojiOperatorProvider;
import us.zoom.proguard.MessengerInstance;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.fragment.CustomEmojiSettingFragment;

public class MeetingCustomEmojiSettingFragment extends CustomEmojiSettingFragment {

    public static void launch(ZMActivity activity) {
        Bundle args = new Bundle();
        SimpleActivity.show(activity, MeetingCustomEmojiSettingFragment.class.getName(), args, 0);
    }

    @NonNull
    @Override
    public EmojiOperator getEmojiOperator() {
        return EmojiOperatorProvider.getMeetingEmojiOperator();
    }

    @Override
    public void onImageUriPicked(@NonNull Uri imageUri) {
        FragmentActivity activity = getActivity();
        // The preview is opened only from a ZMActivity host. If the host is another kind of
        // activity, or the fragment is detached and getActivity returns null, the picked Uri is
        // dropped.
        if (activity instanceof ZMActivity) {
            MeetingCustomEmojiPreviewFragment.launch((ZMActivity) activity, imageUri);
        }
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }
}
