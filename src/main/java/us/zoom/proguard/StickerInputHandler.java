package us.zoom.proguard;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Types what the emoji panel picks into the chat's edit field: the emoji's characters at the cursor
 * (in place of a selection), then the cursor after them.
 */
public class StickerInputHandler {
    @Nullable
    private final Context context;
    @NonNull
    private final NavContext navContext;
    @NonNull
    private final MessengerInstance messengerInst;
    @NonNull
    private final EditText editText;

    public StickerInputHandler(@Nullable Context context, @NonNull NavContext navContext,
            @NonNull MessengerInstance messengerInst, @NonNull EditText editText) {
        this.context = context;
        this.navContext = navContext;
        this.messengerInst = messengerInst;
        this.editText = editText;
    }

    public void onEmojiClick(@NonNull EmojiItem emoji) {
        Editable text = editText.getText();
        if (text == null) {
            return;
        }
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        CharSequence emojiText = emoji.getEmoji();
        text.replace(start, end, emojiText);
        editText.setSelection(start + emojiText.length());
    }
}
