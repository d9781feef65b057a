/*
 * Binds the image-attachment item layout to typed references: three text labels, a
 * RoundedImageView, an image content container and a plain image. The static inflate overloads
 * create the view tree from the layout resource and delegate to bind. bind resolves the six
 * children beneath the root in a fixed order and constructs the binding only when all are present.
 * A missing child raises a NullPointerException naming it, so callers get either a fully populated
 * binding or none. The root LinearLayout is reachable through getRoot.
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
import us.zoom.zmsg.view.roundedview.RoundedImageView;

public final class ZmMmMessageTemplateAttachmentsImgItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView attachmentsFileDescription;

    @NonNull
    public final TextView attachmentsFileName;

    @NonNull
    public final TextView attachmentsFileSub;

    @NonNull
    public final RoundedImageView attachmentsImg;

    @NonNull
    public final LinearLayout attachmentsImgContent;

    @NonNull
    public final ImageView img;

    @NonNull
    public static ZmMmMessageTemplateAttachmentsImgItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Convenience overload with no parent, so the item is not attached and gets no layout
        // params from a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmMmMessageTemplateAttachmentsImgItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so only layout params come from viewGroup; adding happens below
        // when attachToParent is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(AppResources.layout.zm_mm_message_template_attachments_img_item, viewGroup, false);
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


    private ZmMmMessageTemplateAttachmentsImgItemBinding(@NonNull LinearLayout linearLayout,
            @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull RoundedImageView roundedImageView, @NonNull LinearLayout linearLayout2,
            @NonNull ImageView imageView) {
        this.rootView = linearLayout;
        this.attachmentsFileDescription = textView;
        this.attachmentsFileName = textView2;
        this.attachmentsFileSub = textView3;
        this.attachmentsImg = roundedImageView;
        this.attachmentsImgContent = linearLayout2;
        this.img = imageView;
    }

    @NonNull
    public static ZmMmMessageTemplateAttachmentsImgItemBinding bind(@NonNull View view) {
        // The six lookups nest so that the first null stops the chain with id still set to that
        // view's id; if attachments_img is missing, for instance, the three text views were found
        // and the error names attachments_img.
        int id = AppResources.ViewIds.attachments_file_description;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = AppResources.ViewIds.attachments_file_name;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = AppResources.ViewIds.attachments_file_sub;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    id = AppResources.ViewIds.attachments_img;
                    RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, id);
                    if (roundedImageView != null) {
                        id = AppResources.ViewIds.attachments_img_content;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = AppResources.ViewIds.img;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView != null) {
                                // The root itself is cast to LinearLayout, so the layout's
                                // top-level element must be one.
                                return new ZmMmMessageTemplateAttachmentsImgItemBinding((LinearLayout) view, textView, textView2, textView3, roundedImageView, linearLayout, imageView);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
