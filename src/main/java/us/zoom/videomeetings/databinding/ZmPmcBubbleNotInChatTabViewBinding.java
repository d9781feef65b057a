/*
 * Gives typed access to the two buttons of the zm_pmc_bubble_not_in_chat_tab_view layout under a
 * LinearLayout root. inflate builds the tree and calls bind. bind looks up btnGoToChat and then
 * btnGot by ID and returns an instance holding both, or throws naming the first button not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

/**
 * Provides direct reference to all the views inside a view.
 */
public final class ZmPmcBubbleNotInChatTabViewBinding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot; both button fields are views found beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A reference to field {@code btnGoToChat}.
     */
    @NonNull
    public final Button btnGoToChat;

    /**
     * A reference to field {@code btnGot}.
     */
    @NonNull
    public final Button btnGot;

    /**
     * Creates a new instance.
     */
    @NonNull
    public static ZmPmcBubbleNotInChatTabViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    /**
     * Creates a new instance.
     */
    @NonNull
    public static ZmPmcBubbleNotInChatTabViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(AppResources.layout.zm_pmc_bubble_not_in_chat_tab_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmPmcBubbleNotInChatTabViewBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnGoToChat, @NonNull Button btnGot) {
        this.rootView = rootView;
        this.btnGoToChat = btnGoToChat;
        this.btnGot = btnGot;
    }

    @NonNull
    public static ZmPmcBubbleNotInChatTabViewBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id on the button that was not found, so the throw after the block
        // names it; finding both returns from inside.
        missingId: {
            id = AppResources.ViewIds.btnGoToChat;
            Button btnGoToChat = ViewBindings.findChildViewById(rootView, id);
            if (btnGoToChat == null) {
                break missingId;
            }

            id = AppResources.ViewIds.btnGot;
            Button btnGot = ViewBindings.findChildViewById(rootView, id);
            if (btnGot == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root and throws ClassCastException otherwise.
            return new ZmPmcBubbleNotInChatTabViewBinding((LinearLayout) rootView, btnGoToChat,
                    btnGot);
        }
        // Maps the ID to its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
