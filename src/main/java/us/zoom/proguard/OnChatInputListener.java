package us.zoom.proguard;

import android.view.View;

import androidx.annotation.Nullable;

/** What a chat box asks of the page around it: a(): the banner over the list; b(deltaY): the box moved; a(height): scroll the list by height. */
public interface OnChatInputListener {
    @Nullable
    View a();

    void b(int deltaY);

    void a(int scrollHeight);
}
