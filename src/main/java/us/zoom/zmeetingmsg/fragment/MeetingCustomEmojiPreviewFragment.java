/*
 * Meeting-chat version of the custom emoji preview screen. launch stores the chosen image Uri
 * under "file_path" and opens this fragment through SimpleActivity. The overrides connect the
 * inherited preview logic to the meeting messenger, chat option and nav context. When an upload
 * reports back, onUploadResult checks it against the pending request id, picks a toast message
 * from the error code, and closes the screen with RESULT_OK only on success.
 */
package us.zoom.zmeetingmsg.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionProvider;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.NavContextProvider;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R_2;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.fragment.CustomEmojiPreviewFragment;

public class MeetingCustomEmojiPreviewFragment extends CustomEmojiPreviewFragment {

    /**
     * The Uri is stored as a Parcelable under "file_path", and request code 0 is passed to
     * SimpleActivity.show.
     */
    public static void launch(ZMActivity activity, @NonNull Uri emojiUri) {
        Bundle args = new Bundle();
        args.putParcelable("file_path", emojiUri);
        SimpleActivity.show(activity, MeetingCustomEmojiPreviewFragment.class.getName(), args, 0);
    }
    
    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessengerHolder.getInstance();
    }

    @NonNull
    @Override
    public ChatOption getChatOption() {
        return ChatOptionProvider.getChatOption();
    }

    @NonNull
    @Override
    public NavContext getNavContext() {
        return NavContextProvider.getNavContext();
    }

    @Override
    public void onUploadResult(@NonNull String requestId, int errorCode) {
        // Results for other requests are ignored. Only the upload tracked by uploadRequestId
        // dismisses the waiting dialog or shows a toast.
        if (StringUtils.isSameString(requestId, uploadRequestId)) {
            dismissWaitingDialog();
            boolean needFinish = false;
            String info;
            // Only errorCode 0 sets needFinish, so every other code shows its toast and leaves the
            // screen open.
            if (errorCode == 0) {
                // success
                needFinish = true;
                // On success the image selection is cleared and the keyboard is hidden before the
                // screen finishes. The keyboard step is skipped when there is no input field.
                imageFileHelper.clearSelection();
                if (inputEditText != null) {
                    KeyboardUtils.hideSoftKeyboard(getActivity(), inputEditText);
                }
                info = getString(R_2.string.zm_custom_emoji_create_and_availiable_meeting_868184);
            } else if (errorCode == 30010) {
                String name = "";
                if (inputEditText != null) {
                    name = inputEditText.getText().toString();
                }
                // Colons are removed from the typed name before it goes into the message, so
                // ":party:" becomes "party". Without an input field the name is empty.
                info = getString(R_2.string.zm_custom_emoji_create_name_not_available_506846, name.replace(":", ""));
            } else if (errorCode == 40090) {
                info = getString(R_2.string.zm_custom_emoji_edit_with_no_access_v2);
            } else {
                info = getString(R_2.string.zm_custom_emoji_create_and_unavailable_meeting_868184);
            }
            // A toast is shown only for a non-empty string. Finishing comes after the toast, so
            // the message is posted before the fragment closes.
            if (!TextUtils.isEmpty(info)) {
                ToastUtils.showToast(info);
            }
            if (needFinish) {
                finishFragment(Activity.RESULT_OK);
            }
        }
    }
}
