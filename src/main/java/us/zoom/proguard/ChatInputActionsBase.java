package us.zoom.proguard;

import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** What a message page's rows may do with the page's chat box: close it, read what it holds. */
public abstract class ChatInputActionsBase {
    @NonNull
    protected final ChatContext2 chatContext;

    public ChatInputActionsBase(@NonNull ChatContext2 chatContext) {
        this.chatContext = chatContext;
    }

    public abstract void closeInput();

    @Nullable
    public abstract Editable getInputText();
}
