/*
 * Gives typed access to a bookmark list row: a linear layout root holding three image views and a
 * text view. inflate builds the tree and hands it to bind, which resolves the four children in a
 * fixed order. The holder is created only when all four are found. Otherwise bind throws a
 * NullPointerException naming the first absent ID. The image fields keep the capitalised names of
 * their IDs.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmBookmarkItemViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ImageBookmarkIcon;

    @NonNull
    public final ImageView ImageDelIcon;

    @NonNull
    public final ImageView ImageEditIcon;

    @NonNull
    public final TextView txtName;

    @NonNull
    public static ZmBookmarkItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmBookmarkItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so the parent's layout parameters still apply;
        // the explicit addView then attaches it, which needs a non-null parent when attachToParent
        // is true.
        View view = inflater.inflate(AppResources.layout.zm_bookmark_item_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private ZmBookmarkItemViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ImageBookmarkIcon,
            @NonNull ImageView ImageDelIcon,
            @NonNull ImageView ImageEditIcon,
            @NonNull TextView txtName) {
        this.rootView = rootView;
        this.ImageBookmarkIcon = ImageBookmarkIcon;
        this.ImageDelIcon = ImageDelIcon;
        this.ImageEditIcon = ImageEditIcon;
        this.txtName = txtName;
    }

    @NonNull
    public static ZmBookmarkItemViewBinding bind(@NonNull View view) {

        // Search order is ImageBookmarkIcon, ImageDelIcon, ImageEditIcon, txtName, with viewId set
        // before each. If ImageEditIcon is missing, viewId holds its ID at the throw and txtName
        // is never looked up. findChildViewById searches below the root only, so the root cannot
        // match any of these IDs itself.
        int viewId = AppResources.ViewIds.ImageBookmarkIcon;
        ImageView ImageBookmarkIcon = ViewBindings.findChildViewById(view, viewId);
        if (ImageBookmarkIcon != null) {

            viewId = AppResources.ViewIds.ImageDelIcon;
            ImageView ImageDelIcon = ViewBindings.findChildViewById(view, viewId);
            if (ImageDelIcon != null) {

                viewId = AppResources.ViewIds.ImageEditIcon;
                ImageView ImageEditIcon = ViewBindings.findChildViewById(view, viewId);
                if (ImageEditIcon != null) {

                    viewId = AppResources.ViewIds.txtName;
                    TextView txtName = ViewBindings.findChildViewById(view, viewId);
                    if (txtName != null) {
                        // All four children are present at this point; the cast requires the root
                        // to be a LinearLayout, else it throws ClassCastException.
                        return new ZmBookmarkItemViewBinding((LinearLayout)view, ImageBookmarkIcon, ImageDelIcon, ImageEditIcon, txtName);
                    }
                }
            }
        }

        // Only the first missing child is reported per call, because the nested checks end the
        // search at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
