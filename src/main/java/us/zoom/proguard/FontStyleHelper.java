package us.zoom.proguard;

import android.graphics.Typeface;
import android.text.ParcelableSpan;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.msgapp.model.AtNotInChannelSpan;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Converts between a chat text's spans and the message's font style items (positions are inclusive at both ends). A
 * mention of someone outside the channel is type 65536 with their jid in reserve1; the text styles' types are the core's.
 */
public final class FontStyleHelper {

    /** Item type of a mention of someone outside the channel (reserve1: their jid). */
    public static final long TYPE_AT_NOT_IN_CHANNEL = 65536L;

    /** The text styles the chat input sets: bold, italic, bold italic, strikethrough, underline. */
    private static final CharacterStyle[] TEXT_STYLES = {
            new StyleSpan(Typeface.BOLD), new StyleSpan(Typeface.ITALIC), new StyleSpan(Typeface.BOLD_ITALIC),
            new StrikethroughSpan(), new UnderlineSpan()
    };

    private FontStyleHelper() {
    }

    /** The font style of the text's styled runs (bold, italic, strikethrough, underline), with the given items added; null when there is none. */
    @Nullable
    public static ZMsgProtos.FontStyle buildFontStyle(@Nullable CharSequence text, @Nullable List<ZMsgProtos.FontStyleItem> items,
                                                      @Nullable ZoomMessenger messenger) {
        List<ZMsgProtos.FontStyleItem> all = new ArrayList<>();
        if (text instanceof Spanned && messenger != null) {
            Spanned spanned = (Spanned) text;
            long version = messenger.getFontStyleVersion();
            for (CharacterStyle span : spanned.getSpans(0, spanned.length(), CharacterStyle.class)) {
                long type = textStyleType(span, messenger);
                int start = spanned.getSpanStart(span);
                int end = spanned.getSpanEnd(span);
                if (type != 0 && end > start) {
                    all.add(ZMsgProtos.FontStyleItem.newBuilder().setType(type).setStartpos(start).setEndpos(end - 1)
                            .setVersion(version).build());
                }
            }
        }
        if (items != null) {
            all.addAll(items);
        }
        return all.isEmpty() ? null : ZMsgProtos.FontStyle.newBuilder().addAllItem(all).build();
    }

    /** Adds an item for each mention of someone outside the channel in the text before baseEnd whose text is still the name. */
    public static void collectStyleItems(@Nullable CharSequence text, @NonNull List<ZMsgProtos.FontStyleItem> items, int baseEnd,
                                         @Nullable MessengerInstance messengerInst) {
        if (!(text instanceof Spanned) || messengerInst == null) {
            return;
        }
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        if (messenger == null) {
            return;
        }
        Spanned spanned = (Spanned) text;
        for (AtNotInChannelSpan span : spanned.getSpans(0, Math.min(baseEnd, spanned.length()), AtNotInChannelSpan.class)) {
            int start = spanned.getSpanStart(span);
            int end = spanned.getSpanEnd(span);
            String mentionName = spanned.subSequence(start, end).toString();
            if (TextUtils.equals(span.label, mentionName)) {
                boolean needTrimEnd = mentionName.endsWith(" ");
                items.add(ZMsgProtos.FontStyleItem.newBuilder().setType(TYPE_AT_NOT_IN_CHANNEL).setReserve1(span.jId)
                        .setStartpos(start).setEndpos(end - (needTrimEnd ? 2 : 1)).setVersion(messenger.getFontStyleVersion()).build());
            }
        }
    }

    /** The body with its font style's items as spans: mentions outside the channel and the core's text styles; null without a body. */
    @Nullable
    public static CharSequence applyFontStyle(@Nullable String body, @Nullable ZMsgProtos.FontStyle fontStyle,
                                              @Nullable MessengerInstance messengerInst) {
        if (body == null) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(body);
        ZoomMessenger messenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        if (fontStyle == null) {
            return builder;
        }
        for (ZMsgProtos.FontStyleItem item : fontStyle.getItemList()) {
            int start = item.getStartpos();
            int end = item.getEndpos() + 1;
            if (start < 0 || end > body.length() || start >= end) {
                continue;
            }
            Object span = null;
            if (item.getType() == TYPE_AT_NOT_IN_CHANNEL) {
                span = new AtNotInChannelSpan(item.getReserve1(), body.substring(start, end));
            } else if (messenger != null) {
                span = textStyleSpan(item.getType(), messenger);
            }
            if (span != null) {
                builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    private static long textStyleType(@NonNull CharacterStyle span, @NonNull ZoomMessenger messenger) {
        if (span instanceof StyleSpan) {
            return messenger.getFontStyleType(((StyleSpan) span).getSpanTypeId(), ((StyleSpan) span).getStyle());
        }
        if (span instanceof StrikethroughSpan || span instanceof UnderlineSpan) {
            return messenger.getFontStyleType(((ParcelableSpan) span).getSpanTypeId(), 0);
        }
        return 0;
    }

    @Nullable
    private static Object textStyleSpan(long type, @NonNull ZoomMessenger messenger) {
        for (CharacterStyle style : TEXT_STYLES) {
            if (type != 0 && textStyleType(style, messenger) == type) {
                return style instanceof StyleSpan ? new StyleSpan(((StyleSpan) style).getStyle())
                        : style instanceof StrikethroughSpan ? new StrikethroughSpan() : new UnderlineSpan();
            }
        }
        return null;
    }
}
