package com.belrozo.videobox.emoji;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import us.zoom.proguard.CustomEmojiSpan;
import us.zoom.proguard.EmojiCharCache;
import us.zoom.proguard.EmojiImageSpan;
import us.zoom.proguard.EmojiInfo;
import us.zoom.proguard.EmojiTextSpan;
import us.zoom.proguard.EmojiTypefaceSpan;
import us.zoom.proguard.SpecialEmojiParser;
import us.zoom.proguard.StringUtils;

/**
 * This class contains some internal methods to handle emoji text.
 */
public class EmojiFormatHelper {

    /**
     * Internal flags, indicating some format is transformed or applied.
     */
    public enum EmojiFlag {
        /**
         * used to tell the special emoji spans are already parsed. It should
         * not parse special emoji again.
         */
        SpecialEmojiTransformed,
        /**
         * used to tell there is no more emoji typeface transform needed.
         */
        TypeFaceTransformed,
        /**
         * used to tell the emoji size is already applied.
         */
        SizeFormated,
        /**
         * if the msg contains only emoji, then apply this flag
         */
        OnlyEmoji,
    }

    private EmojiFormatHelper() {
    }

    /**
     * wrap the cs as ":cs:" covered by a custom emoji span when a custom emoji
     * source is given, then apply the emoji style format.
     */
    @Nullable
    public static CharSequence formatCustomEmojiText(float emojiSize, @NonNull CharSequence cs,
            @Nullable String emojiSource, boolean emojiTypefaceChanged) {
        if (!StringUtils.isEmpty(emojiSource)) {
            // Colons inside cs are stripped before wrapping, e.g. "a:b" becomes ":ab:". The custom
            // span keeps the original cs and covers the whole wrapped text.
            String text = ":" + cs.toString().replace(":", "") + ":";
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            ssb.setSpan(new CustomEmojiSpan(cs, emojiSource, -1), 0, text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return formatEmojiText(emojiSize, ssb, emojiTypefaceChanged);
        }
        return formatEmojiText(emojiSize, cs, emojiTypefaceChanged);
    }

    /**
     * apply emoji style format: size, typeface, and emoji view.
     * 
     * @param emojiSize
     *            the size used to show the emoji
     * @param emojiTypefaceChanged
     *            if the emoji typeface changed, then it will reset the flags of
     *            TypeFaceTransformed and SpecialEmojiTransformed
     * @return the new cs with span applied, the result cs is always a
     *         Spannable.
     */
    @Nullable
    public static CharSequence formatEmojiText(float emojiSize, @Nullable CharSequence cs,
            boolean emojiTypefaceChanged) {
        // Null or empty input returns null, never an empty Spannable.
        if (TextUtils.isEmpty(cs)) {
            return null;
        }
        // convert to SpannableStringBuilder
        SpannableStringBuilder ssb = cs instanceof SpannableStringBuilder ? (SpannableStringBuilder) cs
                : new SpannableStringBuilder(cs);
        // The flags are cleared in place only when cs is itself a SpannableStringBuilder.
        if (emojiTypefaceChanged) {
            removeFlags(ssb,
                    new EmojiFlag[] { EmojiFlag.SpecialEmojiTransformed, EmojiFlag.TypeFaceTransformed });
        }
        // For a SpannableStringBuilder input, the typeface spans are added to the caller's own
        // object.
        ssb = transformEmojiText(ssb);

        applySizeFormat(emojiSize, ssb);
        return ssb;
    }

    /**
     * apply emoji size to all emoji spans.
     */
    public static void applySizeFormat(float emojiSize, @Nullable Spannable sp) {
        if (sp == null)
            return;
        // SizeFormated makes this run once per Spannable. A later call with a different size does
        // nothing while the flag remains.
        if (hasFlag(sp, EmojiFlag.SizeFormated)) {
            return;
        }
        // we need enlarge the scale
        final int newSize = (int) (emojiSize * 1.25f);

        int len = sp.length();
        EmojiImageSpan[] spans = sp.getSpans(0, len, EmojiImageSpan.class);
        if (spans != null) {
            for (EmojiImageSpan s : spans) {
                s.setSize(newSize, newSize);
            }
        }

        CustomEmojiSpan[] sspans = sp.getSpans(0, sp.length(), CustomEmojiSpan.class);
        if (sspans != null) {
            for (CustomEmojiSpan s : sspans) {
                s.setSize(newSize, newSize);
            }
        }

        // setFlag spans the whole text, and Android rejects zero-length SPAN_EXCLUSIVE_EXCLUSIVE
        // spans, so this must not receive empty text.
        setFlag(sp, EmojiFlag.SizeFormated);
    }

    /**
     * if the cs is fully composed of emoji and is spannable, mark it with
     * EmojiFlag.OnlyEmoji
     */
    public static void markOnlyEmoji(@Nullable CharSequence cs) {
        if (TextUtils.isEmpty(cs)) {
            return;
        }
        // A non-Spannable input is still checked but cannot carry the flag.
        if (isFullyEmoji(cs)) {
            if (cs instanceof Spannable) {
                setFlag((Spannable) cs, EmojiFlag.OnlyEmoji);
            }
        }
    }

    /**
     * getSpanFlags returns 0 for a span that is not attached. setFlag always attaches with
     * SPAN_EXCLUSIVE_EXCLUSIVE, which is non-zero, so a nonzero value means the flag is present.
     */
    private static boolean hasFlag(@NonNull CharSequence cs, @NonNull EmojiFlag available) {
        if (cs instanceof Spanned) {
            Spanned sp = (Spanned) cs;
            int flags = sp.getSpanFlags(available);
            return flags > 0;
        }
        return false;
    }

    /**
     * The enum constant itself is the span. Setting it again moves the existing span, so each flag
     * exists at most once per Spannable. Spans are copied with the text into a new SpannableString
     * or SpannableStringBuilder, so the flags carry over too.
     */
    private static void setFlag(@Nullable Spannable cs, @NonNull EmojiFlag flag) {
        if (cs != null) {
            cs.setSpan(flag, 0, cs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void removeFlags(@Nullable Spannable cs, @Nullable EmojiFlag... flags) {
        if ((cs == null) || (flags == null)) {
            return;
        }

        for (EmojiFlag f : flags) {
            cs.removeSpan(f);
        }
    }

    /**
     * check if cs is marked with EmojiFlag.OnlyEmoji
     */
    public static boolean isOnlyEmoji(@Nullable CharSequence cs) {
        if (TextUtils.isEmpty(cs)) {
            return false;
        }
        return hasFlag(cs, EmojiFlag.OnlyEmoji);
    }

    /**
     * check if cs is fully composed by emoji
     */
    public static boolean isFullyEmoji(@Nullable CharSequence cs) {
        // True only when every character index is covered by at least one of the four emoji span
        // kinds. A single uncovered character makes it false.
        if (TextUtils.isEmpty(cs)) {
            return false;
        }

        cs = transformEmojiText(cs);
        if (cs == null) {
            return false;
        }

        int len = cs.length();
        boolean[] checkList = new boolean[len];

        // The copy keeps the same indices as cs, so span positions map directly onto checkList.
        SpannableString ss = new SpannableString(cs);
        EmojiTypefaceSpan[] emojiSpans = ss.getSpans(0, cs.length(), EmojiTypefaceSpan.class);
        if (emojiSpans != null) {
            for (EmojiTypefaceSpan s : emojiSpans) {
                int end = ss.getSpanEnd(s);
                int start = ss.getSpanStart(s);

                for (int index = start; index < end; index++) {
                    checkList[index] = true;
                }
            }
        }

        EmojiImageSpan[] spans = ss.getSpans(0, ss.length(), EmojiImageSpan.class);
        if (spans != null) {
            for (EmojiImageSpan s : spans) {
                int end = ss.getSpanEnd(s);
                int start = ss.getSpanStart(s);

                for (int index = start; index < end; index++) {
                    checkList[index] = true;
                }
            }
        }

        CustomEmojiSpan[] sspans = ss.getSpans(0, ss.length(), CustomEmojiSpan.class);
        if (sspans != null) {
            for (CustomEmojiSpan s : sspans) {
                int end = ss.getSpanEnd(s);
                int start = ss.getSpanStart(s);

                for (int index = start; index < end; index++) {
                    checkList[index] = true;
                }
            }
        }

        EmojiTextSpan[] lspans = ss.getSpans(0, ss.length(), EmojiTextSpan.class);
        if (lspans != null) {
            for (EmojiTextSpan s : lspans) {
                int end = ss.getSpanEnd(s);
                int start = ss.getSpanStart(s);

                for (int index = start; index < end; index++) {
                    checkList[index] = true;
                }
            }
        }


        for (int i = 0; i < checkList.length; i++) {
            if (!checkList[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * check if contains emoji or special emoji span
     */
    public static boolean containsEmojiSpan(@Nullable CharSequence cs) {
        // Spans of zero length are ignored. Only a span that covers at least one character counts.
        if (TextUtils.isEmpty(cs)) {
            return false;
        }

        SpannableStringBuilder ssb = transformEmojiText(cs);
        if (ssb == null) {
            return false;
        }

        EmojiTypefaceSpan[] emojiSpans = ssb.getSpans(0, ssb.length(), EmojiTypefaceSpan.class);
        if (emojiSpans != null) {
            for (EmojiTypefaceSpan s : emojiSpans) {
                int end = ssb.getSpanEnd(s);
                int start = ssb.getSpanStart(s);

                if (end > start) {
                    return true;
                }
            }
        }

        EmojiImageSpan[] spans = ssb.getSpans(0, ssb.length(), EmojiImageSpan.class);
        if (spans != null) {
            for (EmojiImageSpan s : spans) {
                int end = ssb.getSpanEnd(s);
                int start = ssb.getSpanStart(s);

                if (end > start) {
                    return true;
                }
            }
        }

        CustomEmojiSpan[] sspans = ssb.getSpans(0, ssb.length(), CustomEmojiSpan.class);
        if (sspans != null) {
            for (CustomEmojiSpan s : sspans) {
                int end = ssb.getSpanEnd(s);
                int start = ssb.getSpanStart(s);

                if (end > start) {
                    return true;
                }
            }
        }

        EmojiTextSpan[] lspans = ssb.getSpans(0, ssb.length(), EmojiTextSpan.class);
        if (lspans != null) {
            for (EmojiTextSpan s : lspans) {
                int end = ssb.getSpanEnd(s);
                int start = ssb.getSpanStart(s);

                if (end > start) {
                    return true;
                }
            }
        }

        return false;
    }



    /**
     * transform the cs to emoji view related.
     * <p>
     * Here is the thing we have done:
     * <ul>
     * <li>If the cs is not yet TypeFaceTransformed and an emoji typeface is
     * available, change the unicode emoji to ZmEmojiSpan.</li>
     * <li>If the cs is not yet SpecialEmojiTransformed, parse the special
     * emoji spans.</li>
     * </ul>
     * </p>
     */
    @Nullable
    public static SpannableStringBuilder transformEmojiText(@Nullable CharSequence cs) {
        if (StringUtils.isEmpty(cs)) {
            return null;
        }
        SpannableStringBuilder ssb = cs instanceof SpannableStringBuilder ? (SpannableStringBuilder) cs
                : new SpannableStringBuilder(cs);

        boolean typefaceTransformed = hasFlag(ssb, EmojiFlag.TypeFaceTransformed);

        if (!typefaceTransformed && (EmojiParseHandler.getInstance().getEmojiTypeface() != null)) {
            int emojiStart = 0;
            int emojiEnd = emojiStart;
            CharSequence emojiChars = null;
            EmojiInfo emojiKey;
            EmojiCharCache cache;
            Map<Character, EmojiCharCache> mapEmojiCharToCache = EmojiParseHandler.getInstance()
                    .getEmojiCharCacheMap();
            Map<String, EmojiInfo> mapEmojiKeyToCache;
            // Old typeface spans are removed first, so a rescan does not stack duplicates.
            EmojiTypefaceSpan[] allEmojis = ssb.getSpans(0, cs.length(), EmojiTypefaceSpan.class);
            if (allEmojis != null) {
                for (EmojiTypefaceSpan e : allEmojis) {
                    ssb.removeSpan(e);
                }
            }

            // Greedy longest match, with candidates looked up by their first character. Lengths
            // are tried from the cache's maximum, capped at the characters left, down to 1. For
            // example, a maximum of 4 with 2 characters left tries 2, then 1. After a hit, i skips
            // the matched characters so emoji spans never overlap.
            for (int i = 0; i < cs.length(); i++) {
                cache = mapEmojiCharToCache.get(cs.charAt(i));

                if (cache == null) {
                    continue;
                }

                final int leftLength = Math.min(cache.getMaxLength(), cs.length() - i);
                for (int k = leftLength; k > 0; k--) {
                    emojiStart = i;
                    emojiEnd = emojiStart + k;
                    emojiChars = cs.subSequence(emojiStart, emojiEnd);
                    mapEmojiKeyToCache = cache.getEmojiMap();
                    emojiKey = mapEmojiKeyToCache.get(emojiChars.toString());
                    if (emojiKey != null) {
                        EmojiTypefaceSpan emojiSpan = new EmojiTypefaceSpan(
                                "ZmEmojiSpan");
                        ssb.setSpan(emojiSpan, emojiStart, emojiEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        i += k - 1; // skip the left emoji characters
                        break; // search next emoji
                    }
                }
            }// end for
            // The flag is set even when no emoji matched, so plain text is not rescanned. With no
            // typeface available, the flag stays unset and the text is scanned once a typeface
            // exists.
            setFlag(ssb, EmojiFlag.TypeFaceTransformed);
        }

        // test if we need parse special emoji
        if (!hasFlag(ssb, EmojiFlag.SpecialEmojiTransformed)) {
            // The parser's result may be a different builder, and the flag goes on whatever it
            // returns.
            ssb = SpecialEmojiParser.getInstance().parse(ssb);
            setFlag(ssb, EmojiFlag.SpecialEmojiTransformed);
        }

        return ssb;
    }
}
