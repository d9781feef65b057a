/*
 * CommandEditText variant for meeting chat that turns commands off and turns every paste into a
 * toast that says the content is not supported there.
 */
package us.zoom.component.features.chat.UI.thread.input;

import android.content.ClipData;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.ToastUtils;
import us.zoom.videomeetings.AppResources;

public class MeetingCommandEditText extends CommandEditText {
    public MeetingCommandEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Ignores the item and the text and returns true for every paste, right after showing the
     * toast.
     */
    public boolean handlePastedItem(@Nullable ClipData.Item item, @NonNull String text) {
        ToastUtils.showToast(AppResources.string.zm_deeplink_error_no_support_in_meetingchat, 1);
        return true;
    }

    @Override
    public boolean isCommandAllowed() {
        return false;
    }

    public MeetingCommandEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MeetingCommandEditText(Context context) {
        super(context);
    }
}
