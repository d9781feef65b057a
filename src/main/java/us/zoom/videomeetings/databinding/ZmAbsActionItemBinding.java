/*
 * Binds an action-sheet row laid out in a ConstraintLayout: a label TextView, an image marking the
 * selected language and a next-arrow image. inflate creates the row and hands it to bind, which
 * finds the three children in order and casts the root. bind either returns a binding with every
 * field set or throws.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmAbsActionItemBinding implements ViewBinding {
    @NonNull
    public final ImageView ivNextArrow;
    @NonNull
    public final ImageView ivSelectedLanguage;
    /**
     * bind passes the same view for both rootView and rootView_, so this public field and
     * getRoot() return one ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    private final ConstraintLayout rootView_;
    @NonNull
    public final TextView tvItem;

    @NonNull
    public static ZmAbsActionItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView_;
    }

    private ZmAbsActionItemBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageView ivNextArrow, @NonNull ImageView ivSelectedLanguage, @NonNull ConstraintLayout rootView, @NonNull TextView tvItem) {
        this.rootView_ = rootView_;
        this.ivNextArrow = ivNextArrow;
        this.ivSelectedLanguage = ivSelectedLanguage;
        this.rootView = rootView;
        this.tvItem = tvItem;
    }

    @NonNull
    public static ZmAbsActionItemBinding bind(@NonNull View view) {
        // The lookup order is ivNextArrow, ivSelectedLanguage, then tvItem. id always holds the
        // last id attempted, so a failure names the first view that is absent.
        int id = AppResources.ViewIds.ivNextArrow;
        ImageView ivNextArrow = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivNextArrow != null) {
            id = AppResources.ViewIds.ivSelectedLanguage;
            ImageView ivSelectedLanguage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivSelectedLanguage != null) {
                // The root is cast before tvItem is looked up, so a root that is not a
                // ConstraintLayout fails here with ClassCastException even when tvItem exists.
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                id = AppResources.ViewIds.tvItem;
                TextView tvItem = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvItem != null) {
                    return new ZmAbsActionItemBinding((ConstraintLayout) view, ivNextArrow, ivSelectedLanguage, constraintLayout, tvItem);
                }
            }
        }
        // Reached only when one of the three lookups returned null; the message carries that
        // view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmAbsActionItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating against the parent with attachToRoot false gives correct layout params. The
        // row is attached only when z is true, which requires a non-null viewGroup.
        View root = layoutInflater.inflate(AppResources.layout.zm_abs_action_item, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
