/*
 * Extends the app's edit text to report length changes and keyboard image commits to one
 * CommandListener, and to read mentions out of a given text. init, run by every constructor,
 * attaches a watcher that sends the new length after each edit. onCreateInputConnection advertises
 * image content to the keyboard and forwards what it accepts. onTextContextMenuItem swaps paste
 * for plain paste while hyperlinks are disabled.
 */
package us.zoom.component.features.chat.UI.thread.input;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.AtMentionInfo;
import us.zoom.uicommon.widget.view.ZMEditText;

/**
 * The meeting chat's message box. Images the keyboard commits and each change of the text length go
 * to its CommandListener; the people mentioned in the text are read from their spans (AtSpan for a
 * member, AtNotInChannelSpan for someone outside the chat). With hyperlinks disabled a paste goes
 * in as plain text.
 */
public class CommandEditText extends ZMEditText {

    public enum SendMsgType {
        MESSAGE,
        SLASH_COMMAND,
        GIPHY
    }

    public interface CommandListener {
        void onCommitContent(@NonNull Uri uri, @NonNull ClipDescription description);

        void onLengthChanged(int length);

        void onCommandSelected(@NonNull String command, boolean selected, @Nullable String jid);
    }

    @Nullable
    private CommandListener commandListener;
    private boolean isDisableHyperLink = false;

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
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener can be set later or cleared, so each change checks for it. The
                // length sent is the whole text's length, not the size of the edit.
                if (commandListener != null) {
                    commandListener.onLengthChanged(s.length());
                }
            }
        });
    }

    public void setCommandListener(@Nullable CommandListener listener) {
        commandListener = listener;
    }

    /** Whether a leading '/' starts a command. */
    public boolean isCommandAllowed() {
        return true;
    }

    public void setIsDisableHyperLink(boolean disable) {
        isDisableHyperLink = disable;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Only the paste action is redirected. Other menu items, and paste while links are
        // allowed, take the base handling unchanged.
        if (id == android.R.id.paste && isDisableHyperLink) {
            return super.onTextContextMenuItem(android.R.id.pasteAsPlainText);
        }
        return super.onTextContextMenuItem(id);
    }

    /**
     * The mentions of type in text, in text order. Type 2 are people (members and people outside the
     * chat); the meeting box holds no other kind, so other types find none.
     */
    @NonNull
    public List<AtMentionInfo> getMentions(@NonNull Editable text, int type) {
        List<AtMentionInfo> result = new ArrayList<>();
        if (type != 2) {
            return result;
        }
        // Member spans are collected first and outside-chat spans second. The sort below is what
        // puts them in text order, so spans starting at 12 and 3 come out with the one at 3 first.
        for (AtSpan span : text.getSpans(0, text.length(), AtSpan.class)) {
            result.add(new AtMentionInfo(text.getSpanStart(span), text.getSpanEnd(span), type, span.jId, span.label));
        }
        for (AtNotInChannelSpan span : text.getSpans(0, text.length(), AtNotInChannelSpan.class)) {
            result.add(new AtMentionInfo(text.getSpanStart(span), text.getSpanEnd(span), type, span.jId, span.label));
        }
        // The sort compares only start offsets. List.sort is stable, so two spans with the same
        // start keep the member-before-outsider order.
        result.sort((a, b) -> Integer.compare(a.getStart(), b.getStart()));
        return result;
    }

    @Nullable
    @Override
    public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Without a connection from the base view there is nothing to wrap, so no image support is
        // offered.
        if (connection == null) {
            return null;
        }
        // Tells the keyboard that any image MIME type may be committed; no other content types are
        // advertised.
        EditorInfoCompat.setContentMimeTypes(outAttrs, new String[] {"image/*"});
        return InputConnectionCompat.createWrapper(connection, outAttrs, (inputContentInfo, flags, opts) -> {
            // Returning false declines the content, so the keyboard's commit is refused when no
            // listener is set.
            if (commandListener == null) {
                return false;
            }
            // When the keyboard grants temporary read access, that permission is requested before
            // the URI is handed on. If the request throws, the content is declined rather than
            // passing on a URI that may not be readable.
            if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    inputContentInfo.requestPermission();
                } catch (Exception e) {
                    return false;
                }
            }
            commandListener.onCommitContent(inputContentInfo.getContentUri(), inputContentInfo.getDescription());
            // Returning true tells the keyboard the content was accepted.
            return true;
        });
    }
}
