/*
 * Binds a settings option menu row, exposing the row container, an icon, a text label, an
 * indicator image, an unread count, and a dot inside its own frame. Both inflate methods end in
 * bind, which casts the root first, then looks up six children in a fixed order and builds the
 * binding only if all are found. btnOptionMenu is not looked up: it is the root itself, so clicks
 * or state set on it apply to the whole inflated row. If a child is missing, the exception names
 * the first one not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSettingsOptionMenuBinding implements ViewBinding {
    /**
     * Same object as the root, set from the cast view in bind rather than found by id.
     */
    @NonNull
    public final LinearLayout btnOptionMenu;
    @NonNull
    public final FrameLayout dotLayout;
    @NonNull
    public final ImageView imgIndicator;
    @NonNull
    public final AppCompatImageView ivDot;
    @NonNull
    public final ImageView ivMenuIcon;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ZMCommonTextView tvMenuText;
    @NonNull
    public final TextView txtUnreadCount;

    @NonNull
    public static ZmSettingsOptionMenuBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmSettingsOptionMenuBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent gives the inflater context for layout parameters. The row joins the parent
        // only through addView below, which needs a non-null parent when attachToParent is true.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_settings_option_menu, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ZmSettingsOptionMenuBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull AppCompatImageView appCompatImageView, @NonNull ImageView imageView2, @NonNull ZMCommonTextView zMCommonTextView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.btnOptionMenu = linearLayout2;
        this.dotLayout = frameLayout;
        this.imgIndicator = imageView;
        this.ivDot = appCompatImageView;
        this.ivMenuIcon = imageView2;
        this.tvMenuText = zMCommonTextView;
        this.txtUnreadCount = textView;
    }

    @NonNull
    public static ZmSettingsOptionMenuBinding bind(@NonNull View view) {
        // Casting before the lookups means a root of another type fails at once with
        // ClassCastException, before any missing-child check.
        LinearLayout linearLayout = (LinearLayout) view;
        // Each lookup overwrites id just before searching, so at the throw it still names the
        // failed child. For example, if dotLayout and imgIndicator are found but ivDot is not, the
        // message reports ivDot's resource name.
        int id = AppResources.ViewIds.dotLayout;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = AppResources.ViewIds.imgIndicator;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = AppResources.ViewIds.ivDot;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView != null) {
                    id = AppResources.ViewIds.ivMenuIcon;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = AppResources.ViewIds.tvMenuText;
                        ZMCommonTextView zMCommonTextView = (ZMCommonTextView) ViewBindings.findChildViewById(view, id);
                        if (zMCommonTextView != null) {
                            id = AppResources.ViewIds.txtUnreadCount;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                // linearLayout appears twice, filling both rootView and
                                // btnOptionMenu.
                                return new ZmSettingsOptionMenuBinding(linearLayout, linearLayout, frameLayout, imageView, appCompatImageView, imageView2, zMCommonTextView, textView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
