/*
 * Binds the older toolbar divider layout, zm_anno_toolbar_view_item_divider_old, and holds only
 * its root view since no children are named. inflate builds and optionally attaches the view, and
 * bind wraps it after a null check.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmAnnoToolbarViewItemDividerOldBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public static ZmAnnoToolbarViewItemDividerOldBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmAnnoToolbarViewItemDividerOldBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation keeps attachToRoot false and attaches by hand afterward, so the parent's
        // layout params apply even when the view stays detached.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_anno_toolbar_view_item_divider_old, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private ZmAnnoToolbarViewItemDividerOldBinding(@NonNull View view) {
        this.rootView = view;
    }

    @NonNull
    public static ZmAnnoToolbarViewItemDividerOldBinding bind(@NonNull View view) {
        // The null check happens here, not in inflate, so both inflate paths and direct bind calls
        // share it. Any non-null view passes, and null throws "rootView".
        if (view != null) {
            return new ZmAnnoToolbarViewItemDividerOldBinding(view);
        }
        throw new NullPointerException("rootView");
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
