package us.zoom.proguard;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

/** Null-safe string helpers shared by every module. */
public final class StringUtils {

    private StringUtils() {
    }

    // ---------------------------------------------------------------- emptiness

    public static boolean isEmpty(@Nullable CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** The same test as isEmpty, under the name the recording pages call. */
    public static boolean isEmptyOrNull(@Nullable CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isNotEmpty(@Nullable CharSequence s) {
        return !isEmpty(s);
    }

    /** True for null, "" and text made only of whitespace. */
    public static boolean isBlank(@Nullable CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The local file of the avatar avatarInfo names (the core's downloaded picture); null when there is none. */
    @Nullable
    public static String getAvatarPath(@Nullable String avatarInfo) {
        if (isEmpty(avatarInfo) || !new File(avatarInfo).isFile()) {
            return null;
        }
        return avatarInfo;
    }

    // ---------------------------------------------------------------- null to empty

    @NonNull
    public static String safeString(@Nullable String s) {
        return s == null ? "" : s;
    }

    @NonNull
    public static CharSequence safeText(@Nullable CharSequence s) {
        return s == null ? "" : s;
    }

    /** Null becomes "", other text loses its leading and trailing whitespace. */
    @NonNull
    public static String prepareText(@Nullable String s) {
        return s == null ? "" : s.trim();
    }

    /** Trims and folds every run of whitespace into one space. */
    @NonNull
    public static String normalize(@Nullable String s) {
        return s == null ? "" : s.trim().replaceAll("\\s+", " ");
    }

    // ---------------------------------------------------------------- equality

    /** Equal texts; two nulls (or null and "") count as the same. */
    public static boolean isSameString(@Nullable CharSequence a, @Nullable CharSequence b) {
        return TextUtils.equals(isEmpty(a) ? "" : a, isEmpty(b) ? "" : b);
    }

    public static boolean isSameString(@Nullable CharSequence a, @Nullable CharSequence b, boolean ignoreCase) {
        if (!ignoreCase) {
            return isSameString(a, b);
        }
        return safeString(a == null ? null : a.toString()).equalsIgnoreCase(safeString(b == null ? null : b.toString()));
    }

    /** Equal when both are null or both hold the same text. */
    public static boolean isEqualOrNull(@Nullable CharSequence a, @Nullable CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isSameStringStrict(@Nullable CharSequence a, @Nullable CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /** Equal only when neither side is empty. */
    public static boolean isSameNonNull(@Nullable CharSequence a, @Nullable CharSequence b) {
        return !isEmpty(a) && !isEmpty(b) && TextUtils.equals(a, b);
    }

    public static boolean equalsIgnoreCase(@Nullable CharSequence a, @Nullable CharSequence b) {
        return isSameString(a, b, true);
    }

    public static boolean isEqualIgnoreCase(@Nullable CharSequence a, @Nullable CharSequence b) {
        return isSameString(a, b, true);
    }

    /** Compares two phone numbers by their digits (and a leading '+'), ignoring spaces, dashes and brackets. */
    public static boolean isSamePhoneNumber(@Nullable String a, @Nullable String b) {
        String na = digitsOf(a);
        String nb = digitsOf(b);
        return !na.isEmpty() && na.equals(nb);
    }

    @NonNull
    private static String digitsOf(@Nullable String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c) || (c == '+' && sb.length() == 0)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- checks and parsing

    public static boolean isValidEmail(@Nullable CharSequence s) {
        return !isEmpty(s) && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    public static int parseInt(@Nullable String s, int defaultValue) {
        if (s == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Every web URL found in the text, in order. */
    @NonNull
    public static List<String> extractUrls(@Nullable CharSequence text) {
        List<String> urls = new ArrayList<>();
        if (isEmpty(text)) {
            return urls;
        }
        Matcher m = Patterns.WEB_URL.matcher(text);
        while (m.find()) {
            urls.add(m.group());
        }
        return urls;
    }

    /** Drops whitespace and control characters from a URL and keeps only http(s) links. */
    @NonNull
    public static String sanitizeUrl(@Nullable String url) {
        if (url == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (!Character.isWhitespace(c) && !Character.isISOControl(c)) {
                sb.append(c);
            }
        }
        String clean = sb.toString();
        String lower = clean.toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://") ? clean : "";
    }

    // ---------------------------------------------------------------- building text

    @NonNull
    public static String join(@Nullable Iterable<?> items, @Nullable CharSequence separator) {
        if (items == null) {
            return "";
        }
        return TextUtils.join(separator == null ? "" : separator, items);
    }

    /** Contact types as the buddy search takes them: the type numbers joined by commas. */
    @NonNull
    public static String getContactType(@Nullable int[] types) {
        if (types == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int type : types) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(type);
        }
        return builder.toString();
    }

    @NonNull
    public static String join(@Nullable Object[] items, @Nullable CharSequence separator) {
        if (items == null) {
            return "";
        }
        return join(Arrays.asList(items), separator);
    }

    /** Cuts the text to maxLength characters, ending it with an ellipsis when cut. */
    @NonNull
    public static String truncate(@Nullable String s, int maxLength) {
        if (s == null) {
            return "";
        }
        if (s.length() <= maxLength) {
            return s;
        }
        return s.substring(0, Math.max(0, maxLength)) + "\u2026";
    }

    /** A meeting number in groups of three digits, the last group taking four: 123 456 7890. */
    @NonNull
    public static String formatMeetingNo(long meetingNo) {
        return formatMeetingNo(String.valueOf(meetingNo));
    }

    @NonNull
    public static String formatMeetingNo(@Nullable String meetingNo) {
        if (meetingNo == null) {
            return "";
        }
        String digits = meetingNo.replace(" ", "");
        int len = digits.length();
        if (len <= 4) {
            return digits;
        }
        StringBuilder sb = new StringBuilder();
        int head = len - 4;
        for (int i = 0; i < head; i++) {
            if (i > 0 && i % 3 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        sb.append(' ').append(digits, head, len);
        return sb.toString();
    }

    /** Digits grouped by three from the right: 12345 becomes "12 345". */
    @NonNull
    public static String formatNumber(long number) {
        return String.format(Locale.US, "%,d", number).replace(',', ' ').replace('\u00a0', ' ');
    }

    @NonNull
    public static String formatNumber(@Nullable String number) {
        return safeString(number);
    }

    /** "First Last", or "Last First" for regions that put the family name first. */
    @NonNull
    public static String formatPersonName(@Nullable String firstName, @Nullable String lastName, @Nullable String regionCode) {
        String first = safeString(firstName).trim();
        String last = safeString(lastName).trim();
        if (first.isEmpty()) {
            return last;
        }
        if (last.isEmpty()) {
            return first;
        }
        String region = safeString(regionCode).toUpperCase(Locale.US);
        boolean familyFirst = region.equals("CN") || region.equals("JP") || region.equals("KR") || region.equals("TW")
                || region.equals("HK") || region.equals("HU") || region.equals("VN");
        if (familyFirst) {
            boolean cjk = !first.isEmpty() && Character.UnicodeScript.of(first.codePointAt(0)) == Character.UnicodeScript.HAN;
            return cjk ? last + first : last + " " + first;
        }
        return first + " " + last;
    }

    @NonNull
    public static String getString(int resId) {
        Context context = AppContextHolder.getContext();
        return context == null ? "" : context.getString(resId);
    }

    /** Fills the %1$s-style placeholders of a string resource, keeping the styles of the arguments. */
    @NonNull
    public static CharSequence formatStyled(@Nullable Context context, int resId, @Nullable CharSequence[] args) {
        if (context == null) {
            return "";
        }
        CharSequence template = context.getText(resId);
        return TextUtils.expandTemplate(toTemplate(template), args == null ? new CharSequence[0] : args);
    }

    /** Turns "%1$s" placeholders into the "^1" form that TextUtils.expandTemplate reads. */
    @NonNull
    private static CharSequence toTemplate(@NonNull CharSequence template) {
        SpannableStringBuilder sb = new SpannableStringBuilder(template);
        int next = 1;
        for (int i = 0; i < sb.length() - 1; i++) {
            if (sb.charAt(i) != '%') {
                continue;
            }
            int j = i + 1;
            int index = -1;
            while (j < sb.length() && Character.isDigit(sb.charAt(j))) {
                j++;
            }
            if (j < sb.length() && sb.charAt(j) == '$' && j > i + 1) {
                index = Integer.parseInt(sb.subSequence(i + 1, j).toString());
                j++;
            }
            if (j < sb.length() && (sb.charAt(j) == 's' || sb.charAt(j) == 'd')) {
                if (index < 0) {
                    index = next++;
                }
                sb.replace(i, j + 1, "^" + index);
            }
        }
        return sb;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> T[] getSpans(@Nullable CharSequence text, @NonNull Class<T> type) {
        if (text instanceof Spanned) {
            return ((Spanned) text).getSpans(0, text.length(), type);
        }
        return (T[]) java.lang.reflect.Array.newInstance(type, 0);
    }
}
