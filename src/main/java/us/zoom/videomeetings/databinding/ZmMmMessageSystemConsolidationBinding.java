/*
 * Holds the four child views of the consolidated system message layout: an arrow image, an
 * emoji-aware text view and two LinearLayouts. The inflate overloads build the layout and pass its
 * root to bind. bind resolves the four IDs in declared order, stops at the first missing one and
 * throws with its resource name. On success the private constructor stores them alongside the
 * root, which must be a LinearLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

/**
 * No instance exists with a null field, since bind is the only path to the constructor.
 */
public final class ZmMmMessageSystemConsolidationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView historyArrow;

    @NonNull
    public final CommonEmojiTextView subtxtMessage;

    @NonNull
    public final LinearLayout systemMessageButtonLayout;

    @NonNull
    public final LinearLayout systemMessagesContainer;

    private ZmMmMessageSystemConsolidationBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView historyArrow, @NonNull CommonEmojiTextView subtxtMessage,
            @NonNull LinearLayout systemMessageButtonLayout,
            @NonNull LinearLayout systemMessagesContainer) {
        this.rootView = rootView;
        this.historyArrow = historyArrow;
        this.subtxtMessage = subtxtMessage;
        this.systemMessageButtonLayout = systemMessageButtonLayout;
        this.systemMessagesContainer = systemMessagesContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmMmMessageSystemConsolidationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmMmMessageSystemConsolidationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root even when parent is given, so
        // bind always receives that root rather than the parent.
        View root = inflater.inflate(AppResources.layout.zm_mm_message_system_consolidation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmMmMessageSystemConsolidationBinding bind(@NonNull View rootView) {
        // Resolves each required child view; the first missing one is reported by its ID.
        int id;
        // Example: with historyArrow and subtxtMessage present but systemMessageButtonLayout
        // missing, the break leaves id set to that layout's ID, which the code after the block
        // turns into its resource name.
        missingId: {
            id = AppResources.id.historyArrow;
            ImageView historyArrow = ViewBindings.findChildViewById(rootView, id);
            if (historyArrow == null) {
                break missingId;
            }

            id = AppResources.id.subtxtMessage;
            CommonEmojiTextView subtxtMessage = ViewBindings.findChildViewById(rootView, id);
            if (subtxtMessage == null) {
                break missingId;
            }

            id = AppResources.id.systemMessageButtonLayout;
            LinearLayout systemMessageButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (systemMessageButtonLayout == null) {
                break missingId;
            }

            id = AppResources.id.systemMessagesContainer;
            LinearLayout systemMessagesContainer = ViewBindings.findChildViewById(rootView, id);
            if (systemMessagesContainer == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, so any other root type throws
            // ClassCastException here even when all four children were found.
            return new ZmMmMessageSystemConsolidationBinding((LinearLayout) rootView, historyArrow,
                    subtxtMessage, systemMessageButtonLayout, systemMessagesContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
