/*
 * Each public method runs the text through parseHtml and then wrap. parseHtml keeps a Spanned that
 * already has URL spans as it is and parses anything else as HTML. wrap then swaps each URL span
 * for a click span bound to the listener. The overloads differ only in the colour and underline
 * they pass, and the linkify pair also looks for bare web addresses.
 */
package us.zoom.proguard;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Turns the links of a text (HTML &lt;a href&gt; tags, or bare web addresses) into clickable spans
 * that report the tap to a listener instead of opening the link.
 */
public final class TextLinkUtil {

    /** Told the tapped link's URL and its text. */
    public interface OnLinkClickListener {
        /**
         * widget is the view whose text was tapped; url is the anchor's href or the address
         * Linkify matched; text is the characters the link covered.
         */
        void onLinkClick(View widget, String url, String text);
    }

    /** OnLinkClickListener under the name some callers use. */
    public interface LinkClickListener extends OnLinkClickListener {
    }

    private TextLinkUtil() {
    }

    /** Replaces the URL spans of text with spans that call listener; color (a resource, 0 for the default) and underline style them. */
    @NonNull
    private static SpannableStringBuilder wrap(@Nullable Context context, @NonNull Spanned text,
            @Nullable final OnLinkClickListener listener, @ColorRes int colorRes, final boolean underline) {
        // Works on a copy, so the Spanned passed in keeps its URL spans.
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        // Resolved once for all links; null when there is no context or colorRes is 0, and then
        // the paint's own link colour stays.
        final Integer color = context != null && colorRes != 0 ? ContextCompat.getColor(context, colorRes) : null;
        for (final URLSpan span : sb.getSpans(0, sb.length(), URLSpan.class)) {
            int start = sb.getSpanStart(span);
            int end = sb.getSpanEnd(span);
            final String linkText = sb.subSequence(start, end).toString();
            // Removed so that only the new span reacts to a tap on this range, since a URL span is
            // itself a clickable span.
            sb.removeSpan(span);
            sb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // A null listener makes the tap do nothing, as the URL span that would open
                    // the link is gone.
                    if (listener != null) {
                        listener.onLinkClick(widget, span.getURL(), linkText);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The base call colours the text with the paint's link colour and underlines
                    // it; the lines after it override those.
                    super.updateDrawState(ds);
                    if (color != null) {
                        ds.setColor(color);
                    }
                    // Set in every case, so false takes away the underline the base call added.
                    ds.setUnderlineText(underline);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    @NonNull
    private static Spanned parseHtml(@Nullable CharSequence text) {
        if (text == null) {
            return new SpannableStringBuilder();
        }
        // Text that already has URL spans is used as it stands; a Spanned without them is parsed
        // from its string, so its other spans are not kept.
        if (text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), URLSpan.class).length > 0) {
            return (Spanned) text;
        }
        // Tags such as a href and b become spans; text with no anchor tags yields no URL spans, so
        // wrap changes nothing in it.
        return Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY);
    }

    /** Links given as HTML anchors. */
    @NonNull
    public static SpannableStringBuilder fromHtml(@Nullable Context context, @Nullable CharSequence html,
            @Nullable OnLinkClickListener listener, @ColorRes int colorRes, boolean underline) {
        return wrap(context, parseHtml(html), listener, colorRes, underline);
    }

    @NonNull
    public static SpannableStringBuilder fromHtml(@Nullable Context context, @Nullable CharSequence html,
            @Nullable OnLinkClickListener listener, @ColorRes int colorRes) {
        return fromHtml(context, html, listener, colorRes, false);
    }

    @NonNull
    public static SpannableStringBuilder buildLinkText(@Nullable Context context, @Nullable CharSequence html,
            @Nullable OnLinkClickListener listener) {
        // Default link colour and no underline; buildClickableText, createClickableText and
        // createLinkText below return the same.
        return fromHtml(context, html, listener, 0, false);
    }

    @NonNull
    public static SpannableStringBuilder buildLinkText(@Nullable Context context, @Nullable CharSequence html,
            @Nullable OnLinkClickListener listener, @ColorRes int colorRes) {
        return fromHtml(context, html, listener, colorRes, false);
    }

    @NonNull
    public static SpannableStringBuilder buildClickableText(@Nullable Context context, @Nullable CharSequence html,
            @Nullable OnLinkClickListener listener) {
        return fromHtml(context, html, listener, 0, false);
    }

    @NonNull
    public static SpannableStringBuilder createClickableText(@Nullable Context context, @Nullable CharSequence html,
            @Nullable OnLinkClickListener listener) {
        return fromHtml(context, html, listener, 0, false);
    }

    @NonNull
    public static SpannableStringBuilder createLinkText(@Nullable Context context, @Nullable CharSequence html,
            @Nullable OnLinkClickListener listener) {
        return fromHtml(context, html, listener, 0, false);
    }

    /** Links given as HTML anchors or as bare web addresses. */
    @NonNull
    public static SpannableStringBuilder linkify(@Nullable Context context, @Nullable CharSequence text,
            @Nullable OnLinkClickListener listener) {
        SpannableStringBuilder sb = new SpannableStringBuilder(parseHtml(text));
        // Bare addresses are linked only when there is no anchor: a text with one anchor and one
        // bare web address comes back with only the anchor clickable.
        if (sb.getSpans(0, sb.length(), URLSpan.class).length == 0) {
            Linkify.addLinks(sb, Linkify.WEB_URLS);
        }
        return wrap(context, sb, listener, 0, false);
    }

    /** As above, the links drawn in [colorRes]. */
    @NonNull
    public static SpannableStringBuilder linkify(@Nullable Context context, @Nullable CharSequence text,
            @Nullable OnLinkClickListener listener, @ColorRes int colorRes) {
        SpannableStringBuilder sb = new SpannableStringBuilder(parseHtml(text));
        if (sb.getSpans(0, sb.length(), URLSpan.class).length == 0) {
            Linkify.addLinks(sb, Linkify.WEB_URLS);
        }
        return wrap(context, sb, listener, colorRes, false);
    }
}
