/*
 * Binds the whiteboard link layout to typed fields: the root plus eight child widgets for the
 * title, the whiteboard image, an error image, a loading panel with progress bar, and a message.
 * This binding's inflate differs from the three-argument inflate in the other bindings here. It
 * inflates the layout straight into the given parent and then binds that parent, so the binding's
 * root is the caller's ViewGroup rather than a newly created view. bind looks the children up in a
 * fixed order and either returns a binding with every field set or throws, so each public field is
 * non-null once construction succeeds.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class WhiteboardLinkViewBinding implements ViewBinding {
    @NonNull
    public final ImageView imgTitleIcon;
    @NonNull
    public final ImageView imgWhiteboard;
    @NonNull
    public final ImageView imgWhiteboardError;
    @NonNull
    public final LinearLayout panelLoadingView;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Holds the parent passed to inflate, or the view passed to bind; it stays private and is
     * exposed only through getRoot.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final LinearLayout titlePanel;
    @NonNull
    public final TextView txtMsg;
    @NonNull
    public final TextView txtWhiteboardTitle;

    @NonNull
    public static WhiteboardLinkViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The two-argument inflate attaches the new content to viewGroup and returns viewGroup, so
        // bind(viewGroup) finds the new children beneath the caller's parent. A null parent skips
        // all of this and reaches the exception naming "parent".
        if (viewGroup != null) {
            layoutInflater.inflate(AppResources.layout.whiteboard_link_view, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static WhiteboardLinkViewBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds the id
        // of the first view that is absent. For example, if img_whiteboard is absent, the loop
        // stops there, the remaining six lookups never run, and the message names img_whiteboard.
        int id = AppResources.ViewIds.imgTitleIcon;
        ImageView imgTitleIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgTitleIcon != null) {
            id = AppResources.ViewIds.img_whiteboard;
            ImageView imgWhiteboard = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imgWhiteboard != null) {
                id = AppResources.ViewIds.img_whiteboard_error;
                ImageView imgWhiteboardError = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imgWhiteboardError != null) {
                    id = AppResources.ViewIds.panelLoadingView;
                    LinearLayout panelLoadingView = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (panelLoadingView != null) {
                        id = AppResources.ViewIds.progressBar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                        if (progressBar != null) {
                            id = AppResources.ViewIds.titlePanel;
                            LinearLayout titlePanel = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (titlePanel != null) {
                                id = AppResources.ViewIds.txtMsg;
                                TextView txtMsg = (TextView) ViewBindings.findChildViewById(view, id);
                                if (txtMsg != null) {
                                    id = AppResources.ViewIds.txt_whiteboard_title;
                                    TextView txtWhiteboardTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (txtWhiteboardTitle != null) {
                                        return new WhiteboardLinkViewBinding(view, imgTitleIcon, imgWhiteboard, imgWhiteboardError, panelLoadingView, progressBar, titlePanel, txtMsg, txtWhiteboardTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight lookups returned null; getResourceName turns the
        // numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, after every argument has been found non-null.
     */
    private WhiteboardLinkViewBinding(@NonNull View rootView, @NonNull ImageView imgTitleIcon, @NonNull ImageView imgWhiteboard, @NonNull ImageView imgWhiteboardError, @NonNull LinearLayout panelLoadingView, @NonNull ProgressBar progressBar, @NonNull LinearLayout titlePanel, @NonNull TextView txtMsg, @NonNull TextView txtWhiteboardTitle) {
        this.rootView = rootView;
        this.imgTitleIcon = imgTitleIcon;
        this.imgWhiteboard = imgWhiteboard;
        this.imgWhiteboardError = imgWhiteboardError;
        this.panelLoadingView = panelLoadingView;
        this.progressBar = progressBar;
        this.titlePanel = titlePanel;
        this.txtMsg = txtMsg;
        this.txtWhiteboardTitle = txtWhiteboardTitle;
    }
}
