/*
 * Binds the toolbar divider item, a layout with no bound children, so the binding only carries its
 * root view. Both inflate overloads go through bind, which simply wraps any non-null view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmAnnoToolbarViewItemDividerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public static ZmAnnoToolbarViewItemDividerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmAnnoToolbarViewItemDividerBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches here, so viewGroup only provides layout params. When
        // attachToParent is true, viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_anno_toolbar_view_item_divider, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private ZmAnnoToolbarViewItemDividerBinding(@NonNull View view) {
        this.rootView = view;
    }

    @NonNull
    public static ZmAnnoToolbarViewItemDividerBinding bind(@NonNull View view) {
        // No children are checked and no cast is made, so any non-null view is accepted as the
        // divider root. Only null is rejected, with the message "rootView".
        if (view != null) {
            return new ZmAnnoToolbarViewItemDividerBinding(view);
        }
        throw new NullPointerException("rootView");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
