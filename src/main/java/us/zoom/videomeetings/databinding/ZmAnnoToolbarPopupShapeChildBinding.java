/*
 * Attaches the shape child layout directly into a caller-supplied parent and binds four views
 * found beneath it. These are an expand ImageView, a title LinearLayout, a shapes RecyclerView and
 * a name TextView. The parent itself becomes the binding's root, so the only inflate overload
 * requires one. bind checks the four views in a fixed order and names the first missing id in its
 * exception.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmAnnoToolbarPopupShapeChildBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivChildExpand;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final RecyclerView rvShapes;

    @NonNull
    public final TextView tvName;

    /**
     * The root is typed only as View because bind stores whatever view it was given, with no cast.
     */
    private ZmAnnoToolbarPopupShapeChildBinding(@NonNull View view, @NonNull ImageView imageView,
            @NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView,
            @NonNull TextView textView) {
        this.rootView = view;
        this.ivChildExpand = imageView;
        this.llTitle = linearLayout;
        this.rvShapes = recyclerView;
        this.tvName = textView;
    }

    @NonNull
    public static ZmAnnoToolbarPopupShapeChildBinding bind(@NonNull View view) {
        // Lookup order is ivChildExpand, llTitle, rvShapes, tvName, and the first null stops the
        // chain.
        int id = AppResources.ids.ivChildExpand;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = AppResources.ids.llTitle;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = AppResources.ids.rvShapes;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = AppResources.ids.tvName;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        // Unlike the ConstraintLayout bindings, the root is not cast here, so any
                        // View that holds these four children can be bound.
                        return new ZmAnnoToolbarPopupShapeChildBinding(view, imageView, linearLayout, recyclerView,
                                textView);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ZmAnnoToolbarPopupShapeChildBinding inflate(@NonNull LayoutInflater layoutInflater,
            @NonNull ViewGroup viewGroup) {
        if (viewGroup != null) {
            // Inflating with a non-null root and no attach flag adds the inflated content to
            // viewGroup itself.
            layoutInflater.inflate(AppResources.layout.zm_anno_toolbar_popup_shape_child, viewGroup);
            // Binding the parent rather than the returned view means getRoot gives back the
            // caller's ViewGroup, and the lookups search everything under it.
            return bind(viewGroup);
        }
        // A null parent throws at once with the message "parent", before anything is inflated.
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
