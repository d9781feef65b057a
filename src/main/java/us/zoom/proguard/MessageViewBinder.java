package us.zoom.proguard;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/**
 * Binds a chat message's parts to a row's views.
 */
public class MessageViewBinder {

    /**
     * Makes the links of the message's text tappable: a tap goes to clickListener first (its true keeps the link from
     * opening), a long press on a text with links to longClickListener with the first link.
     */
    public static void bindMessageText(@NonNull TextView textView, @Nullable ChatMessageData message,
            @Nullable ZMTextView.OnClickLinkListener clickListener, @Nullable ZMTextView.OnLongClickLinkListener longClickListener) {
        if (message == null) {
            return;
        }
        CharSequence text = textView.getText();
        if (text == null || text.length() == 0) {
            return;
        }
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        if (spans == null || spans.length == 0) {
            return;
        }
        for (URLSpan span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            spannable.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void onClick(@NonNull View widget) {
                    if (clickListener == null || !clickListener.onLinkClick(getURL())) {
                        super.onClick(widget);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        String firstUrl = spans[0].getURL();
        if (spannable != text) {
            textView.setText(spannable);
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        if (longClickListener != null) {
            textView.setOnLongClickListener(v -> longClickListener.onLinkLongClick(firstUrl));
        }
    }

    /**
     * The header a row shows in place of its meta line (starred list, or where the row comes from): the sender's name
     * ("You" for the user's own message); a tap opens the message.
     */
    public static void bindHeaderView(@NonNull View headerView, @NonNull ChatMessageData message, @NonNull ZoomBuddy myself,
            @NonNull AbsMessageView messageView, boolean inStarredList, boolean showOtherInfo) {
        if (headerView instanceof TextView) {
            boolean mine = StringUtils.isSameString(myself.getJid(), message.senderJid);
            ((TextView) headerView).setText(mine
                    ? headerView.getContext().getString(R.string.zm_lbl_content_you) : message.getSenderName());
        }
        headerView.setOnClickListener(v -> messageView.clickMessage(message));
    }
}
