/*
 * Binds the alert-view layout to typed view references. inflate builds the tree without attaching
 * it, optionally adds it to the parent, and passes it to bind. bind finds the close button, text
 * view and type icon beneath the root, and fails fast if any of them is absent. The root
 * LinearLayout is stored both as rootView and as layout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.markdown.RoundedSpanBgTextView;

public final class ZmMmMessageTemplateAlertViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final RoundedSpanBgTextView textView;

    @NonNull
    public final ImageView typeImageView;

    @NonNull
    public static ZmMmMessageTemplateAlertViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateAlertViewBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it, and attaching is left
        // to addView below; when attachToParent is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_message_template_alert_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }


    private ZmMmMessageTemplateAlertViewBinding(@NonNull LinearLayout linearLayout,
            @NonNull ImageButton imageButton, @NonNull LinearLayout linearLayout2,
            @NonNull RoundedSpanBgTextView roundedSpanBgTextView, @NonNull ImageView imageView) {
        this.rootView = linearLayout;
        this.closeButton = imageButton;
        this.layout = linearLayout2;
        this.textView = roundedSpanBgTextView;
        this.typeImageView = imageView;
    }

    @NonNull
    public static ZmMmMessageTemplateAlertViewBinding bind(@NonNull View view) {
        // id always holds the last id tried, so when a lookup returns null the error below names
        // that view; for example, a missing text_view leaves id set to text_view.
        int id = AppResources.ViewIds.close_button;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            // The root view itself is also the bound layout
            LinearLayout linearLayout = (LinearLayout) view;
            id = AppResources.ViewIds.text_view;
            RoundedSpanBgTextView roundedSpanBgTextView = (RoundedSpanBgTextView) ViewBindings.findChildViewById(view, id);
            if (roundedSpanBgTextView != null) {
                id = AppResources.ViewIds.type_image_view;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    return new ZmMmMessageTemplateAlertViewBinding(linearLayout, imageButton, linearLayout, roundedSpanBgTextView, imageView);
                }
            }
        }
        // Reached only when a lookup fails; getResourceName turns the int id into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
