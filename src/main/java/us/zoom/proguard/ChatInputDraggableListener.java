package us.zoom.proguard;

import androidx.annotation.NonNull;

import com.belrozo.videobox.view.ZmChatInputDraggableMode;

/** Told when the user starts resizing the chat input, when its mode changes and when the resize ends. */
public interface ChatInputDraggableListener {
    void onResizeStarted(@NonNull ZmChatInputDraggableMode mode);

    void onModeChanged(@NonNull ZmChatInputDraggableMode mode);

    void onResizeFinished(@NonNull ZmChatInputDraggableMode mode);
}
