/*
 * Holds typed references to the five views of the zm_mm_convert_to_channel_fragment layout, whose
 * root is a ConstraintLayout. Both inflate overloads end in bind. bind looks up each child by id
 * and builds the binding through the private constructor only when every lookup succeeds.
 * Otherwise it throws, naming the first id it could not find. All fields are final and set once,
 * so a binding always points at the tree it was bound to.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmMmConvertToChannelFragmentBinding implements ViewBinding {
    /**
     * Root of the bound tree, cast from the View given to bind and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnConvert;

    @NonNull
    public final ImageButton clearAllButton;

    @NonNull
    public final TextView descText;

    @NonNull
    public final EditText editChatTopic;

    @NonNull
    public final ZMPrismDefaultTopBar topBar;

    @NonNull
    public static ZmMmConvertToChannelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is left detached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ZmMmConvertToChannelFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params suited to it.
        // attachToRoot stays false and attaching is done below, so bind receives the layout's own
        // root rather than the parent.
        View root = inflater.inflate(AppResources.layout.zm_mm_convert_to_channel_fragment, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private ZmMmConvertToChannelFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConvert,
            @NonNull ImageButton clearAllButton, @NonNull TextView descText, @NonNull EditText editChatTopic,
            @NonNull ZMPrismDefaultTopBar topBar) {
        this.rootView = rootView;
        this.btnConvert = btnConvert;
        this.clearAllButton = clearAllButton;
        this.descText = descText;
        this.editChatTopic = editChatTopic;
        this.topBar = topBar;
    }

    @NonNull
    public static ZmMmConvertToChannelFragmentBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int viewId;

        // A missing child leaves the block with its id kept for the error message.
        missingId: {
            // Lookups run in field order and the first null stops the rest. For example, if
            // descText is missing, btnConvert and clearAllButton are found, viewId becomes
            // descText's id, and editChatTopic and topBar are never searched.
            viewId = AppResources.ViewIds.btnConvert;
            Button btnConvert = ViewBindings.findChildViewById(rootView, viewId);
            if (btnConvert == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.clearAllButton;
            ImageButton clearAllButton = ViewBindings.findChildViewById(rootView, viewId);
            if (clearAllButton == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.descText;
            TextView descText = ViewBindings.findChildViewById(rootView, viewId);
            if (descText == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.editChatTopic;
            EditText editChatTopic = ViewBindings.findChildViewById(rootView, viewId);
            if (editChatTopic == null) {
                break missingId;
            }

            viewId = AppResources.ViewIds.topBar;
            ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, viewId);
            if (topBar == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The cast requires the layout's root to
            // be a ConstraintLayout; any other root type fails here with ClassCastException.
            return new ZmMmConvertToChannelFragmentBinding((ConstraintLayout) rootView, btnConvert, clearAllButton,
                descText, editChatTopic, topBar);
        }

        // getResourceName turns the int id into its package:type/entry name, so the message shows
        // a readable id instead of a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
