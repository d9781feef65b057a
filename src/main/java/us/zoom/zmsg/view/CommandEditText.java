package us.zoom.zmsg.view;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.AtMentionInfo;
import us.zoom.proguard.CommandSpan;
import us.zoom.proguard.MentionPlaceholderSpan;
import us.zoom.proguard.MentionStyleSpan;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.msgapp.model.AtNotInChannelSpan;
import us.zoom.zmsg.msgapp.model.AtSpan;

/**
 * The chat input box. Typing '/' as the whole text, '@' after a space or at the start, or '#' asks
 * the listener for the command (1), mention (2) or channel (3) popup; the popups' picks go back in as
 * spans over the inserted text: a slash command or channel as a CommandSpan, a person as an AtSpan,
 * a person who is not in the channel (type 5) as an AtNotInChannelSpan drawn in the placeholder
 * colours.
 */
public class CommandEditText extends ZMEditText {

    public enum SendMsgType {
        MESSAGE,
        SLASH_COMMAND
    }

    public interface OnCommandActionListener {
        void onCommitContent(@NonNull Uri contentUri, @NonNull ClipDescription description);

        void onInsertUrl(@NonNull String url, boolean ttSourceOnly, @Nullable String replaceEmojiInfo);

        void onSelectionChanged(int start, int end);

        void onCommandAction(int actionType);
    }

    @Nullable
    private OnCommandActionListener commandActionListener;
    /** While true, text changes are the box's own edits and open no popup. */
    private boolean isUpdating = false;

    public CommandEditText(Context context) {
        super(context);
        init();
    }

    public CommandEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommandEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isUpdating || commandActionListener == null || count - before != 1) {
                    return;
                }
                int typed = start + count - 1;
                if (typed < 0 || typed >= s.length()) {
                    return;
                }
                char c = s.charAt(typed);
                if (c == '/' && s.length() == 1 && isCommandAllowed()) {
                    commandActionListener.onCommandAction(1);
                } else if (c == '@' && (typed == 0 || !isWordChar(s.charAt(typed - 1)))) {
                    commandActionListener.onCommandAction(2);
                } else if (c == '#') {
                    commandActionListener.onCommandAction(3);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCommandState(CommandEditText.this);
            }
        });
    }

    private static boolean isWordChar(char c) {
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || c == '_';
    }

    /** Whether '/' at the start opens the slash command popup. */
    public boolean isCommandAllowed() {
        return true;
    }

    public void setOnCommandActionListener(@Nullable OnCommandActionListener listener) {
        commandActionListener = listener;
    }

    public void setUpdating(boolean updating) {
        isUpdating = updating;
    }

    /**
     * Drops the spans of every mention or command whose text was edited since it was inserted, so a
     * half-deleted "@Ann" no longer counts as a mention of Ann.
     */
    public static void updateCommandState(@NonNull CommandEditText view) {
        Editable text = view.getText();
        if (text == null) {
            return;
        }
        for (Object span : text.getSpans(0, text.length(), Object.class)) {
            String label = labelOf(span);
            if (label == null) {
                continue;
            }
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            if (start < 0 || end < start || !TextUtils.equals(label, text.subSequence(start, end))) {
                removeMentionSpans(text, start, end);
                text.removeSpan(span);
            }
        }
    }

    @Nullable
    private static String labelOf(@NonNull Object span) {
        if (span instanceof AtSpan) {
            return ((AtSpan) span).label;
        }
        if (span instanceof AtNotInChannelSpan) {
            return ((AtNotInChannelSpan) span).label;
        }
        if (span instanceof CommandSpan) {
            return ((CommandSpan) span).getLabel();
        }
        return null;
    }

    private static void removeMentionSpans(@NonNull Editable text, int start, int end) {
        if (start < 0 || end < start) {
            return;
        }
        for (MentionStyleSpan span : text.getSpans(start, end, MentionStyleSpan.class)) {
            text.removeSpan(span);
        }
        for (MentionPlaceholderSpan span : text.getSpans(start, end, MentionPlaceholderSpan.class)) {
            text.removeSpan(span);
        }
    }

    /** Inserts a slash command (type 1) or channel mention (type 3) as label at position. */
    public void insertCommandSpan(int type, @NonNull String label, @Nullable String jid, int position) {
        Editable text = getEditableText();
        int at = Math.max(0, Math.min(position, text.length()));
        isUpdating = true;
        text.insert(at, label);
        isUpdating = false;
        text.setSpan(new CommandSpan(type, jid, label), at, at + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(at + label.length());
    }

    /**
     * Inserts a person mention as label at position: type 2 a member (an AtSpan remembering the
     * popup row it came from), type 5 someone not in the channel.
     */
    public void insertMentionSpan(int type, @NonNull String label, @Nullable String jid, int position,
            @Nullable Integer indexOfMemberList) {
        Editable text = getEditableText();
        int at = Math.max(0, Math.min(position, text.length()));
        int end = at + label.length();
        isUpdating = true;
        text.insert(at, label);
        isUpdating = false;
        if (type == 5) {
            text.setSpan(new AtNotInChannelSpan(jid, label), at, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new MentionStyleSpan(ContextCompat.getColor(getContext(), AppResources.color.zm_v2_light_blue)),
                    at, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new MentionPlaceholderSpan(ContextCompat.getColor(getContext(), AppResources.color.zm_v2_txt_secondary)),
                    at, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            AtSpan span = new AtSpan(jid, label);
            if (indexOfMemberList != null) {
                span.indexOfMemberList = indexOfMemberList;
            }
            text.setSpan(span, at, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setSelection(end);
    }

    /** Whether the text holds a mention or command of type (see {@link #getMentions}). */
    public boolean hasSpanType(int type) {
        return !getMentions(type).isEmpty();
    }

    /**
     * The mentions of type in the text, in text order: 1 slash commands, 2 people, 3 channels, 5
     * people not in the channel.
     */
    @NonNull
    public List<AtMentionInfo> getMentions(int type) {
        List<AtMentionInfo> result = new ArrayList<>();
        Editable text = getText();
        if (text == null) {
            return result;
        }
        Object[] spans;
        if (type == 2) {
            spans = text.getSpans(0, text.length(), AtSpan.class);
        } else if (type == 5) {
            spans = text.getSpans(0, text.length(), AtNotInChannelSpan.class);
        } else {
            spans = text.getSpans(0, text.length(), CommandSpan.class);
        }
        for (Object span : spans) {
            if (span instanceof CommandSpan && ((CommandSpan) span).getType() != type) {
                continue;
            }
            String jid = span instanceof AtSpan ? ((AtSpan) span).jId
                    : span instanceof AtNotInChannelSpan ? ((AtNotInChannelSpan) span).jId
                    : ((CommandSpan) span).getJid();
            result.add(new AtMentionInfo(text.getSpanStart(span), text.getSpanEnd(span), type, jid, labelOf(span)));
        }
        result.sort((a, b) -> Integer.compare(a.getStart(), b.getStart()));
        return result;
    }

    /** Takes the mention and command spans off the text; the names stay as plain text. */
    public void removeAllMentions() {
        Editable text = getText();
        if (text == null) {
            return;
        }
        removeMentionSpans(text, 0, text.length());
        for (Object span : text.getSpans(0, text.length(), Object.class)) {
            if (labelOf(span) != null) {
                text.removeSpan(span);
            }
        }
    }

    /** A slash command heading the text (when commands are taken) makes the send a command. */
    @NonNull
    public SendMsgType getSendMsgType(@Nullable String sessionId, boolean checkCommand) {
        if (checkCommand && isCommandAllowed()) {
            for (AtMentionInfo info : getMentions(1)) {
                if (info.getStart() == 0) {
                    return SendMsgType.SLASH_COMMAND;
                }
            }
        }
        return SendMsgType.MESSAGE;
    }

    /** Empties the box. */
    public void reset() {
        isUpdating = true;
        setText("");
        isUpdating = false;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (commandActionListener != null) {
            commandActionListener.onSelectionChanged(selStart, selEnd);
        }
    }

    /** Images the keyboard commits go to the listener. */
    @Nullable
    @Override
    public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) {
            return null;
        }
        EditorInfoCompat.setContentMimeTypes(outAttrs, new String[] {"image/*"});
        return InputConnectionCompat.createWrapper(connection, outAttrs, (inputContentInfo, flags, opts) -> {
            if (commandActionListener == null) {
                return false;
            }
            if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    inputContentInfo.requestPermission();
                } catch (Exception e) {
                    return false;
                }
            }
            commandActionListener.onCommitContent(inputContentInfo.getContentUri(), inputContentInfo.getDescription());
            return true;
        });
    }
}
