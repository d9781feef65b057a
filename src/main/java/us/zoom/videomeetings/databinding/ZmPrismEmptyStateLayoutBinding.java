/*
 * Wraps the empty-state layout, whose root is a ZMPrismConstraintLayout holding a confirm button,
 * an image, a title text and a content text. The inflate methods create that root and hand it to
 * bind, which finds the four children in order and builds an immutable binding, or throws on the
 * first child that is absent. Unlike the top bar bindings, this layout gets its own root view. It
 * can therefore be built detached and added to a parent later, or attached at once.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Class for inflating Prism Empty State View view.
 */
public final class ZmPrismEmptyStateLayoutBinding implements ViewBinding {
    @NonNull
    private final ZMPrismConstraintLayout rootView;

    @NonNull
    public final ZMPrismButton btnConfirm;

    @NonNull
    public final ZMPrismImageView ivImage;

    @NonNull
    public final ZMPrismTextView tvContent;

    @NonNull
    public final ZMPrismTextView tvTitle;

    private ZmPrismEmptyStateLayoutBinding(@NonNull ZMPrismConstraintLayout rootView,
            @NonNull ZMPrismButton btnConfirm, @NonNull ZMPrismImageView ivImage,
            @NonNull ZMPrismTextView tvContent, @NonNull ZMPrismTextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.ivImage = ivImage;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ZMPrismConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached binding: no parent is given, so the root is not added anywhere and the
     * caller must attach getRoot() itself.
     */
    @NonNull
    public static ZmPrismEmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmPrismEmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. parent, when given, only lets the inflater apply its
        // layout parameters, and attaching is done separately by addView below.
        View root = inflater.inflate(AppResources.layout.zm_prism_empty_state_layout, parent, false);
        if (attachToParent) {
            // A non-null parent is needed whenever attachToParent is true; the one-argument
            // inflate passes null with false, so it never reaches this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmPrismEmptyStateLayoutBinding bind(@NonNull View rootView) {
        // On the first missing child view, leave the block and report its ID.
        int id;
        missingId: {
            id = AppResources.ViewIds.btnConfirm;
            ZMPrismButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = AppResources.ViewIds.ivImage;
            ZMPrismImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvContent;
            ZMPrismTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = AppResources.ViewIds.tvTitle;
            ZMPrismTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast makes the root type a precondition: a rootView of any other class throws
            // ClassCastException even when all four children were found.
            return new ZmPrismEmptyStateLayoutBinding((ZMPrismConstraintLayout) rootView, btnConfirm,
                    ivImage, tvContent, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
