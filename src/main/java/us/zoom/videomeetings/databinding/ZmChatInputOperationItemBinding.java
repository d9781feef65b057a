/*
 * Wraps one item layout of a list of operations, with a divider, an icon and a description text,
 * and offers typed access to those three views. inflate builds the layout and passes its root to
 * bind. bind resolves the views in field order and either returns a binding or throws a
 * NullPointerException naming the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmChatInputOperationItemBinding implements ViewBinding {
    @NonNull
    public final View divider1;
    @NonNull
    public final AppCompatImageView imageOpt;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView txtOptDesc;

    @NonNull
    public static ZmChatInputOperationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmChatInputOperationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false and attaches separately, so the returned view is the item root that bind
        // needs rather than the parent; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(AppResources.layout.zm_chat_input_operation_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so only bind calls it, after all three lookups succeeded.
     */
    private ZmChatInputOperationItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1, @NonNull AppCompatImageView imageOpt, @NonNull TextView txtOptDesc) {
        this.rootView = rootView;
        this.divider1 = divider1;
        this.imageOpt = imageOpt;
        this.txtOptDesc = txtOptDesc;
    }

    /**
     * Each lookup runs only after the previous one found its view. For example, a missing imageOpt
     * sets id to its id and skips the txtOptDesc lookup.
     */
    @NonNull
    public static ZmChatInputOperationItemBinding bind(@NonNull View rootView) {
        int id;
        int divider1Id = AppResources.id.divider1;
        View divider1 = ViewBindings.findChildViewById(rootView, divider1Id);
        if (divider1 == null) {
            id = divider1Id;
        } else {
            int imageOptId = AppResources.id.imageOpt;
            AppCompatImageView imageOpt = (AppCompatImageView) ViewBindings.findChildViewById(rootView, imageOptId);
            if (imageOpt == null) {
                id = imageOptId;
            } else {
                int txtOptDescId = AppResources.id.txtOptDesc;
                TextView txtOptDesc = (TextView) ViewBindings.findChildViewById(rootView, txtOptDescId);
                if (txtOptDesc != null) {
                    // The root is cast to ConstraintLayout only here, after all children were
                    // found, so a root of another type throws ClassCastException rather than the
                    // missing-view exception.
                    return new ZmChatInputOperationItemBinding((ConstraintLayout) rootView, divider1, imageOpt, txtOptDesc);
                }
                id = txtOptDescId;
            }
        }
        // The message carries the package-qualified resource name of the first missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
