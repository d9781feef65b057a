package us.zoom.proguard;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;

import com.belrozo.videobox.emoji.EmojiParseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns emoji codes written as text (":grinning_face:") into the emoji itself, covered by an
 * EmojiTextSpan that keeps the code. Codes no emoji has, and text under a CustomEmojiSpan, stay
 * as they are.
 */
public class SpecialEmojiParser {
    private static final Pattern EMOJI_CODE = Pattern.compile(":([a-z0-9_]+):");

    @NonNull
    private static final SpecialEmojiParser instance = new SpecialEmojiParser();

    @NonNull
    public static SpecialEmojiParser getInstance() {
        return instance;
    }

    /** Replaces the codes in ssb itself and returns it. */
    @NonNull
    public SpannableStringBuilder parse(@NonNull SpannableStringBuilder ssb) {
        List<int[]> found = new ArrayList<>();
        Matcher m = EMOJI_CODE.matcher(ssb);
        while (m.find()) {
            found.add(new int[] {m.start(), m.end()});
        }
        // From the end backwards, so replacing one code does not move the ones before it.
        EmojiParseHandler handler = EmojiParseHandler.getInstance();
        for (int i = found.size() - 1; i >= 0; i--) {
            int start = found.get(i)[0];
            int end = found.get(i)[1];
            if (ssb.getSpans(start, end, CustomEmojiSpan.class).length > 0) {
                continue;
            }
            String code = ssb.subSequence(start, end).toString();
            EmojiInfo info = handler.getEmojiByName(code.substring(1, code.length() - 1));
            if (info == null) {
                continue;
            }
            ssb.replace(start, end, info.getCode());
            ssb.setSpan(new EmojiTextSpan(code), start, start + info.getCode().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
}
