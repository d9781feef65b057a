package us.zoom.proguard;

import com.belrozo.videobox.ptapp.IMProtos;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The chat's actions on messages that pages outside the chat (the smart summary app, the translation sheet)
 * ask for. The chat may set them on {@link ServiceHub#setMessageActions}; while it set none, the team chat's own
 * are handed out.
 */
public interface MessageActions {

    /** The menu card of a summary (its payload as the app sent it), anchored on the fragment. */
    void showSummaryActionMenuDialog(@NonNull Fragment fragment, @NonNull String payload);

    /** Opens the chat's message translation settings from the fragment. */
    void navigateToTranslationSetting(@Nullable Fragment fragment);

    /** Opens the message's chat at the message (fromPinHistory: asked from the pinned messages' history). */
    void commonMsgListItemJumpToMessage(@NonNull FragmentActivity activity, @NonNull ChatMessageItem message,
            boolean fromPinHistory);

    /** Offers to join the public channel a shared link previews (the preview the link gave). */
    void showJoinPublicChannelByPreview(@NonNull Fragment fragment, @Nullable IMProtos.PrevewGroupInfo previewInfo);

    default boolean isAvailable() {
        return true;
    }
}
