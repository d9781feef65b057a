/*
 * Binds a single-image toolbar item whose root is itself the AppCompatImageView. That one view is
 * exposed both through getRoot and as closeBtn. Inflation always passes through bind, which casts
 * the root and supplies it for both constructor arguments.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmAnnoToolbarViewItemImageviewBinding implements ViewBinding {
    @NonNull
    private final AppCompatImageView rootView;

    /**
     * closeBtn is the same instance as rootView, so changes made through either reference affect
     * the same view.
     */
    @NonNull
    public final AppCompatImageView closeBtn;

    @NonNull
    public static ZmAnnoToolbarViewItemImageviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmAnnoToolbarViewItemImageviewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(AppResources.layout.zm_anno_toolbar_view_item_imageview, viewGroup, false);
        // A true attachToParent with a null viewGroup fails at addView, since the inflate call
        // above never attaches on its own.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public AppCompatImageView getRoot() {
        return this.rootView;
    }

    private ZmAnnoToolbarViewItemImageviewBinding(@NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatImageView appCompatImageView2) {
        this.rootView = appCompatImageView;
        this.closeBtn = appCompatImageView2;
    }

    @NonNull
    public static ZmAnnoToolbarViewItemImageviewBinding bind(@NonNull View view) {
        if (view != null) {
            // Both arguments come from the one cast of the root, so the layout's root view must be
            // an AppCompatImageView or this throws ClassCastException.
            return new ZmAnnoToolbarViewItemImageviewBinding((AppCompatImageView) view,
                    (AppCompatImageView) view);
        }
        throw new NullPointerException("rootView");
    }
}
