package us.zoom.proguard;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/** An entry of a phone contact's action sheet (call, chat, meet, copy number, star ...): a label and its action code. */
public class ChatAppInfo2 extends BaseMenuItem {
    public ChatAppInfo2(@Nullable String label, int action) {
        super(action, label);
    }

    public ChatAppInfo2(@Nullable String label, int action, @ColorInt int textColor) {
        super(action, label, textColor);
    }
}
