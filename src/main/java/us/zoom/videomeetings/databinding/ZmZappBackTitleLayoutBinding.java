/*
 * Binds a title bar layout whose root is a ZMIOSStyleTitlebarLayout, exposing a back button, the
 * title text and the title bar panel. The inflate overloads inflate the layout detached,
 * optionally add it to the parent, and call bind on the new root. bind finds the back button first
 * and the title second, and throws NullPointerException naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMImageButton;
import us.zoom.videomeetings.AppResources;

public final class ZmZappBackTitleLayoutBinding implements ViewBinding {
    @NonNull
    public final ZMImageButton btnBack;
    @NonNull
    public final ZMIOSStyleTitlebarLayout panelTitleBar;
    @NonNull
    private final ZMIOSStyleTitlebarLayout rootView;
    @NonNull
    public final TextView txtTitle;

    @NonNull
    public static ZmZappBackTitleLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmZappBackTitleLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attach false returns the title bar's own root, which bind casts; a non-null viewGroup
        // only supplies layout params.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_zapp_back_title_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMIOSStyleTitlebarLayout getRoot() {
        return this.rootView;
    }

    private ZmZappBackTitleLayoutBinding(@NonNull ZMIOSStyleTitlebarLayout rootLayout, @NonNull ZMImageButton backButton, @NonNull ZMIOSStyleTitlebarLayout panelLayout, @NonNull TextView textView) {
        this.rootView = rootLayout;
        this.btnBack = backButton;
        this.panelTitleBar = panelLayout;
        this.txtTitle = textView;
    }

    @NonNull
    public static ZmZappBackTitleLayoutBinding bind(@NonNull View view) {
        int id = AppResources.ViewIds.btnBack;
        ZMImageButton backButton = (ZMImageButton) ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            // The root view doubles as the title bar panel.
            ZMIOSStyleTitlebarLayout titlebarLayout = (ZMIOSStyleTitlebarLayout) view;
            // The title id is kept in its own variable and copied into id only when the title
            // lookup fails, so the message names btnBack when the button is missing and txtTitle
            // when only the title is.
            int titleId = AppResources.ViewIds.txtTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, titleId);
            if (textView != null) {
                // The same root object fills both rootView and panelTitleBar, so getRoot() and
                // panelTitleBar refer to one view.
                return new ZmZappBackTitleLayoutBinding(titlebarLayout, backButton, titlebarLayout, textView);
            }
            id = titleId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
