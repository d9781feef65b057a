package us.zoom.proguard;

import android.text.Spannable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.emoji.EmojiFormatHelper;

/**
 * Formats a text view's text: the emoji pictures in it take the text's size.
 */
public class TextViewUtils {
    public static void format(@NonNull TextView textView) {
        CharSequence text = textView.getText();
        if (text instanceof Spannable && text.length() > 0) {
            EmojiFormatHelper.applySizeFormat(textView.getTextSize(), (Spannable) text);
        }
    }
}
