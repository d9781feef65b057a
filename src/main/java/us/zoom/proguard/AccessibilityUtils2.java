package us.zoom.proguard;

import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Texts as a screen reader should speak them: a shown duration ("01:23", "-1:02:03") becomes
 * words ("1 minute, 23 seconds"), a phone number is read digit by digit.
 */
public final class AccessibilityUtils2 {
    private static final Pattern DURATION = Pattern.compile("^-?(?:(\\d+):)?(\\d{1,2}):(\\d{2})$");

    private AccessibilityUtils2() {
    }

    /** The view's text as it should be spoken (its plain text when it is no duration). */
    @NonNull
    public static String getSpokenText(@Nullable TextView view) {
        if (view == null || view.getText() == null) {
            return "";
        }
        String text = view.getText().toString().trim();
        Matcher m = DURATION.matcher(text);
        if (!m.matches()) {
            return text;
        }
        List<Measure> parts = new ArrayList<>();
        if (m.group(1) != null && Integer.parseInt(m.group(1)) > 0) {
            parts.add(new Measure(Integer.parseInt(m.group(1)), MeasureUnit.HOUR));
        }
        int minutes = Integer.parseInt(m.group(2));
        if (minutes > 0) {
            parts.add(new Measure(minutes, MeasureUnit.MINUTE));
        }
        int seconds = Integer.parseInt(m.group(3));
        if (seconds > 0 || parts.isEmpty()) {
            parts.add(new Measure(seconds, MeasureUnit.SECOND));
        }
        return MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.WIDE)
            .formatMeasures(parts.toArray(new Measure[0]));
    }

    /** A number read digit by digit ("+1 650" -> "+ 1 6 5 0"). */
    @NonNull
    public static String toSpokenNumber(@Nullable String number) {
        if (StringUtils.isEmpty(number)) {
            return "";
        }
        StringBuilder spoken = new StringBuilder();
        for (char c : number.toCharArray()) {
            if (Character.isWhitespace(c)) {
                continue;
            }
            if (spoken.length() > 0) {
                spoken.append(' ');
            }
            spoken.append(c);
        }
        return spoken.toString();
    }
}
