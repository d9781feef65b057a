/*
 * Binds the text-format menu layout, whose root is a LinearLayout. The layout holds three
 * ImageViews, a FrameLayout and a ShadowRichTextToolbar, each found by id. The inflate overloads
 * inflate the layout and defer to bind. bind looks the children up in a fixed order and throws on
 * the first one that is missing, so a binding exists only when all five are present.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.fragment.textmenu.ShadowRichTextToolbar;

public final class ZmImInputTextFormatMenuBinding implements ViewBinding {

    @NonNull
    public final ImageView cancelFormatImage;

    @NonNull
    public final ImageView leftShadowIamge;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView rightShadowIamge;

    @NonNull
    public final FrameLayout toolParentLayout;

    @NonNull
    public final ShadowRichTextToolbar toolbarLayout;

    private ZmImInputTextFormatMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelFormatImage, @NonNull ImageView leftShadowIamge, @NonNull ImageView rightShadowIamge, @NonNull FrameLayout toolParentLayout, @NonNull ShadowRichTextToolbar toolbarLayout) {
        this.rootView = rootView;
        this.cancelFormatImage = cancelFormatImage;
        this.leftShadowIamge = leftShadowIamge;
        this.rightShadowIamge = rightShadowIamge;
        this.toolParentLayout = toolParentLayout;
        this.toolbarLayout = toolbarLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZmImInputTextFormatMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmImInputTextFormatMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done by hand so that bind gets
        // the menu root and not the parent, and parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(AppResources.layout.zm_im_input_text_format_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmImInputTextFormatMenuBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so the message below names the first view that was
        // not found. Example: if cancelFormatImage and leftShadowIamge are found but
        // rightShadowIamge is not, the message names rightShadowIamge.
        int id = AppResources.ViewIds.cancelFormatImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = AppResources.ViewIds.leftShadowIamge;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 != null) {
                id = AppResources.ViewIds.rightShadowIamge;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView3 != null) {
                    id = AppResources.ViewIds.toolParentLayout;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (frameLayout != null) {
                        id = AppResources.ViewIds.toolbarLayout;
                        ShadowRichTextToolbar shadowRichTextToolbar = (ShadowRichTextToolbar) ViewBindings.findChildViewById(rootView, id);
                        if (shadowRichTextToolbar != null) {
                            // The root is cast only here, after all five children are found. A
                            // root that is not a LinearLayout therefore fails with
                            // ClassCastException at this point.
                            return new ZmImInputTextFormatMenuBinding((LinearLayout) rootView, imageView, imageView2, imageView3, frameLayout, shadowRichTextToolbar);
                        }
                    }
                }
            }
        }
        // Runs only when some lookup returned null. It turns the saved id into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
